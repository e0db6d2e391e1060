package brivanor

/** The member photo's steps: where the new photo comes from, and that it was sent. */
enum class PhotoState {
    PickCamera,
    PickGallery,
    Uploaded
}
