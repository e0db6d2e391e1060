/*
 * Creates ProductCardViewModel instances for ViewModelProvider, each with a new ProductCardRepo
 * built from the wrapped application context and the given data source, and rejects any class the
 * view model cannot be assigned to.
 */
package productcard.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.productcard.ProductCardDataSource
import app.productcard.ProductCardRepo
import app.util.ContextUtils

class ProductCardViewModelFactory
@JvmOverloads
constructor(val context: Context, val dataSource: ProductCardDataSource) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel, which is why the unchecked
        // cast to T below holds.
        if (!modelClass.isAssignableFrom(ProductCardViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
        }

        return ProductCardViewModel(
            ProductCardRepo(
                ContextUtils.wrap(context.applicationContext),
                dataSource
            )
        ) as T
    }

}
