package app.view

import android.view.ViewTreeObserver

/** Waits for a view's first layout before an image is sized to it; PreDrawListenerRemover takes it off again. */
interface PreDrawListener : ViewTreeObserver.OnPreDrawListener
