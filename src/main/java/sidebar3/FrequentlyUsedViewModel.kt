/*
 * Holds the sidebar's frequently used page as LiveData, which GetPageDataCoroutine fills through
 * the use case this view model exposes.
 */
package sidebar3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import g7.CustomUIPageUseCase

class FrequentlyUsedViewModel(val useCase: CustomUIPageUseCase) : ViewModel() {

    val pageData = MutableLiveData<CustomUIPageDataWrapper>()

    /**
     * This is the same object as pageData, so observers of either one see every update.
     */
    val pageDataLiveData: MutableLiveData<CustomUIPageDataWrapper> = pageData

}
