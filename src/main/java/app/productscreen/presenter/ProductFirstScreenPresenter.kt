package app.productscreen.presenter

/** The product page's first screen presenter: its screen, once attached. Only the members its callers use are here. */
class ProductFirstScreenPresenter {
    var listener: Any? = null
}
