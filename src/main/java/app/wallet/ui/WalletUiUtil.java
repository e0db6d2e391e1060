/*
 * Holds two helpers. One paints a color in a rounded shape behind a Compose modifier. The other
 * walks a type through a chain of type parameters or underlying types, recording each visited type
 * constructor in a set shared across its recursive calls, so the walk ends with null on a cycle.
 */
package app.wallet.ui;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import java.util.HashSet;

public final class WalletUiUtil {
    /**
     * The radius is taken as dp and used for all four corners; the background is appended after
     * whatever the given modifier already holds, and color is Compose's packed long color value.
     */
    public static final Modifier roundedBackground(float cornerRadius, Modifier modifier, long color) {
        return BackgroundKt.background_bw27NRU(modifier, color, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(cornerRadius)));
    }

    // Resolves a type through its bound or underlying type; returns null when a type constructor is revisited.
    public static final iu.h_2 computeReachableType(iu.h_2 initialType, HashSet<eu.j1_2> visitedTypeConstructors) {
        fu.q_2 typeSystemContext = fu.q_2.a;
        eu.j1_2 typeConstructor = typeSystemContext.e0(initialType);
        // The set is never cleared, so a caller that reuses a set between calls gets null for any
        // constructor already seen in an earlier call.
        if (!visitedTypeConstructors.add(typeConstructor)) {
            return null;
        }
        ns.z0_2 typeParameter = fu.b_2.a_2.w(typeConstructor);
        iu.h_2 reachableArgument;
        if (typeParameter != null) {
            eu.j0_2 typeProjection = fu.b_2.a_2.t(typeParameter);
            // A null here comes from a cycle or from a null underlying type further down, and it
            // is passed straight back up.
            reachableArgument = computeReachableType(typeProjection, visitedTypeConstructors);
            if (reachableArgument == null) {
                return null;
            }
            boolean boundQualifies = fu.b_2.a_2.J(typeSystemContext.e0(typeProjection))
                    || (typeProjection instanceof iu.i && fu.b_2.a_2.P((iu.i) typeProjection));
            // Only when the reached type passes P, initialType passes O and the bound qualifies is
            // the projection itself given to n0 instead of the reached type.
            if (reachableArgument instanceof iu.i && fu.b_2.a_2.P((iu.i) reachableArgument) && fu.b_2.a_2.O(initialType) && boundQualifies) {
                return typeSystemContext.n0(typeProjection);
            }
            if (!fu.b_2.a_2.O(reachableArgument) && typeSystemContext.m0(initialType)) {
                return typeSystemContext.n0(reachableArgument);
            }
        } else {
            // A constructor that fails J ends the walk at once with initialType unchanged.
            if (!fu.b_2.a_2.J(typeConstructor)) {
                return initialType;
            }
            eu.r0_2 underlyingType = fu.b_2.a_2.x(initialType);
            if (underlyingType == null) {
                return null;
            }
            reachableArgument = computeReachableType(underlyingType, visitedTypeConstructors);
            if (reachableArgument == null) {
                return null;
            }
            // If initialType passes O, it is returned as is when the reached type passes O or P,
            // and otherwise the reached type goes through n0; if it fails O, the reached type is
            // returned.
            if (fu.b_2.a_2.O(initialType)) {
                if (fu.b_2.a_2.O(reachableArgument) || reachableArgument instanceof iu.i && fu.b_2.a_2.P((iu.i) reachableArgument)) {
                    return initialType;
                }
                return typeSystemContext.n0(reachableArgument);
            }
        }
        return reachableArgument;
    }
}
