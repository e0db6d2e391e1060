/*
 * Starts its own ShopBackend, seeds ForgetMemberCardViewModel with three forgotten cards and binds
 * three codes, then checks the success and failure counts, the cards left in the state, the
 * progress bar and the member's cards on the backend.
 */
package quanelor

import android.os.Looper
import app.api.ApiServiceLocator
import backend.ShopBackend
import cardmanager.callbacks.QuaneLorRepository
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardViewModel
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgottenMemberCardState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Binding forgotten cards against the stand-in backend: the counts and the cards left. */
@RunWith(RobolectricTestRunner::class)
class BindForgottenMemberCardsTest {
    @Test
    fun boundCardsLeaveTheListAndTheCountsSplitSuccessAndFailure() {
        // A backend of its own: binding adds F2001-1 to the signed-in member's cards, as the last
        // assertion reads.
        val backend = ShopBackend().start()
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
        val viewModel = ForgetMemberCardViewModel(QuaneLorRepository())
        val cards = listOf("F2001-1", "F2001-2", "F2002-1").map { ForgottenCardItem(it, "Card", "", false) }
        // The state is seeded first because binding removes bound codes from this list.
        viewModel.cardState.value = ForgottenMemberCardState(ForgetMemberCardViewModel.State.Success, cards)

        // F2002-1 is another member's card, and F9999 nobody's.
        runBlocking { viewModel.bindForgottenMemberCards(listOf("F2001-1", "F2002-1", "F9999"), 1234) }
        // Lets LiveData values posted to the main thread land before they are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(BindForgottenMemberCardsResult(successCount = 1, failCount = 2), viewModel.bindResult.value)
        // F2001-1 bound and left the list; F2001-2 was not requested and stays unselected, while
        // F2002-1 failed and stays, selected.
        assertEquals(listOf("F2001-2" to false, "F2002-1" to true), viewModel.cardState.value!!.cards!!.map { it.code to it.isSelected })
        assertEquals(false, viewModel.progressbarState.value!!.shouldShow)
        assertEquals(true, backend.signedIn()["cards"].asJsonArray.any { it.asJsonObject["code"].asString == "F2001-1" })
    }
}
