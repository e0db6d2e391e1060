package salepage

import app.productcard.ProductCardDataSource
import app.productcard2.ProductCardEntity
import com.torlanix.retrofit.apiservice.SalePageApiService
import shoppingcart.AddToShoppingCartMode

/**
 * The category list's product cards by sale page id, with what the list offers on them: the
 * favourite and cart buttons, sale page group links and the size and colour pickers of the SKU
 * sheet. Its events are tracked under [viewName].
 */
class ProductCardTracker : ProductCardDataSource {
    var viewName: String? = null

    val cards = LinkedHashMap<Int, ProductCardEntity>()

    /** Where the cards' sale pages are asked about. */
    var productRepo: SalePageApiService? = null

    /** The cards tracked, in the order they came. */
    fun getProducts(): List<ProductCardEntity> = cards.values.toList()

    override fun getKeys(): Set<Int> = cards.keys

    override fun getItem(position: Int): ProductCardEntity? = cards[position]

    override fun updateItem(position: Int, entity: ProductCardEntity) {
        cards[position] = entity
    }

    override fun getFeatures(): List<String> = listOf("favorite", "cart")

    override fun isGroupVisible(): Boolean = true

    override fun getSpecList(): List<String> = listOf("Size", "Color")

    override fun getTrackingCategory(): String? = viewName

    override fun getDisplayItem(position: Int): AddToShoppingCartMode = AddToShoppingCartMode()
}
