/*
 * Builds the three-page order area of the main screen. The constructor inflates the layout
 * straight into the given parent, and renderView must then be called once to store the listener,
 * build the pager and wire the history row. A tab layout is bound to a ViewPager holding one
 * MainContentFragment page and two OrdersFragment pages. Each tab selection runs changeTabBg,
 * which resizes and reveals the matching background view and lifts the chosen tab. Outside calls
 * update the tab titles with counts and show or hide a waiting-order banner whose click opens a
 * popup.
 */
package com.evsatro.normalMode.activities.main.style1

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.example.runfastpeisong.databinding.ViewMainContentStyle1Binding
import com.flyco.tablayout.listener.OnTabSelectListener
import com.kuaida.distributor.R
import com.evsatro.activity.HistoryOrderActivity
import com.evsatro.event.MainMarkNumEvent
import com.evsatro.model.MainHint
import com.evsatro.normalMode.activities.main.styleview.IMainContentViewListener
import com.evsatro.normalMode.activities.main.styleview.IRenderStyleContent
import com.evsatro.normalMode.fragments.MainContentFragment
import com.evsatro.normalMode.fragments.OrdersFragment
import com.evsatro.pop.MainWaitOrderPop
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

class MainContentStyle1View(
    val context: Context,
    viewGroup: ViewGroup
): IRenderStyleContent {
    /**
     * Inflated with attachToParent true, so the layout is already inside viewGroup when the
     * constructor returns.
     */
    private var viewBinding: ViewMainContentStyle1Binding = ViewMainContentStyle1Binding.inflate(
        LayoutInflater.from(context), viewGroup, true
    )

    private var callback:IMainContentViewListener?=null

    override fun renderView(
        supportFragmentManager: FragmentManager, callback: IMainContentViewListener
    ) {
        this.callback=callback
        //ViewPager
        setViewPager(supportFragmentManager)
        //跳转到历史订单
        viewBinding.llHistory.throttleClicks {
            context.startActivity(
                Intent(
                    context,
                    HistoryOrderActivity::class.java
                )
            )
        }
    }

    private fun setViewPager(supportFragmentManager: FragmentManager) {
        val pages = FragmentPagerItems.with(context)
            .add("新任务", MainContentFragment::class.java, Bundle().apply {
                putString("type", "0")
            })
            .add("待取单", OrdersFragment::class.java,Bundle().apply {
                // The two order pages differ only by this Int: 3 for the second tab and 4 for the
                // third.
                putInt("type",3)
            })
            .add("配送中", OrdersFragment::class.java,Bundle().apply {
                putInt("type",4)
            })
            .create()

        val adapter = FragmentPagerItemAdapter(supportFragmentManager, pages)
        viewBinding.viewpager.adapter = adapter
        // With three pages, a limit of 2 keeps both other pages alive whichever tab is showing, so
        // switching tabs does not destroy them.
        viewBinding.viewpager.offscreenPageLimit = 2
        viewBinding.tabLayout.setViewPager(viewBinding.viewpager)

        // Applies the selected look to the first tab up front, so the starting page is styled
        // before any tab is tapped.
        changeTabBg(0)
        viewBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                changeTabBg(position)
            }

            // Reselecting reapplies the same look, which leaves the tabs unchanged.
            override fun onTabReselect(position: Int) {
                changeTabBg(position)
            }
        })

    }

    /**
     * Reset every tab to the unselected look (weight 0.9, INVISIBLE), then enlarge and show only
     * the selected one (1.1, VISIBLE). Across three siblings the selected tab gets 1.1 of 2.9
     * total weight against 0.9 for each other tab. Its tab view is also lifted 5dp.
     */
    private fun changeTabBg(position: Int) {
        // All three translations are reset first so that only the tab chosen at the end stays
        // lifted; without this, tabs selected earlier would stay raised.
        viewBinding.tabLayout.getTableView(0).translationY = dp2px(0).toFloat()
        viewBinding.tabLayout.getTableView(1).translationY = dp2px(0).toFloat()
        viewBinding.tabLayout.getTableView(2).translationY = dp2px(0).toFloat()
        changeTabView(viewBinding.viewTab1,0.9f,View.INVISIBLE)
        changeTabView(viewBinding.viewTab2,0.9f,View.INVISIBLE)
        changeTabView(viewBinding.viewTab3,0.9f,View.INVISIBLE)
        when(position){
            0->{
                changeTabView(viewBinding.viewTab1,1.1f,View.VISIBLE)
            }
            1->{
                changeTabView(viewBinding.viewTab2,1.1f,View.VISIBLE)
            }
            2->{
                changeTabView(viewBinding.viewTab3,1.1f,View.VISIBLE)
            }
        }
        // A negative translation moves the selected tab view upward.
        viewBinding.tabLayout.getTableView(position).translationY = -dp2px(5).toFloat()
    }

    private fun changeTabView(view: View, weight:Float, visibility:Int){
        // The cast assumes each background view sits in a LinearLayout. Assigning the modified
        // params back makes the view lay out again with the new weight.
        val params=view.layoutParams as LinearLayout.LayoutParams
        params.weight=weight
        view.layoutParams=params
        view.visibility=visibility
    }

    override fun setWaitOrderVisible(
        isVisible: Boolean, title: SpannableString, dataList: List<MainHint>
    ) {
        if (isVisible) {
            viewBinding.llMainWaitOrder.visibility = View.VISIBLE
            viewBinding.tvMainWaitOrderTitle.text = title
            // The click listener is replaced on each visible call, so the popup shows the title
            // and list from the latest call.
            viewBinding.llMainWaitOrder.throttleClicks {
                MainWaitOrderPop(context, title, dataList).show()
            }
        } else {
            viewBinding.llMainWaitOrder.visibility = View.GONE
        }
    }


    override fun changeBridgeNum(mainMarkNumEvent: MainMarkNumEvent) {
        try {
            // For example, newOrderCount 3 appends "(3)" to the first title. If a lookup throws,
            // the exception is printed and the later titles in that call keep their old text.
            viewBinding.tabLayout.getTitleView(0).text = "新任务(" + mainMarkNumEvent.newOrderCount + ")"
            viewBinding.tabLayout.getTitleView(1).text = "待取单(" + mainMarkNumEvent.waitOrderCount + ")"
            viewBinding.tabLayout.getTitleView(2).text = "配送中(" + mainMarkNumEvent.sendOrderCount + ")"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun changeBridgeNum4Pos(position: Int, num: String?) {
        // A null count leaves the badge unchanged and also skips the styling below.
        if (num == null) {
            return
        }
        try {
            val numInt = num.toInt()
            // "0" hides the badge and "12" shows 12. A non-numeric string throws
            // NumberFormatException, which is printed, and the styling below still runs.
            if (numInt == 0) {
                viewBinding.tabLayout.hideMsg(position, true)
            } else {
                viewBinding.tabLayout.showMsg(position, numInt)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val msgView = viewBinding.tabLayout.getMsgView(position)
        // Badge colors are applied after every non-null update; the !! throws if the tab has no
        // badge view.
        msgView!!.setBackgroundColor(context.getResources().getColor(R.color.main_msg_color))
        msgView.setStrokeWidth(1)
        msgView.setStrokeColor(context.getResources().getColor(R.color.main))
        msgView.setTextColor(context.getResources().getColor(R.color.white))
    }
}
