package brand

/** Whether a category list's promotion banner was shown open once already. */
class BannerState {
    var shown = false
}
