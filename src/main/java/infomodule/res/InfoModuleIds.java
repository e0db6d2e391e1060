/*
 * Holds Android view ids for the info module's basket, list, detail and recommendation views, as
 * integers for findViewById and similar lookups. Each value must equal the id the app's resources
 * give that view. If one differs, findViewById returns null instead of the view. The fields are
 * public static but not final, so other code may assign them. The info module's layout ids and
 * string ids sit in two separate classes.
 */
package infomodule.res;

public final class InfoModuleIds {

  /**
   * card_view is the only name here without an info or infomodule prefix, and its value lies below
   * the module's other ids.
   */
  public static int card_view = 2131362171;

  public static int info_basket_item_recycler_view = 2131363180;

  public static int info_basket_line = 2131363181;

  public static int info_basket_list_item_pic = 2131363182;

  public static int info_basket_list_item_price = 2131363183;

  public static int info_basket_list_item_suggest_price = 2131363184;

  public static int info_basket_list_item_text = 2131363185;

  public static int info_basket_recycler_view_layout = 2131363186;

  public static int info_basket_root_layout = 2131363187;

  public static int info_basket_switch_layout = 2131363188;

  public static int info_basket_switch_pic = 2131363189;

  public static int info_basket_switch_text = 2131363190;

  public static int info_detail_basket_layout = 2131363191;

  public static int info_module_empty_img = 2131363192;

  public static int info_module_recyclerview = 2131363193;

  public static int infomodule_article_detail_main_pic_img = 2131363194;

  public static int infomodule_detail_album_indicator = 2131363195;

  public static int infomodule_detail_album_layout = 2131363196;

  public static int infomodule_detail_album_pager_layout = 2131363197;

  public static int infomodule_detail_album_viewpager = 2131363198;

  public static int infomodule_detail_content_webview = 2131363199;

  public static int infomodule_detail_post_date_txt = 2131363200;

  public static int infomodule_detail_progressbar = 2131363201;

  public static int infomodule_detail_recyclerview = 2131363202;

  public static int infomodule_detail_related_products = 2131363203;

  public static int infomodule_detail_subtitle_txt = 2131363204;

  public static int infomodule_detail_title_layout = 2131363205;

  public static int infomodule_detail_title_txt = 2131363206;

  public static int infomodule_detail_youtube_group = 2131363207;

  public static int infomodule_detail_youtube_icon = 2131363208;

  public static int infomodule_detail_youtube_thumbnail = 2131363209;

  /**
   * The recommandation spelling is used the same way in the layout and string classes, so lookups
   * must keep it.
   */
  public static int infomodule_recommandation_empty_img = 2131363210;

  public static int infomodule_recommandation_recyclerview = 2131363211;
}
