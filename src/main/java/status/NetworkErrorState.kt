package status

/** The member zone's page state: [isError] while neither the backend nor the saved copy gives data. */
data class NetworkErrorState(val isError: Boolean)
