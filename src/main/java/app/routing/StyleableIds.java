/*
 * Pairs integer arrays with index fields named after them, where each ArrayName_attribute index
 * picks a position inside ArrayName; the class holds only data.
 */
package app.routing;

public final class StyleableIds {
  public StyleableIds() {
  }

  /**
   * NyBypass, NyDeterminer and NyInterceptor each hold one entry with the same value, so each of
   * their _android_name indices is 0.
   */
  public static  int[] NyBypass = { 16842755 };

  public static  int NyBypass_android_name = 0;

  public static  int[] NyDeterminer = { 16842755 };

  public static  int NyDeterminer_android_name = 0;

  public static  int[] NyInterceptor = { 16842755 };

  public static  int NyInterceptor_android_name = 0;

  /**
   * Seven entries, indexed 0 to 6 by the fields below; for example NyRouteActivity_path is 6, the
   * last entry, and NyRouteActivity_android_name is 0, the first.
   */
  public static  int[] NyRouteActivity = { 16842755,16842960,2130968852,2130969086,2130969102,2130969609,2130969639 };

  public static  int NyRouteActivity_android_id = 1;

  public static  int NyRouteActivity_android_name = 0;

  public static  int NyRouteActivity_code = 2;

  public static  int NyRouteActivity_enterAnim = 3;

  public static  int NyRouteActivity_exitAnim = 4;

  public static  int NyRouteActivity_nyflags = 5;

  public static  int NyRouteActivity_path = 6;

  /**
   * Four entries, so NyRouteArgs_nullable at 3 is the last position.
   */
  public static  int[] NyRouteArgs = { 16843245,2130968648,2130968649,2130969604 };

  public static  int NyRouteArgs_android_defaultValue = 0;

  public static  int NyRouteArgs_argsName = 1;

  public static  int NyRouteArgs_argsType = 2;

  public static  int NyRouteArgs_nullable = 3;

  public static  int[] NyRouteDest = { 16842755,16842960 };

  public static  int NyRouteDest_android_id = 1;

  public static  int NyRouteDest_android_name = 0;

  public static  int[] NyRouteExternal = { 16842755,16842960 };

  public static  int NyRouteExternal_android_id = 1;

  public static  int NyRouteExternal_android_name = 0;

  /**
   * Shares its first, second, fourth, fifth and seventh entries with NyRouteActivity, so
   * enterAnim, exitAnim and path use the same indices 3, 4 and 6 in both arrays.
   */
  public static  int[] NyRouteFragment = { 16842755,16842960,2130968953,2130969086,2130969102,2130969633,2130969639 };

  public static  int NyRouteFragment_android_id = 1;

  public static  int NyRouteFragment_android_name = 0;

  public static  int NyRouteFragment_contentId = 2;

  public static  int NyRouteFragment_enterAnim = 3;

  public static  int NyRouteFragment_exitAnim = 4;

  public static  int NyRouteFragment_parent = 5;

  public static  int NyRouteFragment_path = 6;

  /**
   * Single entry, so NyRouter_android_id is 0 here, though the same attribute sits at index 1 in
   * the two-entry arrays.
   */
  public static  int[] NyRouter = { 16842960 };

  public static  int NyRouter_android_id = 0;
}
