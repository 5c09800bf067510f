/*
 * The public constructor inflates the style-0 binding and passes its views to the protected
 * primary constructor. A subclass can call that constructor with views from its own layout.
 * renderView sends scan taps to the caller's onScanClick, chat taps to ChatActivity, and refresh
 * taps as a MainRefreshEvent. NormalModeActivity then switches the working and resting views.
 * Nothing responds to taps until renderView is called.
 */
package com.evsatro.normalMode.activities.main.style0

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.runfastpeisong.databinding.ViewMainBottomStyle0Binding
import com.flyco.tablayout.widget.MsgView
import com.evsatro.activity.ChatActivity
import com.evsatro.event.MainRefreshEvent
import com.evsatro.normalMode.activities.main.styleview.IMainBottomCallback
import com.evsatro.normalMode.activities.main.styleview.IRenderStyleBottom
import com.evsatro.util.EventBus
import com.evsatro.util.throttleClicks

/**
 * Inflates and attaches the layout to viewGroup as soon as it is constructed. Style 1 shows the
 * same views on its own layout and shares this behaviour.
 */
open class MainBottomStyle0View protected constructor(
    val context: Context,
    private val llScan: View,
    private val llChat: View,
    private val llRefreshSmall: View,
    private val llWorking: View,
    private val llResting: View,
    private val msgChat: MsgView
) : IRenderStyleBottom {

    /**
     * Inflating with attachToParent true adds the bar to viewGroup right here, so each
     * construction adds another bar.
     */
    constructor(context: Context, viewGroup: ViewGroup) :
        this(context, ViewMainBottomStyle0Binding.inflate(LayoutInflater.from(context), viewGroup, true))

    /**
     * Private, so only this class turns a style-0 binding into the list of views the primary
     * constructor takes.
     */
    private constructor(context: Context, viewBinding: ViewMainBottomStyle0Binding) : this(
        context, viewBinding.llScan, viewBinding.llChat, viewBinding.llRefreshSmall,
        viewBinding.llWorking, viewBinding.llResting, viewBinding.msgChat
    )

    override fun renderView(callback: IMainBottomCallback) {
        //扫码
        llScan.throttleClicks {
            callback.onScanClick()
        }
        //聊天
        llChat.throttleClicks {
            context.startActivity(
                Intent(
                    context,
                    ChatActivity::class.java
                )
            )
        }
        //刷新
        llRefreshSmall.throttleClicks {
            // Posted on com.evsatro.util.EventBus, not the greenrobot default bus that
            // NormalModeActivity registers with, so refresh subscribers must listen on this one.
            EventBus.getInstance().post(MainRefreshEvent())
        }
    }

    /**
     * Exactly one of the two views is visible after this call.
     */
    override fun setWorkStatus(isWorking: Boolean) {
        if (isWorking) {
            llWorking.visibility = View.VISIBLE
            llResting.visibility = View.GONE
        } else {
            llWorking.visibility = View.GONE
            llResting.visibility = View.VISIBLE
        }
    }

    /**
     * visible takes View.VISIBLE, INVISIBLE or GONE and is applied as given.
     */
    override fun setScanViewVisible(visible: Int) {
        llScan.visibility = visible
    }

    override fun setChatViewVisible(visible: Int) {
        llChat.visibility = visible
    }

    /**
     * "0" hides the badge.
     */
    override fun setChatUnReadMessageCount(count: String) {
        // The text is compared, not parsed, so "12" shows a badge reading 12 and "00" still shows
        // a badge.
        if (count == "0") {
            msgChat.visibility = View.GONE
        } else {
            msgChat.visibility = View.VISIBLE
            msgChat.text = count
        }
    }
}
