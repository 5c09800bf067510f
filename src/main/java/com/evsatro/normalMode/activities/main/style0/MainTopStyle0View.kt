/*
 * Top bar of the main screen. renderView sends search, the personal centre (with mode 0),
 * notifications from two views, warnings and insurance to their screens. It hands the work-status
 * tap back to the caller's lambda. NormalModeActivity calls setWorkStatus and refreshInsuredStatus
 * once GET_INFO has filled GlobalVariables.user. Nothing responds to taps until renderView runs.
 */
package com.evsatro.normalMode.activities.main.style0

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.runfastpeisong.databinding.ViewMainTopStyle0Binding
import com.kuaida.distributor.R
import com.evsatro.activity.MineCenterActivity
import com.evsatro.activity.NotificationActivity
import com.evsatro.activity.insurance.InsuranceNew2Activity
import com.evsatro.center.activity.WarningActivity
import com.evsatro.enums.InsureEnum
import com.evsatro.global.GlobalVariables
import com.evsatro.normalMode.activities.SearchOrderActivity
import com.evsatro.normalMode.activities.main.styleview.IRenderStyleTop
import com.evsatro.util.throttleClicks

/**
 * Inflates and attaches the layout to viewGroup as soon as it is constructed.
 */
class MainTopStyle0View(
    val context: Context,
    viewGroup: ViewGroup
) : IRenderStyleTop {

    /**
     * attachToParent true adds the bar to viewGroup during construction.
     */
    private var viewBinding: ViewMainTopStyle0Binding =
        ViewMainTopStyle0Binding.inflate(LayoutInflater.from(context), viewGroup, true)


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
                    // mode is put as an Int extra, so the receiving screen must read it as an Int.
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
        // rlNotify opens the same screen as ivNotify, so either view acts as the notification
        // entry.
        viewBinding.rlNotify.throttleClicks {
            context.startActivity(
                Intent(
                    context,
                    NotificationActivity::class.java
                )
            )
        }
        //顶部预警按钮
        viewBinding.rlWarning.throttleClicks {
            context.startActivity(
                Intent(
                    context,
                    WarningActivity::class.java
                )
            )
        }
        //顶部接单按钮
        viewBinding.llWorkStatus.throttleClicks {
            // The decision lies with the caller: NormalModeActivity's lambda opens the state
            // dialog only once a user is loaded.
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
        // visible is applied as given to the red dot.
        viewBinding.redPoint.visibility = visible
    }

    override fun refreshInsuredStatus() {
        // Read at call time from the shared global, so the label follows the last GET_INFO answer
        // and shows not-bought while no user is loaded.
        val insure_status = GlobalVariables.user?.insure_status
        // Compared as strings with the enum keys: "1" is insured, "2", "3" and "4" form the
        // purchase-failed group, and anything else, null included, is not bought.
        if (insure_status == InsureEnum.INSURED.key) {
            viewBinding.vInsuranceStatus.setBackgroundResource(R.drawable.bg_circle_size_5_green)
            viewBinding.tvInsuranceStatus.text = "保障生效中"
        } else if (
            insure_status == InsureEnum.FAIL_INSURE.key || insure_status ==
            InsureEnum.BALANCE_INSURE.key || insure_status == InsureEnum.REGION_INSURE.key
        ) {
            // Failure and not-bought share the red dot and differ only in text.
            viewBinding.vInsuranceStatus.setBackgroundResource(R.drawable.bg_circle_size_5_ff5353)
            viewBinding.tvInsuranceStatus.text = "保障购买失败"
        } else {
            viewBinding.vInsuranceStatus.setBackgroundResource(R.drawable.bg_circle_size_5_ff5353)
            viewBinding.tvInsuranceStatus.text = "保障未购买"
        }
    }

    override fun setWorkStatus(isWorking: Boolean) {
        // Only the label changes; NormalModeActivity passes false just for state "-1".
        if (isWorking) {
            viewBinding.tvWorkStatus.text = "接单中"
        } else {
            viewBinding.tvWorkStatus.text = "休息中"
        }
    }

}
