/*
 * Shows the order map area with a position line and two distance markers. setFirstLocation starts
 * a single location fix, onLocated turns it into one or two onRequestDistance calls, and the
 * screen answers through renderDistance. initMap and renderView must run before the fix lands, and
 * onDestroy releases the location client.
 */
package com.evsatro.views.orderDetail

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.evsatro.model.Order
import com.kuaida.distributor.R

/**
 * The map of the order detail. The map renderer is not rebuilt: [mapView] is a plain view standing
 * in for it and carries the distance markers. The courier's position comes from the location
 * client; the distances to the pickup point and to the customer are asked of the screen through
 * [OnOrderDetailMapListener] and shown by [renderDistance].
 */
class OrderDetailMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    val mapView: View
    private val tvPickupMarker: TextView
    private val tvCustomerMarker: TextView
    private val tvMyLocation: TextView

    /**
     * Stays null until initMap; while it is null, every distance request is skipped.
     */
    private var listener: OnOrderDetailMapListener? = null
    /**
     * Set by renderView and read when the fix arrives, to decide whether to ask for the customer
     * distance.
     */
    private var order: Order? = null
    /**
     * Built on the first setFirstLocation call, reused by later calls, and released in onDestroy.
     */
    private var locationClient: AMapLocationClient? = null

    /** How far the bottom sheet reaches up over the map, set by the screen. */
    var distance = 0f

    /** Moves the overlay at the map's bottom (the courier's position) above the sheet. */
    var bottomTranslationY: Float
        get() = tvMyLocation.translationY
        set(value) {
            tvMyLocation.translationY = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_map, this, true)
        mapView = findViewById(R.id.flMapStandIn)
        tvPickupMarker = findViewById(R.id.tvPickupMarker)
        tvCustomerMarker = findViewById(R.id.tvCustomerMarker)
        tvMyLocation = findViewById(R.id.tvMyLocation)
    }

    fun initMap(listener: OnOrderDetailMapListener) {
        this.listener = listener
    }

    /** Keeps the order and clears the markers until its distances arrive. */
    fun renderView(order: Order) {
        // Both markers are hidden here, so a new order never shows the previous order's distances.
        this.order = order
        tvPickupMarker.visibility = View.GONE
        tvCustomerMarker.visibility = View.GONE
    }

    /**
     * Locates the courier once, then asks for the distance to the pickup point (type "1") and,
     * when the order has customer coordinates, to the customer (type "2").
     */
    fun setFirstLocation() {
        // isOnceLocation makes each startLocation deliver one fix and stop, so each call means one
        // fresh round of requests.
        val client = locationClient ?: AMapLocationClient(context).also {
            it.setLocationOption(AMapLocationClientOption().apply { isOnceLocation = true })
            it.setLocationListener { location -> onLocated(location) }
            locationClient = it
        }
        client.startLocation()
    }

    private fun onLocated(location: AMapLocation) {
        // Any nonzero errorCode shows the error text and sends no request, so both markers stay
        // hidden.
        if (location.errorCode != 0) {
            tvMyLocation.text = "定位失败：${location.errorInfo}"
            tvMyLocation.visibility = View.VISIBLE
            return
        }
        // Longitude comes first: a fix at longitude 100.5, latitude 20.25 gives "100.5,20.25".
        val courierTag = "${location.longitude},${location.latitude}"
        tvMyLocation.text = "我的位置 $courierTag"
        tvMyLocation.visibility = View.VISIBLE
        listener?.onRequestDistance(ROUTE_RIDE, MODE_PICKUP, courierTag, "1", true, false)
        // A null order counts as having no customer_tag, so only the pickup distance is asked for.
        if (!order?.customer_tag.isNullOrEmpty()) {
            listener?.onRequestDistance(ROUTE_RIDE, MODE_CUSTOMER, courierTag, "2", false, true)
        }
    }

    /**
     * Shows the server's distance in metres on the pickup marker (isShowStartIcon) or the customer
     * marker (isShowEndIcon). routeType and mode name the route line, which only the renderer draws.
     */
    fun renderDistance(data: JSONObject, routeType: Int, mode: Int, isShowStartIcon: Boolean, isShowEndIcon: Boolean) {
        // fastjson's getIntValue gives 0 for a missing key, so an answer without a distance shows
        // 0m.
        val metres = data.getIntValue("distance")
        // The flags echo those sent with onRequestDistance: pickup requests set only the start
        // flag and customer requests only the end flag. With both flags false, nothing changes.
        if (isShowStartIcon) {
            tvPickupMarker.text = "距取货点 ${metres}m"
            tvPickupMarker.visibility = View.VISIBLE
        }
        if (isShowEndIcon) {
            tvCustomerMarker.text = "距顾客 ${metres}m"
            tvCustomerMarker.visibility = View.VISIBLE
        }
    }

    /** Centres the renderer's camera; the stand-in has no camera. */
    fun setMapCenter() {}

    // Lifecycle calls that the renderer needs forwarded; the stand-in needs none but onDestroy.
    fun onCreate(savedInstanceState: Bundle?) {}

    fun onResume() {}

    fun onPause() {}

    fun onSaveInstanceState(outState: Bundle) {}

    /**
     * Destroying releases the client's resources, and clearing the field makes a later
     * setFirstLocation build a fresh client rather than reuse a destroyed one.
     */
    fun onDestroy() {
        locationClient?.onDestroy()
        locationClient = null
    }

    companion object {
        /** Riding route, the courier's way of travel. */
        private const val ROUTE_RIDE = 1
        /**
         * Sent with each request and passed back to renderDistance, to mark which leg the distance
         * belongs to.
         */
        private const val MODE_PICKUP = 1
        private const val MODE_CUSTOMER = 2
    }
}
