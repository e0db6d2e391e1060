package cardmanager.callbacks

/** Whether the card manager waits for the backend. */
data class LoadingState(val isLoading: Boolean)
