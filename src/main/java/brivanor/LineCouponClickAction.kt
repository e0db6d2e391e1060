package brivanor

/** The LINE coupon banner: starts the LINE binding. */
class LineCouponClickAction(private val listener: LineBindingSectionClickListener) : () -> Unit {
    override fun invoke() = listener.onClick()
}
