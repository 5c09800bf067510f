/*
 * Inflates the delay block and copies the order's delay_time into its one row.
 */
package com.evsatro.views.orderDetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.evsatro.model.Order
import com.kuaida.distributor.R

/**
 * The delay block of the order detail.
 */
class OrderDetailDelayTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val vDelayTime: OrderDetailCommonView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_delay_time, this, true)
        vDelayTime = findViewById(R.id.vDelayTime)
    }

    fun renderView(order: Order) {
        // Assigned straight through, so a null delay_time leaves the value empty.
        vDelayTime.value = order.delay_time
    }
}
