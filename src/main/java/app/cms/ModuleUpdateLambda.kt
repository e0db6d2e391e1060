/*
 * Receives a list of positions and a parallel list of modules from a presenter, and sets each
 * module at its paired position.
 */
package app.cms

import com.torlanix.data.model.cms.model.CmsModuleWrapper

class ModuleUpdateLambda(
    val owner: CmsPresenter,
) : (Any?, Any?) -> Unit {
    override fun invoke(posList: Any?, cmsModuleWrappers: Any?) {
        val positions = posList as List<*>
        val modules = cmsModuleWrappers as List<*>
        // Items are paired by index, and positions beyond the module list are skipped. For
        // example, positions [4, 7, 9] with two modules set only slots 4 and 7.
        positions.indices.forEach { i ->
            if (i < modules.size) {
                val index = (positions[i] as Number).toInt()
                owner.view.setModuleAt(
                    index,
                    modules[i] as CmsModuleWrapper<*>,
                )
            }
        }
    }
}
