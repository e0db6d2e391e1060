package com.torlanix.nineyirouter

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.routing.InfoBuilder
import app.routing.fragment.FragmentArgsBuilder
import com.torlanix.MainActivity
import com.torlanix.R
import router.RouteCallback

/**
 * One trip to a route: its path, the arguments its screen receives and how the screen is shown.
 */
class RouteMeta(val path: String) {
    val args = Bundle()
    val info = InfoBuilder()

    fun withBundle(block: (Bundle) -> Unit): RouteMeta = apply { block(args) }

    fun withInfo(block: InfoBuilder.() -> Unit): RouteMeta = apply { info.block() }

    /**
     * Opens the route's screen: an activity is started; a fragment replaces the content of the
     * MainActivity that [context] belongs to, or MainActivity is started with the route. Returns
     * false, and opens nothing, when [context] is null, the path names no screen or one of the
     * route's interceptors stops it (its handler is told).
     */
    /** Opens the route's screen from [context], as [navigate] does. */
    fun open(context: Context?): Boolean = navigate(context)

    @JvmOverloads
    fun navigate(context: Context?, callback: RouteCallback? = null): Boolean {
        if (context == null) return false
        info.provideArgs(args)
        for ((type, intercept) in info.intercepts) {
            val interceptor = type.java.getDeclaredConstructor().newInstance()
            val stopped = type.java.getMethod("intercept", RouteMeta::class.java).invoke(interceptor, this) as Boolean
            if (stopped) {
                intercept.handlers.onIntercepted?.invoke(this)
                return false
            }
        }
        val destination = Router.destination(context, path)
        if (destination == null) {
            Log.w("Router", "no screen for route $path")
            return false
        }
        val host = context.findActivity()
        if (destination.isActivity || host !is MainActivity) {
            val intent = Intent(context, if (destination.isActivity) destination.screen else MainActivity::class.java)
            if (!destination.isActivity) intent.data = Uri.parse(path)
            intent.putExtras(args).addFlags(destination.flags or info.activity.flags)
            if (host == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else {
            show(host, destination.screen)
        }
        callback?.onArrival(this)
        return true
    }

    private fun show(host: FragmentActivity, screen: Class<*>) {
        val fragment = host.supportFragmentManager.fragmentFactory.instantiate(host.classLoader, screen.name)
        fragment.arguments = Bundle(args)
        val options = info.fragment
        val tag = options.tag ?: path
        if (fragment is DialogFragment) return fragment.show(host.supportFragmentManager, tag)
        val transaction = host.supportFragmentManager.beginTransaction()
            .replace(if (options.containerId != 0) options.containerId else R.id.content_frame, fragment, tag)
        if (options.launchMode == FragmentArgsBuilder.LaunchMode.AddStack) transaction.addToBackStack(tag)
        transaction.commit()
    }

    private fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}
