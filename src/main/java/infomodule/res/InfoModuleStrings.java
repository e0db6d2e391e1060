/*
 * Holds Android string resource ids for the info module's labels and messages, for lookup through
 * Resources such as getString. As with the layout and view id classes, the fields are mutable
 * statics.
 */
package infomodule.res;

public final class InfoModuleStrings {

  public static int info_detail_basket_switch_text = 2131953397;

  public static int infomodule_album = 2131953398;

  public static int infomodule_article = 2131953400;

  public static int infomodule_detail_outdateMessage = 2131953402;

  public static int infomodule_detail_related_products = 2131953403;

  public static int infomodule_recommandation = 2131953404;

  public static int infomodule_update_date = 2131953407;

  public static int infomodule_video = 2131953408;

  public static int video_error = 2131955562;
}
