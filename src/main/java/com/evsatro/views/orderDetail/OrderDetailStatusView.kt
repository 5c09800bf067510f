/*
 * Fills three rows from an order: its status code mapped to a label, plus an order id and a trade
 * number that the caller may supply in place of the order's own.
 */
package com.evsatro.views.orderDetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.evsatro.model.Order
import com.kuaida.distributor.R

/**
 * The status block of the order detail: status, order id and trade number.
 */
class OrderDetailStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val vStatusText: OrderDetailCommonView
    private val vOrderId: OrderDetailCommonView
    private val vTradeNo: OrderDetailCommonView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_status, this, true)
        vStatusText = findViewById(R.id.vStatusText)
        vOrderId = findViewById(R.id.vOrderId)
        vTradeNo = findViewById(R.id.vTradeNo)
    }

    /**
     * orderId and tradeNo are the screen's own; an empty one falls back to the order's.
     */
    fun renderView(order: Order, orderId: String?, tradeNo: String?) {
        // Only the four listed codes get a label; any other status, null included, is shown as it
        // stands.
        vStatusText.value = when (order.status) {
            "3" -> "待取单"
            "4" -> "配送中"
            "6" -> "已完成"
            "7" -> "已撤销"
            else -> order.status
        }
        // Example: an orderId of null or "" shows order.order_id, while "A1" shows "A1" whatever
        // the order holds.
        vOrderId.value = if (orderId.isNullOrEmpty()) order.order_id else orderId
        vTradeNo.value = if (tradeNo.isNullOrEmpty()) order.trade_no else tradeNo
    }
}
