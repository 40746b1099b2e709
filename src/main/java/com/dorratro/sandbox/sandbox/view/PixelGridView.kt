/*
 * Draws a numbered picture as a grid and paints cells on taps. A tap maps to a numbered cell,
 * stores drawingColor in coloredCells, notifies the listener and rechecks completion. A long press
 * reports the picture's colour at that cell. setBitmaps must run before setColorNumbers, since
 * drawing and hit-testing read picture and both wait for numbers.
 */
package com.dorratro.sandbox.sandbox.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * The numbered pixel grid: one square cell a picture pixel, scaled to fit the view's width or
 * height, centred horizontally and drawn from the top. Cells are indexed [x][y].
 */
class PixelGridView(context: Context) : View(context) {

    interface PixelGridListener {
        fun onCellPainted(x: Int, y: Int, oldColor: Int)
        fun onPuzzleComplete()
        fun onPuzzleIncomplete()
        fun onColorPicked(color: Int)
    }

    /** TRANSPARENT (0) erases a cell. */
    var drawingColor = Color.TRANSPARENT
    /** The painted colour of each cell, 0 where it is not painted. */
    lateinit var coloredCells: Array<IntArray>
    private lateinit var picture: Bitmap
    private lateinit var colorized: Bitmap
    private var numbers: Array<IntArray>? = null
    /**
     * How many cells are numbered; completion needs exactly this many correct cells.
     */
    private var numberedCount = 0
    private var listener: PixelGridListener? = null
    private val cellPaint = Paint()
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
    }

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true on down makes the detector receive the rest of the gesture.
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            cellAt(e.x, e.y)?.let { paintCell(it.first, it.second) }
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            // Only a numbered cell answers, and it answers with the picture's colour there, not
            // the painted one.
            cellAt(e.x, e.y)?.let { listener?.onColorPicked(picture.getPixel(it.first, it.second)) }
        }
    }).apply {
        // Without this, a quick second tap counts as a double tap and paints nothing.
        setOnDoubleTapListener(null)
    }

    fun setBitmaps(picture: Bitmap, colorized: Bitmap, saved: Array<IntArray>?) {
        this.picture = picture
        this.colorized = colorized
        // Saved rows are copied so painting never writes into the caller's arrays. Without a save,
        // every cell starts at 0.
        coloredCells = saved?.map { it.copyOf() }?.toTypedArray() ?: Array(picture.width) { IntArray(picture.height) }
        invalidate()
    }

    fun setColorNumbers(numbers: Array<IntArray>, count: Int) {
        this.numbers = numbers
        numberedCount = count
        invalidate()
    }

    fun setCellListener(listener: PixelGridListener) {
        this.listener = listener
    }

    fun clear() {
        // Zeroes the cells in place, calling neither invalidate nor the listener.
        coloredCells.forEach { it.fill(0) }
    }

    /**
     * Example: a view of 1000 x 600 with a 20 x 20 picture gives min(50, 30), so cells are 30 px.
     */
    private fun cellSize() = minOf(width.toFloat() / picture.width, height.toFloat() / picture.height)

    /**
     * In the same example, (1000 - 600) / 2 puts the grid 200 px from the left.
     */
    private fun gridLeft() = (width - cellSize() * picture.width) / 2

    /** The numbered cell under a touch point, or null. */
    private fun cellAt(touchX: Float, touchY: Float): Pair<Int, Int>? {
        val nums = numbers ?: return null
        // floor is used rather than toInt: a touch 10 px left of the grid gives -0.33, which
        // floors to -1 and misses, where toInt would give column 0.
        val x = Math.floor(((touchX - gridLeft()) / cellSize()).toDouble()).toInt()
        val y = Math.floor((touchY / cellSize()).toDouble()).toInt()
        return if (x in nums.indices && y in nums[x].indices && nums[x][y] != 0) Pair(x, y) else null
    }

    private fun paintCell(x: Int, y: Int) {
        val oldColor = coloredCells[x][y]
        // Repainting a cell in its own colour changes nothing and notifies no one.
        if (oldColor == drawingColor) return
        coloredCells[x][y] = drawingColor
        invalidate()
        listener?.onCellPainted(x, y, oldColor)
        if (isComplete()) listener?.onPuzzleComplete() else listener?.onPuzzleIncomplete()
    }

    private fun isComplete(): Boolean {
        val nums = numbers ?: return false
        var right = 0
        for (x in nums.indices) for (y in nums[x].indices) {
            // Erased cells count as wrong, and cells numbered 0 are never checked.
            if (nums[x][y] != 0 && coloredCells[x][y] == picture.getPixel(x, y)) right++
        }
        return right == numberedCount
    }

    override fun onTouchEvent(event: MotionEvent) = detector.onTouchEvent(event)

    override fun onDraw(canvas: Canvas) {
        val nums = numbers ?: return
        val size = cellSize()
        val left = gridLeft()
        textPaint.textSize = size * 0.6f
        for (x in nums.indices) for (y in nums[x].indices) {
            val l = left + x * size
            val t = y * size
            val painted = coloredCells[x][y]
            // Unpainted cells show the colorized picture underneath.
            cellPaint.color = if (painted != 0) painted else colorized.getPixel(x, y)
            canvas.drawRect(l, t, l + size, t + size, cellPaint)
            // Numbers show only on unpainted numbered cells: text at 0.6 of the cell size,
            // centred, with its baseline at 0.7 of the cell height.
            if (painted == 0 && nums[x][y] != 0) {
                canvas.drawText(nums[x][y].toString(), l + size / 2, t + size * 0.7f, textPaint)
            }
        }
    }
}
