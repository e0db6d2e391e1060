package com.torlanix.event

import com.torlanix.data.model.layout.LayoutTemplateData

/** A tap on a category list's brand header. */
class SalePageHeadClickEvent(val layoutTemplateData: LayoutTemplateData)
