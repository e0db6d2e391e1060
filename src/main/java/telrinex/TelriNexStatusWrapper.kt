/*
 * Holds one status record; every field has a default, so a missing value becomes an empty string,
 * zero, an empty list, polling off, or an interval of 60.
 */
package telrinex

data class TelriNexStatusWrapper(
    val tradesOderGroupCode: String = "",
    val activeOrdersCount: Int = 0,
    val status: String = "",
    val message: String = "",
    val bookingPeriod: String = "",
    val address: String = "",
    val pollingInterval: Long = 60L,
    val isPollingEnable: Boolean = false,
    val progressList: List<ProgressWrapper> = emptyList(),
    val progressExternalLink: String = "",
    val progressExternalLinkMessage: String = ""
)
