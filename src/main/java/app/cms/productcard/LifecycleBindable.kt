package app.cms.productcard

/** A row tied to the screen's lifecycle while it is on screen, and freed from it when it goes. */
interface LifecycleBindable : CmsLifecycleHolder {
    fun bindLifecycle()

    fun unbind()

    override fun onAttached() = bindLifecycle()

    override fun onDetached() = unbind()
}
