/*
 * Holds two helpers: one forwards layout arguments with fixed integers to c_2.a, and one
 * classifies unwrapped type references.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.c_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import typeimpl.SimpleType
import types.TypeRef
import types.WrappedType

fun measurePolicy(
        arrangement: Arrangement,
        vertical: Alignment.Vertical,
        composer: Composer,
    ): MeasurePolicy = c_2.a(arrangement, vertical, composer, 48, -1323940314)

fun TypeRef.isSimpleType(): Boolean {
    val c2 = unwrap()
    // && binds tighter than ||, so the inner() check applies only when c2 is a WrappedType.
    return c2 is SimpleType || c2 is WrappedType && c2.inner() is SimpleType
}
