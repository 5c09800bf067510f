/*
 * Middle of the main screen: a ViewPager of three order lists under a tab strip, a history link,
 * and a waiting-order notice. renderView builds the pager, so it must run before the tabs are
 * touched. changeBridgeNum rewrites the tab titles with counts, and setWaitOrderVisible shows or
 * hides the notice that opens MainWaitOrderPop. Tab positions 0, 1 and 2 come from the order pages
 * are added in setViewPager; changeTabBg and changeBridgeNum both rely on them.
 */
package com.evsatro.normalMode.activities.main.style0

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.example.runfastpeisong.databinding.ViewMainContentStyle0Binding
import com.flyco.tablayout.listener.OnTabSelectListener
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

/**
 * Inflates and attaches the layout to viewGroup as soon as it is constructed.
 */
class MainContentStyle0View(
    val context: Context,
    viewGroup: ViewGroup
): IRenderStyleContent {
    /**
     * attachToParent true adds the layout to viewGroup during construction.
     */
    private var viewBinding: ViewMainContentStyle0Binding = ViewMainContentStyle0Binding.inflate(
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
        // Pages are given as class plus arguments, so the adapter creates the fragments.
        // MainContentFragment gets type as the String "0", while OrdersFragment gets an Int: 3 on
        // the awaiting-pickup tab and 4 on the delivering tab.
        val pages = FragmentPagerItems.with(context)
            .add("新任务", MainContentFragment::class.java, Bundle().apply {
                putString("type", "0")
            })
            .add("待取单", OrdersFragment::class.java,Bundle().apply {
                putInt("type",3)
            })
            .add("配送中", OrdersFragment::class.java,Bundle().apply {
                putInt("type",4)
            })
            .create()

        val adapter = FragmentPagerItemAdapter(supportFragmentManager, pages)
        viewBinding.viewpager.adapter = adapter
        // A limit of 2 keeps all three pages alive, since from any tab the other two are at most
        // two positions away.
        viewBinding.viewpager.offscreenPageLimit = 2
        // Comes after the adapter is set, since the tab strip takes its tabs from the pager;
        // changeTabBg below then finds the three tab views.
        viewBinding.tabLayout.setViewPager(viewBinding.viewpager)

        // Raises the first tab, the page the pager shows at the start.
        changeTabBg(0)
        viewBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                changeTabBg(position)
            }

            override fun onTabReselect(position: Int) {
                // Reselecting runs the same code, so the current tab simply stays raised.
                changeTabBg(position)
            }
        })

    }

    /**
     * Lifts the selected tab view 5dp and lowers the others.
     */
    private fun changeTabBg(position: Int) {
        // All three are reset before one is raised, so the previous selection never stays up;
        // dp2px(0) is 0 at any density.
        viewBinding.tabLayout.getTableView(0).translationY = dp2px(0).toFloat()
        viewBinding.tabLayout.getTableView(1).translationY = dp2px(0).toFloat()
        viewBinding.tabLayout.getTableView(2).translationY = dp2px(0).toFloat()
        viewBinding.tabLayout.getTableView(position).translationY = -dp2px(5).toFloat()
    }

    override fun setWaitOrderVisible(
        isVisible: Boolean, title: SpannableString, dataList: List<MainHint>
    ) {
        // Each show installs a new click handler, so the pop always uses the title and list from
        // the latest call.
        if (isVisible) {
            viewBinding.llMainWaitOrder.visibility = View.VISIBLE
            viewBinding.tvMainWaitOrderTitle.text = title
            viewBinding.llMainWaitOrder.throttleClicks {
                MainWaitOrderPop(context, title, dataList).show()
            }
        } else {
            // The old click handler stays set, but a GONE view takes no clicks.
            viewBinding.llMainWaitOrder.visibility = View.GONE
        }
    }

    override fun changeBridgeNum(mainMarkNumEvent: MainMarkNumEvent) {
        try {
            // Kotlin's string concatenation turns a null count into "null", so the first title
            // would then read "新任务(null)".
            viewBinding.tabLayout.getTitleView(0).text = "新任务(" + mainMarkNumEvent.newOrderCount + ")"
            viewBinding.tabLayout.getTitleView(1).text = "待取单(" + mainMarkNumEvent.waitOrderCount + ")"
            viewBinding.tabLayout.getTitleView(2).text = "配送中(" + mainMarkNumEvent.sendOrderCount + ")"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
