package app.compose.util;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Runs a Composable lambda through the Compose animation helper.
 */
public final class ComposableHelperKt {
    /**
     * Arguments are forwarded in a different order from this method's parameters, as changed,
     * composer, dirty, content.
     */
    public static void runComposable(
            Function2 content, Composer composer, int $changed, int $dirty) {
        androidx.compose.animation.b_2.b($changed, composer, $dirty, content);
    }
}
