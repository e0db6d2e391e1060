package com.quasatra.app.morpheus.machine.infra.component

/** Where a component's machine is: from its start, through looking for and fetching what it needs, to ready or failed. */
sealed class ComponentState {
    object Initializing : ComponentState()
    object Checking : ComponentState()
    object Fetching : ComponentState()
    object Ready : ComponentState()
    object Failure : ComponentState()

    /** Components within components went deeper than the machine follows. */
    object ExceedDepth : ComponentState()
}
