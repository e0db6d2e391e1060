/*
 * Maps a product card entity to a FavButtonSetting by copying its button visibility, title and
 * price and picking one image URL.
 */
package app.productcard2

object FavButtonSettingMapper : (ProductCardEntity) -> SalePageViewModel.FavButtonSetting {
    override fun invoke(product: ProductCardEntity): SalePageViewModel.FavButtonSetting {
        val isFavButtonEnable = product.isFavButtonVisible
        val itemTitle = product.title
        val itemPrice = product.price
        // Prefers the first entry of multiplePicUrls, so [a, b] gives a, while a null or empty
        // list falls back to singlePicUrl.
        val imageUrl = if (!product.multiplePicUrls.isNullOrEmpty()) {
            product.multiplePicUrls[0]
        } else product.singlePicUrl

        // categoryName is not passed, so it keeps its default of null.
        return SalePageViewModel.FavButtonSetting(
            isEnable = isFavButtonEnable,
            itemTitle = itemTitle,
            itemPrice = itemPrice,
            imageUrl = imageUrl
        )
    }
}
