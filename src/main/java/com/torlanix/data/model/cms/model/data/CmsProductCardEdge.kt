package com.torlanix.data.model.cms.model.data

/** The shape of a product card's picture: its height over its width (1.0 is square). */
data class CmsProductCardEdge(val ratio: Double)
