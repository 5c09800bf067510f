/*
 * Shows a dropdown menu anchored to a given view, built with the XPopup library as an attach popup
 * whose layout holds a RecyclerView of icon and label rows. Callers pass the rows, usually taken
 * from getList, together with the badge flags and callbacks. show builds the popup, binds each
 * row, and stores the popup so that row clicks can hand it to onItemClick. Rows are matched to
 * badges by their label text, so the red dot and the chat count can appear only on rows labelled
 * 通知消息 and 聊天消息. The overridden dismiss runs onDismiss before closing.
 */
package com.evsatro.normalMode.activities.main

import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.runfastpeisong.databinding.ItemMainViewTopPopBinding
import com.example.runfastpeisong.databinding.PopMainViewTopMenuBinding
import com.kuaida.distributor.R
import com.evsatro.base.BaseCommonAdapter
import com.evsatro.base.BaseCommonViewHolder
import com.evsatro.global.GlobalVariables
import com.evsatro.util.throttleClicks
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView

/**
 * 首页顶部菜单
 */
class MainViewTopMenuPop(
    val context: Context,
    val showNoticeRed: Boolean = false,//是否显示通知红点
    val showChatRed: Pair<Int, Boolean> = Pair(0, false), //第一个参数是红点的数量，第二个参数是是否显示红点
    val contentArrayList: ArrayList<Pair<Int, String>>,
    val onItemClick: (BasePopupView, Int, String) -> Unit,
    val onDismiss: (() -> Unit)? = null
) {

    companion object {
        /**
         * 获取数据
         */
        fun getList(): ArrayList<Pair<Int, String>> {
            // The chat row is included only when open_chat_func equals 1. Any other value yields
            // two rows: notification first, then history orders.
            return if (GlobalVariables.user.open_chat_func == 1) {
                arrayListOf(
                    Pair(R.drawable.icon_notify, "通知消息"),
                    Pair(R.drawable.icon_chat, "聊天消息"),
                    Pair(R.drawable.icon_history_order_gray, "历史订单"),
                )
            } else {
                arrayListOf(
                    Pair(R.drawable.icon_notify, "通知消息"),
                    Pair(R.drawable.icon_history_order_gray, "历史订单")
                )
            }
        }
    }

    /**
     * Assigned from the value returned by show(). Row click handlers read it only when tapped,
     * after that assignment has finished. Calling show again replaces it.
     */
    private lateinit var xPopup: BasePopupView
    fun show(view: View) {
        xPopup =
            XPopup.Builder(context).dismissOnTouchOutside(true).atView(view).hasShadowBg(false)
                .asCustom(object : AttachPopupView(context) {
                    override fun getImplLayoutId(): Int {
                        return R.layout.pop_main_view_top_menu
                    }

                    override fun onCreate() {
                        val binding = PopMainViewTopMenuBinding.bind(popupImplView)
                        binding.rvContent.layoutManager = LinearLayoutManager(context)
                        // Tapping the popup's root container closes the menu. Each row sets its
                        // own click handler in convert.
                        binding.root.throttleClicks { dismiss() }
                        binding.rvContent.adapter = object :
                            BaseCommonAdapter<Pair<Int, String>>(R.layout.item_main_view_top_pop, contentArrayList) {
                            override fun convert(holder: BaseCommonViewHolder, item: Pair<Int, String>) {
                                val binding = holder.binding as ItemMainViewTopPopBinding
                                // The position comes from searching the list for an equal pair, so
                                // equal entries all get the index of the first match.
                                val index = contentArrayList.indexOf(item)
                                binding.ivImg.setImageDrawable(
                                    ResourcesCompat.getDrawable(
                                        context.resources,
                                        item.first,
                                        null
                                    )
                                )
                                binding.tvText.text = item.second
                                binding.tvText.typeface = Typeface.DEFAULT_BOLD
                                // The red dot needs both the caller's flag and the exact
                                // notification label. Every other row hides it.
                                binding.tvRedPoint.visibility = if (showNoticeRed && item.second == "通知消息") {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                                // The count badge needs three conditions at once: the caller's
                                // flag, the chat label, and open_chat_func == 1. A list without a
                                // chat row therefore never shows it.
                                binding.tvCount.visibility =
                                    if (showChatRed.second && item.second == "聊天消息" && GlobalVariables.user.open_chat_func == 1) {
                                        View.VISIBLE
                                    } else {
                                        View.GONE
                                    }
                                // The displayed count is capped: 150 shows as 99+ and 42 shows as
                                // 42. The text is set on every row, even where the badge is
                                // hidden.
                                binding.tvCount.text =
                                    if (showChatRed.first > 99) "99+" else showChatRed.first.toString()
                                binding.tvText.setTextColor(
                                    ResourcesCompat.getColor(
                                        context.resources,
                                        R.color.color_666666,
                                        null
                                    )
                                )
                                // Only the last row hides its divider. With three entries, index 2
                                // hides it while indexes 0 and 1 show it.
                                if (index == contentArrayList.size - 1) {
                                    binding.vLine.visibility = View.GONE
                                } else {
                                    binding.vLine.visibility = View.VISIBLE
                                }
                                binding.root.throttleClicks {
                                    // Passes the stored popup so the caller can close it, along
                                    // with the row's index and label.
                                    onItemClick(xPopup, index, item.second)
                                }
                            }


                        }
                    }

                    override fun dismiss() {
                        // The caller's callback runs before the popup's own dismissal.
                        onDismiss?.invoke()
                        super.dismiss()
                    }
                }).show()
    }
}
