package unnamed

import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine

/** A page's component machines, by page id and component id ("page.component"). */
data class PageContext(val componentRefs: Map<String, ComponentMachine>)
