/*
 * Shows the real-name status dialog through the AppCompat AlertDialog builder, so the context
 * passed in must carry an AppCompat theme.
 */
package com.evsatro.util

import android.content.Context
import androidx.appcompat.app.AlertDialog

object DialogUtils {
    /**
     * Tells the courier's real-name status (auth_status 0..4); confirming runs [onConfirm].
     */
    fun showInsuranceAuditDialog(context: Context, authStatus: Int, onConfirm: (() -> Unit)?) {
        // Example: authStatus 2 picks the third message, while 5 or -1 falls to the unknown-status
        // message.
        val message = when (authStatus) {
            0 -> "实名认证审核中，请耐心等待"
            1 -> "已完成实名认证"
            2 -> "实名认证未通过，请重新提交"
            3 -> "实名认证已失效，请重新认证"
            4 -> "尚未实名认证，请先完成实名认证"
            else -> "实名认证状态未知"
        }
        AlertDialog.Builder(context)
            .setTitle("实名认证")
            .setMessage(message)
            .setPositiveButton("确定") { _, _ -> onConfirm?.invoke() }
            .show()
    }
}
