package com.torlanix.data.model.cms.model.data

/** The products a CMS product module lists, by sale page id. */
data class CmsProductInfo(val salePageIds: List<Int> = emptyList())
