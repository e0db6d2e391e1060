/*
 * Implements four factory and supplier interfaces, each answered by one static library call. Only
 * get() depends on kind: 3 yields the hybrid-encryption preset and every other value a signature
 * preset. The HMAC PRF construction, the rating rebuild from a Bundle and the extractor
 * constructor lookup ignore kind. This lets one class fill several registration slots.
 */
package androidx.media3.extractor;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Rating;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.hybrid.PredefinedHybridParameters;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.prf.HmacPrfKey;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.subtle.PrfHmacJce;

import java.lang.reflect.Constructor;
import java.security.GeneralSecurityException;

public final class ExtensionPrimitiveAdapter implements DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, Bundleable.Creator, PrimitiveConstructor.PrimitiveConstructionFunction, TinkBugException.ThrowingSupplier {
    /**
     * Read only in get(); it is set once and never changed.
     */
    public final int kind;

    public ExtensionPrimitiveAdapter(int kind) {
        this.kind = kind;
    }

    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // Accepts only HmacPrfKey instances, and any GeneralSecurityException from building the
        // HMAC PRF propagates unchanged to the caller.
        return PrfHmacJce.create((HmacPrfKey) key);
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        // Rebuilds a Rating from its Bundle form through the static helper.
        return Rating.a(bundle);
    }

    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public final Object get() {
        // For example, kind 3 returns the hybrid preset, while 0, 4 or -1 all reach default and
        // return the signature preset.
        switch (this.kind) {
            case 3:
                return PredefinedHybridParameters.a();
            default:
                return PredefinedSignatureParameters.g();
        }
    }

    @Override // androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public final Constructor getConstructor() {
        return DefaultExtractorsFactory.b();
    }
}
