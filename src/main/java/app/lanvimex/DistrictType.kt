/*
 * Names the two district levels, a city or an area.
 */
package app.lanvimex

enum class DistrictType {
    CITY, AREA
}
