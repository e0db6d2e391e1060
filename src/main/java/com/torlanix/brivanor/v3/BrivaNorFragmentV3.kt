/*
 * Builds the member zone screen as one RecyclerView list whose rows are rebuilt from the current
 * BrivaNorViewModel state: membership card, header, shipping counts, settings, points, entrance
 * banners, a level promotion, configurable menu rows and a footer. onCreate must run first,
 * because it creates the ViewModel and registers the activity-result launchers. onCreateView then
 * attaches the adapter and binds every ViewModel LiveData to its observer for the view's lifetime.
 * onResume either asks the ViewModel to refresh from the network or, offline, rebuilds the state
 * from cached JSON in preferences. A SharedPreferences flag makes the LINE coupon entry dialog
 * appear once, after which a banner is shown in the list instead.
 */
package com.torlanix.brivanor.v3

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.linesdk.LoginDelegate
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.BrivaNorMenuType
import com.torlanix.base.config.ShopFlavor
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.FullCostGift
import com.torlanix.data.model.brivanor.LineDiscountTypeDef
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.ShippingStatus
import com.torlanix.data.model.brivanor.StoreCreditAccountData
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.discount.extractPromotionList
import com.torlanix.brivanor.linebind.LineBindingEntryDialogFragment
import com.torlanix.brivanor.linebind.LineBindingPrivacyDialog
import com.torlanix.brivanor.linebind.LineBindingResultPopup
import com.torlanix.brivanor.models.MemberConsumeInfo
import com.torlanix.brivanor.v2.MemberStatusUtils
import advertising.Analytics
import consume.ConsumeInfoType
import consume.ConsumeLocation
import core.ActivityHelper
import app.main.ui.AppContextHolder
import com.torlanix.R
import crm.MemberCardStatusType
import currency.CurrencyFormatter
import date.DateUtils
import ext.notifyObserver
import invite.InviteCodePreferences
import items.MemberZoneCustomSectionItem
import items.MemberZoneEntranceItem
import items.MemberZoneFooterItem
import items.MemberZoneHeaderItem
import items.MemberZonePointItem
import items.MemberZonePromotionItem
import items.MemberZoneSettingsItem
import items.MemberZoneShippingItem
import app.clickhandlers.LineJoiningRewardHelper
import brivanor.ActivityResultHandler
import brivanor.DataUpdatedObserver
import brivanor.DeleteAccountObserver
import brivanor.DialogEventObserver
import brivanor.ErrorMessageObserver
import brivanor.GalleryResultCallback
import brivanor.InviteCodeClickAction
import brivanor.LineBindingCancelClick
import brivanor.LineBindingConfirmClick
import brivanor.LineBindingPrivacyObserver
import brivanor.LineBindingResultObserver
import brivanor.LineBindingSectionClickListener
import brivanor.LineCouponClickAction
import brivanor.LineCouponObserver
import brivanor.LineLoginObserver
import brivanor.LogoutObserver
import brivanor.MemberCardObserver
import brivanor.BrivaNorActionListener
import brivanor.BrivaNorAdapter
import brivanor.BrivaNorItemDecoration
import brivanor.BrivaNorMenuClickListener
import brivanor.BrivaNorResultLauncher
import brivanor.BrivaNorStatusHelper
import brivanor.BrivaNorViewModel
import brivanor.BrivaNorViewModelFactory
import brivanor.NavigationObserver
import brivanor.NftClickAction
import brivanor.PageStateObserver
import brivanor.PermissionEventObserver
import brivanor.PermissionResultCallback
import brivanor.PhotoStateObserver
import brivanor.PointSwapClickAction
import brivanor.PointSwapObserver
import brivanor.PrivacyCancelClick
import brivanor.PrivacyLinkClick
import brivanor.PrivacyNextStepClick
import brivanor.ReferralCodeObserver
import brivanor.StoreCreditObserver
import brivanor.TakePictureResultCallback
import brivanor.ToastObserver
import brivanor.WalletManageClickListener
import menu.MemberZoneCardItem
import menu.MemberZoneMenuItem
import com.torlanix.base.config.ModuleType
import network.NetworkUtils
import numberformat.NumberFormatUtils
import prefs.MemberZonePreferences
import progress.ProgressController
import progress.ProgressHandler
import repository.MemberZoneRepository
import router.MemberRouter
import com.torlanix.nineyirouter.Router
import status.NetworkErrorState
import status.OpenCardMenuItem
import status.OpenCardPresentStatus
import theme.ActionBarLevel
import theme.ColorManager
import theme.ColorType
import theme.ThemeSettings
import ui2.ActionBarHelper
import androidx.appcompat.app.AppCompatActivity
import java.math.BigDecimal
import java.util.TimeZone

/**
 * Holds no list data of its own; the rows come from viewModel.state each time updateContent runs,
 * so changes to what the screen shows belong in that method or in the state.
 */
class BrivaNorFragmentV3 : RetrofitActionBarFragment() {

	/**
	 * Assigned only in onCreateView, so showProgressbar must not run before the view exists.
	 */
	lateinit var progressBar: ProgressBar
	/**
	 * Set to the incoming bundle in onCreate and replaced by the outgoing bundle in
	 * onSaveInstanceState.
	 */
	var savedState: Bundle? = null
	var isVipMember = false
	/**
	 * Created in onCreate through the factory and scoped to this fragment, so it survives view
	 * recreation while the fragment lives.
	 */
	lateinit var viewModel: BrivaNorViewModel
	var progressHandler: ProgressHandler? = null
	/**
	 * Lazy, so one adapter instance is reused each time onCreateView recreates the RecyclerView.
	 */
	val adapter: BrivaNorAdapter by lazy { BrivaNorAdapter() }
	val loginDelegate: LoginDelegate by lazy { LoginDelegate.Factory.create() }
	/**
	 * Receives this fragment; onCreate registers its four launchers through that fragment
	 * reference.
	 */
	val resultLauncher: BrivaNorResultLauncher by lazy { BrivaNorResultLauncher(this) }
	/**
	 * Initialised at construction; create() is called on it in onCreate and again in onCreateView.
	 */
	val progressController = ProgressController(this)

	fun openMemberCardPage() {
		// Navigates only when the VIP member data root is present; when state is null or lacks it,
		// the call does nothing.
		val state = viewModel.state.value
		if (state?.mVipMemberDataRoot != null) {
			MemberRouter.memberCard().navigate(context, null)
		}
	}

	fun updateContent() {
		// With no state value yet there is nothing to draw, so the list and title bar stay as they
		// are.
		val state = viewModel.state.value ?: return
		val statusHelper = BrivaNorStatusHelper(state, requireContext())

		// The level description button shows only when all four checks pass: the CRM flag in shop
		// contract preferences (false when absent), CRM tier data present, a return code that
		// differs from API0003, and the display setting that enables the description.
		initTitleBar(
			requireContext(),
			AppContextHolder.context.getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", 0)
				.getBoolean("com.torlanix.shopapp.iscrmenabled", false) &&
				state.mCrmMemberTierData?.Data != null &&
				MemberCardStatusType.API0003.toString() != state.mCrmMemberTierData?.ReturnCode &&
				state.mVIPMemberDisplaySettings.data.IsShowVipMemberLevelDescription
		)

		// Reads the field once so every item built below gets the same value for the whole
		// rebuild.
		val isVipMember = this.isVipMember
		val walletManageClickListener = WalletManageClickListener(this)
		val lineBindingSectionClickListener = LineBindingSectionClickListener(this)
		// Rows are appended in display order: card, header, shipping, settings, optional custom
		// section, points, entrances, LINE banner, promotion, menu, then footer.
		val itemList = ArrayList<Any>()

		// Card
		if (!state.mVIPMemberDisplaySettings.Data.isShowSmallMemberCard) {
			val cardItem = MemberZoneCardItem(0)
			cardItem.memberLevelName = state.mMemberLevelName
			cardItem.vipMemberInfo = state.mVipMemberDataRoot.datum.vipMemberInfo
			cardItem.vipShopMemberCard = state.mVipMemberDataRoot.datum.vipShopMemberCard
			cardItem.totalBalancePoint = state.mTotalBalancePoint
			cardItem.displaySettings = state.mVIPMemberDisplaySettings.Data
			// Takes the first link whose group is VipShopMemberCard, or null when no link matches.
			cardItem.memberCardLink = state.mVipMemberDisplayLink.data.firstOrNull {
				it.groupName == "VipShopMemberCard"
			}
			cardItem.stickerPointInfo = state.mVipMemberDataRoot.datum.stickerPointInfo
			// CRM tier and shop card data are copied only when CRM is enabled; otherwise the card
			// is just marked as non-CRM.
			if (statusHelper.isCrmEnabled()) {
				cardItem.crmMemberTier = state.mCrmMemberTierData.Data
				cardItem.crmShopMemberCard = state.mCrmShopMemberCard.Data
				cardItem.isCrmEnabled = true
			} else {
				cardItem.isCrmEnabled = false
			}
			cardItem.isVipMember = isVipMember
			itemList.add(cardItem)
		}

		// Header
		val membershipCardInfo = state.mMembershipCardInfo
		// With the membership card enabled the image comes from the card level's path; otherwise
		// it comes from the CRM tier's card image path.
		val membershipCardImagePath = if (state.mVIPMemberDisplaySettings.Data.isEnableMembershipCard) {
			BrivaNorStatusHelper.getImageUrl(membershipCardInfo.level?.imagePath)
		} else {
			BrivaNorStatusHelper.getImageUrl(state.mCrmMemberTierData.Data?.MemberCardImagePath)
		}
		itemList.add(
			MemberZoneHeaderItem(
				state.mMemberLevelName,
				state.mVipMemberDataRoot.datum,
				state.mVipMemberDataRoot.datum.vipShopMemberCard,
				if (statusHelper.isCrmEnabled()) state.mCrmMemberTierData.Data else null,
				if (statusHelper.isCrmEnabled()) state.mCrmShopMemberCard.Data else null,
				statusHelper.isCrmEnabled(),
				state.mVIPMemberDisplaySettings.Data,
				isVipMember,
				state.mVipMemberDataRoot.datum.tradesInfo,
				state.mShippingStatus.Data,
				state.mFullCostGift?.Data,
				membershipCardInfo.name,
				membershipCardImagePath,
				state.mEmployeeReferralInfo!!,
				statusHelper.getShopMemberCardLink(),
				statusHelper.isDiscountCardShipInfoEnabled()
			)
		)

		// Order
		val shippingStatusData = state.mShippingStatus.Data
		// A missing shipping payload shows all three counts as 0 instead of hiding the row.
		val waitingToShippingCount = shippingStatusData?.WaitingToShippingCount ?: 0
		val shippingFinishCount = shippingStatusData?.ShippingFinishCount ?: 0
		val shippingArrivedCount = shippingStatusData?.ShippingArrivedCount ?: 0
		itemList.add(
			MemberZoneShippingItem(
				waitingToShippingCount,
				shippingFinishCount,
				shippingArrivedCount,
				statusHelper.isDiscountCardShipInfoEnabled()
			)
		)

		itemList.add(
			MemberZoneSettingsItem(
				state.mVIPMemberDisplaySettings.Data,
				isVipMember,
				walletManageClickListener
			)
		)

		// Only a link that is enabled and whose position toggles include
		// MemberPersonalCrmCustomSection makes the custom section appear.
		val hasCustomSection = state.mVipMemberDisplayLink.data.any {
			it.isEnable && it.positionToggles.contains("MemberPersonalCrmCustomSection")
		}
		if (hasCustomSection) {
			itemList.add(
				MemberZoneCustomSectionItem(
					state.mVipMemberDisplayLink,
					state.mVIPMemberDisplaySettings.Data
				)
			)
		}

		// PointInfo
		val displaySettings = state.mVIPMemberDisplaySettings.Data
		// The point row appears if any one of the five conditions holds, for example only store
		// credit being enabled.
		if (displaySettings.IsShowLoyaltyPointInfo ||
			state.mVipMemberDataRoot.datum.stickerPointInfo?.shouldShowStickerPoint == true ||
			displaySettings.IsEnableFavoriteLocation ||
			displaySettings.isEnableStampPoint ||
			AppConfig.isStoreCreditEnabled
		) {
			// With the membership card enabled both the point total and its dollar value come from
			// membershipCardInfo; otherwise both come from mTotalBalancePoint and are null when it
			// is null.
			val loyaltyPoints = if (state.mVIPMemberDisplaySettings.Data.isEnableMembershipCard) {
				membershipCardInfo.totalPoint
			} else {
				state.mTotalBalancePoint?.totalBalancePoint
			}
			val pointsToDollars = if (state.mVIPMemberDisplaySettings.Data.isEnableMembershipCard) {
				membershipCardInfo.pointsToDollars
			} else {
				state.mTotalBalancePoint?.pointsToDollars
			}
			val isLoyaltyPointEnabled = AppConfig.isLoyaltyPointEnabled
			// When sticker points are enabled the value is taken from the VIP data; otherwise the
			// membership card's sticker count goes through a Long into a BigDecimal, so 12 becomes
			// 12.
			val stickerPoints = if (AppConfig.isStickerPointEnabled()) {
				state.mVipMemberDataRoot.datum.stickerPointInfo?.stickerPoint
			} else {
				membershipCardInfo.stickerPoint?.let { BigDecimal.valueOf(it.toLong()) }
			}
			itemList.add(
				MemberZonePointItem(
					state.mVIPMemberDisplaySettings.Data,
					loyaltyPoints,
					pointsToDollars,
					isLoyaltyPointEnabled,
					stickerPoints,
					state.mVipMemberDataRoot.datum.vipMemberInfo,
					AppConfig.isStoreCreditEnabled,
					state.mStoreCreditAccountData?.balance
				)
			)
		}

		val helperContext = statusHelper.context
		// Each entrance row is added on its own flag, so the NFT, point swap and invite code rows
		// can appear in any combination, always in this order.
		if (state.mVIPMemberDisplaySettings.Data.IsEnableNFT) {
			itemList.add(
				MemberZoneEntranceItem(
					helperContext.getString(R.string.brivanor_dashboard_nft),
					helperContext.getString(R.string.icon_common_nft),
					"",
					helperContext.getString(R.string.brivanor_item_notice_new),
					NftClickAction(statusHelper)
				)
			)
		}

		if (state.mVIPMemberDisplaySettings.Data.isShowPointSwapEntry) {
			itemList.add(
				MemberZoneEntranceItem(
					helperContext.getString(R.string.brivanor_point_swap),
					helperContext.getString(R.string.icon_function_change),
					helperContext.getString(R.string.brivanor_point_swap_description),
					"",
					PointSwapClickAction(statusHelper)
				)
			)
		}

		// The invite code entrance depends on a local preference, not on the ViewModel state.
		if (InviteCodePreferences(helperContext).isEntranceEnabled) {
			itemList.add(
				MemberZoneEntranceItem(
					helperContext.getString(R.string.invite_code_member_zone_entrance_title),
					helperContext.getString(R.string.icon_gift),
					helperContext.getString(R.string.invite_code_member_zone_entrance_hint),
					"",
					InviteCodeClickAction(statusHelper)
				)
			)
		}

		val fullCostGiftData = state.mFullCostGift?.Data
		// The reach-cost gift row appears only when the gift payload is present.
		if (fullCostGiftData != null) {
			val endDateTime = fullCostGiftData.endDateTime
			// The end time is formatted in the zone named "GMT" plus the payload's timezone text,
			// so a timezone of "+8" gives GMT+8; Java's TimeZone falls back to GMT for an ID it
			// does not recognise.
			val endTime = DateUtils.format(
				endDateTime.timeLong,
				DateUtils.getPattern(DateUtils.defaultFormat),
				TimeZone.getTimeZone("GMT" + endDateTime.timezone)
			)
			// The remaining cost and the gift count are formatted with the simple format flag set
			// before being turned into text.
			val remainCost = CurrencyFormatter.format(fullCostGiftData.stillNeedCost).apply {
				isSimpleFormat = true
			}.toString()
			val giftCount = CurrencyFormatter.format(
				fullCostGiftData.getGiftCount(fullCostGiftData.willGetPresents)
			).apply {
				isSimpleFormat = true
			}.toString()
			itemList.add(
				MemberZoneEntranceItem(
					helperContext.getString(R.string.member_zone_reach_cost_gift),
					helperContext.getString(R.string.icon_gift),
					helperContext.getString(
						R.string.member_zone_reach_cost_gift_description,
						endTime,
						remainCost,
						giftCount
					)
				)
			)
		}

		// LINE coupon banner, shown until LINE is bound
		val brivaNorPreferences = statusHelper.preferences
		// The banner is shown only after the entry dialog has set its flag; before that the else
		// branch shows the dialog instead.
		if (!state.mIsLineBound &&
			brivaNorPreferences.sharedPreferences.getBoolean("com.login.have.done.line.binding.coupon.dialog", false)
		) {
			val rewardInfo = state.mLineJoiningRewardInfo
			// With the flag set but no reward info, neither the banner nor the dialog appears.
			if (rewardInfo != null) {
				val rewardHelper = LineJoiningRewardHelper(helperContext, rewardInfo)
				// Without coupons a no-campaign title is used; otherwise the title names the
				// discount type and ends with a space and the suffix string.
				val title: String = if (!rewardHelper.hasCoupons()) {
					helperContext.getString(R.string.brivanor_banner_take_line_coupon_title_when_no_campaign)
				} else {
					val discountType = LineJoiningRewardHelper.getDiscountTypeCode(rewardInfo)
					val discountPrice = LineJoiningRewardHelper.getDiscountPrice(rewardInfo)
					val discountPercent = LineJoiningRewardHelper.getDiscountPercent(rewardInfo)
					val suffix = " " + helperContext.getString(R.string.brivanor_banner_take_line_coupon_suffix)
					when (LineDiscountTypeDef.from(discountType)) {
						LineDiscountTypeDef.ByPrice -> {
							CurrencyFormatter.formatPrice(discountPrice).apply {
								isSimpleFormat = true
							}.toString() + suffix
						}

						LineDiscountTypeDef.ByPercent -> {
							// A missing percent turns into an empty string, so the format still
							// runs but shows no number.
							val percent = discountPercent?.let { NumberFormatUtils.formatDiscount(it.toDouble()) } ?: ""
							String.format(
								helperContext.getString(R.string.brivanor_line_binding_percent_coupon_number),
								percent
							) + helperContext.getString(R.string.brivanor_line_binding_percent_coupon) + suffix
						}

						LineDiscountTypeDef.Gift -> {
							helperContext.getString(R.string.brivanor_line_binding_gift_coupon) + suffix
						}

						LineDiscountTypeDef.FreeShippingByPrice,
						LineDiscountTypeDef.FreeShippingByPercent,
						LineDiscountTypeDef.FreeShipping -> {
							helperContext.getString(R.string.brivanor_line_binding_shipping_coupon) + suffix
						}

						else -> {
							helperContext.getString(R.string.brivanor_banner_take_line_coupon_title_when_no_campaign)
						}
					}
				}
				// The message follows the same type mapping as the title but without the suffix,
				// and an unmatched type yields null.
				val message: String = if (!rewardHelper.hasCoupons()) {
					helperContext.getString(R.string.brivanor_banner_take_line_coupon_msg_when_no_campaign)
				} else {
					val discountType = LineJoiningRewardHelper.getDiscountTypeCode(rewardInfo)
					val discountPrice = LineJoiningRewardHelper.getDiscountPrice(rewardInfo)
					val discountPercent = LineJoiningRewardHelper.getDiscountPercent(rewardInfo)
					val discountText: String? = when (LineDiscountTypeDef.from(discountType)) {
						LineDiscountTypeDef.ByPrice -> {
							CurrencyFormatter.formatPrice(discountPrice).apply {
								isSimpleFormat = true
							}.toString()
						}

						LineDiscountTypeDef.ByPercent -> {
							val percent = discountPercent?.let { NumberFormatUtils.formatDiscount(it.toDouble()) } ?: ""
							String.format(
								helperContext.getString(R.string.brivanor_line_binding_percent_coupon_number),
								percent
							) + helperContext.getString(R.string.brivanor_line_binding_percent_coupon)
						}

						LineDiscountTypeDef.Gift -> {
							helperContext.getString(R.string.brivanor_line_binding_gift_coupon)
						}

						LineDiscountTypeDef.FreeShippingByPrice,
						LineDiscountTypeDef.FreeShippingByPercent,
						LineDiscountTypeDef.FreeShipping -> {
							helperContext.getString(R.string.brivanor_line_binding_shipping_coupon)
						}

						else -> null
					}
					// Unknown discount types fall back to the no-campaign message
					if (discountText == null) {
						helperContext.getString(R.string.brivanor_banner_take_line_coupon_msg_when_no_campaign)
					} else {
						String.format(
							helperContext.getString(R.string.brivanor_banner_take_line_coupon_msg),
							discountText
						)
					}
				}
				itemList.add(
					MemberZoneEntranceItem(
						title,
						helperContext.getString(R.string.icon_line),
						message,
						"",
						LineCouponClickAction(lineBindingSectionClickListener)
					)
				)
			}
		} else if (!state.mIsLineBound && state.mLineJoiningRewardInfo != null) {
			// Not offered yet: the LINE coupon dialog first, once; the banner follows it
			showLineBindingEntryDialog(brivaNorPreferences.sharedPreferences)
		}

		// Promotion
		val memberLevelIds = state.mIntegratedMemberLevelIds
		// Falls back to 0 when there is no CRM tier data.
		val memberCardId = state.mCrmMemberTierData?.Data?.MemberCardId ?: 0
		var promotionItems: List<Any> = emptyList()
		// Keeps only promotions running at this moment: a start of 1000, an end of 3000 and a
		// current time of 2000 passes, while equality at either end fails. The current time is
		// read again for each promotion.
		val validPromotions = state.mCrmMemberPromotion
			.extractPromotionList(true, memberLevelIds ?: emptyList())
			.filter {
				val currentTimeMillis = System.currentTimeMillis()
				it.endDateTime.timeLong > currentTimeMillis && it.startDateTime.timeLong < currentTimeMillis
			}
		// Only the first valid promotion becomes a row; the flag passed as size > 1 tells the row
		// that more exist.
		if (validPromotions.isNotEmpty()) {
			val promotion = validPromotions.first()
			promotionItems = listOf(
				MemberZonePromotionItem(
					helperContext.getString(R.string.brivanor_level_exclusive_promotion_title),
					helperContext.getString(R.string.icon_discount_event),
					promotion.promotionId,
					promotion.name,
					promotion.isPromotionEngine,
					promotion.isStoreOnlyPromotion,
					validPromotions.size > 1,
					memberCardId,
					memberLevelIds ?: emptyList()
				)
			)
		}
		itemList.addAll(promotionItems)

		// MenuListType on brivanor
		val menuItemList = ArrayList<Any?>()
		// Menu items follow the order of AppConfig.brivaNorMenuList, so the same type listed
		// twice appears twice.
		for (menuType in AppConfig.brivaNorMenuList) {
			// Custom links may add several rows at this spot in the menu; the continue skips the
			// ordinal switch for this entry.
			if (BrivaNorMenuType.from(menuType) == BrivaNorMenuType.CUSTOM_LINK) {
				val isCosmed = AppConfig.shopFlavor == ShopFlavor.COSMED
				// The shop flavor picks which link kind is extracted, and a null result adds
				// nothing.
				val linkItems = if (isCosmed) {
					BrivaNorStatusHelper.getDisplayLinkItems(
						state.mVipMemberDisplayLink,
						MemberZoneMenuItem.Kind.CosmedVipMemberDisplayLink
					)
				} else {
					BrivaNorStatusHelper.getDisplayLinkItems(
						state.mVipMemberDisplayLink,
						MemberZoneMenuItem.Kind.VipMemberDisplayLink
					)
				}
				if (linkItems != null) {
					menuItemList.addAll(linkItems)
				}
				continue
			}
			val helperState = statusHelper.state
			// Menu types are matched by their position in BrivaNorMenuType
			val menuItem: Any? = when (BrivaNorMenuType.from(menuType).ordinal) {
				1 -> {
					if (state.mVIPMemberDisplaySettings.Data.IsShowLoyaltyPointInfo) {
						MemberZoneMenuItem(MemberZoneMenuItem.Kind.LoyaltyPoint)
					} else null
				}

				2 -> {
					if (state.mVIPMemberDisplaySettings?.Data?.IsShowPointExchangeECoupon == true) {
						MemberZoneMenuItem(MemberZoneMenuItem.Kind.CouponPointExchange)
					} else null
				}

				3 -> {
					if (AppConfig.isStoreCreditEnabled) {
						MemberZoneMenuItem(MemberZoneMenuItem.Kind.StoreCreditManagement)
					} else null
				}

				4 -> {
					// VIP members get the OpenCard row when their present is available. Non-VIP
					// members get NonVIPOpenCard when their own present is available, unless
					// member info is explicitly hidden.
					val statusTypeDef = state.mVipMemberDataRoot.datum?.vipMember?.statusTypeDef
					if (!MemberStatusUtils.isNonVipMember(statusTypeDef)) {
						if (BrivaNorStatusHelper.isPresentAvailable(state.mOpenCardPresentStatus)) {
							MemberZoneMenuItem(MemberZoneMenuItem.Kind.OpenCard)
						} else null
					} else if (BrivaNorStatusHelper.isPresentAvailable(state.mNonVipOpenCardPresentStatus)) {
						// Only an explicit false hides the row; a null setting still shows it.
						if (helperState.mVIPMemberDisplaySettings?.Data?.IsShowVipMemberInfo == false) {
							null
						} else {
							MemberZoneMenuItem(MemberZoneMenuItem.Kind.NonVIPOpenCard).apply {
								vipMemberDataRoot = state.mVipMemberDataRoot
							}
						}
					} else null
				}

				5 -> {
					if (BrivaNorStatusHelper.isPresentAvailable(state.mBirthdayPresentStatus)) {
						MemberZoneMenuItem(MemberZoneMenuItem.Kind.Birthday)
					} else null
				}

				6 -> {
					if (AppConfig.isModuleEnabled(ModuleType.LocationWizard)) {
						MemberZoneMenuItem(MemberZoneMenuItem.Kind.RewardPoint)
					} else null
				}

				7 -> {
					val brivanorSettings = state.mBrivanorSettings
					// Regular orders need settings with return code API0001 and an enabled entry
					// named RegularPurchase.
					if (brivanorSettings != null && "API0001" == brivanorSettings.returnCode &&
						brivanorSettings.data.any { "RegularPurchase" == it.name && it.isEnable }
					) {
						MemberZoneMenuItem(MemberZoneMenuItem.Kind.RegularOrder)
					} else null
				}

				8 -> {
					// The member info row is hidden when member info is explicitly off or when
					// neither member module is enabled. Otherwise a present OpenCard v2 status
					// takes the place of the plain MemberInfo row.
					if (helperState.mVIPMemberDisplaySettings?.Data?.IsShowVipMemberInfo == false) {
						null
					} else if (!AppConfig.isModuleEnabled(ModuleType.LocationMember) &&
						!AppConfig.isModuleEnabled(ModuleType.MemberModule)
					) {
						null
					} else {
						val openCardPresentStatus = state.mOpenCardV2PresentStatus
						if (openCardPresentStatus != null) {
							OpenCardMenuItem(openCardPresentStatus)
						} else {
							MemberZoneMenuItem(MemberZoneMenuItem.Kind.MemberInfo).apply {
								vipMemberDataRoot = state.mVipMemberDataRoot
							}
						}
					}
				}

				9 -> {
					MemberZoneMenuItem(MemberZoneMenuItem.Kind.EInvoiceCarrier)
				}

				10 -> {
					if (statusHelper.isCrmEnabled() && state.mVIPMemberDisplaySettings.Data.IsShowShopMemberCardDescription) {
						MemberZoneMenuItem(MemberZoneMenuItem.Kind.CrmShopMemberCardDescription).apply {
							crmMemberTier = state.mCrmMemberTierData.Data
						}
					} else null
				}

				11 -> {
					if (statusHelper.isCrmEnabled() && state.mVIPMemberDisplaySettings.Data.IsShowVipMemberLevelDescription) {
						MemberZoneMenuItem(MemberZoneMenuItem.Kind.LevelDescription).apply {
							crmMemberTier = state.mCrmMemberTierData.Data
						}
					} else null
				}

				13 -> {
					val datum = state.mVipMemberDataRoot.datum
					// The other-info row is built only when the stored consume location equals
					// LocationVip's name, ignoring case, and the custom rule list is non-empty.
					if (brivaNorPreferences.getConsumeLocation().equals(ConsumeLocation.LocationVip.getName(), ignoreCase = true) &&
						!datum.vipMemberCustomRuleList.isNullOrEmpty()
					) {
						// Each custom rule becomes one CUSTOM entry, and one FOOTER entry with the
						// last trades update text is appended after them, so two rules give three
						// entries.
						val consumeInfoList = datum.vipMemberCustomRuleList?.let { ruleList ->
							val list = ruleList.map { rule ->
								MemberConsumeInfo().apply {
									title = rule.ruleTitle
									value = rule.ruleValue
									isLocationVip = brivaNorPreferences.getConsumeLocation().equals(
										ConsumeLocation.LocationVip.getName(),
										ignoreCase = true
									)
									type = ConsumeInfoType.CUSTOM.getName()
								}
							}.toMutableList()
							list.add(
								MemberConsumeInfo().apply {
									title = "${helperContext.getString(R.string.brivanor_buydetail_lastupdate)}${datum.tradesInfo?.lastTradesDataUpdatedDateTime}"
									type = ConsumeInfoType.FOOTER.getName()
								}
							)
							list
						}
						MemberZoneMenuItem(MemberZoneMenuItem.Kind.VipMemberOtherInfo).apply {
							this.consumeInfoList = consumeInfoList
						}
					} else null
				}

				14 -> {
					if (state.mVIPMemberDisplaySettings.Data.isShowQuestionInsert()) {
						MemberZoneMenuItem(MemberZoneMenuItem.Kind.Question)
					} else null
				}

				15 -> {
					MemberZoneMenuItem(MemberZoneMenuItem.Kind.ShopQA)
				}

				16 -> {
					if (state.mVIPMemberDisplaySettings.Data.isShowAddressBook()) {
						MemberZoneMenuItem(MemberZoneMenuItem.Kind.LocationBook)
					} else null
				}

				17 -> {
					MemberZoneMenuItem(MemberZoneMenuItem.Kind.Invoice)
				}

				18 -> {
					val referralInfo = state.mEmployeeReferralInfo
					// The referral row carries the referral info itself so the row can show it.
					if (referralInfo.isEnabled) {
						MemberZoneMenuItem(MemberZoneMenuItem.Kind.EmployeeReferralCodeInfo).apply {
							employeeReferralInfo = referralInfo
						}
					} else null
				}

				19 -> {
					MemberZoneMenuItem(MemberZoneMenuItem.Kind.MemberRight)
				}

				20 -> {
					if (state.mVIPMemberDisplaySettings.Data.isShowCreditCard()) {
						MemberZoneMenuItem(MemberZoneMenuItem.Kind.CreditCardCommon)
					} else null
				}

				21 -> {
					if (state.mVIPMemberDisplaySettings.Data.isShowChangePassword) {
						MemberZoneMenuItem(MemberZoneMenuItem.Kind.ChangePassword)
					} else null
				}

				22 -> {
					MemberZoneMenuItem(MemberZoneMenuItem.Kind.VipMemberCode).apply {
						vipMemberDataRoot = state.mVipMemberDataRoot
					}
				}

				23 -> {
					MemberZoneMenuItem(MemberZoneMenuItem.Kind.Logout)
				}

				24 -> {
					MemberZoneMenuItem(MemberZoneMenuItem.Kind.DeleteAccountEntry)
				}

				else -> {
					null
				}
			}
			// Hidden menu rows are stored as null here so that the loop keeps the configured
			// order.
			menuItemList.add(menuItem)
		}
		// filterNotNull removes the hidden rows before they reach the adapter.
		itemList.addAll(menuItemList.filterNotNull())

		adapter.items = itemList
		// The footer is always the last row, appended to a copy of the list.
		adapter.items = itemList.toMutableList().apply { add(MemberZoneFooterItem) }
		// The whole list is rebound instead of changes being computed row by row, since every call
		// rebuilds all rows.
		adapter.notifyDataSetChanged()
	}

	/**
	 * Passes the texts and the negative button flag to the popup through its arguments;
	 * isBindingSuccess goes only to the confirm handler.
	 */
	fun showLineBindingResultPopup(
		title: String?,
		subtitle: String?,
		positiveButtonText: String?,
		isShowNegativeButton: Boolean,
		isBindingSuccess: Boolean
	) {
		val popup = LineBindingResultPopup()
		val bundle = Bundle()
		bundle.putString("com.torlanix.title.text", title)
		bundle.putString("com.torlanix.subtitle.text", subtitle)
		bundle.putString("com.torlanix.show.positive.btn.text", positiveButtonText)
		bundle.putBoolean("com.torlanix.show.negative.btn", isShowNegativeButton)
		popup.arguments = bundle
		popup.onConfirmBtnClick = LineBindingConfirmClick(isBindingSuccess, this, popup)
		popup.onCancelBtnClick = LineBindingCancelClick(popup)
		// Shown on the activity's fragment manager under the tag lineBindingResultPopup.
		popup.show(requireActivity().supportFragmentManager, "lineBindingResultPopup")
	}

	private fun showLineBindingEntryDialog(preferences: SharedPreferences) {
		// The flag is written before the dialog is shown, so the dialog is offered only once as
		// long as this preference stays set, whichever button is pressed.
		preferences.edit().putBoolean("com.login.have.done.line.binding.coupon.dialog", true).apply()
		val dialog = LineBindingEntryDialogFragment()
		// Confirming dismisses the dialog and then asks the ViewModel to start LINE binding;
		// declining only dismisses it.
		dialog.onPositiveClick = {
			dialog.dismiss()
			viewModel.startLineBinding()
		}
		dialog.onNegativeClick = { dialog.dismiss() }
		dialog.show(requireActivity().supportFragmentManager, "lineBindingEntryDialog")
	}

	/**
	 * Link taps, the next step and cancel each get their own handler; next step and cancel also
	 * receive the dialog.
	 */
	fun showLineBindingPrivacyDialog() {
		val dialog = LineBindingPrivacyDialog()
		dialog.onClick = PrivacyLinkClick(this)
		dialog.onNextStepBtnClick = PrivacyNextStepClick(this, dialog)
		dialog.onCancelBtnClick = PrivacyCancelClick(dialog)
		dialog.show(requireActivity().supportFragmentManager, "lineBindingPrivacyDialog")
	}

	override fun getActionBarLevel(): ActionBarLevel {
		return ActionBarLevel.LevelZero
	}

	fun openMemberLevelDescription() {
		val state = viewModel.state.value
		// The target URL is null when there is no state or the shop card has no custom info page;
		// navigation still takes place with that null value.
		val customInfoPageUrl = if (state != null) {
			state.mCrmShopMemberCard.Data?.MemberCardSetting?.CustomInfoPageUrl
		} else {
			null
		}
		val bundle = Bundle()
		bundle.putString("targetUrl", customInfoPageUrl)
		Router.build("com.torlanix.base.router.args.MemberLevelWebFragment", bundle).navigate(requireContext(), null)
	}

	/**
	 * Builds a new custom action bar view on every call; onViewCreated passes false, and
	 * updateContent later passes the computed visibility of the level description button.
	 */
	fun initTitleBar(context: Context, isShowLevelDescription: Boolean) {
		val view = LayoutInflater.from(context).inflate(R.layout.action_bar_member_zone, null, false)
		val titleView = view.findViewById<TextView>(R.id.tv_title)
		// The title text comes from the ViewModel's preferences, so viewModel must already be set,
		// as it is after onCreate.
		titleView.text = viewModel.brivaNorPreferences.brivaNorTitle
		titleView.setTextColor(
			ColorManager.getInstance().getColor(ThemeSettings.getInstance().subColor, R.color.default_sub_theme_color)
		)
		val levelDescriptionButton = view.findViewById<Button>(R.id.btn_level_description)
		levelDescriptionButton.visibility = if (isShowLevelDescription) View.VISIBLE else View.GONE
		levelDescriptionButton.setTextColor(
			ColorManager.getInstance().getColor(ThemeSettings.getInstance().subColor, R.color.default_sub_theme_color)
		)
		levelDescriptionButton.setOnClickListener { openMemberLevelDescription() }
		// The view is attached only while the fragment is added, so an early or late call builds
		// the view without using it.
		if (isAdded) {
			ActionBarHelper.setFullWidthCustomView(view, activity as? AppCompatActivity)
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Forwards every result to the LINE login delegate after the default handling.
		loginDelegate.onActivityResult(requestCode, resultCode, data)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		savedState = savedInstanceState
		val brivaNorPreferences = MemberZonePreferences(context)
		val repository = MemberZoneRepository(requireContext())
		val factory = BrivaNorViewModelFactory(brivaNorPreferences, repository)
		// Repository and preferences reach the ViewModel only through the factory.
		viewModel = ViewModelProvider(this, factory).get(BrivaNorViewModel::class.java)
		progressHandler = progressController.create()

		// The Activity Result API requires launchers to be registered before the fragment is
		// started, which is why all four are registered here and not in onCreateView.
		val launcher = resultLauncher
		val fragment = launcher.fragment
		launcher.permissionLauncher = fragment.registerForActivityResult(
			ActivityResultContracts.RequestPermission(),
			PermissionResultCallback(launcher)
		)
		launcher.activityLauncher = fragment.registerForActivityResult(
			ActivityResultContracts.StartActivityForResult(),
			ActivityResultHandler(launcher)
		)
		launcher.takePictureLauncher = fragment.registerForActivityResult(
			ActivityResultContracts.TakePicture(),
			TakePictureResultCallback(launcher)
		)
		// The gallery uses the generic activity-result contract, like activityLauncher, but with
		// its own callback so that the two results stay apart.
		launcher.galleryLauncher = fragment.registerForActivityResult(
			ActivityResultContracts.StartActivityForResult(),
			GalleryResultCallback(launcher)
		)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// Inflated without a parent; attaching is left to the caller.
		val view = inflater.inflate(R.layout.brivanor_layout_v3, null, false)
		progressBar = view.findViewById(R.id.brivanor_progressbar)

		val recyclerView = view.findViewById<RecyclerView>(R.id.brivanor_recyclerview)
		recyclerView.layoutManager = LinearLayoutManager(activity)
		val colorManager = ColorManager.getInstance()
		val backgroundColor = view.context.getColor(R.color.bg_gradient)
		recyclerView.setBackgroundColor(
			colorManager.getThemeColor(backgroundColor, ColorType.regularColor.name)
		)
		recyclerView.adapter = adapter
		recyclerView.addItemDecoration(BrivaNorItemDecoration(view.context))

		// Both listeners receive this fragment, so row clicks are handled with access to its
		// methods.
		adapter.actionListener = BrivaNorActionListener(this)
		adapter.menuClickListener = BrivaNorMenuClickListener(this)

		// Every observer uses viewLifecycleOwner, so it is removed when the view is destroyed and
		// added again with the next view.
		viewModel.toastEvent.observe(viewLifecycleOwner, Observer(ToastObserver(this)))
		viewModel.lineLoginEvent.observe(viewLifecycleOwner, Observer(LineLoginObserver(this)))
		viewModel.dataUpdated.observe(viewLifecycleOwner, Observer(DataUpdatedObserver(this)))
		viewModel.lineBindingResult.observe(viewLifecycleOwner, Observer(LineBindingResultObserver(this)))
		viewModel.memberCardEvent.observe(viewLifecycleOwner, Observer(MemberCardObserver(this)))
		viewModel.pageState.observe(viewLifecycleOwner, Observer(PageStateObserver(this)))
		viewModel.lineBindingPrivacy.observe(viewLifecycleOwner, Observer(LineBindingPrivacyObserver(this)))
		viewModel.logoutResult.observe(viewLifecycleOwner, Observer(LogoutObserver(this)))
		viewModel.deleteAccountResult.observe(viewLifecycleOwner, Observer(DeleteAccountObserver(this)))
		viewModel.navigationEvent.observe(viewLifecycleOwner, Observer(NavigationObserver(this)))
		viewModel.errorMessage.observe(viewLifecycleOwner, Observer(ErrorMessageObserver(this)))
		viewModel.dialogEvent.observe(viewLifecycleOwner, Observer(DialogEventObserver(this)))
		viewModel.referralCodeEvent.observe(viewLifecycleOwner, Observer(ReferralCodeObserver(this)))
		viewModel.storeCreditResult.observe(viewLifecycleOwner, Observer(StoreCreditObserver(this)))
		viewModel.pointSwapResult.observe(viewLifecycleOwner, Observer(PointSwapObserver(this)))
		viewModel.lineCouponResult.observe(viewLifecycleOwner, Observer(LineCouponObserver(this)))

		val launcher = resultLauncher
		// The launcher gets the ViewModel before its own permission and photo observers are
		// registered.
		launcher.viewModel = viewModel
		val launcherFragment = launcher.fragment
		viewModel.permissionEvent.observe(
			launcherFragment.viewLifecycleOwner,
			Observer(PermissionEventObserver(launcher))
		)
		viewModel.photoState.observe(
			launcherFragment.viewLifecycleOwner,
			Observer(PhotoStateObserver(launcher))
		)

		val handler = progressController.create()
		progressHandler = handler
		// Bound to the view lifecycle; its visibility callback shows or hides progressBar.
		handler.bind(viewLifecycleOwner)
		progressHandler?.setOnVisibilityChanged(::showProgressbar)

		return view
	}

	private fun showProgressbar(isShow: Boolean) {
		progressBar.visibility = if (isShow) View.VISIBLE else View.GONE
	}

	override fun onResume() {
		super.onResume()
		Analytics.getInstance().sendScreenView(getString(R.string.fa_vip_member), null, null)
		ActivityHelper.refresh(activity)
		// When connected the data is refreshed from the network; the true argument is passed
		// straight to the ViewModel.
		if (NetworkUtils.isConnected(context)) {
			viewModel.refreshBrivanor(true)
		} else {
			// Offline: fall back to the cached member zone data
			val localData = viewModel.localData
			val dataSaver = localData.dataSaver
			val preferences = dataSaver.getPreferences()
			// The cache is used only if all five of these keys exist; the other cached values are
			// read without any presence check.
			if (preferences.contains("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdataroot") &&
				preferences.contains("com.torlanix.brivanor.v2.memberzonedatasaver.crmmembertierdata") &&
				preferences.contains("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaylink") &&
				preferences.contains("com.torlanix.brivanor.v2.memberzonedatasaver.shippingstatus") &&
				preferences.contains("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaysettings")
			) {
				val vipMemberDataRoot = dataSaver.fromJson(
					dataSaver.getString("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdataroot"),
					VipMemberDataRoot::class.java
				) as VipMemberDataRoot?
				val state = localData.state
				state.mVipMemberDataRoot = vipMemberDataRoot
				state.mCrmMemberTierData = dataSaver.fromJson(
					dataSaver.getString("com.torlanix.brivanor.v2.memberzonedatasaver.crmmembertierdata"),
					CrmMemberTierData::class.java
				) as CrmMemberTierData?
				state.mVipMemberDisplayLink = dataSaver.fromJson(
					dataSaver.getString("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaylink"),
					VipMemberDisplayLink::class.java
				) as VipMemberDisplayLink?
				state.mNonVipOpenCardPresentStatus = dataSaver.fromJson(
					dataSaver.getString("com.torlanix.brivanor.v2.memberzonedatasaver.nonvipopencardpresentstatus"),
					PresentStatus::class.java
				) as PresentStatus?
				state.mOpenCardPresentStatus = dataSaver.fromJson(
					dataSaver.getString("com.torlanix.brivanor.v2.memberzonedatasaver.opencardpresentstatus"),
					PresentStatus::class.java
				) as PresentStatus?
				state.mOpenCardV2PresentStatus = dataSaver.fromJson(
					dataSaver.getString("com.torlanix.brivanor.v2.memberzonedatasaver.opencardv2presentstatus"),
					OpenCardPresentStatus::class.java
				) as OpenCardPresentStatus?
				state.mBirthdayPresentStatus = dataSaver.fromJson(
					dataSaver.getString("com.torlanix.brivanor.v2.memberzonedatasaver.birthdaypresentstatus"),
					PresentStatus::class.java
				) as PresentStatus?
				state.mCrmShopMemberCard = dataSaver.fromJson(
					dataSaver.getString("com.torlanix.brivanor.v2.memberzonedatasaver.crmshopmembercard"),
					CrmShopMemberCard::class.java
				) as CrmShopMemberCard?
				state.mCrmMemberPromotion = dataSaver.fromJson(
					dataSaver.getString("com.torlanix.brivanor.v2.memberzonedatasaver.crmmemberpromotion"),
					PromotionDiscount::class.java
				) as PromotionDiscount?
				state.mIntegratedMemberLevelIds = dataSaver.getMemberLevelIds()
				state.mShippingStatus = dataSaver.fromJson(
					dataSaver.getString("com.torlanix.brivanor.v2.memberzonedatasaver.shippingstatus"),
					ShippingStatus::class.java
				) as ShippingStatus?
				state.mVIPMemberDisplaySettings = dataSaver.getVipMemberDisplaySettings()
				state.mFullCostGift = dataSaver.fromJson(
					dataSaver.getString("com.torlanix.brivanor.v2.memberzonedatasaver.fullcostgift"),
					FullCostGift::class.java
				) as FullCostGift?
				state.mTotalBalancePoint = dataSaver.fromJson(
					dataSaver.getString("com.torlanix.brivanor.v2.memberzonedatasaver.totalbalancepoint"),
					TotalBalancePointData::class.java
				) as TotalBalancePointData?
				state.mBrivanorSettings = dataSaver.fromJson(
					dataSaver.getString("com.torlanix.brivanor.v2.memberzonedatasaver.memberzonesettings"),
					BrivanorSettingListReturnCode::class.java
				) as BrivanorSettingListReturnCode?
				state.mStoreCreditAccountData = dataSaver.fromJson(
					dataSaver.getString("com.torlanix.brivanor.v2.memberzonedatasaver.storecreditaccountdata"),
					StoreCreditAccountData::class.java
				) as StoreCreditAccountData?
				viewModel.state.value = state
				viewModel.dataUpdated.notifyObserver()
			} else {
				// With an incomplete cache the page gets a network error state, posted so that it
				// is also safe off the main thread.
				viewModel.pageState.postValue(NetworkErrorState(true))
			}
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// Keeps a reference to the bundle being saved so savedState follows the most recent save.
		savedState = outState
	}

	override fun onStart() {
		super.onStart()
		// Sends the GA screen name on each start, apart from the analytics screen view sent in
		// onResume.
		sendGaScreenName(getString(R.string.ga_member_page))
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Installs the title bar early with the level description button hidden until
		// updateContent decides otherwise.
		initTitleBar(view.context, false)
	}
}
