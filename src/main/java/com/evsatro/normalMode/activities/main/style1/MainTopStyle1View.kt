/*
 * Renders the top bar of the main screen: the constructor inflates the bar into the given parent,
 * and renderView wires its buttons. Search, profile, notification, history and insurance buttons
 * each open an activity. The work-status button only calls the lambda passed in, leaving the
 * status change to the caller, which reports back through setWorkStatus. The other setters show or
 * hide the notification dot and color the insurance indicator from the user held in
 * GlobalVariables.
 */
package com.evsatro.normalMode.activities.main.style1

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.runfastpeisong.databinding.ViewMainTopStyle1Binding
import com.kuaida.distributor.R
import com.evsatro.activity.HistoryOrderActivity
import com.evsatro.activity.MineCenterActivity
import com.evsatro.activity.NotificationActivity
import com.evsatro.activity.insurance.InsuranceNew2Activity
import com.evsatro.enums.InsureEnum
import com.evsatro.global.GlobalVariables
import com.evsatro.normalMode.activities.SearchOrderActivity
import com.evsatro.normalMode.activities.main.styleview.IRenderStyleTop
import com.evsatro.util.throttleClicks

class MainTopStyle1View(
    val context: Context,
    viewGroup: ViewGroup
) : IRenderStyleTop {

    private var viewBinding: ViewMainTopStyle1Binding =
        ViewMainTopStyle1Binding.inflate(LayoutInflater.from(context), viewGroup, true)


    override fun renderView(workStatusClick: () -> Unit) {
        //顶部搜索按钮
        viewBinding.ivSearch.throttleClicks {
            context.startActivity(
                Intent(
                    context, SearchOrderActivity::class.java
                )
            )
        }
        //顶部头像按钮
        viewBinding.ivMine.throttleClicks {
            context.startActivity(
                Intent(
                    context, MineCenterActivity::class.java
                ).apply {
                    putExtra("mode",0)
                }
            )
        }
        //顶部消息按钮
        viewBinding.ivNotify.throttleClicks {
            context.startActivity(
                Intent(
                    context,
                    NotificationActivity::class.java
                )
            )
        }
        //顶部订单按钮
        viewBinding.ivHistory.throttleClicks {
            context.startActivity(
                Intent(
                    context,
                    HistoryOrderActivity::class.java
                )
            )
        }
        //顶部接单按钮
        viewBinding.llWorkStatus.throttleClicks {
            // Clicks reach the caller's lambda through throttleClicks; this view does not change
            // the status label itself.
            workStatusClick.invoke()
        }
        //顶部保障按钮
        viewBinding.llInsurance.throttleClicks {
            context.startActivity(
                Intent(
                    context,
                    InsuranceNew2Activity::class.java
                )
            )
        }
    }
    override fun setNotifyShowStatus(visible: Int) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE rather than a
        // Boolean.
        viewBinding.redPoint.visibility = visible
    }

    override fun refreshInsuredStatus() {
        // A null user gives a null status, which matches none of the keys and falls through to the
        // not-purchased branch.
        val insure_status = GlobalVariables.user?.insure_status
        // Only INSURED shows the green dot. The three failure keys and every other value both use
        // the red dot and differ only in their label.
        if (insure_status == InsureEnum.INSURED.key) {
            viewBinding.vInsuranceStatus.setBackgroundResource(R.drawable.bg_circle_size_5_green)
            viewBinding.tvInsuranceStatus.text = "保障生效中"
        } else if (
            insure_status == InsureEnum.FAIL_INSURE.key || insure_status ==
            InsureEnum.BALANCE_INSURE.key || insure_status == InsureEnum.REGION_INSURE.key
        ) {
            viewBinding.vInsuranceStatus.setBackgroundResource(R.drawable.bg_circle_size_5_ff5353)
            viewBinding.tvInsuranceStatus.text = "保障购买失败"
        } else {
            viewBinding.vInsuranceStatus.setBackgroundResource(R.drawable.bg_circle_size_5_ff5353)
            viewBinding.tvInsuranceStatus.text = "保障未购买"
        }
    }

    override fun setWorkStatus(isWorking: Boolean) {
        // Only the label changes here; the click that toggles work status goes through the lambda
        // given to renderView.
        if (isWorking) {
            viewBinding.tvWorkStatus.text = "接单中"
        } else {
            viewBinding.tvWorkStatus.text = "休息中"
        }
    }

}
