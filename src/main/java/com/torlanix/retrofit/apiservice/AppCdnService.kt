package com.torlanix.retrofit.apiservice

/** The app-wide CDN (settings shared by all shops). No call of the app goes through it yet. */
interface AppCdnService
