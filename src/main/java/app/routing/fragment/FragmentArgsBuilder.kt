package app.routing.fragment

/** Where a fragment route puts its screen: the container (0: the content frame), tag and mode. */
class FragmentArgsBuilder {
    enum class LaunchMode { Replace, AddStack }

    var containerId = 0
    var tag: String? = null
    var launchMode = LaunchMode.Replace
}
