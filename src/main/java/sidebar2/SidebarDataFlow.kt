package sidebar2

import app.api.ApiClient
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ModuleType
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery
import com.torlanix.graphql.api.sidebar.Android_remoteConfig_getSidebarRefereeToggleQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sidebar.SidebarItem
import sidebar3.SidebarDataExtractor
import sidebar3.SidebarRefereeToggle
import sidebar3.SidebarResponseParser
import sidebar3.SidebarResultConverter

/**
 * The sidebar query's answers as the first layer's rows: the sections of the app's settings with
 * the query's categories among them, then the rows below them, the referee row as the list
 * sidebar's referee toggle says (a failed toggle query: the Referee module).
 */
internal class SidebarDataFlow(
    private val upstream: Flow<Any>,
    private val viewModel: MultiLayerNavigationViewModel,
    private val hasMultipleEInvoices: Boolean,
    private val hasMultipleMemberCards: Boolean
) : Flow<List<SidebarItem>> {
    override suspend fun collect(collector: FlowCollector<List<SidebarItem>>) {
        upstream.collect { answer ->
            val data = SidebarResultConverter(SidebarDataExtractor(SidebarResponseParser(answer as Android_getSidebarQuery.Data)))
            val generator = viewModel.listGenerator
            val showReferee = runCatching {
                ApiClient.execute(Android_remoteConfig_getSidebarRefereeToggleQuery(AppConfig.getShopId()))?.let(SidebarRefereeToggle.instance)
            }.getOrNull() ?: AppConfig.isModuleEnabled(ModuleType.Referee)
            collector.emit(
                viewModel.buildSectionItems(generator.categoryItems(data)) +
                    generator.generate(hasMultipleEInvoices, hasMultipleMemberCards, showReferee)
            )
        }
    }
}
