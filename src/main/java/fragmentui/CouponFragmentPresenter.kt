package fragmentui

import androidx.fragment.app.Fragment
import app.coupon.wiring.SessionCallback

/** The presenter of a coupon fragment: the fragment and the callback told the signed-in member. */
class CouponFragmentPresenter(val fragment: Fragment, val sessionCallback: SessionCallback)
