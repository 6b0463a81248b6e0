package com.mellador.tiptoe

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RuntimeEnvironment
import com.mellador.tiptoe.stubserver.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * README's start command, not a test (surefire runs it only when named): starts the stand-in
 * backend, launches the manifest's launcher activity the way the system would, lets the main
 * looper run, follows each activity the app starts, saves a PNG of each screen it reaches under
 * target/screens/ (with any dialog showing over it) and prints which activity is showing. It does
 * the host's part and no more; with -Dtiptoe.agree=true it also taps "agree" on the consent dialog,
 * as the person starting the app would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = App::class)
class AppStart {
    private val screens = File("target/screens").apply { mkdirs() }

    @Test
    fun start() {
        StubServer.start(0)
        System.setProperty("tiptoe.baseUrl", StubServer.baseUrl())
        val context = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val info = context.packageManager.queryIntentActivities(launch, 0).firstOrNull()?.activityInfo
        if (info == null) {
            println("No launcher activity in the manifest")
            return
        }
        @Suppress("UNCHECKED_CAST")
        var activity: Activity = Robolectric.buildActivity(
            Class.forName(info.name) as Class<Activity>, launch.setClassName(context, info.name)).setup().get()
        var shown = 0
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        save(activity, ++shown)
        repeat(SECONDS) {
            if (System.getProperty("tiptoe.agree") == "true") {
                ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.siv_agree)?.performClick()
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val next = shadowOf(activity).nextStartedActivity ?: return@repeat
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(
                Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            save(activity, ++shown)
        }
        println("Showing: ${activity.javaClass.name}")
        StubServer.stop()
    }

    private fun save(activity: Activity, index: Int) {
        val view = activity.window.decorView
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        for (dialog in ShadowDialog.getShownDialogs().filter { it.isShowing }) {
            val decor = dialog.window!!.decorView
            canvas.save()
            canvas.translate((view.width - decor.width) / 2f, (view.height - decor.height) / 2f)
            decor.draw(canvas)
            canvas.restore()
        }
        val file = File(screens, "$index-${activity.javaClass.simpleName}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${activity.javaClass.name} -> $file")
    }

    private companion object {
        const val SECONDS = 10
    }
}
