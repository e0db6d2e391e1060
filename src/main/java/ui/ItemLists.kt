/*
 * Holds two separate mutable lists, left and right, that start empty and accept nulls.
 */
package ui

internal class ItemLists {
    val leftItems = ArrayList<Any?>()
    val rightItems = ArrayList<Any?>()
}
