/*
 * Wraps Android's CountDownTimer so that each tick hands the remaining milliseconds to a callback
 * stored at construction.
 */
package app.wallet.ui;

import android.os.CountDownTimer;

import kotlin.jvm.functions.Function1;

public final class CountdownTimer extends CountDownTimer {
    public final Function1<Long, kotlin.Unit> onTickCallback;

    public CountdownTimer(long millisInFuture, long countDownInterval, Function1<? super Long, kotlin.Unit> onTickCallback) {
        super(millisInFuture, countDownInterval);
        this.onTickCallback = (Function1<Long, kotlin.Unit>) onTickCallback;
    }

    /**
     * Nothing runs here, so callers get no separate signal when the countdown ends.
     */
    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        this.onTickCallback.invoke(millisUntilFinished);
    }
}
