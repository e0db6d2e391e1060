package com.torlanix.product

/** What the button of the product page's dialog does. */
enum class DialogClickAction {
    /** Closes the page (its load failed). */
    FINISH,

    /** Shows the restricted product's content (the member confirmed). */
    SHOW_RESTRICTED,
}
