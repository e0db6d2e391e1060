/*
 * Tests whether the list holds the handler, using the handlers' equals.
 */
package ui

class ContainsPredicate(val list: List<RouteHandler<String>>) : (RouteHandler<String>) -> Boolean {
    override fun invoke(path: RouteHandler<String>): Boolean = list.contains(path)
}
