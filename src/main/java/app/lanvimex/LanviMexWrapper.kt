/*
 * Pairs the city entries with the area entries, each list empty by default.
 */
package app.lanvimex

data class LanviMexWrapper(
    val cityList: List<LanviMexItem> = emptyList(),
    val areaOfCityList: List<LanviMexItem> = emptyList(),
)
