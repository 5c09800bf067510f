/*
 * Implemented by the screen. OrderDetailMapView calls it after each successful location fix: once
 * for the pickup point, and once more only when the order has a customer_tag.
 */
package com.evsatro.views.orderDetail

/**
 * The map view asks its screen for a distance: type "1" to the pickup point, "2" to the customer,
 * from the courier's position courierTag ("lng,lat"). The answer goes back through
 * OrderDetailMapView.renderDistance with the same routeType, mode and marker flags.
 */
interface OnOrderDetailMapListener {
    fun onRequestDistance(
        routeType: Int,
        mode: Int,
        courierTag: String,
        type: String,
        isShowStartIcon: Boolean,
        isShowEndIcon: Boolean
    )
}
