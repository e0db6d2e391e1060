package recommendmodel

/** The recommendation row (model.RecommendResult) under the name the search files give it. */
typealias RecommendResult = model.RecommendResult
