/*
 * Stateless adapter that implements four interfaces, each forwarding its arguments to a static
 * library call. It serves as an ID3 frame filter, builds an RSA PKCS#1 verifier from a public key,
 * supplies one fixed signature preset and parses ECIES proto key serializations. Unlike the other
 * adapters it has no kind field, so get() always returns the same preset call's result.
 */
package androidx.media3.extractor.metadata.id3;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.hybrid.internal.EciesProtoSerialization;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.signature.RsaSsaPkcs1PublicKey;
import com.google.crypto.tink.subtle.RsaSsaPkcs1VerifyJce;

import java.security.GeneralSecurityException;

public final class Id3FramePredicateAdapter implements Id3Decoder.FramePredicate, PrimitiveConstructor.PrimitiveConstructionFunction, KeyParser.KeyParsingFunction, TinkBugException.ThrowingSupplier {
    @Override // androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate
    public final boolean evaluate(int value0, int value1, int value2, int value3, int value4) {
        // The five integers pass through unchanged and in order, and the decoder's static check
        // decides whether the frame is kept.
        return Id3Decoder.a(value0, value1, value2, value3, value4);
    }

    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // Verification only: the key must be an RsaSsaPkcs1PublicKey, and construction errors
        // propagate as GeneralSecurityException.
        return RsaSsaPkcs1VerifyJce.create((RsaSsaPkcs1PublicKey) key);
    }

    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public final Object get() {
        return PredefinedSignatureParameters.k();
    }

    @Override // com.google.crypto.tink.internal.KeyParser.KeyParsingFunction
    public final Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) {
        // Requires a ProtoKeySerialization, and the secret-key access token is forwarded as given
        // so the parser can decide whether secret material may be read.
        return EciesProtoSerialization.b((ProtoKeySerialization) serialization, secretKeyAccess);
    }
}
