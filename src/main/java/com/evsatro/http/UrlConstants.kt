/*
 * Builds every endpoint once, when the object is first touched, by appending a fixed path to the
 * base. The base is read at that moment, so the property must be set, or App.onCreate must have
 * run, before any endpoint is used; later changes have no effect. Paths are joined without a
 * separator, so the base must end in a slash: a base ending "/api/" gives
 * ".../api/courier/getInfo".
 */
package com.evsatro.http

import com.evsatro.App
import com.kuaida.distributor.R

/**
 * Addresses of the courier platform. The base comes from the system property "kuaida.base_url",
 * else from the string resource base_url.
 */
object UrlConstants {
    /**
     * App.context is only touched when the property is unset, so setting the property lets this
     * object load without an Application.
     */
    private val BASE: String = System.getProperty("kuaida.base_url") ?: App.context.getString(R.string.base_url)

    @JvmField val GET_INFO = BASE + "courier/getInfo"
    @JvmField val UPLOAD_IMAGE = BASE + "upload/image"
    @JvmField val UPDATE_STATE = BASE + "courier/updateState"
    @JvmField val GET_TODAY_MONEY_STAT = BASE + "courier/todayMoneyStat"
    @JvmField val OPEN_OTHER_MODE = BASE + "courier/openOtherMode"
    @JvmField val CHECK_COURIER_GPS_STATE = BASE + "courier/gpsState"
    @JvmField val GET_ORDER = BASE + "order/detail"
    @JvmField val ORDER_DISTANCE_4_TYPE = BASE + "order/distance"
    @JvmField val GET_ORDER_DELAY = BASE + "order/delaySet"
    @JvmField val GET_TRANSFER_SET = BASE + "order/transferSet"
    @JvmField val CHECK_TRANSFER_ORDER = BASE + "order/checkTransfer"
    @JvmField val GET_TRANSFER_OBJECTS = BASE + "order/transferObjects"
    @JvmField val ARRIVE_ORDER = BASE + "order/arrive"
    @JvmField val CHECK_DISTANCE_OUT = BASE + "order/checkDistance"
    @JvmField val LEAVE_SEND_ORDER = BASE + "order/leaveSend"
    @JvmField val OVER_ORDER = BASE + "order/over"
    @JvmField val SEND_RECEIVE_CODE_VOICE = BASE + "order/sendReceiveCodeVoice"
    @JvmField val CANCEL_PUT_MEAL = BASE + "order/cancelPutMeal"
    @JvmField val GET_OPEN_BOX_RESULT = BASE + "order/openBoxResult"
}
