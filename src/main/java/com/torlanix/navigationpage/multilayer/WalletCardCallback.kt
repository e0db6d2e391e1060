package com.torlanix.navigationpage.multilayer

import com.torlanix.data.model.category.Category
import sidebar2.MultiLayerContentViewModel

/** A tap on a sub-category of the second layer: it unfolds or folds, or opens its sale pages. */
class WalletCardCallback(private val viewModel: MultiLayerContentViewModel) : (Category) -> Unit {
    override fun invoke(category: Category) = viewModel.onCategoryClick(category.id, !category.children.isNullOrEmpty())
}
