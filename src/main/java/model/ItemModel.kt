package model

/** An item of a list of ui.recycler.ItemViewHolder rows. */
interface ItemModel
