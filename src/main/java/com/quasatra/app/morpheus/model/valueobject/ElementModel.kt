package com.quasatra.app.morpheus.model.valueobject

/**
 * An element's data. [properties] names a shared model whose values fill what this one leaves
 * out; [dataSource] names the processor whose rows a duplicate node shows, [dataMapping] how.
 */
abstract class ElementModel {
    abstract val properties: String?
    abstract val dataSource: String?
    abstract val dataMapping: List<DataMapping>?
}
