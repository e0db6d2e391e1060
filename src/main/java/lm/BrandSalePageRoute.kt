package lm

import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.Router

/** The sale page list of [arg]'s brand (the category list's route, filtered by the brand). */
fun brandSalePageRoute(arg: BrandSalePageArg): RouteMeta =
    Router.build("com.torlanix.base.router.args.SalePageListFragment").withBundle {
        it.putString("brandId", arg.brandId)
        arg.categoryId?.let { category -> it.putString("categoryId", category.toString()) }
        arg.orderType?.let { order -> it.putString("orderType", order) }
    }
