/*
 * Gives the screen size in pixels, read from the application context's current display metrics.
 */
package com.evsatro.util

import com.evsatro.App

object DisplayUtils {
    @JvmStatic
    fun getScreenWidth(): Int = App.context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = App.context.resources.displayMetrics.heightPixels
}
