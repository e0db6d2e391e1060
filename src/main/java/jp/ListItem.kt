package jp

/** A row of the brand overview list. */
interface ListItem
