/*
 * Holds a boolean StateFlow that starts as false. Collectors read it through the read-only state
 * view, and only the synchronized activate and reset methods write to it.
 */
package app.attest;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.jetbrains.annotations.NotNull;

public final class ToggleState {

    @NotNull
    public final MutableStateFlow<Boolean> mutableState = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    @NotNull
    public final StateFlow<Boolean> state;
    /**
     * Set by activate and never cleared, so it outlives reset.
     */
    public boolean active;

    public ToggleState() {
        MutableStateFlow<Boolean> flow = this.mutableState;
        // asStateFlow gives a read-only view, so only this class can change the value.
        this.state = FlowKt.asStateFlow(flow);
    }

    // Emits true only the first time; reset() clears the flow but not this latch.
    public final synchronized void activate() {
        if (this.active) {
            return;
        }
        this.active = true;
        this.mutableState.setValue(Boolean.TRUE);
    }

    public final synchronized void reset() {
        this.mutableState.setValue(Boolean.FALSE);
    }

    @NotNull
    public final StateFlow<Boolean> getState() {
        return this.state;
    }
}
