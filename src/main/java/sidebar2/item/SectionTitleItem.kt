/*
 * A heading row, titled by string resource or by text.
 */
package sidebar2.item

/** A section's heading. */
class SectionTitleItem : SideBarItem {
    constructor(titleRes: Int) : super(titleRes = titleRes)

    constructor(title: String) : super(sideBarTitle = title)
}
