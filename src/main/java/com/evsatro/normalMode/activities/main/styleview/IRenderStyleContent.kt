/*
 * Contract for content-area styles: render with a FragmentManager and listener, toggle the
 * waiting-order hint, and update counts from a MainMarkNumEvent.
 */
package com.evsatro.normalMode.activities.main.styleview

import android.text.SpannableString
import androidx.fragment.app.FragmentManager
import com.evsatro.event.MainMarkNumEvent
import com.evsatro.model.MainHint

interface IRenderStyleContent {
    fun renderView(supportFragmentManager: FragmentManager, callback: IMainContentViewListener)
    /**
     * dataList defaults to a new empty list, so callers may pass only the visibility and the
     * title.
     */
    fun setWaitOrderVisible(isVisible: Boolean, title: SpannableString, dataList: List<MainHint> = arrayListOf())

    fun changeBridgeNum(mainMarkNumEvent: MainMarkNumEvent)
}
