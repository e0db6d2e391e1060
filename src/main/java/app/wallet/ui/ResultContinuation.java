/*
 * Saved state for a suspended call to WalletUtilsKt.awaitResponseWithBody: invokeSuspend stores
 * the resumed result and re-enters that function with this object; T is bounded by ApiResponse.
 */
package app.wallet.ui;

import com.garravio.sdk.wallet.WalletUtilsKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(
   f = "Ext.kt",
   l = {57},
   i = {},
   s = {},
   n = {},
   m = "result",
   c = "com.garravio.sdk.wallet.ext.ExtKt"
)
public final class ResultContinuation<T extends ApiResponse> extends ContinuationImpl{
   public Object result;
   public int label;

   public ResultContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object result) {
      this.result = result;
      // The sign bit marks a resumption, so the callee reuses this continuation instead of
      // wrapping it in a new one.
      this.label |= Integer.MIN_VALUE;
      return WalletUtilsKt.awaitResponseWithBody(this, null);
   }
}
