/*
 * Maps each routing destination name, covering coupon, login, sign-in and external screens, to an
 * integer identifier held in a public static field; the class only holds data and has no behavior.
 */
package app.routing;

public final class RoutingDestinationIds {
  public RoutingDestinationIds() {
  }

  /**
   * Values rise by one per field in declaration order, from routingCouponDetailActivity through
   * routingSocialSignInRegisterFragment.
   */
  public static  int routingCouponDetailActivity = 2131954637;
  public static  int routingCouponHistoryFragment = 2131954638;
  public static  int routingCouponListTabFragment = 2131954639;
  public static  int routingWelvoNixActivity = 2131954640;
  public static  int routingCouponPointExchangeListActivity = 2131954641;
  public static  int routingCouponProductActivity = 2131954642;
  public static  int routingCouponSelectStoreWebViewFragment = 2131954643;
  /**
   * Fields are static but not final, so they are not compile-time constants and cannot serve as
   * switch case labels.
   */
  public static  int routingExternalDestination = 2131954644;
  public static  int routingFDLDestination = 2131954645;
  public static  int routingForceResetPasswordFragment = 2131954646;
  public static  int routingIndependentThirdPartyLoginWebFragment = 2131954647;
  public static  int routingLoginChecksumFragment = 2131954648;
  public static  int routingLoginMainActivity = 2131954649;
  public static  int routingLoginMainFragment = 2131954650;
  public static  int routingLoginPasswordFragment = 2131954651;
  public static  int routingLoginRegisterFragment = 2131954652;
  public static  int routingLoginSimpleFragment = 2131954653;
  public static  int routingLoginThirdPartyPhoneVerifyFragment = 2131954654;
  public static  int routingLoginThirdPartyReadyWebFragment = 2131954655;
  public static  int routingMyCouponTabFragment = 2131954656;
  public static  int routingShopCouponDetailActivity = 2131954657;
  public static  int routingSocialSignInRegisterFragment = 2131954658;
}
