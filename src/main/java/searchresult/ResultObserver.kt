package searchresult

import app.productcard2.ProductCardEntity
import com.torlanix.search.result.SearchResultFragment

/** A page of found products joins the list; the list's end may ask for the next one again. */
class ResultObserver(private val fragment: SearchResultFragment) : (List<ProductCardEntity>) -> Unit {
    override fun invoke(products: List<ProductCardEntity>) {
        fragment.addProducts(products)
        fragment.scrollHelper?.loaded()
    }
}
