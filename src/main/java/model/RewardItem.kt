package model

/** A row of the my-points ladder; [type] 1 is a one-column point cell, others span the row. */
open class RewardItem(val type: Int)
