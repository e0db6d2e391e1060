/*
 * Holds two untyped values read differently per interface. As a track-info factory they are
 * selector parameters and an int array, passed along with each group's index, track group and
 * support flags. As a listener event they are an event time and media load data, sent to every
 * notified listener. Each method only casts and delegates.
 */
package androidx.media3.exoplayer.trackselection;

import androidx.media3.common.TrackGroup;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;

public final class TrackParametersFactory implements DefaultTrackSelector.TrackInfo.Factory, ListenerSet.Event {
    public final Object first;
    /**
     * Either an int array or media load data; the constructor does no check, so a mismatch fails
     * only at call time.
     */
    public final Object second;

    public TrackParametersFactory(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public final List create(int index, TrackGroup trackGroup, int[] supports) {
        return DefaultTrackSelector.d((DefaultTrackSelector.Parameters) this.first, (int[]) this.second, index, trackGroup, supports);
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        DefaultAnalyticsCollector.C((AnalyticsListener.EventTime) this.first, (MediaLoadData) this.second, (AnalyticsListener) obj);
    }
}
