package app.cms.productcard

/** A row told when it comes on screen and when it goes. */
interface CmsLifecycleHolder {
    fun onAttached()

    fun onDetached()
}
