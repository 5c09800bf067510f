/*
 * Holds one log entry's type, text and time as nullable strings, and is Serializable so it fits in
 * a Bundle.
 */
package com.evsatro.normalMode.model

import java.io.Serializable

/**
 * One exception log entry of an order: type "1" customer address change, "2" pickup change.
 */
class Abnormal_order_log : Serializable {
    var type: String? = null
    var content: String? = null
    var create_time: String? = null
}
