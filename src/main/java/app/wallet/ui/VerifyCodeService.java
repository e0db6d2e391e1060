package app.wallet.ui;

import com.garravio.sdk.wallet.Outcome;

/**
 * The resend and verify results have separate type parameters, both bounded by WalletRequestBase.
 */
public interface VerifyCodeService<Resend extends WalletRequestBase, Verify extends WalletRequestBase> {
    Object verifyCode(String token, String code, rr.d_2<? super Outcome<? extends Verify>> continuation);

    Object resendCode(String token, rr.d_2<? super Outcome<? extends Resend>> continuation);

    ResendErrorData requestVerify(String errorCode);

    VerifyErrorData checkVerifyState(String errorCode);
}
