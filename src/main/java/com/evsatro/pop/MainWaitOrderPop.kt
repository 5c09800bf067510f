/*
 * Builds an AlertDialog whose body is a vertical LinearLayout with one TextView per MainHint, each
 * reading title, a full-width colon, then content. An empty list leaves only the title and the
 * button.
 */
package com.evsatro.pop

import android.app.AlertDialog
import android.content.Context
import android.text.SpannableString
import android.widget.LinearLayout
import android.widget.TextView
import com.kuaida.distributor.R
import com.evsatro.model.MainHint
import com.evsatro.util.dp2px

/**
 * Lists the waiting-order hints, one row each, under their title.
 */
class MainWaitOrderPop(context: Context, title: SpannableString, list: List<MainHint>) : AlertDialog(context) {
    init {
        setTitle(title)
        val rows = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Padding is given in dp and converted by dp2px; for example, 24dp on a density of 2.0
            // becomes 48 pixels on each side.
            setPadding(dp2px(24), dp2px(8), dp2px(24), 0)
        }
        list.forEach {
            rows.addView(TextView(context).apply {
                setTextColor(context.resources.getColor(R.color.text_main))
                setPadding(0, dp2px(4), 0, dp2px(4))
                text = "${it.title}：${it.content}"
            })
        }
        setView(rows)
        setButton(BUTTON_POSITIVE, "知道了") { _, _ -> dismiss() }
    }
}
