package app.coupon.wiring;

import reporting.ErrorReporter;

import io.reactivex.functions.Consumer;

/**
 * RxJava Consumer that reports the received error.
 */
public final class ErrorLogger implements Consumer {

    @Override
    public void accept(Object value) {
        // RxJava error callbacks always pass a Throwable, so this cast holds.
        ErrorReporter.report((Throwable) value);
    }
}
