/*
 * Extends a tab layout with a lookup of a tab's view by index and with a badge hide that can keep
 * the badge's space.
 */
package com.evsatro.views.slidingTabLayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Flyco's tab layout with access to each tab's view and a choice of how a badge hides.
 */
class SlidingTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : com.flyco.tablayout.SlidingTabLayout(context, attrs, defStyleAttr) {

    /**
     * The i-th tab view; the tabs sit in the scroll view's only child.
     */
    fun getTableView(i: Int): View = (getChildAt(0) as ViewGroup).getChildAt(i)

    /**
     * gone true removes the badge from the layout, false keeps its space.
     */
    fun hideMsg(i: Int, gone: Boolean) {
        // The base hide runs first. For false, the badge view, if there is one, is then set
        // INVISIBLE, overriding whatever visibility that hide left.
        hideMsg(i)
        if (!gone) {
            getMsgView(i)?.visibility = View.INVISIBLE
        }
    }
}
