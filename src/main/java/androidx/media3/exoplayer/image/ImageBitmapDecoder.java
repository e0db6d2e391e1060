/*
 * Implements three unrelated callback interfaces, and each method forwards to one static helper
 * without keeping any state. A decode call passes its byte array and length on. A
 * parameters-parsing call first narrows the serialization to its proto form. The input-layout
 * callback only reads a static field.
 */
package androidx.media3.exoplayer.image;

import android.graphics.Bitmap;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.signature.internal.RsaSsaPssProtoSerialization;
import com.torlanix.base.views.custom.CustomInputTextLayout;
import com.torlanix.module.login.password.LoginPasswordFragment;

public final class ImageBitmapDecoder implements BitmapFactoryImageDecoder.BitmapDecoder, ParametersParser.ParametersParsingFunction, CustomInputTextLayout.InputLayoutCallback {
    @Override // com.torlanix.base.views.custom.CustomInputTextLayout.InputLayoutCallback
    public final void onCallback() {
        // Reads a static field of LoginPasswordFragment; the value is not used.
        int classInitMarker = LoginPasswordFragment.classInitMarker;
    }

    @Override // androidx.media3.exoplayer.image.BitmapFactoryImageDecoder.BitmapDecoder
    public final Bitmap decode(byte[] data, int length) {
        // The helper takes length before data, so the arguments are passed in swapped order rather
        // than in the interface's order.
        return BitmapFactoryImageDecoder.Factory.a(length, data);
    }

    @Override // com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction
    public final Parameters parseParameters(Serialization serialization) {
        // Only proto parameter serializations are accepted; any other Serialization type fails
        // with ClassCastException before the helper runs.
        return RsaSsaPssProtoSerialization.b((ProtoParametersSerialization) serialization);
    }
}
