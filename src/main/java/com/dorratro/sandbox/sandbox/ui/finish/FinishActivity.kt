/*
 * Shows a finished coloring and offers sharing, a way back to the works list, and paid ad removal.
 * Name and category arrive as intent extras and go to the presenter, which answers through the
 * View callbacks below. Purchases run through the application's in-app handler, which also needs
 * onActivityResult forwarded to it. Each screen visit and each share is logged as an analytics
 * event.
 */
package com.dorratro.sandbox.sandbox.ui.finish

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.View
import com.dorratro.inapplibrary.IaProduct
import com.dorratro.inapplibrary.InAppManager
import com.dorratro.sandbox.sandbox.ColoringApplication
import com.dorratro.sandbox.sandbox.GrayscaleDrawable
import com.dorratro.sandbox.sandbox.base.MvpActivity
import com.dorratro.sandbox.sandbox.bitmap.BitmapColorizer
import com.dorratro.sandbox.sandbox.bitmap.ImmersiveModeHelper
import com.dorratro.sandbox.sandbox.ui.myworks.Coloring
import com.dorratro.sandbox.sandbox.ui.myworks.MyWorksActivity
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import kotlinx.android.synthetic.main.activity_finish_screen.*
import sandbox.pixart6.colorbynumber.coloringbox.R

class FinishActivity : MvpActivity<FinishContract.View>(), FinishContract.View {

    /**
     * Must be set by createPresenter before onCreate reaches loadColoring, or reading this
     * lateinit property throws.
     */
    private lateinit var presenter: FinishContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersiveModeHelper.setup(this)
        setContentView(R.layout.activity_finish_screen)
        // Tints the up arrow black; the safe call skips tinting if the drawable is missing.
        val upArrow = ContextCompat.getDrawable(this, R.drawable.ic_arrow_up_24dp)?.apply { setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP) }
        supportActionBar?.setHomeAsUpIndicator(upArrow)
        // These are the extras Launcher.start writes; loading is asynchronous and ends in
        // showColoring.
        val name = intent.getStringExtra("name")
        val category = intent.getStringExtra("category")
        presenter.loadColoring(name, category)
        btn_share.setOnClickListener{ presenter.onShareClicked()}
        btn_menu.setOnClickListener{ presenter.openMenu()}
        btn_remove_ads.setOnClickListener{ presenter.onRemoveAdsClicked()}
        // Hides the button when the purchase is already stored; INVISIBLE keeps its layout space
        // so the other buttons do not shift.
        if ((application as ColoringApplication).prefs.isNoAdsPurchased) {
            btn_remove_ads.visibility = View.INVISIBLE
        }
        com.a.a.b.b(this)
        Answers.getInstance().logCustom(CustomEvent("coloring_finished").putCustomAttribute("name", intent.getStringExtra("name")))
    }


    override fun createPresenter() {
        presenter = FinishPresenter((application as ColoringApplication).repository)
    }

    override fun getPresenter(): FinishContract.Presenter {
        return presenter
    }

    /**
     * On success the flag is saved, the cached interstitial ad is dropped and the button is
     * hidden; on failure a plain error dialog appears and the button stays.
     */
    override fun purchaseNoAds(sku: String) {
        (application as ColoringApplication).inappHandler.purchase(this, IaProduct("inapp.noads"), "finish_remove_ads", object : InAppManager.PurchaseListener() {
            override fun onPurchased(product: IaProduct) {
                with(application as ColoringApplication) {
                    prefs.setNoAdsPurchased(true)
                    interstitialAd = null
                }
                btn_remove_ads.visibility = View.INVISIBLE
                btn_remove_ads.invalidate()
            }
            override fun onPurchaseError(product: IaProduct, throwable: Throwable) {
                AlertDialog.Builder(this@FinishActivity)
                        .setMessage(R.string.error)
                        .setPositiveButton(android.R.string.ok) { _, _ -> }
                        .show()
            }
        })
    }

    /**
     * Forwarding lets the in-app handler complete a purchase flow started by purchaseNoAds.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (application as ColoringApplication).inappHandler.handleActivityResult(this, requestCode, resultCode, data)
    }

    /**
     * Back opens the works list, the same target as the menu button, without calling super.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, MyWorksActivity::class.java))
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        ImmersiveModeHelper.onWindowFocus(this, hasFocus)
    }

    /**
     * Puts a grayscale copy over the colored image, then fades the copy's alpha to 0 over 1000 ms
     * so the colors appear to fill in.
     */
    override fun showColoring(coloring: Coloring) {
        val drawable = coloring.drawable as BitmapDrawable
        val grayedBitmap = BitmapColorizer.grayscale(drawable.bitmap)
        val bmpDrawable = BitmapDrawable(resources, grayedBitmap)
        iv_grayscale.setImageDrawable(GrayscaleDrawable(bmpDrawable))
        iv_coloring.setImageDrawable(GrayscaleDrawable(coloring.drawable))
        iv_grayscale.animate().alpha(0f).setDuration(1000L).start()
    }

    override fun navigateToMyWorks() {
        startActivity(Intent(this, MyWorksActivity::class.java))
    }

    /**
     * Use start so that the name and category extras read in onCreate are present.
     */
    companion object Launcher {
        fun start(context: Context, name: String, category: String) {
            context.startActivity(Intent(context, FinishActivity::class.java).putExtra("name", name).putExtra("category", category))
        }
    }

    /**
     * The image goes out as a content URI made from the coloring's category and name with a .png
     * suffix, along with share text. The local intent declared below shadows the activity's, so
     * the analytics line still reads the launch extra.
     */
    override fun shareColoring(coloring: Coloring) {
        Answers.getInstance().logCustom(CustomEvent("coloring_share").putCustomAttribute("name", intent.getStringExtra("name")))
        val uri = Uri.parse("content://sandbox.pixart6.colorbynumber.coloringbox/${coloring.category}/${coloring.name}.png")
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + " https://share.example/app")
        startActivity(Intent.createChooser(intent, getString(R.string.share_title)))
    }
}
