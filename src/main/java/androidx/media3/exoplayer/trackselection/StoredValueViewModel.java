/*
 * Guava function that maps a TrackGroupArray to its Bundle form; inputs of any other type throw
 * ClassCastException.
 */
package androidx.media3.exoplayer.trackselection;

import androidx.media3.exoplayer.source.TrackGroupArray;

import com.google.common.base.Function;

public final class StoredValueViewModel implements Function {
    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        return ((TrackGroupArray) obj).toBundle();
    }
}
