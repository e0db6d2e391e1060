package sidebar3

import com.google.gson.Gson
import com.google.gson.JsonObject

/** The sections of the tree as SidebarDataModel; a section left out stays null. */
object SidebarDataExtractor : (JsonObject) -> SidebarDataModel {
    private val gson = Gson()

    override fun invoke(tree: JsonObject): SidebarDataModel = gson.fromJson(tree, SidebarDataModel::class.java)
}
