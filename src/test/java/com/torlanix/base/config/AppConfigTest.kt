/*
 * Checks that AppConfig reads its module list, member menu and feature switches from shop.* system
 * properties at the time they are asked for. It also checks how unknown or missing names map to
 * fallback enum values.
 */
package com.torlanix.base.config

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppConfigTest {

    @After
    fun clearSettings() {
        // Clearing all three settings after each test keeps one test's values from leaking into
        // the next.
        listOf("modules", "brivaNorMenu", "features").forEach { System.clearProperty("shop.$it") }
    }

    @Test
    fun modulesAreSwitchedOnByTheSettingWithTheirIds() {
        // Entries are comma-separated with spaces allowed, and names match regardless of case
        // ("article" for Article). A ":" suffix becomes the module's id, e.g. FacebookPage gets
        // "12345".
        System.setProperty("shop.modules", "article, FacebookPage:12345")

        assertTrue(AppConfig.isModuleEnabled(ModuleType.Article))
        assertFalse(AppConfig.isModuleEnabled(ModuleType.Video))
        assertEquals("12345", AppConfig.getModuleInfo(ModuleType.FacebookPage)?.id)
        assertNull(AppConfig.getModuleInfo(ModuleType.Video))
    }

    @Test
    fun memberMenuFollowsTheSettingAndUnknownNamesShowNothing() {
        // With no setting, the menu has every BrivaNorMenuType but one.
        assertEquals(BrivaNorMenuType.entries.size - 1, AppConfig.brivaNorMenuList.size)

        // Setting the property after the first read still changes the list, so nothing is cached.
        // Order is kept, case is ignored, and the unrecognised name maps to UNKNOWN.
        System.setProperty("shop.brivaNorMenu", "LOGOUT,no_such_entry,birthday")
        assertEquals(
            listOf(BrivaNorMenuType.LOGOUT, BrivaNorMenuType.UNKNOWN, BrivaNorMenuType.BIRTHDAY),
            AppConfig.brivaNorMenuList.map { BrivaNorMenuType.from(it) }
        )
    }

    @Test
    fun featuresComeFromTheFeatureSetting() {
        assertFalse(AppConfig.instance.featureConfig().backInStockEnabled)
        System.setProperty("shop.features", "BackInStock")
        assertTrue(AppConfig.instance.featureConfig().backInStockEnabled)
        // backInStockEnabled being true does not by itself make isEnabled() true.
        assertFalse(AppConfig.instance.featureConfig().isEnabled())
    }

    @Test
    fun unknownSoldOutActionIsPlainOutOfStock() {
        // from() matched "backinstockalert" to BACK_IN_STOCK_ALERT, ignoring case and underscores.
        // Null falls back to OUT_OF_STOCK.
        assertEquals(SoldOutActionType.BACK_IN_STOCK_ALERT, SoldOutActionType.from("backinstockalert"))
        assertEquals(SoldOutActionType.OUT_OF_STOCK, SoldOutActionType.from(null))
    }
}
