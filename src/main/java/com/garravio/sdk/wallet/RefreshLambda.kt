/*
 * Ignores the activity and asks the cards screen's view model to recheck grant timeout.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

internal class RefreshLambda(private val view: CardsScreen) :
    Function1<FragmentActivity, Unit> {
  override fun invoke(p1: FragmentActivity) {
    view.viewModel.checkGrantTimeout()
  }
}
