/*
 * Plain property bag for order JSON, whose property names are the JSON keys themselves. It is
 * Serializable, so a whole order can be put in an Intent extra or Bundle. Every element of
 * abnormal_order_log must then be Serializable too, or writing the order fails with
 * NotSerializableException.
 */
package com.evsatro.model

import com.evsatro.normalMode.model.Abnormal_order_log
import java.io.Serializable

/**
 * An order as GET_ORDER returns it; the fields the detail screen and its section views read.
 */
class Order : Serializable {
    /**
     * Starts as an empty string rather than null, so it can be read without a null check when the
     * key is absent.
     */
    var order_id: String = ""
    var trade_no: String? = null
    var status: String? = null
    var order_type: String? = null
    var merchant_id: String? = null
    var get_name: String? = null
    var get_tag: String? = null
    var get_address: String? = null
    var get_tel: String? = null
    var customer_name: String? = null
    var customer_tag: String? = null
    var customer_address: String? = null
    var customer_tel: String? = null
    var create_time: String? = null
    var over_times_str: String? = null
    var update_time: String? = null
    var order_price: String? = null
    var need_calc_status: String? = null
    /**
     * The Int fields start at 0 and keep that value when the JSON lacks their key.
     */
    var abnormal_status = 0
    var count_down = 0
    var out_time_type = 0
    var out_times = 0
    /**
     * Starts empty rather than null, so an order without a log iterates as zero entries.
     */
    var abnormal_order_log: ArrayList<Abnormal_order_log> = arrayListOf()
    var goods_info: String? = null
    var remark: String? = null
    var order_source: String? = null
    var third_no: String? = null
    var delivery_fee: String? = null
    var team_abnormal: String? = null
    var delay_time: String? = null
    var notice: String? = null
}
