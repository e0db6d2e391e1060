package app.result

/** The web API's return codes. */
enum class ApiResultCode {
    API0001,
    API0002,
    API0003
}
