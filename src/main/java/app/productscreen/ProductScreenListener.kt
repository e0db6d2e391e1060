package app.productscreen

import androidx.fragment.app.Fragment

/** The product page's first screen as its presenter reaches it. Only the members its callers use are here. */
class ProductScreenListener(val fragment: Screen) {
    /** The product page and the text its share sheet shows above a product's link. */
    abstract class Screen : Fragment() {
        abstract val shareInfo: String?
    }
}
