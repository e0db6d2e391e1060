package app.salepage.list

/** How a product list lays out its cards: a two-column grid, one card a row, or one large picture a row. */
enum class ListStyle(val spanCount: Int) {
    Grid(2),
    List(1),
    Large(1),
}
