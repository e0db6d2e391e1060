/*
 * Checks the sidebar's data against one lazily started ShopBackend: the frequently used page
 * loaded by GetPageDataCoroutine into FrequentlyUsedViewModel, that page when loading fails, and
 * SidebarRepo's recommended brands with their cache in SidebarStatusStore.
 */
package sidebar3

import app.api.ApiServiceLocator
import backend.ShopBackend
import g7.CustomUIPageUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.AppPreferences

/** The sidebar's data against the stand-in backend (stubs/backend/sidebar.json). */
@RunWith(RobolectricTestRunner::class)
class SidebarTest {
    companion object {
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    @Before
    fun setUp() {
        // Reading the lazy property starts the backend once, before ApiServiceLocator.init.
        backend
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
        // Reset before each test; the brands test's final check expects "11" as the only cache
        // key.
        SidebarStatusStore.reset()
    }

    @Test
    fun frequentlyUsedPageComesFromTheShopsCustomPage() = runBlocking {
        val viewModel = FrequentlyUsedViewModel(CustomUIPageUseCase())
        GetPageDataCoroutine(false, viewModel).getPageData()
        assertEquals(listOf("My orders", "Coupons", "Stores"), viewModel.pageDataLiveData.value!!.items.map { it.title })
    }

    @Test
    fun aFailedPageLoadLeavesThePageAsItWas() = runBlocking {
        val shopId = System.getProperty("shop.id")
        // shop.id points at "404" for this test only; finally restores it even when an assertion
        // fails, so later tests keep their shop.
        System.setProperty("shop.id", "404")
        try {
            val viewModel = FrequentlyUsedViewModel(CustomUIPageUseCase())
            GetPageDataCoroutine(false, viewModel).getPageData()
            assertNull(viewModel.pageData.value)
        } finally {
            System.setProperty("shop.id", shopId)
        }
    }

    @Test
    fun recommendedBrandsDropUntitledEntriesAndAreCachedPerCategory() = runBlocking {
        val repo = SidebarRepo(AppPreferences(RuntimeEnvironment.getApplication()))
        val brands = repo.fetchCategoryCustomList(11)!!
        assertEquals(listOf("Mountain Leaf", "River Stone"), brands.map { it.title })
        assertEquals("https://example.shop/img/mountain-leaf.png", brands[0].fullPicUrl)
        // The cache is keyed by the category id as a string.
        assertEquals(brands, SidebarStatusStore.cache["11"])

        // A category without recommended brands gives null and caches nothing.
        assertNull(repo.fetchCategoryCustomList(99))
        // Category 99 added no key.
        assertEquals(setOf("11"), SidebarStatusStore.cache.keys)
    }
}
