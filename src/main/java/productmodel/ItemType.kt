package productmodel

/** Why a related product is listed: the category's hot sales (Normal) or the page's smart tag. */
enum class ItemType {
    Normal,
    SmartTag,
}
