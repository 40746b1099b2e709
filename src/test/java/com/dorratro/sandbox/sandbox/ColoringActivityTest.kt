/*
 * Robolectric tests of ColoringActivity. Each opens the activity from My Works and drives the
 * palette and grid through real clicks and touch events. The tests check the painted cells, the
 * dialogs, the next started activity, the saved files and the ads. Private fields and setupGame
 * are reached by reflection, so renaming them breaks these tests. The io scheduler runs work
 * immediately, and each test gets a new application, so prefs start empty.
 */
package com.dorratro.sandbox.sandbox

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.support.v7.app.ActionBar
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorratro.sandbox.sandbox.ui.finish.FinishActivity
import com.dorratro.sandbox.sandbox.ui.myworks.Coloring
import com.dorratro.sandbox.sandbox.ui.myworks.MyWorksActivity
import com.dorratro.sandbox.sandbox.view.ColorsAdapter
import com.dorratro.sandbox.sandbox.view.PixelGridView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import rx.plugins.RxJavaHooks
import rx.schedulers.Schedulers
import rx.schedulers.TestScheduler
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import sandbox.pixart6.colorbynumber.coloringbox.R
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ColoringActivityTest {
    private val app = RuntimeEnvironment.getApplication() as ColoringApplication
    /**
     * The colour that palette entry 1 paints on the heart, as the erase and save tests check.
     */
    private val heartRed = 0xFFE53935.toInt()
    private val red = Color.RED
    private val blue = Color.BLUE

    /**
     * Work subscribed on io runs synchronously on the calling thread, and the hook is reset after
     * each test so it doesn't leak.
     */
    @Before fun hooks() { RxJavaHooks.setOnIOScheduler { Schedulers.immediate() } }
    @After fun reset() = RxJavaHooks.reset()

    /**
     * Runs the main-looper tasks due within the next 100 ms.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun open(from: Context = myWorks(), hasProcess: Boolean = false): ColoringActivity {
        ColoringActivity.Launcher.start(from, hasProcess, "heart", "love")
        // Launcher.start leaves an intent among the started activities, and the activity is built
        // from that intent and set up.
        val a = Robolectric.buildActivity(ColoringActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        return a
    }

    private fun myWorks() = Robolectric.buildActivity(MyWorksActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.field(name: String): T = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

    private fun grid(a: ColoringActivity) = a.field<PixelGridView>("gameView")
    private fun adapter(a: ColoringActivity) = a.field<ColorsAdapter>("colorsAdapter")
    private fun numbers(a: ColoringActivity) = grid(a).field<Array<IntArray>>("numbers")
    private fun content(a: ColoringActivity) = a.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
    /**
     * Every descendant, depth-first, each parent before its children.
     */
    private fun ViewGroup.all(): List<View> = (0 until childCount).map { getChildAt(it) }
            .flatMap { listOf(it) + ((it as? ViewGroup)?.all() ?: emptyList()) }
    private fun okVisible(a: ColoringActivity) = a.field<MenuItem>("okMenuItem").isVisible
    /**
     * Takes and removes the next started intent, so each call sees a new one; it is null when
     * there is none.
     */
    private fun started() = shadowOf(app).nextStartedActivity?.component?.className
    private fun dialogText() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun pick(a: ColoringActivity, position: Int) {
        val palette = content(a).all().filterIsInstance<RecyclerView>().first { it.adapter === adapter(a) }
        // Position k is the colour numbered k, with 0 being the eraser.
        palette.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun tap(a: ColoringActivity, x: Int, y: Int, long: Boolean = false) {
        val g = grid(a)
        val n = numbers(a)
        // Repeats PixelGridView's geometry. With a 1000 x 600 grid and 20 x 20 numbers, s is 30
        // and cell (2, 3) is hit at (275, 105).
        val s = minOf(g.width.toFloat() / n.size, g.height.toFloat() / n[0].size)
        val cx = (g.width - s * n.size) / 2 + (x + .5f) * s
        val cy = (y + .5f) * s
        val t = SystemClock.uptimeMillis()
        g.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy, 0))
        // Holding for a second before the up lets the long press fire. The detector then sends no
        // single tap, so a long tap picks a colour without painting.
        if (long) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        g.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, cx, cy, 0))
    }

    /**
     * Numbered cells as (x, y), in column order.
     */
    private fun cells(a: ColoringActivity) = numbers(a).indices.flatMap { x -> numbers(a)[x].indices.filter { numbers(a)[x][it] != 0 }.map { x to it } }

    private fun paintFirstCell(a: ColoringActivity): Pair<Int, Int> {
        pick(a, 1)
        return cells(a).first().also { (x, y) -> tap(a, x, y) }
    }

    private fun openMultiColour(): ColoringActivity {
        val a = open()
        // Both containers are emptied before setupGame runs again on this activity.
        a.field<ViewGroup>("bottomLayout").removeAllViews()
        content(a).removeAllViews()
        val bmp = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888)
        // The rows of a 3 x 2 bitmap: red, white, blue over red, transparent, blue.
        bmp.setPixels(intArrayOf(red, Color.WHITE, blue, red, Color.TRANSPARENT, blue), 0, 3, 0, 0, 3, 2)
        ColoringActivity::class.java.getDeclaredMethod("setupGame", Coloring::class.java).apply { isAccessible = true }
                .invoke(a, Coloring("test", "love", BitmapDrawable(a.resources, bmp), null))
        idle()
        return a
    }

    @Test // Up leads to My Works; the heart painted in full with palette colour 1 opens Finish and shows OK
    fun paintingEveryNumberedCellOpensFinishAndShowsOk() {
        val a = open()
        assertTrue(a.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        assertEquals(MyWorksActivity::class.java.name, a.supportParentActivityIntent!!.component!!.className)
        assertFalse(okVisible(a))
        // Painting every numbered cell with colour 1 completes the heart, so the heart has a
        // single numbered colour.
        pick(a, 1)
        cells(a).forEach { (x, y) -> tap(a, x, y) }
        assertEquals(FinishActivity::class.java.name, started())
        assertTrue(okVisible(a))
    }

    @Test
    fun paletteNumbersFirstSeenColoursWithoutWhiteAndTransparent() {
        val a = openMultiColour()
        // White and transparent get no number; red and blue are numbered 1 and 2 in the order they
        // are first met.
        assertEquals(listOf(Color.TRANSPARENT, red, blue), adapter(a).field<List<Int>>("palette"))
        // By column: x 0 is red twice, x 1 is white and transparent, and x 2 is blue twice, which
        // makes 4 numbered cells.
        assertEquals(listOf(listOf(1, 1), listOf(0, 0), listOf(2, 2)), numbers(a).map { it.toList() })
        assertEquals(4, grid(a).field<Int>("numberedCount"))
    }

    @Test
    fun wrongColourLeavesPuzzleOpenLongTapPicksColourAndFifthPaintShowsTip() {
        val a = openMultiColour()
        pick(a, 2)
        // Blue on red (0, 0) is wrong, while blue on (2, 0) and (2, 1) and red on (0, 1) are
        // right. That leaves 3 of 4 cells correct after four paints.
        listOf(0 to 0, 2 to 0, 2 to 1).forEach { (x, y) -> tap(a, x, y) }
        pick(a, 1)
        tap(a, 0, 1)
        assertFalse(okVisible(a))
        assertNull(started())
        assertNull(dialogText())
        pick(a, 2)
        // The long press picks red from the picture, replacing the selected blue, and paints
        // nothing.
        tap(a, 0, 0, long = true)
        assertEquals(red, grid(a).drawingColor)
        // The fifth paint fixes (0, 0), so the tip dialog shows and the puzzle completes.
        tap(a, 0, 0)
        assertEquals(a.getString(R.string.long_tap_tip), dialogText())
        assertTrue(okVisible(a))
        assertEquals(FinishActivity::class.java.name, started())
    }

    @Test
    fun eraseAsksThenClearsGridAndPaletteMarks() {
        val a = open()
        val (x, y) = paintFirstCell(a)
        assertEquals(heartRed, grid(a).coloredCells[x][y])
        assertTrue(adapter(a).colors.isNotEmpty())
        // Erase asks first, and only the positive button clears.
        shadowOf(a).clickMenuItem(R.id.control_erase)
        assertEquals(a.getString(R.string.dialog_clear_coloring_msg), dialogText())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Both the grid cells and the palette's chosen-colour marks are cleared.
        assertTrue(grid(a).coloredCells.all { col -> col.all { it == 0 } })
        assertTrue(adapter(a).colors.isEmpty())
    }

    @Test
    fun backSavesProgressAndReopeningShowsIt() {
        val a = open()
        val (x, y) = paintFirstCell(a)
        a.onBackPressed()
        idle()
        // The save lands at .colorings/love/heart.txt, named from the two launch strings.
        assertTrue(File(app.getExternalFilesDir(null) ?: app.filesDir, ".colorings/love/heart.txt").exists())
        assertTrue(a.isFinishing)
        // Reopening with hasProcess true shows the saved cell.
        assertEquals(heartRed, grid(open(hasProcess = true)).coloredCells[x][y])
    }

    @Test
    fun autosavesEveryTenSeconds() {
        val clock = TestScheduler()
        // Time on the computation scheduler moves only when the test advances it.
        RxJavaHooks.setOnComputationScheduler { clock }
        val a = open()
        val (x, y) = paintFirstCell(a)
        val file = File(app.getExternalFilesDir(null) ?: app.filesDir, ".colorings/love/heart.txt")
        clock.advanceTimeBy(9, TimeUnit.SECONDS)
        // No save happens before the tenth second.
        assertFalse(file.exists())
        thread { clock.advanceTimeBy(1, TimeUnit.SECONDS) }.join()
        // The tenth-second tick alone writes nothing; the file appears only once the main looper
        // runs.
        assertFalse(file.exists())
        idle()
        // The file holds the cells as JSON in [x][y] order, like coloredCells.
        assertEquals(heartRed, Gson().fromJson(file.readText(), Array<IntArray>::class.java)[x][y])
    }

    /**
     * Ads are observed through log lines with the InterstitialAd tag.
     */
    private fun interstitialShown() = ShadowLog.getLogsForTag("InterstitialAd").any { it.msg.startsWith("Interstitial shown") }

    /**
     * Remove-ads buttons are found by the drawable resource they were created from.
     */
    private fun removeAds(a: ColoringActivity) = content(a).all().filterIsInstance<AppCompatImageView>()
            .filter { shadowOf(it.drawable).createdFromResId == R.drawable.ic_remove_ads }

    @Test // Banner under the palette; interstitial on launch counts 3, 6...; unpaid purchase keeps ads
    fun bannerInterstitialAndUnpaidRemoveAds() {
        val works = myWorks()
        open(works)
        assertFalse(interstitialShown())
        // Two more launches make the second opening show an interstitial where the first showed
        // none.
        app.prefs.registerLaunch()
        app.prefs.registerLaunch()
        val a = open(works)
        assertTrue(interstitialShown())
        val banner = a.findViewById<View>(R.id.view_banner)
        val palette = a.findViewById<View>(R.id.view_colors_switch)
        assertTrue(banner.parent === palette.parent)
        // The banner sits below the palette in the same parent and has a height.
        assertTrue(banner.top >= palette.bottom && banner.height > 0)
        removeAds(a).single().performClick()
        idle()
        // The purchase is not completed: it ends in the error dialog, and the banner and the
        // no-ads flag stay as they were.
        assertEquals(a.getString(R.string.error), dialogText())
        assertEquals(View.VISIBLE, banner.visibility)
        assertFalse(app.prefs.isNoAdsPurchased)
    }

    @Test
    fun noBannerButtonOrInterstitialOnceAdsRemoved() {
        app.prefs.setNoAdsPurchased(true)
        app.prefs.registerLaunch()
        app.prefs.registerLaunch()
        val a = open()
        // The banner is not added at all, rather than only hidden.
        assertNull(a.findViewById(R.id.view_banner))
        assertTrue(removeAds(a).isEmpty())
        assertFalse(interstitialShown())
    }
}
