/*
 * Robolectric tests of storage. The content provider serves asset PNGs under a content URI.
 * Progress arrays round-trip through text files under .colorings/<category>/<name>.txt. A corrupt
 * file leaves a picture unpainted. The mapper builds the list entry's percent and gray thumbnail.
 * Repository loads are Rx observables, read here with toBlocking().single().
 */
package com.dorratro.sandbox.sandbox

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import com.dorratro.sandbox.sandbox.ui.myworks.Coloring
import java.io.File
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StorageTest {
    private val app = RuntimeEnvironment.getApplication() as ColoringApplication
    /**
     * The application's own repository, so files it writes land where progressFile() looks.
     */
    private val repo = app.repository

    private fun picture(category: String, name: String) =
            BitmapDrawable(app.resources, BitmapFactory.decodeStream(app.assets.open("colorings/$category/$name.png")))

    private fun progressFile(category: String, name: String) =
            File(app.getExternalFilesDir(null) ?: app.filesDir, ".colorings/$category/$name.txt")

    private fun loaded(category: String, name: String) =
            repo.loadCategory(category).toBlocking().single().first { it.name == name }.array

    @Test
    fun providerOpensAssetAndGivesNullForUnknownFile() {
        val uri = Uri.parse("content://sandbox.pixart6.colorbynumber.coloringbox/love/heart.png")
        val bytes = app.contentResolver.openAssetFileDescriptor(uri, "r")!!.createInputStream().use { it.readBytes() }
        assertArrayEquals(app.assets.open("colorings/love/heart.png").use { it.readBytes() }, bytes)
        val missing = Uri.parse("content://sandbox.pixart6.colorbynumber.coloringbox/love/nothing.png")
        // An unknown asset gives null rather than an exception.
        assertNull(app.contentResolver.openAssetFileDescriptor(missing, "r"))
    }

    @Test
    fun progressFileRoundTrip() {
        // Three red cells, at x = 3 and y = 2, 3 and 4; every other cell is 0.
        val array = Array(20) { x -> IntArray(20) { y -> if (x == 3 && y in 2..4) Color.RED else 0 } }
        repo.saveColoring(Coloring("heart", "love", picture("love", "heart"), array))
        assertTrue(progressFile("love", "heart").isFile)
        assertArrayEquals(array, repo.loadColoring("heart", "love", false).toBlocking().single().array)
        assertArrayEquals(array, loaded("love", "heart"))
    }

    @Test
    fun brokenProgressFileLeavesPictureUnpainted() {
        // Parent folders are made so the write succeeds; the content cannot be parsed.
        progressFile("animals", "vip_teal_square").apply { parentFile.mkdirs() }.writeText("not json")
        assertNull(repo.loadColoring("vip_teal_square", "animals", true).toBlocking().single().array)
        assertNull(loaded("animals", "vip_teal_square"))
    }

    @Test
    fun mapperCountsPaintedCellsAndPaintsThemOnGrayThumbnail() {
        val source = picture("love", "heart")
        val array = Array(20) { IntArray(20) }.also { it[10][10] = Color.BLUE; it[0][0] = Color.GREEN; it[2][15] = Color.BLACK }
        val vo = app.mapper.mapColoring(Coloring("heart", "love", source, array))
        // With three nonzero cells, percent is expected to be 3.
        assertEquals(3, vo.percent)
        val thumb = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        vo.drawable.apply { setBounds(0, 0, 20, 20); draw(Canvas(thumb)) }
        for (x in 0 until 20) for (y in 0 until 20) {
            val c = source.bitmap.getPixel(x, y)
            // Gray level uses weights 0.299, 0.587 and 0.114, truncated toward zero; painted cells
            // keep their stored color instead.
            val l = (0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c)).toInt()
            assertEquals("$x,$y", if (array[x][y] != 0) array[x][y] else Color.rgb(l, l, l), thumb.getPixel(x, y))
        }
    }
}
