/*
 * Holds integer identifiers named after launch-flag combinations and one external-routing entry,
 * as public static fields that are not final.
 */
package app.routing;

public final class LaunchFlagIds {
  public LaunchFlagIds() {
  }

  public static  int clearTop = 2131362339;
  public static  int clearTop_newTask = 2131362340;
  public static  int newTask = 2131363625;
  public static  int newTask_clearTask = 2131363626;
  public static  int newTask_clearTop = 2131363627;
  public static  int routingExternal = 2131364303;
}
