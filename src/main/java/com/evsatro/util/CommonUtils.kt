/*
 * Small helpers for request headers, toasts and dialling.
 */
package com.evsatro.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object CommonUtils {
    /**
     * Headers every request to the courier platform carries.
     */
    @JvmStatic
    fun getHeader(): Map<String, String> = mapOf("token" to SharedPreferenceUtil.getString("token"))

    @JvmStatic
    fun toast(message: String?) = ToastUtils.toast(message)

    /**
     * Opens the dialer with the number filled in.
     */
    @JvmStatic
    fun call(context: Context, tel: String?) {
        // ACTION_DIAL only fills in the dialer and waits for the courier to press call, so no call
        // permission is needed.
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$tel")))
    }
}
