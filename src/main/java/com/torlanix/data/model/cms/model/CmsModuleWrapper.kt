package com.torlanix.data.model.cms.model

/** One module of a CMS page by its id: [module] is the row (or rows) that CmsAdapter shows for it. */
data class CmsModuleWrapper<T>(val moduleId: String, val module: T)
