package sidebar.model

/** The analytics event a first-layer row sends when it is selected. */
data class AnalyticsInfo(val category: String, val action: String, val label: String?)
