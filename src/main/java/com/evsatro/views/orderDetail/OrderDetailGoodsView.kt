/*
 * Inflates the goods block and, on renderView, copies goods_info, order_price and remark into its
 * three rows.
 */
package com.evsatro.views.orderDetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.evsatro.model.Order
import com.kuaida.distributor.R

/**
 * The goods block of the order detail: goods, order price and remark.
 */
class OrderDetailGoodsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val vGoodsInfo: OrderDetailCommonView
    private val vOrderPrice: OrderDetailCommonView
    private val vRemark: OrderDetailCommonView

    /**
     * findViewById runs after inflate has attached the layout to this view, so the three rows
     * exist by then.
     */
    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_goods, this, true)
        vGoodsInfo = findViewById(R.id.vGoodsInfo)
        vOrderPrice = findViewById(R.id.vOrderPrice)
        vRemark = findViewById(R.id.vRemark)
    }

    /**
     * Every render overwrites all three rows, so a null field clears what an earlier order showed
     * instead of keeping it.
     */
    fun renderView(order: Order) {
        vGoodsInfo.value = order.goods_info
        vOrderPrice.value = order.order_price
        vRemark.value = order.remark
    }
}
