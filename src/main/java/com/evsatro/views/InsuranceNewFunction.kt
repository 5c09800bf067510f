/*
 * Supplies the guide library's Component view: a white 15sp caption whose padding is converted by
 * dp2px.
 */
package com.evsatro.views

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.binioter.guideview.Component
import com.evsatro.util.dp2px

/**
 * The guide overlay's note that introduces the insurance function; tapping it runs [onClick].
 */
class InsuranceNewFunction : Component {
    var onClick: Runnable? = null

    override fun getView(inflater: LayoutInflater): View = TextView(inflater.context).apply {
        text = "保障功能上线啦，点击了解"
        setTextColor(Color.WHITE)
        textSize = 15f
        setPadding(dp2px(12), dp2px(8), dp2px(12), dp2px(8))
        // onClick is read at tap time, so it may be assigned after getView has built the view.
        setOnClickListener { onClick?.run() }
    }
}
