/*
 * View helpers for click throttling and for dp-to-pixel conversion.
 */
package com.evsatro.util

import android.os.SystemClock
import android.view.View
import com.evsatro.App

/**
 * Runs onClick for the first tap and ignores further taps within windowDuration milliseconds.
 */
fun View.throttleClicks(windowDuration: Long = 500, onClick: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // Example with the 500 ms default: taps at 1000, 1300 and 1600 run, skip, then run,
        // because an ignored tap leaves last unchanged.
        if (last == 0L || now - last >= windowDuration) {
            last = now
            onClick(it)
        }
    }
}

/**
 * Adding 0.5 rounds to the nearest pixel: 3dp at density 2.75 gives 8.25 + 0.5 = 8.75, which
 * truncates to 8.
 */
fun dp2px(dp: Int): Int = (dp * App.context.resources.displayMetrics.density + 0.5f).toInt()
