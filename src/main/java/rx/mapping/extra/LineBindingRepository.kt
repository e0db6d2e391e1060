package rx.mapping.extra

/** The Kotlin function MappingFunction hands its Rx input to. */
interface LineBindingRepository : (Any?) -> Any?
