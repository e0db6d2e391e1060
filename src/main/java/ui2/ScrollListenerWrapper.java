/*
 * Scroll listener wrapper that throttles image loading. A fast scroll pauses the loader's Picasso
 * requests tagged with its context. Slower scrolling and the idle state resume them. Each event is
 * then passed on to the wrapped listener, if one was given.
 */
package ui2;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import app.util.ImageLoader;

public final class ScrollListenerWrapper extends RecyclerView.OnScrollListener {
    public final RecyclerView.OnScrollListener delegate;

    public ScrollListenerWrapper(RecyclerView.OnScrollListener originalListener) {
        delegate = originalListener;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        ImageLoader loader = ImageLoader.from(recyclerView.getContext());
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            loader.resume();
        }
        if (delegate != null) {
            delegate.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ImageLoader loader = ImageLoader.from(recyclerView.getContext());
        // The test runs on every callback: a dy of 150 pixels pauses, while a dy of 80 resumes,
        // even in the middle of one fling.
        if (Math.abs(dy) > 100) {
            // Pauses the image requests tagged with this context while scrolling fast.
            Picasso picassoInstance = loader.picasso;
            Context context = loader.context;
            // A null loader context throws IllegalArgumentException here, before pauseTag is
            // reached.
            if (context == null) throw new IllegalArgumentException("tag == null");
            picassoInstance.pauseTag(context);
        } else {
            loader.resume();
        }
        // The wrapped listener runs after the pause or resume, so it sees the loader already
        // updated.
        if (delegate != null) {
            delegate.onScrolled(recyclerView, dx, dy);
        }
    }
}
