package com.torlanix.base.router.args

/** The route to the quick checkout's web payment: the page [extraUrl] (under "extraUrl" in the route's arguments). */
class QuickCheckoutWebFragmentArgs(val extraUrl: String)
