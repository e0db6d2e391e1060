package com.torlanix

import android.app.Activity
import app.api.ApiServiceLocator
import backend.ShopBackend
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.Fragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

/**
 * The README's start command, not a test: surefire runs it only when -Dtest=StartApp names it.
 * Launches the launcher activity (with -Droute=LINK as its data, which MainActivity opens as a
 * route; it prints the screen in its content frame), follows it to the activity it
 * starts, opens -Dscreen=FRAGMENT_CLASS[?key=VALUE&…] in MainActivity's content frame if given, then prints the
 * texts on screen and saves a screenshot of each activity under target/screens/. The stand-in backend
 * (stubs/backend) runs for the whole session.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The stand-in backend serves the shop's APIs; the app's hosts point at it.
        val backend = ShopBackend().start()
        println("== backend https://${backend.host}")
        // -Dmember=CODE signs that member of the backend's shop in, as sign-in keeps it.
        System.getProperty("member")?.takeIf { it.isNotEmpty() }?.let { code ->
            val member = backend.member("memberCode", code) ?: error("no member $code in the backend's shop")
            backend.shop.addProperty("signedInMemberCode", code)
            prefs.AppPreferences(app).sharedPreferences.edit().putString("com.login.member.member.code", code)
                .putLong("com.login.member.member.cardid", member["memberId"].asLong).commit()
        }
        ApiServiceLocator.init(app)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        System.getProperty("route")?.takeIf { it.isNotEmpty() }?.let { launch.data = Uri.parse(it) }
        var intent: android.content.Intent? = launch
        var main: Activity? = null
        var last: Activity? = null
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            val screen = System.getProperty("screen")
            if (activity is MainActivity && !screen.isNullOrEmpty()) {
                // -Dscreen=FRAGMENT_CLASS?key=VALUE&…: its arguments, a whole number as an Int (a store id), else as text.
                val link = screen.split('?', limit = 2)
                val fragment = Class.forName(link[0]).getDeclaredConstructor().newInstance() as Fragment
                link.getOrNull(1)?.let { query ->
                    fragment.arguments = android.os.Bundle().apply {
                        query.split('&').map { it.split('=', limit = 2) }.forEach { (key, value) ->
                            value.toIntOrNull()?.let { putInt(key, it) } ?: putString(key, Uri.decode(value))
                        }
                    }
                }
                activity.supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commitNow()
            }
            // The screen's first answers from the backend come a moment later.
            repeat(120) { Thread.sleep(25); shadowOf(android.os.Looper.getMainLooper()).idle() }
            show(activity)
            last = activity
            if (activity is MainActivity) main = activity
            intent = shadowOf(activity).nextStartedActivity
            // The one-time notification permission request opens the system's screen: named, not followed.
            while (intent != null && intent.component?.packageName != app.packageName) {
                println("== system screen ${intent.action}")
                intent = shadowOf(activity).nextStartedActivity
            }
        }
        // The shop's start-up notice comes from the backend a moment later.
        repeat(100) {
            if (ShadowAlertDialog.getLatestAlertDialog() == null) Thread.sleep(30)
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        val notice = ShadowAlertDialog.getLatestAlertDialog()?.also { println("== dialog\n  ${it.findViewById<TextView>(android.R.id.message).text}") }
        // The screen's own data comes from the backend too: shown again once it has come.
        main?.let {
            repeat(60) { Thread.sleep(50); shadowOf(android.os.Looper.getMainLooper()).idle() }
            println("== after loading")
            show(it)
            // Other notices from the backend's answers (the shop closed) that came meanwhile.
            ShadowDialog.getShownDialogs().filter { d -> d.isShowing && d !== notice }
                .forEach { d -> d.findViewById<TextView?>(android.R.id.message)?.let { println("== dialog\n  ${it.text}") } }
        }
        // -Dtype=TEXT types TEXT into the screen's search box (printed with what that shows), then submits it.
        System.getProperty("type")?.takeIf { it.isNotEmpty() }?.let { text ->
            // On a dialog screen with a text field (the e-invoice carrier), TEXT goes into the field and its button is pressed.
            val dialogView = (main as? MainActivity)?.supportFragmentManager?.fragments.orEmpty().filterIsInstance<androidx.fragment.app.DialogFragment>()
                .firstNotNullOfOrNull { it.dialog?.takeIf { d -> d.isShowing }?.window?.decorView }
            val field = dialogView?.let { firstOf<android.widget.EditText>(it) }
            if (field != null) {
                field.setText(text)
                firstOf<android.widget.Button>(dialogView!!)?.performClick()
                repeat(60) { Thread.sleep(50); shadowOf(android.os.Looper.getMainLooper()).idle() }
                println("== after entering \"$text\"")
                ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.let { println("== dialog\n  ${it.findViewById<TextView>(android.R.id.message).text}") }
                show(main!!)
                return@let
            }
            // A screen without a search box (the register screen's password) gets TEXT in its first text field.
            val plain = main?.takeIf { searchBox(it.window.decorView) == null }?.let { firstOf<android.widget.EditText>(it.window.decorView) }
            if (plain != null) {
                plain.setText(text)
                println("== after entering \"$text\"")
                return@let
            }
            val box = main?.let { searchBox(it.window.decorView) } ?: error("no search box on screen")
            for (submit in listOf(false, true)) {
                box.setQuery(text, submit)
                repeat(60) { Thread.sleep(50); shadowOf(android.os.Looper.getMainLooper()).idle() }
                println(if (submit) "== after submitting \"$text\"" else "== after typing \"$text\"")
                show(main!!)
            }
        }
        // -Dlink=LINK: the web screen's page follows LINK (an app-action:// link); what the app answers the page is printed, then the screen.
        System.getProperty("link")?.takeIf { it.isNotEmpty() }?.let { link ->
            val web = (main as MainActivity).supportFragmentManager.findFragmentById(R.id.content_frame)!!.requireView() as android.webkit.WebView
            @Suppress("DEPRECATION")
            shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link)
            repeat(40) { Thread.sleep(25); shadowOf(android.os.Looper.getMainLooper()).idle() }
            println("== after following $link")
            shadowOf(web).lastEvaluatedJavascript?.let { println("  answered the page: $it") }
            show(main!!)
        }
        // -Dclick=TEXT clicks what shows TEXT on the last screen, then shows the screen that opens (the wallet, say).
        System.getProperty("click")?.takeIf { it.isNotEmpty() }?.let { text ->
            val screen = last!!
            var shown = Shown()
            press(shownTextView(screen, text) ?: error("no \"$text\" on screen"))
            var next: android.content.Intent? = null
            val otherApps = mutableListOf<android.content.Intent>()
            repeat(200) {
                if (next == null) {
                    Thread.sleep(25)
                    shadowOf(android.os.Looper.getMainLooper()).idle()
                    shadowOf(screen).nextStartedActivity?.let { if (it.component?.packageName == app.packageName) next = it else otherApps += it }
                }
            }
            println("== after clicking \"$text\"")
            val opened = next?.let { Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get() } ?: screen
            repeat(120) { Thread.sleep(25); shadowOf(android.os.Looper.getMainLooper()).idle() }
            show(opened)
            shown.print(opened, otherApps)
            // -Dclicks=A|B|…: then clicks each of these on the screen that opened, a view's or a Compose text
            // (a passcode's digits one by one), and shows the screen after the last.
            val clicks = System.getProperty("clicks")?.takeIf { it.isNotEmpty() }?.split("|") ?: return@let
            shown = Shown()
            for (label in clicks) {
                // A label on a dialog the last click showed (a question's Yes, say) is clicked there.
                val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
                val view = dialog?.let { textView(it, label) } ?: shownTextView(opened, label)
                if (view != null) press(view) else composeClick(opened.window.decorView, label) ?: error("no \"$label\" on screen")
                repeat(40) { Thread.sleep(25); shadowOf(android.os.Looper.getMainLooper()).idle() }
            }
            repeat(120) { Thread.sleep(25); shadowOf(android.os.Looper.getMainLooper()).idle() }
            println("== after clicking \"${clicks.joinToString(" ")}\"")
            // A screen the clicks started is shown instead; another app's screen is named by its link.
            val started = generateSequence { shadowOf(opened).nextStartedActivity }.toList()
            val after = started.firstOrNull { it.component?.packageName == app.packageName }
                ?.let { Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get() } ?: opened
            show(after)
            shown.print(after, started.filter { it.component?.packageName != app.packageName })
        }
    }

    /** Clicks [found], or its nearest clickable parent; an item of a list (a list dialog's choice) through its list. */
    private fun press(found: View) {
        var view = found
        while (!view.hasOnClickListeners() && view !is android.widget.CompoundButton && view.parent is View) {
            val list = view.parent as? android.widget.AdapterView<*>
            if (list != null) {
                val position = list.getPositionForView(view)
                list.performItemClick(view, position, list.getItemIdAtPosition(position))
                return
            }
            view = view.parent as View
        }
        view.performClick()
    }

    /** What is shown before clicks: afterwards [print] prints the dialogs and the toast they showed, and other apps' screens. */
    private inner class Shown {
        private val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing }
        private val toasts = ShadowToast.shownToastCount()

        fun print(activity: Activity, otherApps: List<android.content.Intent>) {
            // A screen's dialog fragment is printed with its screen.
            val screens = (activity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
                .filterIsInstance<androidx.fragment.app.DialogFragment>().mapNotNull { it.dialog }
            ShadowDialog.getShownDialogs().filter { it.isShowing && it !in dialogs && it !in screens }
                .forEach { println("== dialog\n  ${texts(it.window!!.decorView).joinToString("\n  ")}") }
            if (ShadowToast.shownToastCount() > toasts) println("== toast\n  ${ShadowToast.getTextOfLatestToast()}")
            otherApps.forEach { println("== another app's screen ${it.data ?: it.action}") }
        }
    }

    /** Clicks the Compose node that shows [text], or its nearest clickable parent. */
    private fun composeClick(view: View, text: String): Unit? = when (view) {
        is ViewRootForTest -> composeNode(view.semanticsOwner.unmergedRootSemanticsNode, text)?.let { found ->
            var node: SemanticsNode? = found
            while (node != null && androidx.compose.ui.semantics.SemanticsActions.OnClick !in node.config) node = node.parent
            node?.config?.get(androidx.compose.ui.semantics.SemanticsActions.OnClick)?.action?.invoke()
            Unit
        }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeClick(view.getChildAt(it), text) }
        else -> null
    }

    private fun composeNode(node: SemanticsNode, text: String): SemanticsNode? =
        node.takeIf { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text } }
            ?: node.children.firstNotNullOfOrNull { composeNode(it, text) }

    /** The view showing [text] on [activity]'s screen, or else in one of the dialogs it shows. */
    private fun shownTextView(activity: Activity, text: String): TextView? = textView(activity.window.decorView, text)
        ?: (activity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .filterIsInstance<androidx.fragment.app.DialogFragment>().filter { it.dialog?.isShowing == true }
            .firstNotNullOfOrNull { textView(it.dialog!!.window!!.decorView, text) }

    private fun textView(view: View, text: String): TextView? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("== ${activity.javaClass.name}")
        if (activity is MainActivity) {
            activity.supportFragmentManager.findFragmentById(R.id.content_frame)?.let { println("  screen: ${it.javaClass.name}") }
        }
        texts(root).forEach { println("  $it") }
        screenshot(root, activity.javaClass.simpleName)
        // A route's screen that is a dialog (DialogFragment) shows over the content frame.
        (activity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments.orEmpty().filterIsInstance<androidx.fragment.app.DialogFragment>()
            .filter { it.dialog?.isShowing == true }.forEach { dialog ->
                println("== dialog screen ${dialog.javaClass.name}")
                val view = dialog.dialog!!.window!!.decorView
                texts(view).forEach { println("  $it") }
                screenshot(view, dialog.javaClass.simpleName)
            }
    }

    private fun screenshot(root: View, name: String) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screenshot: ${file.absolutePath}")
    }

    private inline fun <reified T : View> firstOf(view: View): T? = views(view).firstNotNullOfOrNull { it as? T }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun searchBox(view: View): androidx.appcompat.widget.SearchView? = when (view) {
        is androidx.appcompat.widget.SearchView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { searchBox(view.getChildAt(it)) }
        else -> null
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of a Compose screen, in its semantics tree's order. */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + node.children.flatMap { texts(it) }
}
