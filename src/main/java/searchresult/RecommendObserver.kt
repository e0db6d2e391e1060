/*
 * Draws the recommended products as a Compose column inside `recommendProducts`: the result's
 * title, then one line per product formatted from a string resource.
 */
package searchresult

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torlanix.R
import com.torlanix.search.result.SearchResultFragment
import recommendmodel.RecommendResult

/** The products recommended under a search that found nothing: the row's title, then each product and its price. */
class RecommendObserver(private val fragment: SearchResultFragment) : (RecommendResult) -> Unit {
    override fun invoke(result: RecommendResult) {
        // A price of 100.00 strips to 1E+2, and `toPlainString` turns that back into "100"; 12.50
        // shows as "12.5".
        val lines = result.products.map {
            fragment.getString(R.string.search_recommend_product, it.title, it.price.stripTrailingZeros().toPlainString())
        }
        fragment.recommendProducts.setContent {
            // With no products the content is empty, so a previous result's column is replaced by
            // nothing.
            if (lines.isNotEmpty()) {
                Column(Modifier.padding(16.dp)) {
                    Text(result.title, fontSize = 16.sp)
                    lines.forEach { Text(it) }
                }
            }
        }
    }
}
