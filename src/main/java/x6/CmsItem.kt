package x6

/** One row of a CMS page; [type] is the row's view type in CmsAdapter. */
open class CmsItem(val type: Int)
