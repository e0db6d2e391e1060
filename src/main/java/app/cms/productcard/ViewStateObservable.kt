package app.cms.productcard

/** A row whose taps on catering orders go to the adapter's catering order listener. */
interface ViewStateObservable {
    val cateringOrderClickListener: Any
}
