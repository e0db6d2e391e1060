package app.login

/** The Kotlin function MapFunctionC hands its Rx input to. */
interface ProductCartQtyWrapper : (Any?) -> Any?
