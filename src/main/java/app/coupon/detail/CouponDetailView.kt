package app.coupon.detail

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.coupon.model.Coupon
import app.coupon.wiring.SessionCallback
import app.main.ui.PreferenceStore
import com.torlanix.R
import com.torlanix.module.coupon.service.CouponHelper
import com.torlanix.module.coupon.ui.main.WelvoNixFragment
import com.torlanix.nineyirouter.Router
import common.CommonStrings
import login.LoginState
import price.PriceFormatter
import quanelor.VerifyCodeClickListener
import java.math.BigDecimal
import java.text.DateFormat
import java.util.Date

/**
 * The coupon detail screen: one coupon drawn as a ticket (a coupon the member holds), as its full
 * detail or as a shipping coupon, with the button that collects it, exchanges points for it or
 * refunds them, or the button that uses a held coupon. It shows one of its states at a time: loading, error, empty or the coupon.
 */
class CouponDetailView(
    context: Context,
    val sessionCallback: SessionCallback,
    val from: String?,
) : LinearLayout(context) {

    lateinit var presenter: CallbackHolder
    lateinit var coupon: Coupon

    /** Runs what the member asked of the coupon through the presenter. */
    var actionListener: ActionListener = ActionListener { coupon, action ->
        when (action) {
            CouponHelper.Action.COLLECT -> presenter.collect(coupon)
            CouponHelper.Action.EXCHANGE -> presenter.exchangePoint(coupon, otherTypeOf(coupon))
            CouponHelper.Action.REFUND -> presenter.refund(coupon)
        }
    }

    /** Told when the member confirms a failed exchange's message: the coupon loads again. */
    var callback: ConfirmCallback? = ConfirmCallback { presenter.loadDetail() }

    var isAdded = false
    var isDetailMode = false

    val loadingView: View = ProgressBar(context)
    val errorView: View = message(R.string.coupon_detail_error)
    val emptyView: View = message(R.string.coupon_detail_empty)

    val couponTicketView = column()
    val codeContainer = column()
    private val headerTitle = TextView(context).apply { textSize = 20f }
    private val headerDiscount = TextView(context).apply { textSize = 16f }
    private val headerDescription = TextView(context)
    /** The coupon's own page, when it has one. */
    val headerLink = TextView(context).apply {
        setText(R.string.coupon_detail_link)
        setTextColor(Color.BLUE)
        setOnClickListener(MultiClickListener(this@CouponDetailView, 0))
    }
    private val detailContainer = column()
    val bottomButton = Button(context)
    private val content = ScrollView(context).apply {
        addView(column().apply {
            addView(couponTicketView)
            addView(detailContainer)
            addView(bottomButton)
        })
    }

    /** A coupon the member holds is drawn as a ticket of its own. */
    val isSpecificCoupon: Boolean
        get() = coupon.isCollected

    init {
        orientation = VERTICAL
        couponTicketView.addView(headerTitle)
        couponTicketView.addView(headerDiscount)
        couponTicketView.addView(headerDescription)
        couponTicketView.addView(headerLink)
        couponTicketView.addView(codeContainer)
        couponTicketView.setPadding(32, 32, 32, 32)
        detailContainer.setPadding(32, 16, 32, 16)
        sessionCallback.setMemberId(PreferenceStore().memberCode)
    }

    fun interface ActionListener {
        fun onAction(coupon: Coupon, action: CouponHelper.Action)
    }

    fun interface ConfirmCallback {
        fun onConfirm()
    }

    /** Shows [view] alone: one of the states or the drawn coupon. */
    fun addViewToLinearLayout(view: View) {
        removeAllViews()
        (view.parent as? ViewGroup)?.removeView(view)
        view.visibility = View.VISIBLE
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Draws [coupon]: a shipping coupon, the member's ticket or the full detail with its stores. */
    fun showCoupon(coupon: Coupon) {
        this.coupon = coupon
        val action = when {
            coupon.typeDef.equals("shipping", ignoreCase = true) -> ShippingCouponPresenter(this)
            coupon.isCollected -> ShowCouponTicketAction(this)
            else -> ShowCouponDetailAction(this, true)
        }
        action.render(content)
    }

    /** Clears what an earlier drawing left in [ticket], the detail rows and the button. */
    fun detachAllStates(ticket: View) {
        codeContainer.removeAllViews()
        detailContainer.removeAllViews()
        bottomButton.visibility = View.GONE
        ticket.isSelected = false
    }

    fun changeActivityColor(specific: Boolean) = content.setBackgroundColor(if (specific) TICKET_BACKGROUND else DETAIL_BACKGROUND)

    fun changeHeaderColor(specific: Boolean) = couponTicketView.setBackgroundColor(if (specific) TICKET_HEADER else DETAIL_HEADER)

    fun changeDetailInfoColor(specific: Boolean) = detailContainer.setBackgroundColor(if (specific) TICKET_BACKGROUND else DETAIL_BACKGROUND)

    fun showBackKey() {
        (context as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun changeTitle() {
        (context as? AppCompatActivity)?.title = coupon.name
    }

    fun refreshHeader() {
        headerTitle.text = coupon.name
        headerDiscount.text = context.getString(R.string.coupon_detail_discount, PriceFormatter.of(coupon.discountPrice).apply { withCurrencySymbol = true }.toString())
        headerDescription.text = coupon.description
        headerLink.visibility = if (coupon.linkUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun renderHeader() = refreshHeader()

    /** When the coupon can be collected. */
    fun renderCouponInfo() {
        val format = DateFormat.getDateInstance()
        addDetailItem(
            context.getString(R.string.coupon_detail_period, format.format(Date(coupon.startDateTime.timeLong)), format.format(Date(coupon.endDateTime.timeLong))),
            context.getString(R.string.coupon_detail_collect_period),
        )
    }

    fun renderValidPeriod() = showTimer()

    /** The use button of a held coupon, the collect or exchange button, or none for a coupon the member can't act on. */
    fun showBottom() {
        if (coupon.isCollected) {
            // A held coupon is used: opened for a store's cashier, asked first when it is for stores only.
            bottomButton.visibility = View.VISIBLE
            bottomButton.text = context.getString(R.string.coupon_detail_use)
            bottomButton.setOnClickListener(VerifyCodeClickListener(this, 1))
            return
        }
        val (label, action) = when {
            coupon.status == Coupon.Status.AVAILABLE && coupon.exchangePoint.signum() > 0 ->
                context.getString(R.string.coupon_detail_exchange, coupon.exchangePoint.toPlainString()) to CouponHelper.Action.EXCHANGE
            coupon.status == Coupon.Status.AVAILABLE -> context.getString(R.string.coupon_detail_collect) to CouponHelper.Action.COLLECT
            else -> null to null
        }
        bottomButton.visibility = if (action == null) View.GONE else View.VISIBLE
        bottomButton.text = label
        bottomButton.setOnClickListener { if (action != null) confirm(action) }
    }

    /** The use period, or for a coupon still to collect, the collect period too. */
    fun showTimer() {
        val format = DateFormat.getDateInstance()
        addDetailItem(
            context.getString(
                R.string.coupon_detail_period,
                format.format(Date(coupon.usingStartDateTime.timeLong)),
                format.format(Date(coupon.usingEndDateTime.timeLong)),
            ),
            context.getString(R.string.coupon_detail_valid_period),
        )
    }

    /** The points the coupon costs against the points the member has. */
    fun showExchangePoint() {
        if (coupon.exchangePoint.signum() <= 0) return
        addDetailItem(
            context.getString(R.string.coupon_detail_points, coupon.exchangePoint.toPlainString(), (presenter.getPoints() ?: BigDecimal.ZERO).toPlainString()),
            context.getString(R.string.coupon_detail_points_title),
        )
    }

    /** For a coupon exchanged for points, where the shop refunds them: the refund button. */
    fun showRefund() {
        if (coupon.exchangePoint.signum() <= 0 || coupon.memberCouponId == null || presenter.isExchangeable() != true || coupon.isInvalid()) return
        detailContainer.addView(Button(context).apply {
            text = context.getString(R.string.coupon_detail_refund)
            setOnClickListener { confirm(CouponHelper.Action.REFUND) }
        })
    }

    fun changeDetailNoticeLabel(notice: CharSequence, title: String) = addDetailItem(notice, title)

    fun changeDividerLine() {
        detailContainer.addView(View(context).apply { setBackgroundColor(Color.LTGRAY) }, LayoutParams(LayoutParams.MATCH_PARENT, 2))
    }

    /** The store the member exchanged the coupon at. */
    fun showLocation() = showTicketLocation()

    /** Where a coupon not yet held can be used. */
    fun showNormalLocation() {
        val where = when {
            coupon.isOnlineUse && coupon.isOfflineUse -> R.string.coupon_detail_use_online_offline
            coupon.isOfflineUse -> R.string.coupon_detail_use_offline
            else -> R.string.coupon_detail_use_online
        }
        addDetailItem(context.getString(where), context.getString(R.string.coupon_detail_location))
    }

    fun showTicketLocation() {
        val location = coupon.exchangeLocation ?: return showNormalLocation()
        addDetailItem(listOfNotNull(location.name, location.address).joinToString("\n"), context.getString(R.string.coupon_detail_location))
    }

    fun addDetailItem(content: CharSequence?, title: String) {
        detailContainer.addView(TextView(context).apply { text = title; textSize = 14f; setTextColor(Color.DKGRAY) })
        detailContainer.addView(TextView(context).apply { text = content; textSize = 16f; setPadding(0, 0, 0, 16) })
    }

    /** Which products the coupon applies to; [limited] names the listed products only. */
    fun renderProductRange(limited: Boolean) = addDetailItem(
        context.getString(if (limited) R.string.coupon_detail_range_listed else R.string.coupon_detail_range_all),
        context.getString(R.string.coupon_detail_product_range),
    )

    fun renderNotice() = addDetailItem(context.getString(R.string.detail_notice_direct_gift_coupon), context.getString(R.string.detail_item_title_notice))

    fun renderStoreInfo() = showNormalLocation()

    fun renderFooter() = changeDividerLine()

    /** The context the coupon's routes open from. */
    val hostContext: Context
        get() = context

    /** The bottom button's action (collect or exchange), as its click. */
    fun onButtonClick() {
        bottomButton.performClick()
    }

    /** The coupon list, for a coupon that can't be used here; [type] is where it would be used. */
    fun goToCouponList(type: CouponHelper.OtherType) {
        Router.build(WelvoNixFragment::class.java.name).withBundle { it.putString("useType", type.name) }.navigate(context)
    }

    /** Shows [anchorView], the drawn coupon. */
    fun attachTo(anchorView: View) {
        isAdded = true
        addViewToLinearLayout(anchorView)
    }

    /** Asks before [action]; collecting first asks the member to log in. */
    private fun confirm(action: CouponHelper.Action) {
        if (action == CouponHelper.Action.COLLECT && !LoginState.isLoggedIn()) {
            AlertDialog.Builder(context).setMessage(R.string.coupon_take_login_dialog_message)
                .setPositiveButton(CommonStrings.ok, ConfirmDialogListener(this, 0))
                .setNegativeButton(CommonStrings.cancel, null)
                .show()
            return
        }
        val question = when (action) {
            CouponHelper.Action.COLLECT -> R.string.coupon_detail_collect_confirm
            CouponHelper.Action.EXCHANGE -> R.string.coupon_exchange_points_wording
            CouponHelper.Action.REFUND -> R.string.coupon_detail_refund_confirm
        }
        AlertDialog.Builder(context).setMessage(question)
            .setPositiveButton(R.string.dialog_btn_yes, CouponDialogListener(0, this, action))
            .setNegativeButton(R.string.dialog_btn_no, null)
            .show()
    }

    private fun otherTypeOf(coupon: Coupon) =
        if (coupon.isOfflineUse && !coupon.isOnlineUse) CouponHelper.OtherType.Offline else CouponHelper.OtherType.Online

    private fun column() = LinearLayout(context).apply { orientation = VERTICAL }

    private fun message(text: Int) = TextView(context).apply {
        setText(text)
        textSize = 16f
        setPadding(32, 64, 32, 64)
    }

    private companion object {
        val TICKET_BACKGROUND = Color.rgb(0xFF, 0xF4, 0xE0)
        val TICKET_HEADER = Color.rgb(0xF5, 0xA6, 0x23)
        val DETAIL_BACKGROUND = Color.WHITE
        val DETAIL_HEADER = Color.rgb(0xE8, 0xF1, 0xFB)
    }
}
