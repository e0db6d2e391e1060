package app.coupon.wiring;

import kotlin.jvm.functions.Function1;

/**
 * The step that maps the VIP member display settings answer, as a Kotlin function.
 */
public interface VIPMemberDisplaySettingsFunction extends Function1<Object, Object> {
}
