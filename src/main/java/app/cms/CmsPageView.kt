/*
 * Defines the screen a CMS page presenter drives: title, description, top message, member
 * collection ids, modules, links and the loading, empty and error states. Several members are
 * annotated for the main thread, while loadLink is annotated for a worker thread.
 */
package app.cms

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.TopMessageData

/**
 * View Interface
 */
interface CmsPageView {
    @MainThread
    fun setTitle(title: String)

    @MainThread
    fun setPageDesc(desc: String)

    @MainThread
    fun setTopMsgView(data: TopMessageData?)

    fun setupMemberCollectionIds(collections: List<String>)
    fun setModules(
        modules: List<CmsModuleWrapper<*>>,
    )

    /**
     * setModuleAt addresses a module by its list position, while updateModule addresses it by
     * module id.
     */
    fun setModuleAt(
        index: Int,
        module: CmsModuleWrapper<*>,
    )

    fun updateModule(
        moduleId: String,
        module: CmsModuleWrapper<*>,
    )

    @WorkerThread
    fun loadLink(url: String)

    @MainThread
    fun showLoading()
    fun hideLoading()

    @MainThread
    fun showEmpty()
    fun showError(error: String)
    fun refresh()
    fun getViewStateObservable(): ViewStateObservable
}
