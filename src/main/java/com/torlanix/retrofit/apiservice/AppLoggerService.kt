package com.torlanix.retrofit.apiservice

/** The app log collector. No call of the app goes through it yet. */
interface AppLoggerService
