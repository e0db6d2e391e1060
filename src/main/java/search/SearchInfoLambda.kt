/*
 * Route-info callback that sets the activity step to SearchActivityLambda, so its flag setup is
 * applied.
 */
package search

import app.routing.InfoBuilder

class SearchInfoLambda : (InfoBuilder) -> Unit {
    companion object {
      val instance = SearchInfoLambda()
    }

  override fun invoke(info: InfoBuilder) {
    info.activity(SearchActivityLambda.instance)
  }
}
