package search

/** The recommended products' card data has come: their cards (prices with instalments) can be drawn. */
class AllowInstalmentInfo
