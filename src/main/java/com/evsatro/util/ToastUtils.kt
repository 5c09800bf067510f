/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package com.evsatro.util

import android.widget.Toast
import com.evsatro.App

object ToastUtils {
    fun toast(message: String?) {
        Toast.makeText(App.context, message, Toast.LENGTH_SHORT).show()
    }
}
