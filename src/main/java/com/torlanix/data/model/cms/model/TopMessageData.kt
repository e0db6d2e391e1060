package com.torlanix.data.model.cms.model

/** The notice a CMS page shows above its modules, and the link a tap on it opens. */
data class TopMessageData(val message: String, val linkUrl: String? = null)
