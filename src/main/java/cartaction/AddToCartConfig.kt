package cartaction

/** The add-to-cart button's settings: the sale page group asked for (the shop's, setting shop.groupId). */
class AddToCartConfig(val groupId: Int = System.getProperty("shop.groupId")?.toIntOrNull() ?: 0)
