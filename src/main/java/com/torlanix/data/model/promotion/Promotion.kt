package com.torlanix.data.model.promotion

/** A promotion of the shop, by its id and title. */
data class Promotion(val id: Int, val title: String)
