/*
 * Turns a ComponentMachine's state flow into a ComponentUIState for Compose. The saver stores the
 * current ComponentState as a string so it survives recreation, the effect copies each emitted
 * state into that holder, and the result is rebuilt when state or config changes.
 */
package com.quasatra.app.androiduicore.presentation.infra.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.saveable.rememberSaveable
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.machine.infra.component.ComponentState

/**
 * Each known state maps to its own key; any other state is saved as an empty string, which, like a
 * missing key, restores as Initializing.
 */
private val ComponentStateSaver = mapSaver<ComponentState>(
    save = {
        mapOf(
            "state" to when (it) {
                ComponentState.Checking -> "checking"
                ComponentState.Fetching -> "fetching"
                ComponentState.Ready -> "ready"
                ComponentState.Failure -> "failure"
                ComponentState.ExceedDepth -> "exceedDepth"
                else -> ""
            },
        )
    },
    restore = {
        when (it["state"]) {
            "checking" -> ComponentState.Checking
            "fetching" -> ComponentState.Fetching
            "ready" -> ComponentState.Ready
            "failure" -> ComponentState.Failure
            "exceedDepth" -> ComponentState.ExceedDepth
            else -> ComponentState.Initializing
        }
    },
)

@Composable
fun produceComponentUIState(componentMachine: ComponentMachine): ComponentUIState {
    // Starts at Initializing only when nothing was saved; a restored state stays until the flow
    // emits.
    val state = rememberSaveable(stateSaver = ComponentStateSaver) {
        mutableStateOf<ComponentState>(ComponentState.Initializing)
    }
    // Keyed on the machine, so collection restarts when a different machine is passed and is
    // cancelled when this leaves composition.
    LaunchedEffect(componentMachine) {
        componentMachine.machineState.collect { state.value = it }
    }
    val componentState = state.value
    val config = componentMachine.context.config
    // Keyed on state and config, so the same ComponentUIState instance is returned until either
    // changes.
    return remember(componentState, config) {
        val isProcessing = derivedStateOf {
            // Checking, Fetching and Initializing count as processing; Ready, Failure or
            // ExceedDepth give false.
            state.value is ComponentState.Checking || state.value is ComponentState.Fetching || state.value is ComponentState.Initializing
        }
        ComponentUIState(componentMachine.context, isProcessing.value)
    }
}
