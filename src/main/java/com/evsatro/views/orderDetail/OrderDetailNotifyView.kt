/*
 * Shows an order's notice in one labelled row and hides the whole block when there is none; the
 * constructor inflates and finds the row, and renderView fills it.
 */
package com.evsatro.views.orderDetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.evsatro.model.Order
import com.kuaida.distributor.R

/**
 * The notice block of the order detail; hidden when the order has no notice.
 */
class OrderDetailNotifyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val vNotice: OrderDetailCommonView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_notify, this, true)
        vNotice = findViewById(R.id.vNotice)
    }

    fun renderView(order: Order) {
        vNotice.value = order.notice
        // Null and empty notices both give GONE. The value is written before the check, so the
        // hidden row never keeps an older order's text.
        visibility = if (order.notice.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
