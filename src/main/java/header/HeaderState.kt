package header

/** Whether a list has its header row. */
class HeaderState {
    var hasHeader = false
}
