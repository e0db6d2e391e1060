package com.torlanix.shopapp

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.api.ApiServiceLocator
import app.brand.CustomizeBrandLayout
import app.brand.CustomizeBrandView
import app.cms.PageType
import com.torlanix.cms.views.CmsView
import com.torlanix.MainActivity
import com.quasatra.app.morpheus.DCApi
import com.quasatra.app.morpheus.QuasaTraApp
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brand.CustomizeBrandData
import kotlinx.coroutines.launch
import shopmain.BrandRepository
import shopmain.ObserverFunctionAdapter
import shopmain.QuasaTraInitHandler
import shopmain.ShopMainAnimatorListener
import shopmain.fetchO2OBrandDataCoroutine
import shopmain.fetchO2OBrandFallbackCoroutine
import wallet.PaymentClient

/**
 * The shop's home, the first screen MainActivity shows. It loads the shop's O2O brand and shows the
 * brand view with the member's points at the brand above the shop's CMS home page; without brand
 * data, or when the loading animation ends before the brand is there, it shows the CMS home page alone.
 * When the shop's Design Cloud workspace (setting shop.designCloudDomain) is on, its home page takes
 * the place of all that.
 */
class ShopMainFragmentV2 : Fragment() {

    val brandRepository: Lazy<BrandRepository> = lazy { BrandRepository() }
    var customizeBrandData: CustomizeBrandData? = null
    var customizeBrandView: CustomizeBrandView? = null
    var outerPointUrl: String? = null

    /** Set once the default shop was shown in place of the brand. */
    var isFallbackShown = false

    /** Set when the brand loading ended, so the end of the loading animation shows nothing. */
    var isAnimationCanceled = false

    lateinit var rootView: View
    private var loadingAnimator: Animator? = null

    /** The shop's CMS home page, shown once the brand loading ended. */
    var cmsView: CmsView? = null

    /** The wallet client of the activity (MainActivity's), through which the wallet dialog opens the wallet. */
    val paymentClient: PaymentClient?
        get() = (activity as? MainActivity)?.paymentClient
    /** The shop's Design Cloud workspace, when the app has one. */
    val quasaTraApp: QuasaTraApp by lazy {
        QuasaTraApp(System.getProperty("shop.designCloudDomain"), DCApi(AppConfig.getHostName(), ApiServiceLocator.getOkHttpClient()), lifecycleScope)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.shop_main_fragment, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        customizeBrandView = CustomizeBrandLayout(view.findViewById(R.id.shop_brand_view))
        cmsView = null
        loadingAnimator = ObjectAnimator.ofFloat(view.findViewById(R.id.shop_main_loading), View.ALPHA, 1f, 0.4f).apply {
            duration = BRAND_LOADING_MILLIS
            addListener(ShopMainAnimatorListener(this@ShopMainFragmentV2))
            start()
        }
        viewLifecycleOwner.lifecycleScope.launch { fetchO2OBrandDataCoroutine(true) }
        quasaTraApp.initInfo.observe(viewLifecycleOwner, ObserverFunctionAdapter(QuasaTraInitHandler(this, quasaTraApp)))
        quasaTraApp.init()
    }

    /** Back on the home, the brand's points are asked for again. */
    override fun onResume() {
        super.onResume()
        customizeBrandView?.onResume()
        val url = outerPointUrl
        if (url != null && !isFallbackShown) {
            viewLifecycleOwner.lifecycleScope.launch { fetchO2OBrandFallbackCoroutine(url, false) }
        }
    }

    /** The brand is on screen: the loading animation stops without falling back (once the home is left, nothing). */
    fun finishBrandLoading() {
        if (!isAdded) return
        isAnimationCanceled = true
        loadingAnimator?.cancel()
        rootView.findViewById<View>(R.id.shop_main_loading).visibility = View.GONE
        if (cmsView == null) {
            cmsView = CmsView(requireContext(), PageType.MainPage, null, this).also {
                rootView.findViewById<ViewGroup>(R.id.shop_main_default).addView(it)
                it.refresh()
            }
        }
        rootView.findViewById<View>(R.id.shop_main_default).visibility = View.VISIBLE
    }

    fun showDefaultShop() {
        finishBrandLoading()
        rootView.findViewById<View>(R.id.shop_brand_view).visibility = View.GONE
    }

    private companion object {
        /** How long the home waits for the brand before it shows the default shop. */
        const val BRAND_LOADING_MILLIS = 5000L
    }
}
