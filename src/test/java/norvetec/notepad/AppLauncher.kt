package norvetec.notepad

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The app's start under Robolectric, as Android starts it: the application from the manifest,
 * then the manifest's launcher activity. It plays the host's part: it starts the activities the
 * app asks for, finishes them and hands their results back. Not a test: run it with
 * `mvn test -Dtest=AppLauncher [-Dsteps="step;step;..."]`.
 *
 * Steps, done in order as a user would, each followed by the visible texts of the top window:
 * `tap:TEXT`, `longtap:TEXT` (the view showing TEXT), `id:NAME`, `longid:NAME` (the view with
 * R.id.NAME), `type:TEXT` (into the focused or first text field) or `type:NAME=TEXT`,
 * `menu:NAME` (an options menu item), `up`, `back`, `select:NAME=INDEX` (a spinner),
 * `wait:MS` (let time pass), `swipe:TEXT` (a finger across the row showing TEXT, to the right),
 * `drag:NAME@TEXT=OTHER` (press the view R.id.NAME in the row showing TEXT, move it to OTHER's row), `answer:ok|cancel[:KEY=VALUE]` (the host answers the last request
 * for another app, e.g. the account picker; KEY `data` sets the answer's data URI), `shot:NAME` (screenshot to target/NAME.png),
 * `ads:fail|fill` (later ad loads fail or deliver an ad; `-Dads=fail` from the start),
 * `scroll:NAME` (the list R.id.NAME to its end),
 * `restart` (the app's process ends and the app starts again). A switch shows as [on] or [off].
 * The Drive stand-in server runs in-process (in memory, or kept in `-Ddrive.dir=DIR`).
 * The last screen is written to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    private class Started(val controller: ActivityController<out Activity>, val requestCode: Int)

    private val stack = ArrayList<Started>()
    private var external: Started? = null
    private var externalRequest: Pair<Intent, Int>? = null
    private var lastToast: CharSequence? = null
    private var launcher: Started? = null
    private var lastKeyboard = false

    private val top: Activity get() = stack.last().controller.get()

    @Test
    fun start() {
        com.google.android.gms.ads.AdLoader.setFailLoads(System.getProperty("ads") == "fail")
        val app = RuntimeEnvironment.getApplication()
        println("Started ${app.javaClass.name}")
        // The Drive stand-in server, in memory or kept in -Ddrive.dir; the app's Drive client is pointed at it.
        val driveServer = drive.standin.DriveStandInServer.start(0, System.getProperty("drive.dir")?.let(::File))
        System.setProperty("notepad.drive.rootUrl", driveServer.getRootUrl())
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val activityClass = launch?.component?.className?.let { loadActivity(it) }
        if (activityClass == null) {
            println("No launcher activity in the build yet: the application alone started")
            return
        }
        launcher = Started(Robolectric.buildActivity(activityClass, Intent(launch)).setup(), -1)
        stack += launcher!!
        settle()
        show("start")
        for (step in System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            if (stack.isEmpty()) break
            try {
                doStep(step)
            } catch (e: IllegalStateException) {
                println("  (step not possible: ${e.message})")
            }
            settle()
            show(step)
        }
        if (stack.isNotEmpty()) screenshot("screen")
    }

    private fun loadActivity(name: String): Class<out Activity>? =
        try { Class.forName(name).asSubclass(Activity::class.java) } catch (e: ClassNotFoundException) { null }

    private fun doStep(step: String) {
        val verb = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        when (verb) {
            "tap" -> tap(find { it.text(arg) })
            "longtap" -> longClickable(find { it.text(arg) }).performLongClick()
            "id" -> find { it.id == id(arg) }.performClick()
            "longid" -> find { it.id == id(arg) }.performLongClick()
            "type" -> {
                val field = if ('=' in arg) find { it.id == id(arg.substringBefore('=')) } as EditText
                else (topWindow().findFocus() as? EditText ?: find { it is EditText } as EditText)
                field.setText(arg.substringAfter('='))
            }
            "menu" -> shadowOf(top).clickMenuItem(id(arg))
            "up" -> shadowOf(top).clickMenuItem(android.R.id.home)
            "back" -> {
                val window = topWindow()
                if (window === top.window.decorView) top.onBackPressed()
                else for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) window.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
            }
            "selectmenu" -> {
                // Characters S-E of the screen's selectable text are selected, then ITEM of the selection's toolbar is tapped.
                val field = find { it is TextView && it.customSelectionActionModeCallback != null } as TextView
                val (start, end) = arg.substringBefore('=').split('-').map { it.toInt() }
                android.text.Selection.setSelection(field.text as android.text.Spannable, start, end)
                val callback = field.customSelectionActionModeCallback
                val mode = field.startActionMode(callback, android.view.ActionMode.TYPE_FLOATING) ?: error("no selection toolbar")
                callback.onActionItemClicked(mode, mode.menu.findItem(id(arg.substringAfter('='))))
            }
            "home" -> {
                // The user goes to the home screen, then back to the app.
                stack.last().controller.pause().stop()
                ShadowLooper.idleMainLooper()
                stack.last().controller.restart().resume()
            }
            "select" -> (find { it.id == id(arg.substringBefore('=')) } as AdapterView<*>).setSelection(arg.substringAfter('=').toInt())
            "wait" -> ShadowLooper.idleMainLooper(arg.toLong(), TimeUnit.MILLISECONDS)
            "answer" -> answer(arg)
            "shot" -> screenshot(arg)
            "ads" -> com.google.android.gms.ads.AdLoader.setFailLoads(arg == "fail")
            "restart" -> {
                // The app's process ends (its activities go, the night mode it set is forgotten) and
                // the app starts again: the application's onCreate, then the launcher activity.
                stack.removeAt(stack.size - 1).controller.pause().stop().destroy()
                while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).controller.destroy()
                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                val app = RuntimeEnvironment.getApplication()
                app.onCreate()
                stack += Started(Robolectric.buildActivity(launcher!!.controller.get().javaClass, Intent(launcher!!.controller.intent)).setup(), -1)
            }
            "scroll" -> (find { it.id == id(arg) } as androidx.recyclerview.widget.RecyclerView).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
            "swipe" -> {
                val (x, y) = center(find { it.text(arg) })
                touch((0..10).map { x - 100f + it * 60f to y })
            }
            "drag" -> {
                val (x, y) = center(find { it.id == id(arg.substringBefore('@')) && row(it) === row(find { v -> v.text(arg.substringAfter('@').substringBefore('=')) }) })
                val (_, toY) = center(find { it.text(arg.substringAfter('=')) })
                touch(listOf(x to y) + (1..12).map { x to y + (toY - y) * it / 10 })
            }
            else -> error("Unknown step: $step")
        }
    }

    private fun center(view: View): Pair<Float, Float> {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return at[0] + view.width / 2f to at[1] + view.height / 2f
    }

    /** The list row (a child of a RecyclerView or list) that holds the view. */
    private fun row(view: View): View? = generateSequence(view) { it.parent as? View }.firstOrNull { it.parent is ViewGroup && (it.parent as View).javaClass.name.contains("RecyclerView") }

    /** A finger down at the first point, moving through the others, lifted at the last. */
    private fun touch(points: List<Pair<Float, Float>>) {
        val window = topWindow()
        val start = android.os.SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.size - 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(start, android.os.SystemClock.uptimeMillis(), action, x, y, 0)
            window.dispatchTouchEvent(event)
            event.recycle()
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        }
    }

    /** Answers the last request that went to another app. */
    private fun answer(arg: String) {
        val (intent, requestCode) = externalRequest ?: error("No request for another app is waiting")
        externalRequest = null
        val data = Intent()
        arg.substringAfter(':', "").takeIf { '=' in it }?.let { data.putExtra(it.substringBefore('='), it.substringAfter('=')) }
        // `data=URI` is the answer's data (e.g. the document a CREATE_DOCUMENT request asked for)
        data.getStringExtra("data")?.let { data.data = android.net.Uri.parse(it) }
        val code = if (arg.startsWith("ok")) Activity.RESULT_OK else Activity.RESULT_CANCELED
        println("  (host answers ${intent.action ?: intent.component} with ${if (code == Activity.RESULT_OK) "OK" else "CANCELED"})")
        shadowOf(top).receiveResult(intent, code, data)
    }

    /** Runs the main thread and background work until the app is quiet; starts and finishes activities. */
    private fun settle() {
        repeat(40) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
            if (stack.isEmpty()) return
            val started = shadowOf(top).nextStartedActivityForResult
            if (started != null) {
                val name = started.intent.component?.className
                val cls = name?.takeIf { it.startsWith(RuntimeEnvironment.getApplication().packageName) }?.let { loadActivity(it) }
                val singleTask = cls != null && RuntimeEnvironment.getApplication().packageManager.getActivityInfo(started.intent.component!!, 0).launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK
                val existing = stack.indexOfFirst { it.controller.get().javaClass == cls }
                if (singleTask && existing >= 0) {
                    // singleTask: the activities above the running one close and it gets the intent.
                    val above = stack.subList(existing + 1, stack.size).toList()
                    stack.removeAll(above)
                    above.forEach { it.controller.get().finish() }
                    above.last().controller.pause()
                    stack.last().controller.newIntent(started.intent).restart().resume()
                    for (done in above.reversed()) {
                        done.controller.stop().destroy()
                        println("  (closed ${done.controller.get().javaClass.simpleName})")
                    }
                    println("  (brought ${cls!!.simpleName} to the front)")
                } else if (cls != null) {
                    // As Android orders it: the old screen pauses, the new one starts, then the old one stops.
                    val below = stack.last().controller.pause()
                    stack += Started(Robolectric.buildActivity(cls, started.intent).setup(), started.requestCode)
                    below.stop()
                    println("  (opened ${cls.simpleName})")
                } else {
                    println("  (request for another app: ${describe(started.intent)})")
                    if (started.requestCode >= 0) externalRequest = started.intent to started.requestCode
                }
            }
            if (top.isFinishing) {
                val done = stack.removeAt(stack.size - 1)
                val activity = done.controller.get()
                val shadow = shadowOf(activity)
                done.controller.pause()
                if (stack.isNotEmpty()) {
                    if (done.requestCode >= 0) shadowOf(top).receiveResult(done.controller.intent, shadow.resultCode, shadow.resultIntent)
                    stack.last().controller.restart().resume()
                }
                done.controller.stop().destroy()
                println("  (closed ${activity.javaClass.simpleName})")
                if (stack.isEmpty()) {
                    println("  (the app left)")
                    return
                }
            }
        }
    }

    private fun describe(intent: Intent): String {
        val inner = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        return listOfNotNull(intent.action, inner?.action, inner?.type ?: intent.type,
            (inner ?: intent).getStringExtra(Intent.EXTRA_TITLE)).joinToString(" ")
    }

    private fun id(name: String): Int {
        val app = RuntimeEnvironment.getApplication()
        return app.resources.getIdentifier(name, "id", app.packageName).takeIf { it != 0 }
            ?: error("No id $name")
    }

    private fun View.text(text: String): Boolean =
        isShown && ((this is TextView && this.text.toString().equals(text, ignoreCase = true)) ||
            contentDescription?.toString().equals(text, ignoreCase = true))

    private fun topWindow(): View {
        val global = WindowManagerGlobal.getInstance()
        return global.viewRootNames.map { global.getRootView(it) }.lastOrNull { it.isShown && owner(it) === top && (it as? ViewGroup)?.getChildAt(0)?.javaClass?.name?.contains("HandleView") != true } ?: top.window.decorView
    }

    /** The activity a window belongs to (an activity recreated behind the top one adds its window last). */
    private fun owner(view: View): Activity? =
        generateSequence(view.context) { (it as? android.content.ContextWrapper)?.baseContext }.firstNotNullOfOrNull { it as? Activity }

    private fun find(match: (View) -> Boolean): View {
        fun search(view: View): View? {
            if (match(view)) return view
            if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) search(view.getChildAt(i))?.let { return it }
            return null
        }
        return search(topWindow()) ?: error("Nothing on the screen matches")
    }

    /** Taps a view; a row of a list (e.g. a dialog's choices) is tapped as that list's item. */
    private fun tap(view: View) {
        val row = generateSequence(view) { it.parent as? View }.firstOrNull { it.parent is AdapterView<*> }
        val list = row?.parent as? AdapterView<*>
        if (list != null && !clickable(view).let { it !== row && generateSequence(it) { p -> p.parent as? View }.contains(row) }) {
            val position = list.getPositionForView(row)
            list.performItemClick(row, position, list.getItemIdAtPosition(position))
        } else clickable(view).performClick()
    }

    private fun clickable(view: View): View = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view

    private fun longClickable(view: View): View = generateSequence(view) { it.parent as? View }.firstOrNull { it.isLongClickable } ?: view

    private fun show(step: String) {
        println("> $step")
        if (stack.isEmpty()) return
        val window = topWindow()
        println("[${top.javaClass.simpleName}${if (window !== top.window.decorView) " + dialog" else ""}]")
        printTexts(window)
        val keyboard = shadowOf(top.getSystemService(android.view.inputmethod.InputMethodManager::class.java)).isSoftInputVisible
        if (keyboard != lastKeyboard) println("  (keyboard ${if (keyboard) "shown" else "hidden"})")
        lastKeyboard = keyboard
        val toast = ShadowToast.getTextOfLatestToast()
        if (toast != null && toast != lastToast) println("  toast: $toast")
        lastToast = toast
    }

    private fun screenshot(name: String) {
        val root = topWindow()
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  (screenshot target/$name.png)")
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && (view.text.isNotBlank() || view.hint != null)) {
            val label = if (view.text.isNotBlank()) view.text else "(hint) ${view.hint}"
            val edit = if (view !is EditText) "" else if (view.isFocused) "[edit, cursor ${view.selectionStart}${if (view.hasSelection()) "-${view.selectionEnd}" else ""}] " else "[edit] "
            println("  $edit$label${if (!view.isEnabled) " (disabled)" else ""}")
        } else if (view is android.widget.Checkable) {
            println("  [${if (view.isChecked) "on" else "off"}]")
        } else if (view.contentDescription != null && view !is ViewGroup) {
            println("  <${view.contentDescription}>${if (!view.isEnabled) " (disabled)" else ""}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
