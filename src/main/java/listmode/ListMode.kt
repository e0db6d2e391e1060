package listmode

import app.salepage.list.ListStyle

/** The list mode picked on a list's radio banner, and the layout it shows. */
enum class ListMode(val style: ListStyle) {
    Default(ListStyle.Grid),
    List(ListStyle.List),
    Large(ListStyle.Large),
}
