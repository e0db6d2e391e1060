package unnamed

import com.quasatra.app.morpheus.model.aggregate.Area
import com.quasatra.app.morpheus.model.aggregate.Component
import com.quasatra.app.morpheus.model.aggregate.MeshArea
import com.quasatra.app.morpheus.model.valueobject.Style

/** A Design Cloud page as it is drawn: processing until its description came, then its layout, components and styles. */
data class PageUiState(
    val id: String,
    val isProcessing: Boolean,
    val name: String? = null,
    val areas: Map<String, Area>? = null,
    val areasTemplate: List<List<String>>? = null,
    val meshArea: MeshArea? = null,
    val components: Map<String, Component>? = null,
    val context: PageContext? = null,
    val styles: Map<String, Style>? = null,
    val selfStyle: Style? = null,
)
