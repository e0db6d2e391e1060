package com.torlanix.retrofit.apiservice

/** The sign-in API. No call of the app goes through it yet. */
interface LoginApiService
