/*
 * Container view that chooses a content-area renderer once, from a string resource, and passes
 * rendering to it. The owner calls renderView with its FragmentManager and a listener, then uses
 * getStyleContent to update the waiting-order hint and the counts.
 */
package com.evsatro.normalMode.activities.main.styleview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.kuaida.distributor.R
import com.evsatro.normalMode.activities.main.style0.MainContentStyle0View
import com.evsatro.normalMode.activities.main.style1.MainContentStyle1View

class MainStyleContentView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * This val has no initializer, so Kotlin needs every when branch below to assign it exactly
     * once.
     */
    private val iMainStyleContent: IRenderStyleContent?

    init {
        // A value of "1" picks style 1; any other resource value, including an unexpected one,
        // yields style 0.
        when(context.getString(R.string.main_content_style)){
            "1"->{
                iMainStyleContent = MainContentStyle1View(context,this )
            }
            else->{
                iMainStyleContent = MainContentStyle0View(context,this )
            }
        }

    }

    fun getStyleContent():IRenderStyleContent?{
        return iMainStyleContent
    }

    /**
     * The safe call is a formality, since init always sets the renderer.
     */
    fun renderView(supportFragmentManager: FragmentManager, callback: IMainContentViewListener) {
        iMainStyleContent?.renderView(supportFragmentManager,callback)
    }
}
