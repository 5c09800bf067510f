/*
 * Inflates one row and writes the order's team_abnormal into it on each render.
 */
package com.evsatro.views.orderDetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.evsatro.model.Order
import com.kuaida.distributor.R

/**
 * The team exception block of the order detail.
 */
class OrderDetailTeamExceptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val vTeamAbnormal: OrderDetailCommonView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_team_exception, this, true)
        vTeamAbnormal = findViewById(R.id.vTeamAbnormal)
    }

    fun renderView(order: Order) {
        // Nothing is hidden here, unlike the notice block, so an empty value still leaves the row
        // on screen.
        vTeamAbnormal.value = order.team_abnormal
    }
}
