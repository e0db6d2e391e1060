/*
 * Inserts or removes the sidebar's title item in the view model's mutable item list whenever the
 * repository's boolean callback fires. When the result is true, it adds at most one title, named
 * from the app config, a fixed distance from the end of the list. When it is false, it removes the
 * first title found.
 */
package sidebar2

import com.torlanix.base.config.AppConfig
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.switchlang.SwitchLangFragment
import sidebar3.SidebarRepo
import sidebaritem.SideBarTitleItem

internal class RefereeItemToggleListener(
    private val viewModel: SidebarViewModel
) : SidebarRepo.BooleanCallback {
    override fun onResult(isIdle: Boolean) {
        with(viewModel) {
            if (isIdle) {
                // A null item list returns early here, and an existing title returns at the next
                // check, so a second title is never added.
                val hasTitle = mutableSidebarItems.value?.any {
                    it is SideBarTitleItem
                } ?: return

                if (hasTitle) return

                // The title goes in front of the language switch, the currency switch and one more trailing entry
                val mutableItems = mutableSidebarItems
                // Starts at the list size and steps back one for each of the language and currency
                // switches found, then once more. For example, a size of 8 with both switches
                // present gives index 5.
                var index = mutableItems.value?.size ?: 0
                mutableItems.value?.let {
                    var switchLangIndex: Int = -1
                    for (i in it.indices) {
                        if (SwitchLangFragment::class.java.name == it[i].navigateName) {
                            switchLangIndex = i
                            break
                        }
                    }
                    if (switchLangIndex != -1) {
                        index--
                    }
                }
                mutableItems.value?.let {
                    var switchCurrencyIndex: Int = -1
                    for (i in it.indices) {
                        if (SwitchCurrencyFragment::class.java.name == it[i].navigateName) {
                            switchCurrencyIndex = i
                            break
                        }
                    }
                    if (switchCurrencyIndex != -1) {
                        index--
                    }
                }
                index--

                mutableItems.value?.let {
                    val appName = SideBarTitleItem().apply {
                        title = ""
                        // When the configured app name is blank, the title stays empty.
                        val key = AppConfig.instance.appName
                        if (!key.isBlank()) {
                            title = key
                        }
                    }

                    it.add(index, appName)
                }
            } else {
                // Only the first title item is removed; -1 marks that none was found.
                var titleIndex = -1
                mutableSidebarItems.value?.let {
                    for (i in it.indices) {
                        if (it[i] is SideBarTitleItem) {
                            titleIndex = i
                            break
                        }
                    }
                }

                if (titleIndex >= 0) {
                    mutableSidebarItems.value?.removeAt(titleIndex)
                }
            }
        }
    }
}
