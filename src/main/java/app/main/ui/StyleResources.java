/*
 * Maps style names to integer resource identifiers held in public static int fields. The fields
 * are not final, so any code may reassign them, and a reader gets whatever value was assigned
 * last.
 */
package app.main.ui;

public final class StyleResources {
    /**
     * Values rise strictly down the list, from 2132017154 here to 2132018444 at the end; an added
     * entry keeps that order only if it is placed by value.
     */
    public static int Animation = 2132017154;
    public static int BackInStockTabButton = 2132017168;
    public static int CircleShapeAppearance = 2132017449;
    public static int DropDownListView_Torlanix = 2132017461;
    public static int LocationWizard_Coupon_Transparent = 2132017530;
    public static int MainChannelTabText = 2132017531;
    public static int NewOrderRadioButtonStyle = 2132017567;
    /**
     * Pairs sharing a prefix sit at consecutive values: 2132017568 here and 2132017569 on the next
     * line.
     */
    public static int TorlaNixBottomSheetDialogStyle = 2132017568;
    public static int TorlaNixBottomSheetDialogStyleAnimation = 2132017569;
    public static int NoAnimationTheme = 2132017570;
    public static int NonAllCapsText = 2132017571;
    public static int NormalSkuDialogAnimation = 2132017572;
    public static int NyProgressBar = 2132017573;
    public static int OrderRadioButtonStyle = 2132017575;
    public static int PayTypeTitle = 2132017576;
    public static int PopupMenu_Torlanix = 2132017591;
    public static int ProductSalePageContent = 2132017592;
    public static int RadioButtonGen = 2132017598;
    public static int RewardGift_Detail_Toptext = 2132017599;
    public static int RewardPointTime = 2132017600;
    public static int RewardPoint_Bottom_Text = 2132017601;
    public static int RewardPoint_Bottom_Total_Point = 2132017602;
    public static int RewardPoint_pic = 2132017603;
    public static int SalePageLargeItemTextStyle = 2132017621;
    public static int SelectStoreViewPager = 2132017622;
    public static int ShareApp_app_name = 2132017685;
    public static int ShareApp_content = 2132017686;
    public static int SlidingTabLayout_Home = 2132017687;
    public static int Theme_TorlaNix = 2132017918;
    public static int TraceTabButton = 2132018036;
    public static int Widget_GifMoviewView = 2132018127;
    /**
     * The ascending order holds across the switch to lower-case names, from 2132018127 above to
     * 2132018420 here.
     */
    public static int activityTheme = 2132018420;
    public static int memberpoint_point_style = 2132018432;
    public static int memberpoint_title_style = 2132018433;
    public static int o2oStoreDetailSectionContent = 2132018434;
    public static int o2o_txt_bold_333_15_style = 2132018435;
    public static int o2o_txt_bold_666_15_style = 2132018436;
    public static int o2o_txt_bold_black_18_style = 2132018437;
    public static int o2o_txt_normal_333_13_style = 2132018438;
    public static int o2o_txt_normal_666_12_style = 2132018439;
    public static int product_deliver_pay_item = 2132018440;
    public static int product_deliver_pay_item_desc = 2132018441;
    public static int product_pager_viewpager_indicator_margin = 2132018442;
    public static int referee_location_item = 2132018443;
    public static int referee_location_item_title = 2132018444;
}
