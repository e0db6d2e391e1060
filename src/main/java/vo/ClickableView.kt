package vo

/** A view whose click another view's click hands on to. */
typealias ClickableView = android.view.View
