package listadapter

import app.salepage.list.RecommendProductAWrapper

/** The row of recommendation A. */
class RecommendAItem(val wrapper: RecommendProductAWrapper)
