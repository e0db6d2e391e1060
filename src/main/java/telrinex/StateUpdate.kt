package telrinex

/** The panel's mode from a status answer; [keepHost] keeps the host open when the panel has nothing to show. */
data class StateUpdate(val state: ExpandState, val keepHost: Boolean)
