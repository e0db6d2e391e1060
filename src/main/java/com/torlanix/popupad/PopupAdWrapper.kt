package com.torlanix.popupad

/** The shop's pop-up ad as the main screen's ad stream hands it on. */
class PopupAdWrapper
