/*
 * Orders listing entries by sortKey in descending order by swapping the arguments to
 * compareValues.
 */
package com.torlanix.product

import salepagelisting.ListingEntry

class ReverseFieldComparator<T> : Comparator<ListingEntry> {
    override fun compare(o1: ListingEntry, o2: ListingEntry): Int {
        return compareValues(o2.sortKey, o1.sortKey)
    }
}
