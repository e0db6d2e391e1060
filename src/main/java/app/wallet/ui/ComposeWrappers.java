/*
 * Forwards a composable content lambda, its changed flags, updater and composer to a helper,
 * adding the fixed argument 2058660585.
 */
package app.wallet.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;

import kotlin.jvm.functions.Function3;

public final class ComposeWrappers {
    public static final void wrapComposable(int changed, Function3 content, SkippableUpdater updater, Composer composer) {
        androidx.compose.animation.c_2.b(changed, content, updater, composer, 2058660585);
    }
}
