package brivanor.dashboard

/** One entry of the loyalty row: its title, its count ([leftText]), an optional unit ([rightText]) and its tap. */
class LoyaltyInfoData(val title: String, count: String, unit: String?, val onClick: () -> Unit) {
    val leftText: String = count
    val rightText: String? = unit
}
