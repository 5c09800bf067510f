/*
 * Implemented by the screen; each method receives the whole Order, leaving the choice of field to
 * the screen.
 */
package com.evsatro.views.orderDetail

import com.evsatro.model.Order

/**
 * Navigate and phone buttons of the order detail's top view: start is the pickup point, end the
 * customer.
 */
interface OnOrderDetailTopViewClickListener {
    fun onNavigateStart(order: Order)
    fun onNavigateEnd(order: Order)
    fun onStartPhone(order: Order)
    fun onEndPhone(order: Order)
}
