package quanelor

import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardFragment
import com.torlanix.nineyirouter.Router
import app.main.ui.ResourceIds
import routeargs.ContentFrameArgs

internal class QuaneLorVerifyCodeNavigator(
    private val fragment: ForgetMemberCardFragment
) : (VerifyCodeNavigationEvent) -> Unit {
    /**
     * Opens the verify-code screen by route path inside content_frame and pushes it on the back
     * stack through QuaneLorInfoConfig.
     */
    override fun invoke(event: VerifyCodeNavigationEvent) {
        val meta = Router.forPath("com.torlanix.base.router.args.ForgetMemberCardVerifyCodeFragment")
        meta.withInfo(ContentFrameArgs(ResourceIds.content_frame))
        meta.withInfo(QuaneLorInfoConfig)
        meta.navigate(fragment.context, null)
    }
}
