package model

/** The ladder's foot: the member's points. */
class PointsItem : RewardItem(2) {
    var points = 0
}
