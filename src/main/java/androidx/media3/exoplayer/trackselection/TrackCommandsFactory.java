/*
 * Holds two untyped values whose meaning depends on which interface method runs. As a track-info
 * factory they are selector parameters and a string, passed with the group index, track group and
 * support flags. As a listener event they are an event time and player commands, delivered to each
 * listener. Each method casts them and delegates to a static helper.
 */
package androidx.media3.exoplayer.trackselection;

import androidx.media3.common.TrackGroup;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;

public final class TrackCommandsFactory implements DefaultTrackSelector.TrackInfo.Factory, ListenerSet.Event {
    /**
     * The caller must pick values that match the method it will use, since a wrong type surfaces
     * as ClassCastException only when that method runs.
     */
    public final Object first;
    public final Object second;

    public TrackCommandsFactory(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public final List create(int index, TrackGroup trackGroup, int[] supports) {
        return DefaultTrackSelector.g((DefaultTrackSelector.Parameters) this.first, (String) this.second, index, trackGroup, supports);
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        DefaultAnalyticsCollector.S((AnalyticsListener.EventTime) this.first, (Player.Commands) this.second, (AnalyticsListener) obj);
    }
}
