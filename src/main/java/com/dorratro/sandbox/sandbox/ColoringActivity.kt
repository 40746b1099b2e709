/*
 * Runs a color-by-number screen: onCreate loads a Coloring from the repository and, once it is
 * emitted, setupGame builds a PixelGridView from the picture, a colorized copy and the saved cell
 * array. A palette is derived from the picture's distinct non-white, non-transparent pixels,
 * numbered from 1, and the ColorsAdapter feeds the chosen color into the grid. CellListener
 * receives paint, completion and pick events from the grid. Progress is written back through
 * WorkSaver every 10 seconds while started, on stop, and before leaving via back. Banner and
 * interstitial ads appear only while the no-ads purchase is unset.
 */
package com.dorratro.sandbox.sandbox

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatImageView
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.dorratro.inapplibrary.IaProduct
import com.dorratro.inapplibrary.InAppManager
import com.dorratro.sandbox.sandbox.history.PixelState
import com.dorratro.sandbox.sandbox.bitmap.BitmapColorizer
import com.dorratro.sandbox.sandbox.bitmap.DimensUtils
import com.dorratro.sandbox.sandbox.bitmap.ImmersiveModeHelper
import com.dorratro.sandbox.sandbox.bitmap.applySchedulers
import com.dorratro.sandbox.sandbox.ui.finish.FinishActivity
import com.dorratro.sandbox.sandbox.ui.myworks.Coloring
import com.dorratro.sandbox.sandbox.view.ColorsAdapter
import com.dorratro.sandbox.sandbox.view.ColorsView
import com.dorratro.sandbox.sandbox.view.PixelGridView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.subscribeBy

import sandbox.pixart6.colorbynumber.coloringbox.R

class ColoringActivity : AppCompatActivity() {
    companion object Launcher {
        /**
         * The three extras written here are read back by loadWork; has_process is passed straight
         * to repository.loadColoring.
         */
        fun start(context: Context, hasProcess: Boolean, name: String, category: String) {
            context.startActivity(Intent(context, ColoringActivity::class.java)
                    .putExtra("has_process", hasProcess)
                    .putExtra("name", name)
                    .putExtra("category", category)
            )
        }
    }

    private lateinit var contentLayout: RelativeLayout
    private lateinit var bottomLayout: LinearLayout
    private var adView: AdView? = null
    private lateinit var repository: ColoringRepository
    private lateinit var gameView: PixelGridView
    /**
     * Assigned in loadWork, which runs during onCreate, and later passed to FinishActivity.start.
     */
    private lateinit var name: String
    private lateinit var category: String
    private lateinit var coloringApp: ColoringApplication
    private var workSaver: WorkSaver? = null
    /**
     * Stays null until the load emits, and saveThen and saveWork skip saving while it is null.
     */
    private var work: Coloring? = null
    private var okMenuItem: MenuItem? = null
    /**
     * Set by CellListener and read in onCreateOptionsMenu, so the OK item is still correct when
     * the menu is inflated after completion.
     */
    private var completed = false
    /**
     * Set in onBackPressed so onStop does not start a second save, and reset in onStart.
     */
    private var backPressed = false
    /**
     * Counts every onResume, so the interstitial check below passes on the 4th, 8th, 12th resume
     * and so on.
     */
    private var resumeCount = 0

    /**
     * Holds the autosave timer and is null whenever the activity is stopped, which lets onStart
     * tell whether a timer is already running.
     */
    private var subscription: Subscription? = null
    private var loadSubscription: Subscription? = null
    private var colorsAdapter: ColorsAdapter? = null
    private var removeAdsView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        coloringApp = application as ColoringApplication
        repository = coloringApp.repository
        workSaver = WorkSaver(repository)
        // make sure values are loaded
        coloringApp.prefs.load()

        contentLayout = RelativeLayout(this)
        bottomLayout = LinearLayout(this)
        bottomLayout.orientation = LinearLayout.VERTICAL

        // setupGame runs only when the observable emits, so gameView is not initialised before
        // that; on error the trace is printed and no game is built.
        loadSubscription = loadWork().applySchedulers().subscribeBy(
                onNext = { it: Coloring ->
                    work = it
                    setupGame(it)
                },
                onError = { it.printStackTrace() }
        )

        ImmersiveModeHelper.setup(this)
        setContentView(contentLayout)

        setupHomeIndicator()
    }

    override fun onResume() {
        super.onResume()
        resumeCount++
        if (!coloringApp.prefs.isNoAdsPurchased && resumeCount % 4 == 0 && coloringApp.interstitialAd?.isLoaded ?: false) {
            coloringApp.interstitialAd?.show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_coloring_controls, menu)
        okMenuItem = menu?.findItem(R.id.control_ok)
        // completed may already be true if the puzzle finished before the menu was created.
        okMenuItem?.isVisible = completed
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.control_ok -> FinishActivity.start(this, name, category)
            R.id.control_erase -> AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_clear_coloring_title)
                    .setMessage(R.string.dialog_clear_coloring_msg)
                    .setPositiveButton(android.R.string.yes,
                            { dialog, which ->
                                colorsAdapter?.colors?.clear()
                                colorsAdapter?.notifyDataSetChanged()
                                gameView.clear()
                                gameView.invalidate()
                            }
                    )
                    .setNegativeButton(android.R.string.no, { dialog, _ -> dialog.dismiss() })
                    .show()
        }
        // The super result is returned even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    private fun setupHomeIndicator() {
        val drawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_up_24dp)
        // SRC_ATOP paints the arrow black while keeping its own alpha shape.
        drawable?.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)
        supportActionBar?.setHomeAsUpIndicator(drawable)
    }

    /**
     * Receives each painted cell's coordinates and previous color from CellListener.onCellPainted.
     */
    private val history = PixelState()

    private fun setupGame(coloring: Coloring) {
        // The cast requires a BitmapDrawable; any other drawable type throws ClassCastException
        // here.
        val picture = (coloring.drawable as BitmapDrawable).bitmap
        gameView = PixelGridView(this).apply {
            id = R.id.view_game
            setBitmaps(picture, BitmapColorizer.colorize(picture), coloring.array)
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            gameView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        // Local helper that reads every pixel into an array of width*height entries, one row after
        // another.
        fun Bitmap.colors() = IntArray(this.width * this.height).apply { this@colors.getPixels(this, 0, this@colors.width, 0, 0, this@colors.width, this@colors.height) }

        // each palette color gets its number, starting at 1
        val colors = with(picture) {
            // distinct keeps first-seen order of this row-major scan, so pixels [white, red, blue,
            // red] give [(1, red), (2, blue)].
            this.colors()
                    .distinct()
                    .filter { it != Color.WHITE && it != Color.TRANSPARENT }
                    .mapIndexed { index, color -> Pair(index + 1, color) }
        }

        // cellColors is the per-pixel number grid and nums the count of pixels that need coloring.
        val (cellColors, nums) = countColoredPixels(picture.width, picture.height, picture, colors)

        // TRANSPARENT is inserted at index 0, so list index n holds color number n; with [(1,
        // red), (2, blue)] the list is [transparent, red, blue].
        colorsAdapter = ColorsAdapter(colors.map { it.second }.toMutableList().apply {
            add(0, Color.TRANSPARENT)
        }).apply {
            colorSelectListener = object : ColorsAdapter.ColorSelectListener {
                override fun onColorSelected(color: Int) {
                    gameView.drawingColor = color
                }
            }

        }

        gameView.setCellListener(CellListener())
        gameView.setColorNumbers(cellColors, nums)

        val colorsSwitchView = ColorsView(this).apply {
            id = R.id.view_colors_switch
            adapter = colorsAdapter
            ViewCompat.setBackground(this, ContextCompat.getDrawable(this@ColoringActivity, R.drawable.ic_colors_list_bg))
        }

        // Top padding equal to the action bar height keeps the grid below the bar.
        contentLayout.setPadding(0, getActionBarHeight(), 0, 0)
        contentLayout.addView(gameView)
        // The bottom layout stacks the palette above the banner and is pinned to the parent's
        // bottom edge.
        bottomLayout.addView(colorsSwitchView, createColorsLayoutParams())
        contentLayout.addView(bottomLayout, createBottomLayoutParams())

        setupBannerAd()
    }


    /**
     * Falls back to 0 when the theme does not resolve actionBarSize.
     */
    private fun getActionBarHeight(): Int {
        var height = 0
        val tv = TypedValue()
        if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            height = TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
        }
        return height
    }

    private fun setupBannerAd() {
        // With the purchase set, no banner, interstitial or remove-ads button is created.
        if (!coloringApp.prefs.isNoAdsPurchased) {
            val banner = AdView(this).apply {
                id = R.id.view_banner
                adUnitId = getString(R.string.admob_banner_id)
                adSize = AdSize.BANNER
                loadAd(AdRequest.Builder().build())
                ViewCompat.setBackground(this, ColorDrawable(Color.WHITE))
            }
            bottomLayout.addView(banner, createAdLayoutParams())

            val ad = coloringApp.interstitialAd
            if (ad != null) {
                // This shows the interstitial without checking isLoaded, on launch counts 3, 6, 9
                // and so on.
                if (coloringApp.prefs.getLaunchCount() % 3 == 0) {
                    ad.show()
                }
                // The remove-ads button is added only when an interstitial object exists.
                val removeAds = AppCompatImageView(this).apply {
                    setImageResource(R.drawable.ic_remove_ads)
                    setOnClickListener {
                        coloringApp.inappHandler.purchase(this@ColoringActivity, IaProduct("inapp.noads"), "coloring_remove_ads", object : InAppManager.PurchaseListener() {
                            override fun onPurchased(product: IaProduct) {
                                // The flag is persisted, and the interstitial is dropped so
                                // onResume and later screens skip it; the button and banner are
                                // then hidden and the banner destroyed.
                                coloringApp.prefs.setNoAdsPurchased(true)
                                coloringApp.interstitialAd = null
                                removeAdsView?.visibility = View.INVISIBLE
                                banner.visibility = View.GONE
                                banner.destroy()
                                contentLayout.requestLayout()
                            }
                            override fun onPurchaseError(product: IaProduct, throwable: Throwable) {
                                AlertDialog.Builder(this@ColoringActivity)
                                        .setMessage(R.string.error)
                                        .setPositiveButton(android.R.string.ok, { dialog, _ -> dialog.dismiss() })
                                        .show()
                            }
                        })
                    }
                }
                removeAdsView = removeAds
                // Kept so onDestroy can destroy the banner.
                adView = banner
                // A 16dp margin pins the button inside the top-right corner of the content.
                val pad = DimensUtils.dpToPx(this, 16f).toInt()
                RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    setMargins(pad, pad, pad, pad)
                }.also {
                    contentLayout.addView(removeAds, it)
                }
            }
        }
    }

    /**
     * The palette row spans the full width at its natural height.
     */
    fun createColorsLayoutParams() = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

    fun createBottomLayoutParams() = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            .apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }

    fun createAdLayoutParams() = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)


    private fun loadWork(): Observable<Coloring> {
        // These extras are the ones written by Launcher.start.
        name = intent.getStringExtra("name")
        category = intent.getStringExtra("category")
        val hasProcess = intent.getBooleanExtra("has_process", false)

        return repository.loadColoring(name, category, hasProcess)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Lets the purchase handler complete the flow started from the remove-ads button.
        coloringApp.inappHandler.handleActivityResult(this, requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        backPressed = false
        // The null check stops a second timer from starting; onStop clears the field.
        if (subscription == null)
            // The interval ticks every 10 seconds off the main thread, and observeOn moves each
            // save onto the main thread, where gameView is read; the timeInterval value is
            // ignored.
            subscription = Observable
                    .interval(10, TimeUnit.SECONDS)
                    .timeInterval()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onNext = { saveWork() },
                            onError = { it.printStackTrace() }
                    )
    }

    override fun onStop() {
        super.onStop()

        subscription?.unsubscribe()
        subscription = null
        // After back is pressed, onBackPressed already saved, so this save is skipped.
        if (!backPressed)
            saveThen {}
    }

    override fun onDestroy() {
        super.onDestroy()
        loadSubscription?.unsubscribe()
        adView?.destroy()
    }

    override fun onBackPressed() {
        backPressed = true
        // super.onBackPressed runs only in the save callback, so the screen closes after the work
        // is saved.
        saveThen {
            super.onBackPressed()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        ImmersiveModeHelper.onWindowFocus(this, hasFocus)
    }

    /**
     * Copies the grid's colored cells into the work and saves with the callback; with nothing
     * loaded, the callback runs at once.
     */
    private fun saveThen(then: () -> Unit) {
        // A local copy allows the smart cast and keeps the same object for the whole save.
        val work = this.work
        if (work != null) {
            work.array = gameView.coloredCells
            workSaver?.save(work, then)
        } else {
            then()
        }
    }


    /**
     * Same copy-then-save as saveThen but with no completion callback, used by the periodic timer.
     */
    private fun saveWork() {
        work?.let {
            it.array = gameView.coloredCells
            workSaver?.save(it)
        }
    }

    // maps every colored pixel to its color number and counts those pixels
    private fun countColoredPixels(width: Int, height: Int, b: Bitmap, colors: List<Pair<Int, Int>>): Pair<Array<IntArray>, Int> {
        // Indexed [x][y]; 0 marks white or transparent pixels, which cannot clash since color
        // numbers start at 1.
        var result = Array(width, { IntArray(height) })
        var count = 0
        0.rangeTo(width - 1).forEach { x ->
            0.rangeTo(height - 1).forEach { y ->
                val pix = b.getPixel(x, y)
                if (pix != Color.WHITE && pix != Color.TRANSPARENT) {
                    // first would throw if no entry matched, but every pixel reaching here passes
                    // the same filter used to build colors from this bitmap.
                    result[x][y] = colors.first { pix == it.second }.first
                    count++
                }
            }
        }
        return Pair(result, count)
    }


    /**
     * Connects grid events to history, paint counting, the finish flow and palette selection.
     */
    private inner class CellListener : PixelGridView.PixelGridListener {
        override fun onCellPainted(x: Int, y: Int, oldColor: Int) {
            history.record(x, y, oldColor)
            val prefs = coloringApp.prefs
            prefs.incrementPaints()
            // The tip fires only when the count equals exactly 5, so later paints do not repeat
            // it.
            if (prefs.getPaintCount() == 5) {
                showLongTapTip()
            }
        }

        override fun onPuzzleComplete() {
            // Completion reveals OK and opens the finish screen right away.
            okMenuItem?.isVisible = true
            completed = true
            FinishActivity.start(this@ColoringActivity, name, category)
        }

        /**
         * Hides OK again when a change leaves the picture unfinished.
         */
        override fun onPuzzleIncomplete() {
            okMenuItem?.isVisible = false
            completed = false
        }

        override fun onColorPicked(color: Int) {
            // Keeps the palette selection in step with a color picked from the grid.
            colorsAdapter?.selectColor(color)
        }
    }


    private fun showLongTapTip() {
        // A single OK button with no listener just dismisses the tip.
        val dialogBuilder = AlertDialog.Builder(this, R.style.ColoringAlertDialogTheme)
        with(dialogBuilder) {
            setMessage(getString(R.string.long_tap_tip))
            setPositiveButton(android.R.string.ok, null)
            create().show()
        }

    }
}
