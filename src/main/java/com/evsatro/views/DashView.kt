/*
 * Draws a 1dp grey dashed line with 3dp dashes and 3dp gaps. The laid-out width and height decide
 * its direction, and a square view gets a horizontal line.
 */
package com.evsatro.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.evsatro.util.dp2px

/**
 * A dashed separator: drawn along the view's longer side, through its middle.
 */
class DashView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val dash = dp2px(3).toFloat()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFCCCCCC.toInt()
        style = Paint.Style.STROKE
        strokeWidth = dp2px(1).toFloat()
        pathEffect = DashPathEffect(floatArrayOf(dash, dash), 0f)
    }
    /**
     * Reused across draws so onDraw allocates nothing; reset clears the previous frame's line,
     * which matters after a size change.
     */
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        path.reset()
        // Example: a 300x2 px view draws from (0,1) to (300,1), while a 2x300 view draws straight
        // down at x = 1.
        if (width >= height) {
            path.moveTo(0f, height / 2f)
            path.lineTo(width.toFloat(), height / 2f)
        } else {
            path.moveTo(width / 2f, 0f)
            path.lineTo(width / 2f, height.toFloat())
        }
        canvas.drawPath(path, paint)
    }
}
