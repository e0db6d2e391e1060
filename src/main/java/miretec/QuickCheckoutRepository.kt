package miretec

/** The quick checkout's data: [requestBodyParam] names the order that the payment request pays. */
class QuickCheckoutRepository {
    var requestBodyParam: String = ""
}
