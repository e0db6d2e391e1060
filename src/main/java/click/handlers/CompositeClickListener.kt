/*
 * Handles clicks for four unrelated screens in one View.OnClickListener, choosing the behaviour
 * from kind and casting first and second to the types that branch needs, so the values passed in
 * must match those types or the click fails with ClassCastException. Kind 0 chains a LINE login
 * button's own listener with an optional extra one, kind 1 records a CMS blog video click and
 * opens the video, and kind 2 records a promotion tab hint as shown and hides it. Any other kind
 * switches wallet biometrics and then syncs the view model. Nothing is stored between clicks
 * beyond the constructor values.
 */
package click.handlers

import android.app.Activity
import android.util.Log
import android.view.View
import advertising.Analytics
import app.cms.CmsAdapter
import x6.CmsBlogItem2
import app.cms.productcard.CmsBlogViewHolder
import app.util.StringUtils
import app.wallet.ui.BiometricResult
import app.wallet.ui.navigateTo
import app.wallet.ui.showErrorDialog
import app.wallet.ui.OpenBiometricSettings
import app.wallet.ui.BannerState as StringIds
import app.wallet.ui.TransitionMode
import com.facebook.d_2
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.utils.NavigationUtils
import com.garravio.sdk.wallet.SettingsFragment2
import com.garravio.sdk.wallet.StoredValueScreen
import com.garravio.sdk.wallet.WalletFactory
import config.FeatureFlags
import helpers.ShareUrlBuilder
import common.CommonStrings

/** Click listener whose behaviour, chosen by [kind], works on two captured values. */
class CompositeClickListener(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // LINE login button: its own listener first, then the optional extra one.
            0 -> {
                val button = first as LineLoginButton
                // The cast allows null, and a null second value means only the button's default
                // listener runs.
                val listener = second as View.OnClickListener?
                button.defaultClickListener.onClick(view)
                // The extra listener always runs after the button's default listener.
                listener?.onClick(view)
            }
            // CMS blog video: track the click and open the YouTube video.
            1 -> {
                val holder = first as CmsBlogViewHolder
                val cmsBlogA = second as CmsBlogItem2
                // While the shop's blur mode is on, the whole branch is skipped, so
                // nothing is tracked or opened.
                if (!FeatureFlags.instance.isBlurModeEnabled()) {
                    // The holder's click listener must be a CmsAdapter.VideoClickListener, because
                    // its adapter supplies the context, page name and page id used below.
                    val listener = holder.clickListener as CmsAdapter.VideoClickListener
                    val analytics = Analytics.getInstance()
                    val adapter = listener.adapter
                    val videoLabel = adapter.context.getString(CommonStrings.fa_cms_blog001_video)
                    val title = cmsBlogA.content.title
                    // Starting empty means a missing video URL falls through to the error log
                    // instead of navigation.
                    var youtubeId = ""
                    val blogTitle = title ?: ""
                    val pageName = adapter.pageName
                    val pageId = adapter.pageId
                    val blogItem = cmsBlogA.blogItem
                    // The event is tracked before the URL is checked, so a click is recorded even
                    // when no video opens, and the raw URL is passed even if it is null.
                    analytics.trackEvent(videoLabel, null, blogTitle, pageName, pageId, blogItem.videoInfo.videoUrl)
                    val videoUrl = blogItem.videoInfo.videoUrl
                    if (videoUrl != null) {
                        youtubeId = ShareUrlBuilder(videoUrl).build()
                    }
                    // A null or empty id only logs, so the user sees no response.
                    if (StringUtils.isNullOrEmpty(youtubeId)) {
                        Log.e("CmsAdapter", "Youtube Id is NULL")
                    } else {
                        // The adapter's context must be an Activity for this cast to succeed.
                        NavigationUtils.openYoutube(adapter.context as Activity, youtubeId)
                    }
                }
            }
            // Promotion tab hint: remember it was shown and hide it.
            2 -> {
                val promoteDetailFragment = first as PromoteDetailFragment
                val promotionEngineType = second as PromotionEngineTypeEnum?
                if (promotionEngineType != null) {
                    // Acting only while the hint is visible means later clicks, after it is
                    // hidden, write nothing more.
                    if (promoteDetailFragment.tabHintLayout.visibility == View.VISIBLE) {
                        val repository = promoteDetailFragment.mPresenter.repository
                        // The free-gift reach-price type has its own key, while every other engine
                        // type shares the generic key, so marking one of them shown marks them
                        // all.
                        val hasShownKey = when (promotionEngineType) {
                            PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift ->
                                "com.torlanix.promotion.reachprice.freegift.tabhint.haveshown"
                            else ->
                                "com.torlanix.promotion.tabhint.haveshown"
                        }
                        // commit writes synchronously, and when sharedPreferences is null nothing
                        // is stored, yet the hint is still hidden on the next line.
                        repository.sharedPreferences?.edit()?.putBoolean(hasShownKey, true)?.commit()
                        promoteDetailFragment.tabHintLayout.visibility = View.GONE
                    }
                }
            }
            // Wallet biometrics switch: turn off when on, otherwise try to turn on.
            else -> {
                val fragment = first as SettingsFragment2
                val switchView = second as View
                val activity = fragment.requireActivity()
                // A new session is built on every click for the current user's uuid, with an empty
                // string when there is no user.
                val biometricSetting = WalletFactory.BiometricSessionFactory.create(
                    activity,
                    fragment.viewModel.currentUser()?.uuid.orEmpty(),
                )
                // The state read before any change decides whether this click disables or tries to
                // enable.
                val biometricIsEnabled = biometricSetting.isEnabled()
                val controller = biometricSetting.controller
                if (biometricIsEnabled) {
                    controller.disable()
                } else {
                    val biometricResult = controller.enable()
                    // The hiding action is only invoked when the device does not support
                    // biometrics.
                    val hideSwitch = SettingsFragment2.HideViewLambda(switchView)
                    when (biometricResult) {
                        BiometricResult.Success -> {
                            val bundle = d_2.a("passcode.destination", "BioMetrics")
                            // On success the stored-value screen is added to the back stack,
                            // carrying the biometrics destination.
                            fragment.requireActivity().navigateTo(
                                StoredValueScreen(),
                                bundle,
                                TransitionMode.AddStack,
                            )
                        }

                        BiometricResult.TemporaryError -> {
                            fragment.requireActivity().showErrorDialog(
                                description = fragment.getString(StringIds.biometrics_encrypt_fail),
                            )
                        }

                        BiometricResult.NeedUserSetting -> {
                            fragment.requireActivity().showErrorDialog(
                                title = fragment.getString(StringIds.biometrics_user_setting_dialog_title),
                                description = fragment.getString(StringIds.biometrics_user_setting_dialog_desc),
                                onClick = OpenBiometricSettings(fragment),
                            )
                        }

                        BiometricResult.DeviceNotSupported -> {
                            hideSwitch.invoke()
                        }

                        else -> {}
                    }
                }
                // The state is read again after the attempt, so the view model reflects the real
                // outcome whichever result came back, for example false after disable, or
                // unchanged after NeedUserSetting.
                fragment.viewModel.biometricEnabled.value = biometricSetting.isEnabled()
            }
        }
    }
}
