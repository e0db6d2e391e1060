/*
 * Callback that adds a fixed set of intent flags to the given ActivityLogger, shared through one
 * instance.
 */
package search

import navigation.ActivityLogger

class SearchActivityLambda : (ActivityLogger) -> Unit {
    companion object {
      val instance = SearchActivityLambda()
    }

  override fun invoke(activity: ActivityLogger) {
    activity.addFlags(8519680)
  }
}
