package wiring

/** The shop's web domain that a coupon service's pages and calls are made for. */
class SelectPayTypeFunction(val domain: String)
