/*
 * Saved state for a suspended call to WalletUtilsKt.awaitResponseResult: result and label survive
 * the suspension, and invokeSuspend re-enters that function with this object when the coroutine
 * resumes.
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
   l = {93},
   i = {},
   s = {},
   n = {},
   m = "emptyResult",
   c = "com.garravio.sdk.wallet.ext.ExtKt"
)
public final class EmptyResultContinuation extends ContinuationImpl{
   public Object result;
   public int label;

   public EmptyResultContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object result) {
      this.result = result;
      // Setting the sign bit marks a resumption, so the callee reuses this continuation instead of
      // creating a new one.
      this.label |= Integer.MIN_VALUE;
      return WalletUtilsKt.awaitResponseResult(this, null);
   }
}
