/*
 * Shared constants; the location list names both the fine and the coarse permission.
 */
package com.evsatro.util

import android.Manifest

object Global {
    /**
     * The location permissions asked before navigating.
     */
    val localPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
}
