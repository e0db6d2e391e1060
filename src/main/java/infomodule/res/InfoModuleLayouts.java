/*
 * Holds Android layout resource ids for the info module's screens and view holders, for use
 * wherever a layout id is expected. Each value must match the app's resources, and the fields are
 * mutable statics.
 */
package infomodule.res;

public final class InfoModuleLayouts {

  public static int info_basket_layout = 2131559273;

  public static int info_basket_list_item = 2131559274;

  public static int infomodule_detail_layout = 2131559275;

  public static int infomodule_list_main = 2131559276;

  public static int infomodule_recommandation_layout = 2131559278;

  public static int infomodule_viewholder_album = 2131559279;

  public static int infomodule_viewholder_article = 2131559280;

  public static int infomodule_viewholder_empty = 2131559281;

  public static int infomodule_viewholder_section = 2131559282;

  public static int infomodule_viewholder_video = 2131559283;

  public static int layout_infomodule_detail_header = 2131559300;
}
