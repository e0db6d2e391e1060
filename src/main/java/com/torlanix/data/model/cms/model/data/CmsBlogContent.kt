package com.torlanix.data.model.cms.model.data

/** A blog module's picture or video, its text and the link a tap opens. */
data class CmsBlogContent(
    val imgUrl: String? = null,
    val mediaType: String? = null,
    val text: String? = null,
    val linkUrl: String? = null,
)
