package pager;

/** A pager adapter that repeats its pages: its real page count beside the looped one. */
public interface InfiniteLoopAdapter {
    int getRealCount();
}
