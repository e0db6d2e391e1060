package com.torlanix.data.model.cms.model.data

/** A blog module's picture or video, its text and the link a tap opens. */
data class CmsBlogContent(
    val imgUrl: String? = null,
    val mediaType: String? = null,
    val text: String? = null,
    val linkUrl: String? = null,
    val title: String? = null,
)

/** A blog module's video, if it shows one. */
data class CmsBlogItem(val videoInfo: CmsVideoInfo = CmsVideoInfo())

/** The link of a blog module's video (a YouTube link). */
data class CmsVideoInfo(val videoUrl: String? = null)
