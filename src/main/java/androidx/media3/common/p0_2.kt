package androidx.media3.common

import app.login.LineBindingFragment

/** The LINE sign-in's answer on the LINE binding screen: binds the LINE user it names. */
class p0_2(private val handler: LineBindingFragment.LineBindingHandler) : (String) -> Unit {
    override fun invoke(lineUserId: String) = handler.bind(lineUserId)
}
