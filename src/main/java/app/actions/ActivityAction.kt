package app.actions

/** Marks a holder that carries an activity to a callback. */
interface ActivityAction
