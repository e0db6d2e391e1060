package com.torlanix.module.coupon.service

/**
 * Collecting a coupon was refused; [errorMessage] is the web API's reason, if it gave one. A
 * first-download coupon's refusal tells why by [type], with the dates in [firstDownloadData].
 */
class CollectCouponException(
    val errorMessage: String?,
    val type: ErrorType = ErrorType.MESSAGE,
    val firstDownloadData: FirstDownloadData = FirstDownloadData(),
) : Exception(errorMessage) {
    val serverMessage: String get() = errorMessage.orEmpty()

    enum class ErrorType { MESSAGE, FIRST_DOWNLOAD_INVALID, FIRST_DOWNLOAD_ALREADY_COLLECTED }

    /** The app's first download and the coupon's collect period and taking, epoch milliseconds. */
    class FirstDownloadData(
        val firstDownloadDateTime: Long = 0,
        val startDateTime: Long = 0,
        val endDateTime: Long = 0,
        val takenDateTime: Long = 0,
    )
}
