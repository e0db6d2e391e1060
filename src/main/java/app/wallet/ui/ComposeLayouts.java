/*
 * Returns a Compose column measure policy by passing the alignment, vertical arrangement and
 * composer to a helper along with the fixed arguments 0 and -1323940314.
 */
package app.wallet.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class ComposeLayouts {
    public static final MeasurePolicy columnMeasurePolicy(Alignment.Companion alignment, Arrangement.Vertical verticalArrangement, Composer composer) {
        return androidx.compose.material.b_2.a(alignment, verticalArrangement, composer, 0, -1323940314);
    }
}
