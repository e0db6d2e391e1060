/*
 * Holds a single integer identifier for the router in a public static field.
 */
package app.routing;

public final class RouterIds {
  public RouterIds() {
  }

  public static  int routing_router = 2132213769;
}
