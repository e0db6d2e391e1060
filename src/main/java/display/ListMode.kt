package display

/** How a category list lays out its cards: List puts two side by side, Single one a row. */
enum class ListMode {
    List,
    Single;

    companion object {
        /** The mode the backend names; an unknown name gives List. */
        @JvmStatic
        fun getListMode(name: String): ListMode = values().firstOrNull { it.name.equals(name, true) } ?: List
    }
}
