package theme

/** The names under which the shop's theme sets single colours. */
enum class ColorType {
    regularColor,
    primaryHeartBtnBgColor,
    secondHeartBtnBgColor
}
