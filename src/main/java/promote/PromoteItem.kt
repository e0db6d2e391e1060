package promote

import java.util.Date

/** A promotion running on a category: its kind, its dates and its rules' texts. */
data class PromoteItem(
    val id: Int,
    val typeDef: String,
    val conditionTypeDef: String,
    val startDate: Date,
    val endDate: Date,
    val rules: List<String>,
)
