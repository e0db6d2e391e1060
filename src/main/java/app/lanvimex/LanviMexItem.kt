/*
 * One selectable entry with a numeric id, display title and selection flag.
 */
package app.lanvimex

data class LanviMexItem(
    val id: Int,
    val title: String,
    val isSelected: Boolean
)
