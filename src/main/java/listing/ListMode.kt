package listing

/** Which sale pages a sale page list shows. */
enum class ListMode {
    /** The sale pages the member looked at lately. */
    History,
}
