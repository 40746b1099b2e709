/*
 * Robolectric tests of the My Works home screen. They cover the category tabs and their pager
 * pages, the drawer and Back, the interstitial shown on resume, share and rate from the drawer,
 * and the grid of pictures with saved progress and a VIP entry. NATIVE graphics mode makes bitmaps
 * drawn on a Canvas hold real pixels, so thumbnails can be checked pixel by pixel. The IO
 * scheduler runs inline, as in the other tests. The page() and grid() helpers select a pager page
 * and lay out its RecyclerView so that view holders exist before items are clicked.
 */
package com.dorratro.sandbox.sandbox

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.support.v4.view.GravityCompat
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.dorratro.sandbox.sandbox.ui.myworks.CategoryFragment
import com.dorratro.sandbox.sandbox.ui.myworks.Coloring
import com.dorratro.sandbox.sandbox.ui.myworks.ColoringItem
import com.dorratro.sandbox.sandbox.ui.myworks.MyWorksActivity
import com.dorratro.sandbox.sandbox.ui.myworks.adapter.ColoringsAdapter
import kotlinx.android.synthetic.main.activity_my_works.*
import kotlinx.android.synthetic.main.fragment_category.*
import java.time.Duration
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import rx.plugins.RxJavaHooks
import rx.schedulers.Schedulers
import sandbox.pixart6.colorbynumber.coloringbox.R

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyWorksActivityTest {
    private val app = RuntimeEnvironment.getApplication() as ColoringApplication
    /**
     * The tab titles in display order; each page's category argument must match the title at the
     * same index.
     */
    private val tabs = listOf("love", "animals", "eat", "characters", "big", "cosmos")

    @Before fun io() { RxJavaHooks.setOnIOScheduler { Schedulers.immediate() } }
    @After fun reset() = RxJavaHooks.reset()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(): ActivityController<MyWorksActivity> {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MyWorksActivity::class.java.name, intent.component!!.className)
        // also() idles after setup so work posted while the activity was created is finished.
        return Robolectric.buildActivity(MyWorksActivity::class.java, intent).setup().also { idle() }
    }

    private fun page(a: MyWorksActivity, i: Int): CategoryFragment {
        a.vp_works_list.currentItem = i
        idle()
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<item id>"; this lookup
        // assumes the item id equals the position.
        return a.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.vp_works_list}:$i") as CategoryFragment
    }

    /**
     * A RecyclerView binds no holders until laid out; measure(0, 0) uses UNSPECIFIED specs, then a
     * fixed 900x1200 layout leaves room for the first rows.
     */
    private fun grid(f: CategoryFragment) = f.works_list.also { it.measure(0, 0); it.layout(0, 0, 900, 1200) }

    /**
     * The cast fails if the adapter holds any item that is not a ColoringItemVo.
     */
    private fun names(list: RecyclerView) = (list.adapter as ColoringsAdapter).items.map { (it as ColoringItem.ColoringItemVo).name }

    @Test
    fun launcherOpensTabsToolbarToggleAndBackClosesDrawerFirst() {
        val a = start().get()
        assertEquals(tabs, (0 until a.tablayout.tabCount).map { a.tablayout.getTabAt(it)!!.text.toString() })
        tabs.indices.forEach { assertEquals(tabs[it], page(a, it).arguments!!.getString("category")) }
        assertNotNull(a.toolbar.navigationIcon)
        // Opens without animation so the drawer counts as open at once.
        a.drawer_layout.openDrawer(GravityCompat.START, false)
        a.onBackPressed()
        // Closing is animated: 60 steps of 20 ms give 1.2 s, and computeScroll drives the drawer's
        // scroller on each step.
        repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); a.drawer_layout.computeScroll() }
        assertFalse(a.drawer_layout.isDrawerOpen(GravityCompat.START))
        // The first Back only closed the drawer; the second finishes the activity.
        assertFalse(a.isFinishing)
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun interstitialOnEveryFourthResumeUnlessAdsRemoved() {
        ShadowLog.clear()
        val c = start()
        // Counts every line under the tag, not only lines containing "shown".
        fun shown() = ShadowLog.getLogsForTag("InterstitialAd").size
        // setup() already resumed once, so two more cycles make three resumes with no ad, and the
        // next cycle, the fourth resume, shows one.
        repeat(2) { c.pause().resume() }
        assertEquals(0, shown())
        c.pause().resume()
        assertEquals(1, shown())
        app.prefs.setNoAdsPurchased(true)
        // Four more resumes would reach the eighth, yet once no-ads is bought no line is added.
        repeat(4) { c.pause().resume() }
        assertEquals(1, shown())
    }

    @Test
    fun drawerShareOpensChooserAndRateOpensStoreOrNothing() {
        val a = start().get()
        a.nav_view.menu.performIdentifierAction(R.id.nav_share, 0)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(a.getString(R.string.share_text)))
        a.nav_view.menu.performIdentifierAction(R.id.nav_rate, 0)
        val rate = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals(Uri.parse("market://details?id=" + app.packageName), rate.data)
        // From here an intent that no activity resolves throws ActivityNotFoundException. No
        // market handler exists in the test, so the second tap records no start, and the activity
        // has to absorb that failure.
        shadowOf(app).checkActivities(true)
        a.nav_view.menu.performIdentifierAction(R.id.nav_rate, 0)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun gridShowsSavedProgressOpensColoringAndSkipsVip() {
        // Progress is indexed [x][y]: a 20x20 array with one blue cell at 10,10.
        val progress = Array(20) { IntArray(20) }.also { it[10][10] = Color.BLUE }
        // Saved before start so the first load of the love tab finds it.
        app.repository.saveColoring(Coloring("heart", "love", ColorDrawable(), progress))
        val c = start()
        val a = c.get()
        val love = grid(page(a, 0))
        assertEquals(listOf("heart"), names(love))
        // A full stop and start reloads the list; it must still hold a single heart, with no
        // duplicate.
        c.pause().stop().start().resume()
        idle()
        assertEquals(listOf("heart"), names(love))
        val thumb = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        val holder = love.findViewHolderForAdapterPosition(0) as ColoringsAdapter.Holder
        // Draws the thumbnail onto a 20x20 bitmap, so each pixel matches one progress cell.
        holder.image.drawable.apply { setBounds(0, 0, 20, 20); draw(Canvas(thumb)) }
        for (x in 0 until 20) for (y in 0 until 20) {
            val p = thumb.getPixel(x, y)
            if (x == 10 && y == 10) assertEquals(Color.BLUE, p)
            else assertTrue("gray at $x,$y", Color.red(p) == Color.green(p) && Color.green(p) == Color.blue(p))
        }
        holder.itemView.performClick()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(ColoringActivity::class.java.name, open.component!!.className)
        assertEquals("heart", open.getStringExtra("name"))
        assertEquals("love", open.getStringExtra("category"))
        // has_process is true because progress for this picture was saved.
        assertTrue(open.getBooleanExtra("has_process", false))
        val animals = grid(page(a, 1))
        // Compared as a set because the order within the tab is not fixed by this test.
        assertEquals(setOf("orange_circle", "vip_teal_square"), names(animals).toSet())
        animals.findViewHolderForAdapterPosition(names(animals).indexOf("vip_teal_square"))!!.itemView.performClick()
        // A VIP entry starts nothing and shows the vip_required dialog instead.
        assertNull(shadowOf(app).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(a.getString(R.string.vip_required), dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }
}
