package com.torlanix

/** The pages a HostActivity shows. */
class PageRouter {
    enum class PageType { TelriNex }
}
