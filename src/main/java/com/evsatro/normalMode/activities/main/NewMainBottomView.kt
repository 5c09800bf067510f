/*
 * Bottom bar of the main screen, inflated into this FrameLayout. Its click handlers are attached
 * only when renderView is called, not by the constructor.
 */
package com.evsatro.normalMode.activities.main

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.example.runfastpeisong.databinding.NewViewMainBottomBinding
import com.evsatro.activity.OrderSettingActivity
import com.evsatro.event.MainRefreshEvent
import com.evsatro.util.EventBus
import com.evsatro.util.throttleClicks

/**
 * Description: 首页底部视图
 */
class NewMainBottomView : FrameLayout {
    private val viewBinding: NewViewMainBottomBinding
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        viewBinding =
            NewViewMainBottomBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun renderView() {
        viewBinding.llOrderSetting.throttleClicks {
            context.startActivity(Intent(context, OrderSettingActivity::class.java))
        }
        viewBinding.llResting.throttleClicks {
            // Each tap turns the refresh icon a further 180 degrees over 500 ms and posts a
            // MainRefreshEvent to the shared EventBus.
            viewBinding.ivRefresh.animate().rotationBy(180f).setDuration(500).start()
            EventBus.getInstance().post(MainRefreshEvent())
        }
    }

}
