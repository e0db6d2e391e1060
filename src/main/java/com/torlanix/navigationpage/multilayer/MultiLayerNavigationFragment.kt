/*
 * Builds a two-pane sidebar screen: a themed toolbar on top and a Compose row whose first layer
 * takes 28% of the width and whose second layer takes 72%. Two view models, made by one lazily
 * built factory, feed it. onCreateView subscribes a handler to each of their LiveData streams,
 * wrapping each handler in FunctionObserver and tying it to the view lifecycle, then asks for a
 * first load. onResume calls refresh again when the list's barcode share items no longer agree
 * with the app config, or when the shared status provider has a pending request. The companion
 * functions take the fragment as a parameter and carry out links, the referee dialog and share
 * actions.
 */
package com.torlanix.navigationpage.multilayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import com.torlanix.data.model.customui.type.CustomUIScreenType
import com.torlanix.navigationpage.NavigationPageActivity
import ui.dialog.DialogHelper as DialogUtils
import com.torlanix.utils.KeyboardUtil
import com.torlanix.utils.LinkUtils
import com.torlanix.R
import com.torlanix.R as CommonR
import databinding.SidebarMultiLayerBinding
import databinding.SidebarTitleBinding
import app.main.ui.AppContextHolder
import barcode.BarcodeInfo
import app.promotion.CouponRepository
import deeplink.DeepLinkHandler
import ui.dialog.DialogHelper
import helper.ContextUtils
import app.clickhandlers.NavigationClickListener
import member.MemberPreferences
import navigator.ShopActionHandler
import pagelink.ShareContent
import pagelink.QrCodeShare
import payment.PaymentClient
import payment.ClientLifecycleObserver
import prefs.AppPreferences
import router.RouterHolder
import com.torlanix.nineyirouter.Router
import sidebar2.MultiLayerContentViewModel
import sidebar2.MultiLayerNavigationViewModel
import sidebar2.MultiLayerViewModelFactory
import sidebar2.MultiLayerListGenerator
import sidebar2.SidebarRefereeInfo
import sidebar2.StoredValueViewModel
import sidebar2.CreateShortLinkCoroutine
import sidebar3.SidebarRepo
import sidebar3.SidebarRange
import sidebar3.SidebarStatusProvider.SidebarStatusProviderFactory
import sidebar.SidebarAction
import hi.SidebarPage as SidebarUiState
import sidebar.ShareType
import sidebar.SidebarItem
import sidebarui.WalletController
import sidebarui.TitleEventHandler
import sidebarui.BarcodeEventHandler
import sidebarui.PayOfflineState
import sidebarui.LoginRequiredHandler
import sidebarui.WalletErrorType
import sidebarui.LoginPromptHandler
import sidebarui.RequireLoginHandler
import sidebarui.NavigationHandler
import sidebarui.BlurDismissListener
import sidebarui.ContentSelectionHandler
import sidebarui.ContentLoginHandler
import sidebarui.SelectPayTypeFunction
import sidebarui.O2oStoreDetailGalleryBinding
import sidebarui.O2oStoreDetailBinding
import sidebarui.O2oStoreDetailHeaderBinding
import sidebarui.BlurLoginClickListener
import sidebarui.BlurCancelClickListener
import sidebarui.WalletItemClickHandler
import sidebarui.WalletItemClickHandler as ProductCartQtyWrapper
import sidebar2.CouponDetailAction as RefereeDialogClickListener
import sidebarui.SidebarFirstLayer
import sidebarui.SidebarSecondLayer
import theme.ColorManager
import theme.IconFactory
import theme.ThemeSettings
import wallet.WalletView
import kotlinx.coroutines.launch

/**
 * Keeps one binding, wallet view and view-model factory per fragment instance, so a view recreated
 * after onDestroyView reuses the same view objects.
 */
class MultiLayerNavigationFragment : Fragment() {
    /**
     * Made at construction with the fragment; onCreateView asks it for a new PaymentClient each
     * time the view is created.
     */
    private val lifecycleObserver = ClientLifecycleObserver(this)
    /**
     * Null until the first onCreateView; each later call replaces it with a fresh client bound to
     * the new view lifecycle owner.
     */
    private var lifecycleBinder: PaymentClient? = null

    /**
     * Both view models come from the same factory and are scoped to this fragment, so they outlive
     * view recreation; the factory is first built when onCreateView touches mainViewModel, after
     * the fragment has a context.
     */
    private val mainViewModel: MultiLayerNavigationViewModel by viewModels { dependencies }
    private val sidebarViewModel: MultiLayerContentViewModel by viewModels { dependencies }

    /**
     * Lazy so that requireContext() is only called once the fragment is attached, since it throws
     * earlier; preferences, the sidebar repository and the coupon repository get the application
     * context.
     */
    private val dependencies: MultiLayerViewModelFactory by lazy {
        val applicationContext = requireContext().applicationContext
        val appPreferences = AppPreferences(applicationContext)
        val sideBarRepo = SidebarRepo(appPreferences)
        val promotionSPHelper = CouponRepository(requireContext().applicationContext)
        val dataHelper = StoredValueViewModel(requireContext())
        MultiLayerViewModelFactory(
            sideBarRepo, promotionSPHelper, appPreferences, MultiLayerListGenerator(dataHelper),
        )
    }
    /**
     * Inflated once per fragment without a parent, so every onCreateView returns the same root;
     * views added to its toolbar on an earlier pass are still there, which the title checks below
     * depend on.
     */
    private val binding: SidebarMultiLayerBinding by lazy { SidebarMultiLayerBinding.inflate(layoutInflater) }

    /**
     * One instance per fragment; it is the source of wallet item clicks and, when the sidebar
     * title is off, the action bar's custom view.
     */
    private val walletView by lazy {
        WalletView(requireContext(), screenType = CustomUIScreenType.SideBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Every stream is observed with viewLifecycleOwner, so these observers are removed when
        // the view is destroyed and registered again on the next onCreateView; most handlers take
        // the fragment so they can act on it.
        mainViewModel.navigationEvents.observe(viewLifecycleOwner, FunctionObserver(WalletController(this)))
        mainViewModel.titleEvents.observe(viewLifecycleOwner, FunctionObserver(TitleEventHandler(this)))
        mainViewModel.barcodeEvents.observe(viewLifecycleOwner, FunctionObserver(BarcodeEventHandler(this)))
        mainViewModel.title.observe(viewLifecycleOwner, FunctionObserver(PayOfflineState(this)))
        // Unlike the other handlers, this one gets no fragment reference.
        mainViewModel.loginRequiredEvent.observe(viewLifecycleOwner, FunctionObserver(LoginRequiredHandler))
        mainViewModel.secondLayerLiveData.observe(viewLifecycleOwner, FunctionObserver(WalletErrorType(this)))
        mainViewModel.loginPrompt.observe(viewLifecycleOwner, FunctionObserver(LoginPromptHandler(this)))
        mainViewModel.requireLogin.observe(viewLifecycleOwner, FunctionObserver(RequireLoginHandler(this)))
        mainViewModel.navigation.observe(viewLifecycleOwner, FunctionObserver(NavigationHandler(this)))
        mainViewModel.refereeLoading.observe(viewLifecycleOwner, FunctionObserver(BlurDismissListener(this)))
        sidebarViewModel.contentSelectionEvent.observe(viewLifecycleOwner, FunctionObserver(ContentSelectionHandler(this)))
        sidebarViewModel.contentLoginEvent.observe(viewLifecycleOwner, FunctionObserver(ContentLoginHandler(this)))
        sidebarViewModel.selectPayTypeEvent.observe(viewLifecycleOwner, FunctionObserver(SelectPayTypeFunction(this)))
        sidebarViewModel.galleryState.observe(viewLifecycleOwner, FunctionObserver(O2oStoreDetailGalleryBinding(this)))
        sidebarViewModel.storeDetail.observe(viewLifecycleOwner, FunctionObserver(O2oStoreDetailBinding(this)))
        sidebarViewModel.storeDetailHeader.observe(viewLifecycleOwner, FunctionObserver(O2oStoreDetailHeaderBinding(this)))
        sidebarViewModel.blurLoginEvent.observe(viewLifecycleOwner, FunctionObserver(BlurLoginClickListener(this)))
        sidebarViewModel.blurCancelEvent.observe(viewLifecycleOwner, FunctionObserver(BlurCancelClickListener(this)))
        // The client is created and bound to the view lifecycle owner on each view creation, in
        // step with the observers above.
        lifecycleBinder = lifecycleObserver.create()
        lifecycleBinder?.bind(viewLifecycleOwner)
        walletView.setWalletItemClickListener(WalletItemClickHandler(this))
        binding.sidebarFrequentlyUsedItem.setOnWalletItemClick(ProductCartQtyWrapper(this))
        // The labelled apply lets this@toolbar name the toolbar while
        // this@MultiLayerNavigationFragment names the fragment.
        binding.root.findViewById<Toolbar>(R.id.activity_main_toolbar).apply toolbar@{
            setContentInsetStartWithNavigation(0)
            // The end inset is read before the insets are set, so only the start side changes to
            // zero.
            val endPadding: Int = this@toolbar.contentInsetEnd
            setContentInsetsRelative(0, endPadding)
            (activity as NavigationPageActivity).setSupportActionBar(this)
            // Icon tint and title text use the theme's sub color and the background its main
            // color, each passed together with a default color resource.
            navigationIcon = IconFactory.createIcon(
                context,
                iconResId = CommonR.drawable.icon_common_back,
                tintColor = ColorManager.getInstance().getColor(
                    ThemeSettings.getInstance().subColor,
                    CommonR.color.default_sub_theme_color
                )
            )
            setTitleTextColor(
                ColorManager.getInstance().getColor(
                    ThemeSettings.getInstance().subColor,
                    CommonR.color.default_sub_theme_color
                )
            )
            setBackgroundColor(
                ColorManager.getInstance().getColor(
                    ThemeSettings.getInstance().mainColor, CommonR.color.default_main_theme_color
                )
            )

            // Only one title view is installed: the themed title layout, or the wallet view as the
            // action bar's full-width custom view. The toolbar is the binding's, so a recreated view
            // finds the title layout, or the wallet view, there already.
            when {
                // findViewById searches the whole toolbar subtree, so a title layout added on an
                // earlier pass is found and not added a second time.
                AppConfig.showSidebarTitle() -> if (findViewById<View>(R.id.subtitle_text) == null) {
                    // This local binding shadows the fragment's binding property and holds only
                    // the title layout.
                    val binding = SidebarTitleBinding.inflate(LayoutInflater.from(requireContext()))
                    val color = ColorManager.getInstance().getColor(
                        ThemeSettings.getInstance().subColor, CommonR.color.default_sub_theme_color
                    )
                    // Title and subtitle take the same sub color as the toolbar title.
                    binding.titleText.setTextColor(color)
                    binding.subtitleText.setTextColor(color)
                    addView(binding.root)
                }

                else -> {
                    // A view can have only one parent, so the wallet view is first taken out of
                    // this toolbar, which does nothing when it is not a child, before the activity
                    // installs it again.
                    removeView(walletView)
                    (activity as NavigationPageActivity).setActionBarWithCustomViewMatchParent(
                        walletView
                    )
                }
            }

            setNavigationOnClickListener(NavigationClickListener(this@MultiLayerNavigationFragment, 2))
        }
        // First load of the sidebar, run on every view creation; both flags come from member
        // preferences through the companion helpers.
        mainViewModel.refresh(
            hasMultipleEInvoices(),
            hasMultipleMemberCards()
        )

        // The composition lives as long as the view tree's lifecycle owner, here the fragment's
        // view lifecycle, rather than ending on window detach.
        binding.sidebarComposeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.sidebarComposeView.setContent {
            Row(horizontalArrangement = Arrangement.Start) {
                // observeAsState recomposes the row whenever the first-layer LiveData emits.
                val firstLayerState = mainViewModel.firstLayerLiveData.observeAsState()
                // the cached position is only reused while it still points inside the current list
                val sidebarRange = mainViewModel.repo.cachedListState.run {
                    // Example: a cached start of 3 with 10 items is kept; a start of 0, or a start
                    // of 12 with 10 items, becomes SidebarRange(0, 0). With no first-layer value
                    // yet the size is 0, so the range always resets.
                    val listSize = mainViewModel.firstLayerLiveData.value?.items?.size ?: 0
                    if (1 <= start && start < listSize)
                        this
                    else
                        SidebarRange(0, 0)
                }
                // Until the LiveData has a value the first layer draws an empty SidebarUiState;
                // the weights 0.28 and 0.72 split the row between the two layers.
                SidebarFirstLayer(
                    sidebarRange,
                    firstLayerState.value ?: SidebarUiState(),
                    Modifier
                        .weight(0.28f)
                        .fillMaxHeight(),
                    ContentSelectedCallback(mainViewModel),
                    ContentBackCallback(mainViewModel)
                )
                // The second layer is given State objects rather than their values, so it reads
                // sections and the selected section itself and recomposes when they change.
                SidebarSecondLayer(
                    sidebarViewModel.sections.observeAsState(),
                    sidebarViewModel.selectedSection.observeAsState(),
                    WalletCardCallback(sidebarViewModel),
                    WalletCouponCallback(sidebarViewModel),
                    BannerState(sidebarViewModel),
                    Modifier.weight(0.72f)
                )
            }
        }
        return binding.root
    }

    /**
     * The list is reloaded when the app config and the list disagree about either barcode share
     * item. Example: membership on and member barcode not hidden gives true; if the list has no
     * MemberBarCode share item, the two sides differ and refresh runs.
     */
    override fun onResume() {
        super.onResume()
        val isMemberBarcodeShouldShowInSidebar =
            AppConfig.isMembershipEnabled() && !AppConfig.isMemberBarcodeHidden()
        // == true turns a missing value or list into false, so before the first load any barcode
        // item the config enables counts as absent.
        val hasMemberBarCodeShare = mainViewModel.firstLayerLiveData
            .value?.items?.any { it is SidebarItem.NormalItem
                    && it.action is SidebarAction.Share
                    && it.action.type == ShareType.MemberBarCode
            } == true

        val isEInvoiceBarcodeShouldShowInSidebar =
            AppConfig.isEInvoiceEnabled() && AppConfig.eInvoiceBarcodeEnabled.value
        val hasEInvoiceBarCodeShare = mainViewModel.firstLayerLiveData
            .value?.items?.any { it is SidebarItem.NormalItem
                    && it.action is SidebarAction.Share
                    && it.action.type == ShareType.EInvoiceBarCode
            } == true

        if ((isMemberBarcodeShouldShowInSidebar == hasMemberBarCodeShare)
            && (isEInvoiceBarcodeShouldShowInSidebar == hasEInvoiceBarCodeShare)
        ) {
            // barcode items unchanged: only refresh when a refresh was requested
            val status = SidebarStatusProviderFactory.getProvider()
            // A pending request from the status provider empties the first layer, reloads it, then
            // clears the flag so the next resume does not reload again.
            if (status.isEnabled()) {
                mainViewModel.setFirstLayer(
                    emptyList(),
                    null
                )
                mainViewModel.refresh(
                    hasMultipleEInvoices(), hasMultipleMemberCards()
                )
                status.setEnabled(false)
            }
            return
        }

        // On a mismatch the provider is reset rather than only disabled, and refresh runs whatever
        // its flag was.
        val hasMultipleEInvoice = hasMultipleEInvoices()
        val hasMultipleMember = hasMultipleMemberCards()
        SidebarStatusProviderFactory.getProvider().reset()
        mainViewModel.refresh(
            hasMultipleEInvoice, hasMultipleMember
        )
    }

    companion object {
        /**
         * True only with an OAuth link and at least two member cards, so a single card gives
         * false; it reads the app-wide context and needs no fragment.
         */
        private fun hasMultipleMemberCards(): Boolean {
            val context = AppContextHolder.context
            val preferences = MemberPreferences(context)
            return preferences.isOAuthLink && ContextUtils.getMemberCards(preferences).size > 1
        }

        /**
         * True only when an e-invoice carrier is set and there are at least two carriers, so a
         * single carrier gives false.
         */
        private fun hasMultipleEInvoices(): Boolean {
            val context = AppContextHolder.context
            val preferences = MemberPreferences(context)
            return preferences.hasEInvoiceCarrier() && ContextUtils.getEInvoiceCarriers(preferences).size > 1
        }

        /**
         * Without a router nothing happens. Otherwise a route known to the router comes first,
         * then a deep link goes to DeepLinkHandler, and any other URL goes to
         * KeyboardUtil.openUrl; fragment.activity and fragment.context are passed as they are and
         * are null once the fragment is detached.
         */
        fun handleLink(fragment: MultiLayerNavigationFragment, linkUrl: String) {
            val router = RouterHolder.router ?: return
            val route = router.findRoute(linkUrl)
            when {
                route != null -> route.navigate(fragment.activity)
                LinkUtils.isDeepLink(linkUrl) -> DeepLinkHandler.open(fragment.activity, linkUrl)
                else -> KeyboardUtil.openUrl(fragment.context, linkUrl, false)
            }
        }

        /**
         * With a referee bound, a dialog shows it; otherwise the referee list screen opens with
         * arguments built from AppConfig.getShopId().
         */
        fun showRefereeDialog(fragment: MultiLayerNavigationFragment, refereeInfo: SidebarRefereeInfo) {
            if (refereeInfo.refereeInfo.isHasRefereeMan) {
                // A blank configured title falls back to the referee string resource.
                var title = AppConfig.getRefereeTitle()
                if (title.isBlank()) {
                    title = fragment.getString(R.string.referee)
                }
                // No dialog appears when locationName is null. The message template depends on
                // isRefereeManBindFromGuid; the location name fills its first argument and the
                // referee name its second.
                refereeInfo.refereeInfo.let { info ->
                    info.locationName?.let {name ->
                        val message = String.format(
                            if (info.isRefereeManBindFromGuid) {
                                fragment.getString(R.string.setting_referee_msg4)
                            } else {
                                fragment.getString(R.string.setting_referee_msg2)
                            },
                            name, info.name
                        )
                        DialogUtils.showDialog(
                            fragment.context,
                            RefereeDialogClickListener(),
                            null,
                            title,
                            message,
                            null,
                            null
                        )
                    }
                }
            } else {
                val bundle = LocationRefereeListFragmentArgs(AppConfig.getShopId()).toBundle()
                Router.build("com.torlanix.base.router.args.LocationRefereeListFragment", bundle).navigate(
                    fragment.context,
                    null
                )
            }
        }

        /**
         * Any ShareType not handled below is ignored.
         */
        fun handleShareAction(fragment: MultiLayerNavigationFragment, type: ShareType) {
            when (type) {
                ShareType.ShareApp -> {
                    val builder = ShareContent.Builder(
                        fragment.requireContext(),
                    )
                    // The short-link request runs in the view model's scope, so it goes on after
                    // this fragment's view is gone and is cancelled only when mainViewModel is
                    // cleared.
                    val viewModel = fragment.mainViewModel
                    builder.createLink().let {
                        viewModel.viewModelScope.launch { CreateShortLinkCoroutine(it, viewModel).createShortLink() }
                    }
                }

                ShareType.ShareAppWithQRCode -> {
                    QrCodeShare(fragment.requireActivity()).share()
                }

                ShareType.MemberBarCode -> {
                    BarcodeInfo(fragment.requireContext()).run {
                        // The member barcode opens only when both barCode and barCodeType are
                        // non-empty; otherwise an alert is shown.
                        if (barCode.isNotEmpty() && barCodeType.isNotEmpty()) {
                            ShopActionHandler().openMemberBarcode(
                                fragment.requireActivity()
                            )
                        } else {
                            DialogHelper.showAlert(
                                fragment.requireContext(),
                                fragment.getString(R.string.sidebar_item_member_barcode),
                                fragment.getString(R.string.alertdialog_message_login_and_fill_data),
                                null
                            )
                        }
                    }
                }

                ShareType.EInvoiceBarCode -> {
                    BarcodeInfo(fragment.requireContext()).run {
                        // A non-empty barCodeType is required; then a carrierCode equal to ""
                        // opens the e-invoice carrier screen and any other value opens the
                        // e-invoice barcode.
                        if (barCodeType.isNotEmpty()) {
                            if (carrierCode == "") {
                                ShopActionHandler().openEInvoiceCarrier(
                                    fragment.requireActivity(), null
                                )
                            } else {
                                ShopActionHandler().openEInvoiceBarcode(
                                    fragment.requireActivity()
                                )
                            }
                        } else {
                            DialogHelper.showAlert(
                                fragment.requireContext(),
                                fragment.getString(R.string.e_invoice_carrier_title),
                                fragment.getString(R.string.back_in_stock_management_page_login),
                                null
                            )
                        }
                    }
                }

                else -> {}
            }
        }
    }
}
