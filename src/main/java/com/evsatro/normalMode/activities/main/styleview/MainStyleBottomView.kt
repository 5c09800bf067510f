/*
 * Container view that picks a bottom-area renderer from a string resource at construction and
 * hands rendering to it. Callers first call renderView with a callback, then reach the chosen
 * renderer through getStyleBottom for later status, visibility and count updates.
 */
package com.evsatro.normalMode.activities.main.styleview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.kuaida.distributor.R
import com.evsatro.normalMode.activities.main.style0.MainBottomStyle0View
import com.evsatro.normalMode.activities.main.style1.MainBottomStyle1View

class MainStyleBottomView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var iMainStyleBottom: IRenderStyleBottom? = null

    init {
        // A resource value of "1" selects style 1; any other value falls back to style 0, so a
        // renderer is always assigned by the end of init.
        when(context.getString(R.string.main_bottom_style)){
            "1"->{
                iMainStyleBottom = MainBottomStyle1View(context,this)
            }
            else->{
                iMainStyleBottom = MainBottomStyle0View(context,this)
            }
        }
    }

    fun renderView(callback: IMainBottomCallback){
        iMainStyleBottom?.renderView(callback)
    }

    /**
     * The type is nullable, but init assigns a renderer in both branches.
     */
    fun getStyleBottom(): IRenderStyleBottom? {
        return iMainStyleBottom
    }
}
