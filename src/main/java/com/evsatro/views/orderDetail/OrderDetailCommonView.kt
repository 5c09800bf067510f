/*
 * Inflates one row holding a label TextView and a value TextView. The label is read once from XML,
 * and both properties read and write the TextViews directly.
 */
package com.evsatro.views.orderDetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.evsatro.util.dp2px
import com.kuaida.distributor.R

/**
 * One label/value row of the order detail. The label comes from app:detailLabel or [label].
 */
class OrderDetailCommonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val tvLabel: TextView
    private val tvValue: TextView

    init {
        orientation = HORIZONTAL
        setPadding(0, dp2px(4), 0, dp2px(4))
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_common, this, true)
        tvLabel = findViewById(R.id.tvCommonLabel)
        tvValue = findViewById(R.id.tvCommonValue)
        // With attrs null, as in the rows OrderDetailExceptionView builds in code, detailLabel is
        // absent and the label stays null until label is set.
        val a = context.obtainStyledAttributes(attrs, R.styleable.OrderDetailCommonView)
        tvLabel.text = a.getString(R.styleable.OrderDetailCommonView_detailLabel)
        // recycle hands the TypedArray back to the framework's pool, so it must not be read
        // afterwards.
        a.recycle()
    }

    var label: CharSequence?
        get() = tvLabel.text
        set(value) {
            tvLabel.text = value
        }

    var value: CharSequence?
        get() = tvValue.text
        set(value) {
            tvValue.text = value
        }
}
