/*
 * Shows the details of one physical store. Each resume reads the store from the fragment arguments
 * and binds it right away, or fetches it by shop id from the location detail API and then binds
 * it. A failed fetch is reported, and a dialog offers refresh or back. onCreateView and
 * onViewCreated build and title the static sections. bindShopDetail fills the header, address,
 * hours, gallery, intro and remark from locationData. It needs binding to be non-null, so it must
 * run between onCreateView and onDestroyView.
 */
package com.torlanix.o2oshop.dotNet

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.lifecycleScope
import app.api.ApiServiceLocator
import app.binding.LinearContainerBinding
import app.binding.ScrollDetailBinding
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.newo2o.LocationListDataList
import app.util.ImageLoader
import app.util.StringUtils
import config.FeatureFlags
import core.AppContext
import utils.DisplayUtils
import dialog.CommonDialog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import reporting.ErrorReporter
import navigation.BackListener
import common.CommonStrings
import res.DrawableIds
import actions.RefreshListener
import storedetail.LinkClickSpan
import storedetail.LocationClickListener
import storedetail.LocationTagViews
import storedetail.StoreIntroInflateListener
import storedetail.WebViewStartedLoader
import style.ProductCardViewModel
import app.main.ui.AppStrings
import app.main.ui.WebViewUtils
import views.CardAction

class O2OStoreDetailFragment : ActionBarFragment() {
    /**
     * Stays 0 until onResume, which stores -1 when the argument is missing; only a positive id
     * triggers a network fetch.
     */
    private var shopId: Int = 0
    /**
     * Source for every value bindShopDetail shows; it comes from the "o2oStore" argument or from a
     * successful API response.
     */
    var locationData: LocationListDataList? = null
    /**
     * Cleared in onDestroyView; the rest of the class dereferences it with !!, so any use after
     * the view is destroyed throws.
     */
    private var binding: ScrollDetailBinding? = null

    /**
     * Nothing in this class assigns it. bindShopDetail reads it only when the gallery list is
     * non-empty, and an uninitialized read there throws UninitializedPropertyAccessException.
     */
    lateinit var galleryBinding: LinearContainerBinding

    /**
     * The outer block waits until the lifecycle is at least STARTED. A 2xx response with a
     * non-null datum is stored and bound. A non-2xx code or a missing datum is thrown, so both
     * take the same report-and-dialog path as network errors.
     */
    private fun loadShopDetail(shopId: Int) {
        lifecycleScope.launchWhenStarted {
            launch {
                try {
                    val latest = ApiServiceLocator.getService().getLocationDetail(shopId)
                    if (latest.isSuccessful) {
                        val data = latest.body()
                        if (data?.datum != null) {
                            locationData = latest.body()?.datum
                            bindShopDetail()
                        } else {
                            throw RuntimeException("no data from /webapi/LocationV2/GetLocationDetail api")
                        }
                    } else {
                        throw RuntimeException("HTTP " + latest.code() + " from /webapi/LocationV2/GetLocationDetail api")
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    ErrorReporter.report(e)
                    showLoadError(this@O2OStoreDetailFragment)
                }
            }
        }
    }

    /**
     * Puts the label string from resId in front of the content. Null, empty or whitespace-only
     * content hides the view, so no bare label is left on screen.
     */
    private fun TextView.setOptionalText(content: String?, resId: Int) {
        if (!content.isNullOrBlank()) {
            this.text = this@O2OStoreDetailFragment.resources.getString(resId) + content
            this.visibility = View.VISIBLE
        } else {
            this.visibility = View.GONE
        }
    }

    /**
     * Clears the tag and gallery containers before refilling them, because each onResume may call
     * this again for the same view.
     */
    private fun bindShopDetail() {
        val binding = this.binding!!

        binding.timeSection.o2oStoreDetailHeaderTitle.text = locationData?.name

        // Telephone shown as "(prefix)number"
        val telBuffer = StringBuffer()
        // Example: telPrepend "02" and tel "1234" give "(02)1234"; only tel gives "1234"; only the
        // prefix gives "(02)".
        locationData?.let { data ->
            if (!StringUtils.isNullOrEmpty(data.telPrepend)) {
                telBuffer.append("(" + data.telPrepend + ")")
            }
            if (!StringUtils.isNullOrEmpty(data.tel)) {
                telBuffer.append(data.tel)
            }
        }
        // An empty result reaches setLinkText as "", which hides the telephone view.
        val tel = if (telBuffer.length > 0) telBuffer.toString() else ""
        binding.timeSection.o2oStoreDetailHeaderTel.setLinkText(tel)
        binding.timeSection.o2oStoreDetailHeaderMobile.setLinkText(locationData?.mobile)

        locationData?.imageUrl?.let {
            ImageLoader.from(requireContext()).load(binding.timeSection.o2oStoreDetailHeaderPic, it)
        }

        // Without this, every re-bind would append a second set of tag views.
        binding.timeSection.o2oDetailTag.removeAllViews()
        LocationTagViews(requireContext())
            .build(locationData)
            .forEach { binding.timeSection.o2oDetailTag.addView(it) }

        // A missing address shows as empty text rather than "null".
        val address = locationData?.address.orEmpty()
        binding.titleText.also { titleText ->
            titleText.text = address

            // The same color is passed for both states, so the tint does not change with view
            // state.
            val colorStateList = ProductCardViewModel.colorStateList(
                Color.parseColor("#428bca"),
                Color.parseColor("#428bca"),
            )
            // Slot 0 is the left drawable and slot 2 the right one. Mutating the wrapped left
            // drawable keeps the tint from reaching other users of the same drawable. The right
            // drawable is wrapped but not tinted, and the top and bottom slots are set to null.
            titleText.compoundDrawables.let { compoundDrawables ->
                compoundDrawables[0] = DrawableCompat.wrap(compoundDrawables[0]).apply {
                    this.mutate()
                    DrawableCompat.setTintList(this, colorStateList)
                }
                compoundDrawables[2] = DrawableCompat.wrap(compoundDrawables[2])
                titleText.setCompoundDrawablesWithIntrinsicBounds(
                    compoundDrawables[0],
                    null,
                    compoundDrawables[2],
                    null,
                )
            }
        }

        val normalTime = locationData?.normalTime
        val weekendTime = locationData?.weekendTime
        val otherTime = locationData?.operationTime

        binding.firstSection.let {
            it.normalTimeText.setOptionalText(normalTime, AppStrings.o2o_shop_normal_time)
            it.weekendTimeText.setOptionalText(weekendTime, AppStrings.o2o_shop_weekend_time)
            it.operationTimeText.setOptionalText(otherTime, AppStrings.o2o_shop_others_time)
        }

        val blurImgView = binding.secondSection.blurImageView
        val webView = binding.secondSection.webView

        // The gallery is filled only for a non-empty list; a null or empty list hides the gallery
        // stub.
        if (locationData?.galleryLists?.isNotEmpty() == true) {
            galleryBinding.rootLayout.removeAllViews()
            for (imgUrl in locationData!!.galleryLists!!) {
                val imageView = CardAction(requireContext())
                imageView.background = ResourcesCompat.getDrawable(
                    resources,
                    DrawableIds.bg_default,
                    requireActivity().theme,
                )
                // The first image keeps its default layout params. Each later image gets full
                // width and an 8dp top margin, which puts a gap between images.
                if (galleryBinding.rootLayout.childCount != 0) {
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    )
                    layoutParams.topMargin = DisplayUtils.dpToPx(8f, resources.displayMetrics)
                    imageView.layoutParams = layoutParams
                }
                ImageLoader.from(requireContext()).load(imageView, imgUrl)
                galleryBinding.rootLayout.addView(imageView)
            }
        } else {
            binding.secondSection.galleryStub.visibility = View.GONE
        }

        // With the blur flag on, only the blur image shows. Otherwise the intro web view is loaded
        // by WebViewStartedLoader once the lifecycle is started.
        if (FeatureFlags.instance.isBlurModeEnabled()) {
            blurImgView.visibility = View.VISIBLE
            webView.visibility = View.GONE
        } else {
            blurImgView.visibility = View.GONE
            lifecycleScope.launchWhenStarted(
                WebViewStartedLoader(webView, this, null, true),
            )
        }

        // The remark section appears only for a non-empty remark; otherwise the whole third
        // section root is hidden.
        if (!StringUtils.isNullOrEmpty(locationData?.remark)) {
            val webViewRemark = binding.thirdSection.webView
            val blurImageViewRemark = binding.thirdSection.blurImageView
            if (FeatureFlags.instance.isBlurModeEnabled()) {
                blurImageViewRemark.visibility = View.VISIBLE
                webViewRemark.visibility = View.GONE
            } else {
                blurImageViewRemark.visibility = View.GONE
                webViewRemark.visibility = View.VISIBLE
            }
            webViewRemark.settings.setSupportZoom(false)
            webViewRemark.settings.builtInZoomControls = true
            // The remark is loaded as HTML text with a null base URL and UTF-8 encoding, with
            // JavaScript turned off.
            webViewRemark.settings.javaScriptEnabled = false
            webViewRemark.loadDataWithBaseURL(
                null,
                locationData!!.remark,
                "text/html",
                "UTF-8",
                null,
            )
            WebViewUtils.configureDefault(webViewRemark)
        } else {
            binding.thirdSection.rootLayout.visibility = View.GONE
        }
    }

    /**
     * Null or empty content hides the view. Otherwise the whole text is underlined and gets a
     * LinkClickSpan. LinkMovementMethod is needed for the clickable span to receive taps.
     */
    private fun TextView.setLinkText(content: String?) {
        if (StringUtils.isNullOrEmpty(content)) {
            this.visibility = View.GONE
        } else {
            this.visibility = View.VISIBLE
            val link = SpannableString(content.orEmpty())
            link.setSpan(UnderlineSpan(), 0, link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            link.setSpan(LinkClickSpan(this@O2OStoreDetailFragment), 0, link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            this.text = link
            this.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * The inflate listener is registered here, before onViewCreated inflates the gallery stub, so
     * it sees that inflation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ScrollDetailBinding.inflate(inflater, container, false)
        this.binding = binding
        val listener = StoreIntroInflateListener(this)
        binding.secondSection.galleryStub.setOnInflateListener(listener)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed views be released while the fragment instance
        // lives on.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Arguments are re-read on every resume. A parcelable store wins over the id. With neither
        // present, nothing is bound and nothing is fetched.
        shopId = requireArguments().getInt("com.torlanix.o2oshop.shopDetail", -1)
        locationData = requireArguments().getParcelable("o2oStore")
        setActionBarTitle(AppStrings.actionbar_title_physicalstore_info)
        if (locationData != null) {
            // Runs again on each resume, so data is re-bound after returning to the screen.
            bindShopDetail()
        } else if (shopId > 0) {
            loadShopDetail(shopId)
        }
    }

    override fun onStart() {
        super.onStart()
        // The screen name is sent on every start, including a return from the background.
        sendGaScreenName(getString(CommonStrings.ga_screen_name_o2o_location_detail))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The stub is inflated before any binding call, so StoreIntroInflateListener runs during
        // view setup.
        binding!!.secondSection.galleryStub.inflate()

        binding!!.firstSection.let {
            val title = resources.getString(AppStrings.business_hours)
            it.titleText.text = title
            // Each of the three sections gets its own title string and the same title styling.
            ProductCardViewModel.styleTitle(AppContext.getInstance(), it.titleText, AppContext.getInstance())
        }

        binding!!.secondSection.let {
            val title = resources.getString(AppStrings.store_intro)
            it.titleText.text = title
            ProductCardViewModel.styleTitle(AppContext.getInstance(), it.titleText, AppContext.getInstance())
        }

        binding!!.thirdSection.let {
            val title = resources.getString(AppStrings.note)
            it.titleText.text = title
            ProductCardViewModel.styleTitle(AppContext.getInstance(), it.titleText, AppContext.getInstance())
        }

        binding!!.also {
            // Taps on the address text go to LocationClickListener, built with this fragment and
            // 0.
            it.titleText.setOnClickListener(LocationClickListener(this, 0))
            // The three sections share one layout. The intro and note sections hide their hours
            // block, and the hours section hides its web view.
            it.secondSection.openTimeLayout.visibility = View.GONE
            it.thirdSection.openTimeLayout.visibility = View.GONE
            it.firstSection.webView.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Builds the dialog from the fragment's context and strings. It passes an error message,
         * the flag false, and two buttons: refresh, wired to RefreshListener(fragment, 1), and
         * back, wired to BackListener(fragment, 1).
         */
        private fun showLoadError(fragment: O2OStoreDetailFragment) {
            CommonDialog.show(
                fragment.requireContext(),
                fragment.getString(AppStrings.o2olocation_detail_api_error),
                false,
                fragment.getString(AppStrings.o2olocation_detail_dialog_refresh),
                RefreshListener(fragment, 1),
                fragment.getString(AppStrings.o2olocation_detail_dialog_back),
                BackListener(fragment, 1),
            )
        }
    }
}
