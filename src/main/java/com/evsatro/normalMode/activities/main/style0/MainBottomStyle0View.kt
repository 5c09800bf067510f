package com.evsatro.normalMode.activities.main.style0

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.runfastpeisong.databinding.ViewMainBottomStyle0Binding
import com.evsatro.activity.ChatActivity
import com.evsatro.event.MainRefreshEvent
import com.evsatro.normalMode.activities.main.styleview.IMainBottomCallback
import com.evsatro.normalMode.activities.main.styleview.IRenderStyleBottom
import com.evsatro.util.EventBus
import com.evsatro.util.throttleClicks

/**
 * Inflates and attaches the layout to viewGroup as soon as it is constructed.
 */
class MainBottomStyle0View(
    val context: Context,
    viewGroup: ViewGroup
) : IRenderStyleBottom {

    private var viewBinding: ViewMainBottomStyle0Binding =
        ViewMainBottomStyle0Binding.inflate(LayoutInflater.from(context), viewGroup, true)

    override fun renderView(callback: IMainBottomCallback) {
        //扫码
        viewBinding.llScan.throttleClicks {
            callback.onScanClick()
        }
        //聊天
        viewBinding.llChat.throttleClicks {
            context.startActivity(
                Intent(
                    context,
                    ChatActivity::class.java
                )
            )
        }
        //刷新
        viewBinding.llRefreshSmall.throttleClicks {
            EventBus.getInstance().post(MainRefreshEvent())
        }
    }

    override fun setWorkStatus(isWorking: Boolean) {
        if (isWorking) {
            viewBinding.llWorking.visibility = View.VISIBLE
            viewBinding.llResting.visibility = View.GONE
        } else {
            viewBinding.llWorking.visibility = View.GONE
            viewBinding.llResting.visibility = View.VISIBLE
        }
    }

    override fun setScanViewVisible(visible: Int) {
        viewBinding.llScan.visibility = visible
    }

    override fun setChatViewVisible(visible: Int) {
        viewBinding.llChat.visibility = visible
    }

    /**
     * "0" hides the badge.
     */
    override fun setChatUnReadMessageCount(count: String) {
        if (count == "0") {
            viewBinding.msgChat.visibility = View.GONE
        } else {
            viewBinding.msgChat.visibility = View.VISIBLE
            viewBinding.msgChat.text = count
        }
    }
}
