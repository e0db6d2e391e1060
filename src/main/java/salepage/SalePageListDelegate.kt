package salepage

import com.torlanix.category.SalePageListFragment

/** The category list screen a delegate acts for. */
class SalePageListDelegate(val fragment: SalePageListFragment)
