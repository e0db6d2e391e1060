package app.wallet.ui;

import android.os.Bundle;

import com.garravio.sdk.wallet.Outcome;

public interface StateStore<T> {
    /**
     * The two async methods report completion as an Outcome of EmptyResult, carrying no payload.
     */
    T fetch(String errorCode);

    Object fetchAsync(String errorCode, rr.d_2<? super Outcome<EmptyResult>> continuation);

    void restoreState(Bundle bundle);

    Object refreshAsync(String errorCode, rr.d_2<? super Outcome<EmptyResult>> continuation);
}
