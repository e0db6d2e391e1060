/*
 * Holds integer identifiers for drawable resources as public static fields, one per drawable, so
 * other code can read them by name. The class has no methods and no logic, only these values.
 */
package app.resources;

/**
 * Being final, the class cannot be subclassed, but it still has the implicit public no-argument
 * constructor because none is declared.
 */
public final class DrawableRes2 {
	/**
	 * None of the fields is final, so each value can be reassigned at runtime and is not a
	 * compile-time constant. They cannot serve as switch case labels, and readers see the current
	 * value rather than one inlined when compiled.
	 */
	public static int bg_add_to_car_active = 0x7f080099;
	public static int bg_add_to_car_normal = 0x7f08009a;
	public static int bg_coupon_keyin = 0x7f0800b0;
	public static int bg_coupon_selecotr_item_alarm = 0x7f0800b4;
	public static int bg_line_dash = 0x7f0800d5;
	/**
	 * The shopping-cart fields from here down take consecutive values, each one greater than the
	 * field before it.
	 */
	public static int bg_shoppingcart_add_to_cart_btn = 0x7f08012a;
	public static int bg_shoppingcart_checkout_tag = 0x7f08012b;
	public static int bg_shoppingcart_delivery_radio_group = 0x7f08012c;
	public static int bg_shoppingcart_designate_not_selected_button = 0x7f08012d;
	public static int bg_shoppingcart_designate_payment_promotion = 0x7f08012e;
	public static int bg_shoppingcart_designate_payment_promotion_selected = 0x7f08012f;
	public static int bg_shoppingcart_designate_selected_button = 0x7f080130;
	public static int bg_shoppingcart_input_loyalty_point = 0x7f080131;
	public static int bg_shoppingcart_preview_product_mask = 0x7f080132;
	public static int bg_shoppingcart_preview_type_item = 0x7f080133;
	public static int bg_shoppingcart_regular_purchase_dropdown = 0x7f080134;
	public static int bg_shoppingcart_regular_purchase_dropdown_disable = 0x7f080135;
	public static int bg_shoppingcart_regular_purchase_dropdown_enable = 0x7f080136;
	public static int divider_shoppingcart_delivery = 0x7f0801e9;
	public static int ic_icon_coupon_info = 0x7f080291;
	public static int ic_icon_dropdown_oversea = 0x7f080296;
	public static int ic_icon_quiz_shoppingcar_grey = 0x7f0802a2;
	public static int icon_bank_channel_default = 0x7f0802cb;
	public static int icon_bonus_point = 0x7f0802cd;
	public static int icon_bonus_point_checked = 0x7f0802ce;
	public static int icon_bonus_point_disabled = 0x7f0802cf;
	public static int icon_bonus_point_uncheck = 0x7f0802d0;
	public static int icon_cart_ecoupon = 0x7f0802da;
	public static int icon_cart_snowflake = 0x7f0802dd;
	/**
	 * Values across the class ascend in declaration order but leave gaps, so adjacent fields need
	 * not differ by one.
	 */
	public static int icon_creditcard_brand_ae = 0x7f08030c;
	public static int icon_creditcard_brand_jcb = 0x7f08030d;
	public static int icon_creditcard_brand_master = 0x7f08030e;
	public static int icon_creditcard_brand_union = 0x7f08030f;
	public static int icon_creditcard_brand_visa = 0x7f080310;
	public static int icon_gift = 0x7f080334;
	/**
	 * The three checkbox states are separate fields, and this class holds no mapping from a state
	 * to one of them.
	 */
	public static int icon_new_checkbox_default = 0x7f080359;
	public static int icon_new_checkbox_disabled = 0x7f08035a;
	public static int icon_new_checkbox_selected = 0x7f08035b;
	public static int question_icon = 0x7f08042d;
	public static int shipping_bg_radio_detail_tag = 0x7f08043e;
	public static int shipping_bg_radio_is_lowest = 0x7f08043f;
	public static int shoppingcart_display_background = 0x7f080441;
	public static int shoppingcart_my_salepage_line = 0x7f080442;
	/**
	 * This is the last field; a new identifier added below it keeps the ascending order only if
	 * its value is greater than this one.
	 */
	public static int shoppingcart_promotion_info_background = 0x7f080443;
}
