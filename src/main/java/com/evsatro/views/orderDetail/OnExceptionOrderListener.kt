/*
 * Implemented by the screen and called by OrderDetailExceptionView.
 */
package com.evsatro.views.orderDetail

/**
 * Taps on the order's exception log: position is the row's index in abnormal_order_log.
 */
interface OnExceptionOrderListener {
    /** A customer address change (type "1"). */
    fun deliveryChange(position: Int)

    /** A pickup change (type "2"). */
    fun takeOrderChange(position: Int)

    /**
     * Called from the more button, which is shown only when the log has more than two entries.
     */
    fun moreException()
}
