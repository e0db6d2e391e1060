package app.main.ui;

import referral.RefereeBindingResult;

/** The outcome of binding the member to a referee's code. */
public final class RefereeBindingEvent {
    public final RefereeBindingResult result;

    public RefereeBindingEvent(RefereeBindingResult result) {
        this.result = result;
    }
}
