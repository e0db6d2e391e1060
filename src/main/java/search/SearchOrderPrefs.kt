/*
 * Resolves the sort orders offered in search from app settings, mapping each configured order type
 * to a SearchOrder and dropping unknown ones.
 */
package search

import com.torlanix.base.config.AppConfig
import app.salepage.list.SearchOrder

class SearchOrderPrefs {

  val appConfig = AppConfig

  /**
   * If nothing matches, because the list is empty or every type is unknown, the four defaults
   * below are used in their listed order.
   */
  fun loadOrderTypes() = appConfig.getSettings().searchOrderTypes.mapNotNull { SearchOrder.findByOrderType(it) }.ifEmpty { defaultOrderTypes }

  companion object {
    val defaultOrderTypes = listOf(
      SearchOrder.Curator,
      SearchOrder.Newest,
      SearchOrder.PriceHighToLow,
      SearchOrder.PriceLowToHigh,
    )
  }
}
