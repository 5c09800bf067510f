/*
 * Copies four order fields into the rows of an inflated layout, and each renderView call
 * overwrites all four without any fallback.
 */
package com.evsatro.views.orderDetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.evsatro.model.Order
import com.example.runfastpeisong.databinding.ViewDetailOrderBinding

/**
 * The order block of the order detail: customer, creation time, source and third-party number.
 */
class OrderDetailOrderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * The property initializer runs before init, so the layout is already added as this view's
     * child when the orientation is set.
     */
    private val binding = ViewDetailOrderBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = VERTICAL
    }

    fun renderView(order: Order) {
        binding.orderUser.value = order.customer_name
        binding.vOrderCreated.value = order.create_time
        binding.vOrderSource.value = order.order_source
        binding.vOrderThirdNo.value = order.third_no
    }
}
