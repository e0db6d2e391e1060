/*
 * Wraps one untyped target whose expected type depends on the interface method called. It can be a
 * work initializer run inside a synchronization guard, FLAC stream metadata for seek conversion,
 * or a player state delivered to listeners. Each method casts target and delegates, so a mismatch
 * fails only when that method runs.
 */
package androidx.media3.extractor.flac;

import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

public final class FlacSeekAdapter implements BinarySearchSeeker.SeekTimestampConverter, SynchronizationGuard.CriticalSection, ListenerSet.Event {
    /**
     * Set once; it must be a WorkInitializer, FlacStreamMetadata or SimpleBasePlayer.State,
     * matching the method that will be used.
     */
    public final Object target;

    public FlacSeekAdapter(Object target) {
        this.target = target;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        return WorkInitializer.a((WorkInitializer) this.target);
    }

    @Override // androidx.media3.extractor.BinarySearchSeeker.SeekTimestampConverter
    public final long timeUsToTargetTime(long timeUs) {
        // Converts the seek time in microseconds to a sample number from the stream metadata, so
        // the binary search compares positions in sample units.
        return ((FlacStreamMetadata) this.target).getSampleNumber(timeUs);
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Delivers the stored player state to each listener that the listener set iterates over.
        SimpleBasePlayer.h((SimpleBasePlayer.State) this.target, (Player.Listener) obj);
    }
}
