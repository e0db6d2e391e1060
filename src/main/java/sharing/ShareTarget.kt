package sharing

/** Something shared: the channel to share it to (null lets the member choose) and the text shared. */
interface ShareTarget {
    val channelData: String?
    val shareData: String?
}
