package app.actions

/** A holder that hands an activity on to the callbacks that act on it. */
interface ActivityAction
