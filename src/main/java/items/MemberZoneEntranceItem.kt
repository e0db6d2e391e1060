package items

/** An entry tile: its title, icon glyph, description and notice, and what a tap does. */
class MemberZoneEntranceItem(
    val title: String,
    val icon: String,
    val description: String,
    val notice: String = "",
    val onClick: (() -> Unit)? = null,
)
