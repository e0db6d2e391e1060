package model

/** The ladder's head: when points are collected and when they are exchanged. */
class DateRangeItem : RewardItem(0) {
    var takeDate: String? = null
    var exchangeDate: String? = null
}
