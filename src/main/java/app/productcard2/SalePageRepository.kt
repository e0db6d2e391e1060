package app.productcard2

/** The sale page view model's repository; the card's calls go through the shop's API clients. */
class SalePageRepository
