package app.cms

/** The kind of CMS page a CmsAdapter shows: the shop's home, a hidden page or a custom page. */
enum class PageType { MainPage, HiddenPage, CustomPage }
