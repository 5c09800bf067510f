/*
 * Renders the exception log. Each renderView hides the block for an empty log, rebuilds up to two
 * rows labelled by type, and wires only types "1" and "2" to the listener. It shows the more
 * button when rows were cut off.
 */
package com.evsatro.views.orderDetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evsatro.model.Order
import com.evsatro.util.throttleClicks
import com.kuaida.distributor.R

/**
 * The exception block of the order detail: the first entries of abnormal_order_log as rows and a
 * button for the whole list; hidden when the log is empty. A customer address change (type "1")
 * or pickup change (type "2") row opens its details.
 */
class OrderDetailExceptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val llExceptionRows: LinearLayout
    private val tvMoreException: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_exception, this, true)
        llExceptionRows = findViewById(R.id.llExceptionRows)
        tvMoreException = findViewById(R.id.tvMoreException)
    }

    fun renderView(order: Order, listener: OnExceptionOrderListener) {
        val logs = order.abnormal_order_log
        visibility = if (logs.isEmpty()) View.GONE else View.VISIBLE
        // Cleared first so that a repeated render replaces the rows instead of adding more; this
        // runs even when the block is hidden.
        llExceptionRows.removeAllViews()
        // take keeps the head of the list, so position is also the entry's index in
        // abnormal_order_log.
        logs.take(SHOWN_ROWS).forEachIndexed { position, log ->
            val row = OrderDetailCommonView(context)
            // A null content or time becomes an empty string, and the two parts are joined by two
            // spaces.
            row.value = "${log.content.orEmpty()}  ${log.create_time.orEmpty()}"
            when (log.type) {
                "1" -> {
                    row.label = "顾客地址变更"
                    row.throttleClicks { listener.deliveryChange(position) }
                }
                "2" -> {
                    row.label = "取货地址变更"
                    row.throttleClicks { listener.takeOrderChange(position) }
                }
                else -> row.label = "异常"
            }
            llExceptionRows.addView(row)
        }
        // Example: types "1", "3", "2" give a clickable address row at 0, a plain unclickable row
        // at 1, no third row, and a visible more button because 3 > 2.
        tvMoreException.visibility = if (logs.size > SHOWN_ROWS) View.VISIBLE else View.GONE
        tvMoreException.throttleClicks { listener.moreException() }
    }

    companion object {
        private const val SHOWN_ROWS = 2
    }
}
