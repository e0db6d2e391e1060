/*
 * Mirrors the extension adapter with different targets. It builds a PRF-based MAC from an HmacKey,
 * supplies a preset chosen by kind, returns an extractor constructor and forwards a feature flag
 * to the activity lifecycle tracker. Only get() reads kind, where 3 picks a hybrid preset and any
 * other value a signature preset.
 */
package androidx.media3.extractor;

import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.internal.FeatureManager;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.hybrid.PredefinedHybridParameters;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.subtle.PrfMac;

import java.lang.reflect.Constructor;
import java.security.GeneralSecurityException;

public final class PrfMacAdapter implements DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, FeatureManager.Callback, PrimitiveConstructor.PrimitiveConstructionFunction, TinkBugException.ThrowingSupplier {
    public final int kind;

    public PrfMacAdapter(int kind) {
        this.kind = kind;
    }

    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // Any key type other than HmacKey throws ClassCastException, and key or algorithm errors
        // surface as GeneralSecurityException.
        return PrfMac.create((HmacKey) key);
    }

    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public final Object get() {
        // kind 3 is the only value that reaches the hybrid branch; every other integer falls to
        // default.
        switch (this.kind) {
            case 3:
                return PredefinedHybridParameters.c();
            default:
                return PredefinedSignatureParameters.f();
        }
    }

    @Override // androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public final Constructor getConstructor() {
        return DefaultExtractorsFactory.c();
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public final void onCompleted(boolean enabled) {
        // The enabled flag from the feature check passes unchanged to the tracker.
        ActivityLifecycleTracker.d(enabled);
    }
}
