/*
 * Container view that chooses a top-area renderer from a string resource when it is built and
 * sends rendering to it. The owner calls renderView with the work-status click lambda, then uses
 * getStyleTop to update the status, the notification visibility and the insured state.
 */
package com.evsatro.normalMode.activities.main.styleview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.kuaida.distributor.R
import com.evsatro.normalMode.activities.main.style0.MainTopStyle0View
import com.evsatro.normalMode.activities.main.style1.MainTopStyle1View

class MainStyleTopView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var iMainStyleTop: IRenderStyleTop? = null

    init {
        // "1" selects style 1; every other value selects style 0.
        when (context.getString(R.string.main_top_style)) {
            "1" -> {
                iMainStyleTop = MainTopStyle1View(context, this)
            }

            else -> {
                iMainStyleTop = MainTopStyle0View(context, this)
            }
        }
    }

    fun renderView(workStatusClick: () -> Unit) {
        iMainStyleTop?.renderView(workStatusClick)
    }

    /**
     * The renderer is nullable in type only, because both init branches set it.
     */
    fun getStyleTop(): IRenderStyleTop? {
        return iMainStyleTop
    }
}
