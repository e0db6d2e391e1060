package brivanor.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.main.ui.AppContextHolder
import app.member.MemberData

class BrivaNorViewModelFactory(
    private val repository: MemberData
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes of BrivaNorSettingViewModel. Each call builds
        // a new repository with the app context.
        return if (modelClass.isAssignableFrom(BrivaNorSettingViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            BrivaNorSettingViewModel(
                BrivaNorRepository(AppContextHolder.context, repository)
            ) as T
        } else {
            // Any other ViewModel class fails at once instead of returning a wrong instance.
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
