package cmsitem

/** One of the member's catering reservations: its name and the page of the order. */
data class CateringOrderData(val name: String, val orderLink: String?)
