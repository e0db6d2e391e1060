package promotetype

/** A promotion's kind from its type ("Discount", "Gift") and its condition ("ReachQty", "ReachPrice"). */
object PromoteTypeUtils {
    @JvmStatic
    fun isQuantityDiscount(typeDef: String, conditionTypeDef: String) = typeDef == "Discount" && conditionTypeDef == "ReachQty"

    @JvmStatic
    fun isQuantityGift(typeDef: String, conditionTypeDef: String) = typeDef == "Gift" && conditionTypeDef == "ReachQty"

    @JvmStatic
    fun isPriceDiscount(typeDef: String, conditionTypeDef: String) = typeDef == "Discount" && conditionTypeDef == "ReachPrice"
}
