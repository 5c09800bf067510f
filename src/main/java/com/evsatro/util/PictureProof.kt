/*
 * Decides whether an order needs a photo, reading the courier's rules from GlobalVariables.user.
 * With no user, both rules count as 0, so no photo is asked for.
 */
package com.evsatro.util

import com.evsatro.global.GlobalVariables
import com.evsatro.model.Order

/**
 * Whether a photo is needed for the rule: 1 always, 2 only for an order marked abnormal
 * (abnormal_status 2), any other value never.
 */
private fun isMustPic(rule: Int, order: Order): Boolean = when (rule) {
    1 -> true
    // Example: under rule 2, abnormal_status 1 gives false and abnormal_status 2 gives true.
    2 -> order.abnormal_status == 2
    else -> false
}

/** Whether leaving for delivery needs a photo, by the courier's leave_picture_proof rule. */
fun isMustPicLeave(order: Order): Boolean = isMustPic(GlobalVariables.user?.leave_picture_proof ?: 0, order)

/** Whether delivering needs a photo, by the courier's picture_proof rule. */
fun isMustPicSend(order: Order): Boolean = isMustPic(GlobalVariables.user?.picture_proof ?: 0, order)
