package miretec

/** A quick checkout quantity error (API7002) and its message. */
data class ProductCartQtyWrapper(val message: String)
