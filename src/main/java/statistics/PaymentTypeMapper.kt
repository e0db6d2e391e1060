package statistics

import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef

/** The name of the pay app setting (AppConfig.getAppInfo) of a pay type; null for a type paid without an app. */
object PaymentTypeMapper : (StatisticsTypeDef) -> String? {
    override fun invoke(type: StatisticsTypeDef): String? = when (type) {
        StatisticsTypeDef.PXPay, StatisticsTypeDef.PXPayPlus -> type.value
        else -> null
    }
}
