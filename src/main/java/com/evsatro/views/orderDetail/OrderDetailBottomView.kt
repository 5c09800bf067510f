/*
 * Builds the order detail's bottom bar from its layout. On each renderView it sets the three
 * buttons' visibility from the status string and routes their throttled taps to
 * OnBottomButtonViewListener. renderDelayView only relabels the delay button.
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
 * The bottom bar of the order detail: transfer, exception and apply-delay buttons, shown while the
 * order is neither completed ("6") nor revoked ("7").
 */
class OrderDetailBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val tvTransfer: TextView
    private val tvException: TextView
    private val tvApplyDelay: TextView

    init {
        orientation = HORIZONTAL
        setBackgroundResource(R.color.white)
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_bottom, this, true)
        tvTransfer = findViewById(R.id.tvTransfer)
        tvException = findViewById(R.id.tvException)
        tvApplyDelay = findViewById(R.id.tvApplyDelay)
    }

    fun renderView(order: Order, status: String, listener: OnBottomButtonViewListener) {
        // Example: status "6" or "7" hides all three buttons, while "5" or any other string shows
        // them.
        val buttons = if (status == "6" || status == "7") View.GONE else View.VISIBLE
        tvTransfer.visibility = buttons
        tvException.visibility = buttons
        tvApplyDelay.visibility = buttons
        // The listeners are replaced on every render, which also restarts each button's throttle
        // window.
        tvTransfer.throttleClicks { listener.onTransferClick() }
        tvException.throttleClicks { listener.onExceptionClick() }
        tvApplyDelay.throttleClicks { listener.onApplyDelayClick() }
    }

    /**
     * With the daily limit on, the apply-delay button shows how many applications are left today.
     */
    fun renderDelayView(openDelayCounts: Boolean, delayCounts: Int) {
        // Example: true with delayCounts 2 puts 2 into the remaining-count label; false gives the
        // plain label whatever the count.
        tvApplyDelay.text = if (openDelayCounts) "申请延时(剩${delayCounts}次)" else "申请延时"
    }
}
