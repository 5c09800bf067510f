/*
 * Renders the head of an order's detail: the pickup and customer names, addresses and phones, plus
 * two time lines. renderView fills the texts, wires the four buttons to the given listener with
 * the current order, and then calls changeTime. changeTime can also run on its own to update only
 * the time lines, which read count_down and out_times as seconds.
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
 * The top block of the order detail: the time left (count_down) and the time over (out_times),
 * then the pickup point and the customer with their navigate and phone buttons.
 */
class OrderDetailTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val tvCountDown: TextView
    private val tvOutTime: TextView
    private val tvStartName: TextView
    private val tvStartAddress: TextView
    private val tvStartNavigate: TextView
    private val tvStartPhone: TextView
    private val tvEndName: TextView
    private val tvEndAddress: TextView
    private val tvEndNavigate: TextView
    private val tvEndPhone: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_top, this, true)
        tvCountDown = findViewById(R.id.tvCountDown)
        tvOutTime = findViewById(R.id.tvOutTime)
        tvStartName = findViewById(R.id.tvStartName)
        tvStartAddress = findViewById(R.id.tvStartAddress)
        tvStartNavigate = findViewById(R.id.tvStartNavigate)
        tvStartPhone = findViewById(R.id.tvStartPhone)
        tvEndName = findViewById(R.id.tvEndName)
        tvEndAddress = findViewById(R.id.tvEndAddress)
        tvEndNavigate = findViewById(R.id.tvEndNavigate)
        tvEndPhone = findViewById(R.id.tvEndPhone)
    }

    fun renderView(order: Order, listener: OnOrderDetailTopViewClickListener) {
        // orEmpty keeps a null field from printing as "null", so a missing name or phone leaves
        // only the fixed prefix.
        tvStartName.text = "取货点 ${order.get_name.orEmpty()}"
        tvStartAddress.text = order.get_address
        tvStartPhone.text = "电话 ${order.get_tel.orEmpty()}"
        tvEndName.text = "顾客 ${order.customer_name.orEmpty()}"
        tvEndAddress.text = order.customer_address
        tvEndPhone.text = "电话 ${order.customer_tel.orEmpty()}"
        // Each lambda captures the order passed to this call, so the listener receives the order
        // from the render that registered the click.
        tvStartNavigate.throttleClicks { listener.onNavigateStart(order) }
        tvEndNavigate.throttleClicks { listener.onNavigateEnd(order) }
        tvStartPhone.throttleClicks { listener.onStartPhone(order) }
        tvEndPhone.throttleClicks { listener.onEndPhone(order) }
        changeTime(order)
    }

    /**
     * Shows count_down as the time left (not below 0) and out_times as the time over while it is
     * above 0, both as minutes:seconds.
     */
    fun changeTime(order: Order) {
        // Negative counts clamp to zero: a count_down of -30 shows 00:00, and 125 shows 02:05.
        tvCountDown.text = "剩余 ${minutesSeconds(maxOf(order.count_down, 0))}"
        // Zero or below hides the line entirely instead of showing 00:00.
        if (order.out_times > 0) {
            tvOutTime.text = "已超时 ${minutesSeconds(order.out_times)}"
            tvOutTime.visibility = View.VISIBLE
        } else {
            tvOutTime.visibility = View.GONE
        }
    }

    /**
     * Minutes are not wrapped into hours, so 3725 seconds gives "62:05". Both callers clamp or
     * check the value first, so negative input never reaches this.
     */
    private fun minutesSeconds(seconds: Int) = String.format("%02d:%02d", seconds / 60, seconds % 60)
}
