package display

/** The category list's layout modes: the list modes of the radio banner (listmode.ListMode). */
typealias ListMode = listmode.ListMode
