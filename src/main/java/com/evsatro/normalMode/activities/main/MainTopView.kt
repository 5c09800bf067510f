/*
 * A custom header bar for the main screen that inflates its own layout and routes taps on its
 * icons to other activities or to a popup menu. The host calls renderView to attach the click
 * handlers and supplies its own action for the work-status area. The host also pushes in the
 * red-dot visibilities and the chat count, and the menu reads them at the moment it opens. The
 * insurance line is refreshed from the global user, while its visibility is switched separately by
 * goneInsuredStatus and showInsuredStatus.
 */
package com.evsatro.normalMode.activities.main

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.example.runfastpeisong.databinding.ViewMainTopBinding
import com.kuaida.distributor.R
import com.evsatro.activity.ChatActivity
import com.evsatro.activity.HistoryOrderActivity
import com.evsatro.activity.MineCenterActivity
import com.evsatro.activity.NotificationActivity
import com.evsatro.enums.InsureEnum
import com.evsatro.global.GlobalVariables
import com.evsatro.normalMode.activities.SearchOrderActivity
import com.evsatro.util.throttleClicks

class MainTopView constructor(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    /**
     * Inflating with attachToRoot true makes the layout's views children of this FrameLayout as
     * soon as it is constructed.
     */
    private val viewBinding: ViewMainTopBinding =
        ViewMainTopBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This is the chat count last given to setChatShowRed. It starts at 0 and is read only when
     * the menu is built.
     */
    private var count = 0

    /**
     * Clicks do nothing until this method is called, because the view sets no handlers in its
     * constructor.
     */
    fun renderView(workStatusClick: () -> Unit) {
        viewBinding.ivSearch.throttleClicks() {
            context.startActivity(Intent(context, SearchOrderActivity::class.java))
        }

        viewBinding.ivMine.throttleClicks() {
            // 我的
            val intent = Intent(context, MineCenterActivity::class.java)
            // The profile screen is opened with a "mode" extra of 0.
            intent.putExtra("mode", 0)
            context.startActivity(intent)
        }

        viewBinding.llWorkStatus.throttleClicks() { workStatusClick.invoke() }

        // A new popup is built on each tap, so it captures the red dots and count as they are at
        // that moment. A menu entry is handled by matching its displayed text, not its position.
        viewBinding.rlMenu.throttleClicks() {
            // 菜单
            val pop = MainViewTopMenuPop(
                context,
                viewBinding.tvNoticeRedPoint.visibility == View.VISIBLE,
                Pair(count, viewBinding.tvChatRedPoint.visibility == View.VISIBLE),
                MainViewTopMenuPop.getList(),
                { view, position, text ->
                    when (text) {
                        "历史订单" -> {
                            context.startActivity(Intent(context, HistoryOrderActivity::class.java))
                        }

                        "通知消息" -> {
                            context.startActivity(Intent(context, NotificationActivity::class.java))
                        }

                        "聊天消息" -> {
                            context.startActivity(Intent(context, ChatActivity::class.java))
                        }
                    }
                    // The popup is dismissed after every selection, including text that matches
                    // none of the three branches.
                    view?.dismiss()
                }) {}
            pop.show(viewBinding.rlMenu)
        }
    }

    /**
     * 通知消息小红点
     */
    fun setNoticeShowRed(visible: Int) {
        viewBinding.tvNoticeRedPoint.visibility = visible
    }

    /**
     * 聊天消息小红点
     */
    fun setChatShowRed(visible: Int, countInt: Int) {
        viewBinding.tvChatRedPoint.visibility = visible
        // The count is stored even when the dot is hidden, so the menu can receive a nonzero count
        // with a false flag.
        this.count = countInt
    }

    /**
     * 刷新保险状态
     */
    fun refreshInsuredStatus() {
        // If there is no user, the status is null and the else branch shows the not-purchased
        // text.
        val insureStatus = GlobalVariables.user?.insure_status
        if (insureStatus == InsureEnum.INSURED.key) {
            viewBinding.vInsuranceStatus.setBackgroundResource(R.drawable.bg_circle_size_5_green)
            viewBinding.tvInsuranceStatus.text = "保障生效中"
        } else if (insureStatus == InsureEnum.FAIL_INSURE.key
            || insureStatus == InsureEnum.BALANCE_INSURE.key
            || insureStatus == InsureEnum.REGION_INSURE.key
        ) {
            // Three different failure keys all lead to the same red dot and failed-purchase text.
            viewBinding.vInsuranceStatus.setBackgroundResource(R.drawable.bg_circle_size_5_ff5353)
            viewBinding.tvInsuranceStatus.text = "保障购买失败"
        } else {
            // Any other status value, including null, lands here.
            viewBinding.vInsuranceStatus.setBackgroundResource(R.drawable.bg_circle_size_5_ff5353)
            viewBinding.tvInsuranceStatus.text = "保障未购买"
        }
    }

    /**
     * 设置工作状态
     */
    fun setWorkStatus(isWorking: Boolean) {
        if (isWorking) {
            viewBinding.tvWorkStatus.text = "接单中"
        } else {
            viewBinding.tvWorkStatus.text = "休息中"
        }
    }

    /**
     * 隐藏保险状态
     */
    fun goneInsuredStatus() {
        // GONE also removes the space these views take up. refreshInsuredStatus does not restore
        // them; only showInsuredStatus does.
        viewBinding.vInsuranceStatus.visibility = View.GONE
        viewBinding.tvInsuranceStatus.visibility = View.GONE
    }

    fun showInsuredStatus() {
        viewBinding.vInsuranceStatus.visibility = View.VISIBLE
        viewBinding.tvInsuranceStatus.visibility = View.VISIBLE
    }
}
