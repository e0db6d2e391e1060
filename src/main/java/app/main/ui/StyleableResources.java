/*
 * Holds, for each custom view, an array of attribute identifiers plus one index field per
 * attribute. Each index field gives that attribute's position within its view's array.
 */
package app.main.ui;

public final class StyleableResources {
    /**
     * Indices must match array positions. For example, TorlaNixInputView_normalIcon = 7 selects the
     * eighth and last entry of TorlaNixInputView.
     */
    public static int AutoResizeTextView_autoResize = 0;
    /**
     * Each index field is named after its array plus an attribute name. Within one view the
     * indices count up from 0 without gaps to the array length minus one.
     */
    public static int AutoResizeTextView_maxTextSize = 1;
    public static int AutoResizeTextView_minTextSize = 2;
    public static int AutoResizeTextView_textSize = 3;
    /**
     * Example: CmsColumnsView_rowCount = 2 selects 2130969705, the third and last entry of
     * CmsColumnsView.
     */
    public static int CmsColumnsView_columnCount = 0;
    public static int CmsColumnsView_insideMargin = 1;
    public static int CmsColumnsView_rowCount = 2;
    public static int CustomTheme_gifMoviewViewStyle = 0;
    public static int DotTextView_badge_color = 0;
    public static int DotTextView_badge_isshow = 1;
    public static int DotTextView_badge_text = 2;
    public static int DotTextView_badge_textsize = 3;
    /**
     * GifMoviewView_paused = 1 selects 2130969642, the second entry of the two-entry GifMoviewView
     * array.
     */
    public static int GifMoviewView_gif = 0;
    public static int GifMoviewView_paused = 1;
    public static int MaxLimitedRelativeLayout_maxHeight = 0;
    public static int NYViewsForeground_ny_views_foreground = 0;
    public static int TorlaNixInputView_errorBackground = 0;
    public static int TorlaNixInputView_errorIcon = 1;
    public static int TorlaNixInputView_errorMsg = 2;
    public static int TorlaNixInputView_errorMsgColor = 3;
    public static int TorlaNixInputView_inputTextColor = 4;
    public static int TorlaNixInputView_inputTitle = 5;
    public static int TorlaNixInputView_normalBackground = 6;
    public static int TorlaNixInputView_normalIcon = 7;
    /**
     * Single-attribute views use index 0 alone, and their arrays hold exactly one entry.
     */
    public static int NyProductGapView_npgShowText = 0;
    public static int NyProductPriceView_nppLabelPosition = 0;
    public static int NyProductPriceView_nppPriceTextSize = 1;
    public static int NyProductPriceView_nppSuggestPriceTextSize = 2;
    public static int ScrimInsetsView_insetForeground = 0;
    public static int ServiceDescriptionChildView_childDescripString = 0;
    public static int ServiceDescriptionChildView_childHeadString = 1;
    public static int ServiceDescriptionChildView_childRefString = 2;
    public static int ServiceDescriptionHeadView_HeadString = 0;
    public static int SquareImageView_accordingTo = 0;
    public static int TimerView_unitType = 0;
    /**
     * Within each array the identifiers rise in value, as they do here: 2130968658, 2130969504,
     * 2130969516, 2130969934. Reordering an array without renumbering its index fields makes those
     * fields point at different attributes.
     */
    public static int[] AutoResizeTextView = {2130968658, 2130969504, 2130969516, 2130969934};
    public static int[] CmsColumnsView = {2130968926, 2130969262, 2130969705};
    public static int[] CustomTheme = {2130969197};
    public static int[] DotTextView = {2130968696, 2130968697, 2130968698, 2130968699};
    public static int[] GifMoviewView = {2130969196, 2130969642};
    public static int[] MaxLimitedRelativeLayout = {2130969499};
    public static int[] NYViewsForeground = {2130969608};
    /**
     * The eight entries line up with TorlaNixInputView indices 0 to 7 above; adding an entry needs
     * a new index field at the matching position.
     */
    public static int[] TorlaNixInputView = {2130969090, 2130969093, 2130969097, 2130969098, 2130969259, 2130969260, 2130969582, 2130969583};
    public static int[] NyProductGapView = {2130969584};
    public static int[] NyProductPriceView = {2130969595, 2130969596, 2130969597};
    public static int[] ScrimInsetsView = {2130969261};
    public static int[] ServiceDescriptionChildView = {2130968806, 2130968807, 2130968808};
    public static int[] ServiceDescriptionHeadView = {2130968576};
    public static int[] SquareImageView = {2130968579};
    public static int[] TimerView = {2130970027};
}
