/*
 * Holds the last touched point and redraws itself: showFocus sets the point, hideFocus clears it,
 * and onDraw draws nothing while it is null.
 */
package views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View

/**
 * Spans the preview and draws a focus mark at the touched point until it is hidden.
 */
class FocusView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var focusPoint: PointF? = null
        private set
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = Color.YELLOW
    }

    fun showFocus(x: Float, y: Float) {
        focusPoint = PointF(x, y)
        invalidate()
    }

    fun hideFocus() {
        focusPoint = null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val point = focusPoint ?: return
        // Half of a 64 dp square; at density 2, a touch at (40, 60) gives the square from (-24,
        // -4) to (104, 124), partly cut off at the view's edge.
        val half = 32 * resources.displayMetrics.density
        canvas.drawRect(point.x - half, point.y - half, point.x + half, point.y + half, paint)
    }
}
