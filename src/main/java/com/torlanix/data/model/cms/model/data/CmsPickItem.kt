package com.torlanix.data.model.cms.model.data

/** A choice of a CMS picker: its title and the link it opens. */
data class CmsPickItem(val title: String, val linkUrl: String?)
