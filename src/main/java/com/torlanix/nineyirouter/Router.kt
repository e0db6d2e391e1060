package com.torlanix.nineyirouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.R
import org.xmlpull.v1.XmlPullParser

/**
 * Finds the screen of a route path: an entry of the route table (res/xml/routing_router.xml),
 * or a path that is itself the class name of a fragment or an activity.
 */
object Router {

    /** A route's screen: a fragment shown in MainActivity's content frame, or an activity. */
    internal class Destination(val screen: Class<*>, val flags: Int) {
        val isActivity get() = Activity::class.java.isAssignableFrom(screen)
    }

    private var table: Map<String, Pair<String, Int>>? = null

    /**
     * A route to [path]; a link "path?key=value&…" also puts its query values into the route's
     * arguments, as strings.
     */
    @JvmStatic
    @JvmOverloads
    fun build(path: String, args: Bundle? = null): RouteMeta {
        val link = path.split('?', limit = 2)
        val meta = RouteMeta(link[0])
        args?.let { meta.args.putAll(it) }
        link.getOrNull(1)?.split('&')?.forEach {
            val kv = it.split('=', limit = 2)
            if (kv[0].isNotEmpty()) meta.args.putString(kv[0], android.net.Uri.decode(kv.getOrElse(1) { "" }))
        }
        return meta
    }

    /** The route of a route table key, as [build]; [flags] are the launch flags it is shown with. */
    @JvmStatic
    fun createRouteForKey(key: String, args: Bundle?, flags: Int): RouteMeta = build(key, args)

    /** A route to [path], as [build] without arguments. */
    @JvmStatic
    fun forPath(path: String): RouteMeta = build(path)

    /** A route to the path that the string resource [id] (an app.routing.RoutingDestinationIds id) holds. */
    @JvmStatic
    fun forId(id: Int): RouteMeta = build(app.main.ui.AppContextHolder.context.getString(id))

    /** The screen of [path], or null when the path names no route and no screen class. */
    internal fun destination(context: Context, path: String): Destination? {
        val entry = routes(context)[path]
        val screen = try {
            Class.forName(entry?.first ?: path)
        } catch (e: ClassNotFoundException) {
            return null
        }
        val isScreen = Fragment::class.java.isAssignableFrom(screen) || Activity::class.java.isAssignableFrom(screen)
        return if (isScreen) Destination(screen, entry?.second ?: 0) else null
    }

    @Synchronized
    private fun routes(context: Context): Map<String, Pair<String, Int>> = table ?: HashMap<String, Pair<String, Int>>().also { map ->
        val parser = context.applicationContext.resources.getXml(R.xml.routing_router)
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name != "router") {
                val flags = when (parser.getAttributeValue(null, "flags")) {
                    "clearTop" -> Intent.FLAG_ACTIVITY_CLEAR_TOP
                    "newTask" -> Intent.FLAG_ACTIVITY_NEW_TASK
                    "newTask_clearTop" -> Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    "newTask_clearTask" -> Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    else -> 0
                }
                map[parser.getAttributeValue(null, "path")] = parser.getAttributeValue(null, "name") to flags
            }
        }
        parser.close()
        table = map
    }
}
