/*
 * One class implements six callback interfaces, each forwarding to a static library helper. Only
 * get() reads the kind field: 4 selects the MAC preset and every other value selects the
 * streaming-AEAD preset. This lets one instance type serve as several different suppliers. The
 * other methods cast their input to the expected concrete type and delegate, so a wrong type fails
 * with ClassCastException.
 */
package androidx.media3.exoplayer.trackselection;

import android.os.Bundle;

import androidx.media3.common.Bundleable;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.google.android.datatransport.Transformer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.AesCtrHmacAeadParameters;
import com.google.crypto.tink.aead.internal.AesCtrHmacAeadProtoSerialization;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.PredefinedMacParameters;
import com.google.crypto.tink.streamingaead.PredefinedStreamingAeadParameters;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

public final class PredefinedParametersAdapter implements Bundleable.Creator, FeatureManager.Callback, ListenerSet.IterationFinishedEvent, ParametersSerializer.ParametersSerializationFunction, TinkBugException.ThrowingSupplier, Transformer {
    /**
     * Fixed at construction and consulted only by get(); every other method behaves the same
     * whatever kind holds.
     */
    public final int kind;

    public PredefinedParametersAdapter(int kind) {
        this.kind = kind;
    }

    @Override // com.google.android.datatransport.Transformer
    public final Object apply(Object obj) {
        // Encodes a messaging event extension as a byte array for transport.
        return ((MessagingClientEventExtension) obj).toByteArray();
    }

    @Override // androidx.media3.common.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        return DefaultTrackSelector.Parameters.fromBundle(bundle);
    }

    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public final Object get() {
        // For example, new PredefinedParametersAdapter(4).get() takes case 4, while kinds 0, 3 or
        // any other int fall to default; no kind value throws here.
        switch (this.kind) {
            case 4:
                return PredefinedMacParameters.e();
            default:
                return PredefinedStreamingAeadParameters.c();
        }
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        // The listener and the accumulated flag set go straight to the collector's static handler.
        DefaultAnalyticsCollector.i0((AnalyticsListener) obj, flagSet);
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public final void onCompleted(boolean enabled) {
        FacebookSdk.a(enabled);
    }

    @Override // com.google.crypto.tink.internal.ParametersSerializer.ParametersSerializationFunction
    public final Serialization serializeParameters(Parameters parameters) {
        // Accepts only AES-CTR-HMAC AEAD parameters; any other Parameters type fails the cast
        // before serialization starts.
        return AesCtrHmacAeadProtoSerialization.b((AesCtrHmacAeadParameters) parameters);
    }
}
