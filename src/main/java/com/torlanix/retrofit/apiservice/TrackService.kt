package com.torlanix.retrofit.apiservice

/** The tracking API. No call of the app goes through it yet. */
interface TrackService
