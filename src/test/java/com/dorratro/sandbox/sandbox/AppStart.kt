/*
 * A Robolectric test that launches the activity named by the package's launch intent. It runs the
 * main looper while background work finishes, then prints the window's view tree and saves a PNG
 * of it.
 */
package com.dorratro.sandbox.sandbox

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app as a launcher does (`mvn -q test -Dtest=AppStart`): prints the view tree of the
 * first screen and writes its picture to target/app-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() takes the activity through create, start, resume and visible, so the decor view
        // has a size to draw.
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        // The pictures load off the main thread; let them arrive.
        repeat(40) {
            // 40 rounds of idling with a 50 ms sleep give background work about 2 s of real time.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val root = activity.window.decorView
        print(root, "")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // The NATIVE graphics mode makes this draw real pixels.
        root.draw(Canvas(bitmap))
        // The target directory must already exist.
        FileOutputStream(File("target/app-start.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture of the screen: target/app-start.png")
    }

    private fun print(view: View, indent: String) {
        // Views without an id (NO_ID is -1) or without a resource name print no id.
        val id = if (view.id > 0) try { " #" + view.resources.getResourceEntryName(view.id) } catch (e: Exception) { "" } else ""
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.name.substringAfterLast('.')}$id$text")
        // Children are printed depth-first, each level indented two more spaces.
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
