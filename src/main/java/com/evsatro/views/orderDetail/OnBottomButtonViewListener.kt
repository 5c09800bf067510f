/*
 * Implemented by the screen; OrderDetailBottomView calls each method through a throttled click.
 */
package com.evsatro.views.orderDetail

/**
 * Buttons of the order detail's bottom bar.
 */
interface OnBottomButtonViewListener {
    fun onTransferClick()
    fun onExceptionClick()
    fun onApplyDelayClick()
}
