/*
 * Inflates the delivery block and, on renderView, copies delivery_fee and get_name into its two
 * rows.
 */
package com.evsatro.views.orderDetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.evsatro.model.Order
import com.kuaida.distributor.R

/**
 * The delivery block of the order detail: delivery fee and pickup point.
 */
class OrderDetailDistributionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val vDeliveryFee: OrderDetailCommonView
    private val vGetName: OrderDetailCommonView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_distribution, this, true)
        vDeliveryFee = findViewById(R.id.vDeliveryFee)
        vGetName = findViewById(R.id.vGetName)
    }

    fun renderView(order: Order) {
        // Values go in unformatted, so any unit or currency sign must already be in the order's
        // text; null shows an empty value.
        vDeliveryFee.value = order.delivery_fee
        vGetName.value = order.get_name
    }
}
