/*
 * Binds a paged list of warning notices to two card layouts. Items of type 0 or 1 use the first
 * layout and types 2 or 3 use the second. While binding, each card reads the view model's LiveData
 * so its checkbox and check state track the selection mode, and it forwards button and card taps
 * to the constructor callbacks. The view holders share two helpers, observeIn and removeObservers,
 * that drop a recycled card's old observers before it registers new ones. Alongside the list, the
 * adapter styles the time-out label, toggles the filter buttons that set the view model's
 * dataType, and opens the call dialog and the voice-notice dialog that post through the view
 * model.
 */
package com.evsatro.center.activity.early_warning

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.runfastpeisong.databinding.BottomPhoneDialogBinding
import com.example.runfastpeisong.databinding.CenterDialogBinding
import com.example.runfastpeisong.databinding.WarningItemOneBinding
import com.example.runfastpeisong.databinding.WarningItemTwoBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.kuaida.distributor.R
import com.evsatro.util.CommonUtils
import com.evsatro.util.ToastCenterUtils
import kotlin.math.abs

/**
 * `fragment` is the lifecycle owner for every LiveData observer registered while binding.
 * `resources` defaults to that fragment's resources.
 */
class WarningDataAdapter(
    private val viewModel: WarningNewViewModel,
    private val fragment: Fragment,
    private val resources: Resources = fragment.resources,
    private val onItemClick: (NoticeBeanWithType) -> Unit = {},
    private val btnItemDealLeftClick: (NoticeBeanWithType) -> Unit = {},
    private val btnItemDealCenterClick: (NoticeBeanWithType) -> Unit = {},
    private val btnItemDealRightClick: (NoticeBeanWithType) -> Unit = {},
    private val checkBoxClick: (String) -> Unit = {}
) : PagingDataAdapter<NoticeBeanWithType, RecyclerView.ViewHolder>(DIFF_CALLBACK) {


    // The ITEM_TYPE_* values are RecyclerView view types, and the TYPE_* values are
    // NoticeBeanWithType.type codes. TYPE_ONE and TYPE_TWO also serve as filter codes in
    // filterListData and as a tab index in showCallDiaLog.
    companion object {
        /**
         * Paging uses this to diff pages: two rows count as the same entry when the notice ids
         * match, and the row is redrawn when the wrappers are no longer equal.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NoticeBeanWithType>() {
            override fun areItemsTheSame(
                oldItem: NoticeBeanWithType,
                newItem: NoticeBeanWithType
            ): Boolean {

                return oldItem.noticeBean.id == newItem.noticeBean.id

            }

            override fun areContentsTheSame(
                oldItem: NoticeBeanWithType,
                newItem: NoticeBeanWithType
            ): Boolean {
                // Relies on NoticeBeanWithType's equals, so any field it compares, the type
                // included, triggers a rebind when it changes.
                return oldItem == newItem
            }
        }
        private const val ITEM_TYPE_ONE = 1
        private const val ITEM_TYPE_TWO = 2
        private const val TYPE_ZERO = 0
        private const val TYPE_ONE = 1
        private const val TYPE_TWO = 2
        private const val TYPE_THREE = 3
    }


    // The viewType comes from getItemViewType, so only the two ITEM_TYPE values can arrive here.
    // Each one inflates its own binding without attaching it to the parent, which RecyclerView
    // requires.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_TYPE_ONE -> {
                val binding = WarningItemOneBinding.inflate(inflater, parent, false)
                FailAndSuccessViewHolder(binding)
            }
            ITEM_TYPE_TWO -> {
                val binding = WarningItemTwoBinding.inflate(inflater, parent, false)
                RepealAndReminderViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    // getItem may return null for a Paging placeholder, and in that case the holder is left as it
    // was. A holder of any other class is ignored.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is FailAndSuccessViewHolder -> item?.let { holder.binding(it) }
            is RepealAndReminderViewHolder -> item?.let { holder.binding(it) }
        }
    }


    // Types 0 and 1 share the first layout and types 2 and 3 share the second. Any other value,
    // including a null item, throws.
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)?.type) {
            TYPE_ZERO, TYPE_ONE -> ITEM_TYPE_ONE
            TYPE_TWO, TYPE_THREE -> ITEM_TYPE_TWO
            else -> throw IllegalArgumentException("Invalid item type")
        }
    }


    // Renders the cards for type 0 and type 1 items: the notification channel statuses, the deal
    // buttons and the selection checkbox.
    inner class FailAndSuccessViewHolder(private val binding: WarningItemOneBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * These hold the removal lambdas for the observers of the current bind. chooseObservers
         * follows showChooseBtn and selectObservers follows the selected-id set for this item's
         * type.
         */
        private val chooseObservers = ArrayList<() -> Unit>()
        private val selectObservers = ArrayList<() -> Unit>()

        @SuppressLint("SetTextI18n")
        fun binding(item: NoticeBeanWithType) {
            // The center button is shown only for type 0. For type 0, the right button also needs
            // the first template entry's scene_status to be 1, and orders of orderFromType "128"
            // also need noDisturb "1". The right button is always visible for any other type.
            binding.btnItemDealCenter.visibility = if (item.type == 0) View.VISIBLE else View.GONE
            if (item.type == 0) {
                binding.btnItemDealRight.visibility =
                    if (item.noticeBean.templateData[0].scene_status != 1) View.GONE else {
                        if (item.noticeBean.orderFromType == "128") {
                            //noDisturb 1是允许呼叫，0是禁止
                            if (item.noticeBean.noDisturb == "1") View.VISIBLE else View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }
            } else {
                binding.btnItemDealRight.visibility = View.VISIBLE
            }
            // The delivery time row appears only for type 1, but its text is set on every bind so
            // a recycled view never shows stale text.
            binding.tvServedTime.visibility = if (item.type == 1) View.VISIBLE else View.GONE
            binding.tvServedTime.text = "送达时间:" + item.noticeBean.overTime
            // An empty orderFrom shows the fixed fallback label instead of a blank.
            binding.tvSource.text = item.noticeBean.orderFrom.ifEmpty { "手动录单" }
            binding.tvSerialNumber.text = "#" + item.noticeBean.orderMark
            // The same status pattern repeats for the IM, SMS, manual and voice channels. "1" is
            // green, or blue with the sending text while isImSending() is "1". "0" is grey. "-1"
            // is red and shows the server failure message, or a generic one when that message is
            // empty.
            when (item.noticeBean.imStatus) {
                "1" -> {
                    binding.tvIm.setTextColor(
                        ResourcesCompat.getColor(
                            binding.tvIm.resources,
                            if (item.noticeBean.isImSending() == "1") R.color.blue else R.color.green_text,
                            null
                        )
                    )
                    binding.tvIm.text =
                        if (item.noticeBean.isImSending() == "1") "发送中" else "通知成功"
                }
                "0" -> {
                    binding.tvIm.setTextColor(
                        ResourcesCompat.getColor(
                            binding.tvIm.resources,
                            R.color.grey21,
                            null
                        )
                    )
                    binding.tvIm.text = "未通知"
                }
                "-1" -> {
                    binding.tvIm.setTextColor(
                        ResourcesCompat.getColor(
                            binding.tvIm.resources,
                            R.color.text_red,
                            null
                        )
                    )
                    binding.tvIm.text =
                        item.noticeBean.imFailMsg.ifEmpty { "通知失败" }

                }
                else -> {
                    // An unknown status only clears the text. The color from an earlier bind
                    // stays, which is invisible because the text is empty.
                    binding.tvIm.text = ""
                }
            }
            when (item.noticeBean.msgStatus) {
                "1" -> {
                    binding.tvSms.setTextColor(
                        ResourcesCompat.getColor(
                            binding.tvSms.resources,
                            if (item.noticeBean.isMsgSending() == "1") R.color.blue else R.color.green_text,
                            null
                        )
                    )
                    binding.tvSms.text =
                        if (item.noticeBean.isMsgSending() == "1") "发送中" else "通知成功"
                }
                "0" -> {
                    binding.tvSms.setTextColor(
                        ResourcesCompat.getColor(
                            binding.tvSms.resources,
                            R.color.grey21,
                            null
                        )
                    )
                    binding.tvSms.text = "未通知"
                }
                "-1" -> {
                    binding.tvSms.setTextColor(
                        ResourcesCompat.getColor(
                            binding.tvSms.resources,
                            R.color.text_red,
                            null
                        )
                    )
                    binding.tvSms.text =
                        item.noticeBean.msgFailMsg.ifEmpty { "通知失败" }
                }
                else -> {
                    binding.tvSms.text = ""
                }
            }
            // For type 1 the same right button confirms handling, and otherwise it resends the
            // voice notice. The click handler below passes the item through either way, so the
            // callback must branch on the item's type.
            binding.btnItemDealRight.text = if (item.type == 1) "确认处理" else "补发语音"
            // The manual call channel has no sending state, so "1" always means green success.
            when (item.noticeBean.manualStatus) {
                "1" -> {
                    binding.tvPhoneReason.setTextColor(
                        ResourcesCompat.getColor(
                            binding.tvPhoneReason.resources,
                            R.color.green_text,
                            null
                        )
                    )
                    binding.tvPhoneReason.text = "通知成功"
                }
                "0" -> {
                    binding.tvPhoneReason.setTextColor(
                        ResourcesCompat.getColor(
                            binding.tvPhoneReason.resources,
                            R.color.grey21,
                            null
                        )
                    )
                    binding.tvPhoneReason.text = "未通知"
                }
                "-1" -> {
                    binding.tvPhoneReason.setTextColor(
                        ResourcesCompat.getColor(
                            binding.tvPhoneReason.resources,
                            R.color.text_red,
                            null
                        )
                    )
                    binding.tvPhoneReason.text =
                        item.noticeBean.manualFailMsg.ifEmpty { "通知失败" }
                }
                else -> {
                    binding.tvPhoneReason.text = ""
                }
            }
            when (item.noticeBean.voiceStatus) {
                "1" -> {
                    binding.tvVoice.setTextColor(
                        ResourcesCompat.getColor(
                            binding.tvVoice.resources,
                            if (item.noticeBean.isVoiceSending() == "1") R.color.blue else R.color.green_text,
                            null
                        )
                    )
                    binding.tvVoice.text =
                        if (item.noticeBean.isVoiceSending() == "1") "发送中" else "通知成功"
                }
                "0" -> {
                    binding.tvVoice.setTextColor(
                        ResourcesCompat.getColor(
                            binding.tvVoice.resources,
                            R.color.grey21,
                            null
                        )
                    )
                    binding.tvVoice.text = "未通知"
                }
                "-1" -> {
                    binding.tvVoice.setTextColor(
                        ResourcesCompat.getColor(
                            binding.tvVoice.resources,
                            R.color.text_red,
                            null
                        )
                    )
                    binding.tvVoice.text =
                        item.noticeBean.voiceFailMsg.ifEmpty { "通知失败" }
                }
                else -> {
                    binding.tvVoice.text = ""
                }
            }
            binding.tvPlaceEnd.text = item.noticeBean.customerAddress
            // A recycled holder still carries observers from its previous item. They are cleared
            // before new ones are added, or old closures would keep writing the old item's check
            // state into this card.
            removeObservers(chooseObservers)
            removeObservers(selectObservers)
            // Each emission of showChooseBtn first clears the select observers. Toggling the
            // selection mode therefore re-registers exactly one selection observer, or none when
            // the checkbox is hidden.
            viewModel.showChooseBtn.observeIn(chooseObservers) { showBtn ->
                removeObservers(selectObservers)
                if (showBtn == true) {
                    binding.checkbox.visibility = View.VISIBLE
                    // This only caches the state from the latest emission. The click handler does
                    // not read it, because toggling goes through checkBoxClick and returns as a
                    // new set.
                    var isChecked = false
                    val checkedDrawable =
                        ResourcesCompat.getDrawable(resources, R.drawable.selected_on, null)
                    val uncheckedDrawable =
                        ResourcesCompat.getDrawable(resources, R.drawable.select_off, null)
                    // Type 0 entries are keyed by orderId in selectFailId, and type 1 entries by
                    // notice id in selectSuccessId. The id passed on click below must use the same
                    // key, or the tick would never appear.
                    if (item.type == 0) {
                        viewModel.selectFailId.observeIn(selectObservers) {
                            isChecked = it.contains(item.noticeBean.orderId)
                            binding.checkbox.setImageDrawable(
                                if (isChecked) {
                                    checkedDrawable
                                } else {
                                    uncheckedDrawable
                                }
                            )
                        }
                    } else {
                        viewModel.selectSuccessId.observeIn(selectObservers) {
                            isChecked = it.contains(item.noticeBean.id)
                            binding.checkbox.setImageDrawable(
                                if (isChecked) {
                                    checkedDrawable
                                } else {
                                    uncheckedDrawable
                                }
                            )
                        }
                    }
                    binding.checkbox.setOnClickListener {
                        val id =
                            if (item.type == 0) item.noticeBean.orderId else item.noticeBean.id
                        checkBoxClick(id)
                    }
                } else {
                    binding.checkbox.visibility = View.GONE
                }
            }
            // Only types 0 and 1 forward the left and right clicks, and these are the only types
            // that reach this holder.
            binding.btnItemDealLeft.setOnClickListener {
                if (item.type == 0) btnItemDealLeftClick(item)
                if (item.type == 1) btnItemDealLeftClick(item)
            }
            // The center button is visible only for type 0, so in practice this callback fires
            // only for type 0 items.
            binding.btnItemDealCenter.setOnClickListener {
                btnItemDealCenterClick(item)
            }
            binding.btnItemDealRight.setOnClickListener {
                if (item.type == 0) btnItemDealRightClick(item)
                if (item.type == 1) btnItemDealRightClick(item)
            }
            binding.cardConstraintLayout.setOnClickListener {
                onItemClick(item)
            }
        }
    }


    // Renders the cards for type 2 and type 3 items: order info, the time-out label and status for
    // type 3, and the same selection checkbox scheme.
    inner class RepealAndReminderViewHolder(private val binding: WarningItemTwoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val chooseObservers = ArrayList<() -> Unit>()
        private val selectObservers = ArrayList<() -> Unit>()


        fun binding(item: NoticeBeanWithType) {
            binding.tvSource.text = item.noticeBean.orderFrom.ifEmpty { "手动录单" }
            binding.tvSerialNumber.text = "#" + item.noticeBean.orderMark
            binding.tvArrivedTime.text = item.noticeBean.sendTimeDesc
            binding.tvPlaceStart.text = item.noticeBean.getAddress
            binding.tvPlaceEnd.text = item.noticeBean.customerAddress
            // Only type 3 shows the order state and the time-out text. outTimeType and outTimes
            // must parse as Int, or toInt() throws here.
            if (item.type == 3) {
                binding.tvState.visibility = View.VISIBLE
                binding.tvTimeOutType.visibility = View.VISIBLE
                setWarningTime(
                    binding.tvTimeOutType,
                    item.noticeBean.outTimeType.toInt(),
                    item.noticeBean.outTimes.toInt(),
                    resources
                )
            } else {
                binding.tvState.visibility = View.GONE
                binding.tvTimeOutType.visibility = View.GONE
            }
            // This runs after setWarningTime, so for outTimeType "1" to "3" this color replaces
            // the one setWarningTime chose. Any other code keeps setWarningTime's color, or for
            // type 2 whatever color a recycled view last had, on a hidden label.
            when (item.noticeBean.outTimeType) {
                "1" -> {
                    binding.tvTimeOutType.setTextColor(
                        ResourcesCompat.getColor(resources, R.color.green_text, null)
                    )
                }
                "2" -> {
                    binding.tvTimeOutType.setTextColor(
                        ResourcesCompat.getColor(resources, R.color.text_orange, null)
                    )
                }
                "3" -> {
                    binding.tvTimeOutType.setTextColor(
                        ResourcesCompat.getColor(resources, R.color.text_red, null)
                    )
                }
            }
            // A preTimes of "0" picks the current-order label background, and any other value
            // picks the pre-order one.
            if (item.noticeBean.preTimes == "0") {
                binding.tvTimeStatus.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.current_label, null)
            } else {
                binding.tvTimeStatus.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.pre_label, null)
            }
            // Maps the numeric order status code to its display text. Codes 8 and 9, and anything
            // unrecognized, fall to the unknown label.
            binding.tvState.text = when (item.noticeBean.status) {
                "1" -> "待发单"
                "2" -> "待抢单"
                "3" -> "待接单"
                "4" -> "取单中"
                "5" -> "配送中"
                "6" -> "已送达"
                "7" -> "已撤销"
                "10" -> "校园模式"
                else -> "未知状态"
            }
            // This is the same observer reset as in the first holder, and it must run before the
            // observers are registered again.
            removeObservers(chooseObservers)
            removeObservers(selectObservers)
            viewModel.showChooseBtn.observeIn(chooseObservers) { showBtn ->
                removeObservers(selectObservers)
                if (showBtn == true) {
                    binding.checkbox.visibility = View.VISIBLE
                    var isChecked = false
                    val checkedDrawable =
                        ResourcesCompat.getDrawable(resources, R.drawable.selected_on, null)
                    val uncheckedDrawable =
                        ResourcesCompat.getDrawable(resources, R.drawable.select_off, null)
                    // Type 2 reads selectRepealId and type 3 reads selectReminderId. Both are
                    // keyed by orderId, which the click below sends as well.
                    if (item.type == 2) {
                        viewModel.selectRepealId.observeIn(selectObservers) {
                            isChecked = it.contains(item.noticeBean.orderId)
                            binding.checkbox.setImageDrawable(
                                if (isChecked) {
                                    checkedDrawable
                                } else {
                                    uncheckedDrawable
                                }
                            )
                        }
                    } else {
                        viewModel.selectReminderId.observeIn(selectObservers) {
                            isChecked = it.contains(item.noticeBean.orderId)
                            binding.checkbox.setImageDrawable(
                                if (isChecked) {
                                    checkedDrawable
                                } else {
                                    uncheckedDrawable
                                }
                            )
                        }
                    }
                    binding.checkbox.setOnClickListener {
                        checkBoxClick(item.noticeBean.orderId)
                    }
                } else {
                    binding.checkbox.visibility = View.GONE
                }
            }
            // This card has only the right button, and it forwards every item regardless of type.
            binding.btnItemDealRight.setOnClickListener { btnItemDealRightClick(item) }
            binding.cardConstraintLayout.setOnClickListener { onItemClick(item) }

        }

    }

    // Observes for the current bind of a holder: `removals` keeps the way to drop the observer, so
    // a rebind or a new emission removes it first and no observer of an earlier item stays.
    private fun <T> LiveData<T>.observeIn(removals: MutableList<() -> Unit>, onChanged: (T) -> Unit) {
        // A fresh Observer instance per call gives a distinct object that removeObserver can
        // target without touching other cards' observers.
        val observer = Observer<T> { onChanged(it) }
        // Bound to the fragment's lifecycle, LiveData delivers the current value as soon as the
        // owner is started, so the card renders right away and stops updating when the fragment is
        // destroyed.
        observe(fragment, observer)
        // The stored lambda captures this exact observer so removeObservers can detach it later.
        removals.add { removeObserver(observer) }
    }

    // Runs every stored removal and then empties the list. Calling it on an empty list does
    // nothing, so it is safe on a holder's first bind.
    private fun removeObservers(removals: MutableList<() -> Unit>) {
        removals.forEach { it() }
        removals.clear()
    }

    // Formats a signed seconds count as an absolute duration, leaving out zero hours and minutes
    // but always keeping seconds. For example, -3725 becomes 3725, which is 1 hour, 125 s left,
    // then 2 minutes and 5 s, giving "1时2分5秒". An input of 3600 gives "1时0秒".
    private fun getOrderTime(overtime: Int): String {
        var second = abs(overtime)
        val hours = second / 3600
        second %= 3600
        val minutes = second / 60
        second %= 60
        val timeBuilder = StringBuilder()
        if (hours > 0) {
            timeBuilder.append(hours.toString()).append("时")
        }
        if (minutes > 0) {
            timeBuilder.append(minutes.toString()).append("分")
        }
        timeBuilder.append(second).append("秒")
        return timeBuilder.toString()
    }

    // For outTimeType 0 or 1 it shows grey elapsed time, capped at a fixed text above 86400 s,
    // which is one day. For other types the sign of outTimes decides: a negative value is overdue
    // and shows in red, with its own text beyond -86400, and zero or above is time remaining and
    // shows in green. For example, type 2 with -90 gives red "(超时:1分30秒)".
    fun setWarningTime(tvTime: TextView, outTimeType: Int, outTimes: Int, resources: Resources) {
        if (outTimeType == 0 || outTimeType == 1) {
            tvTime.setTextColor(
                ResourcesCompat.getColor(resources, R.color.grey21, null)
            )
            // Exactly 86400 still formats, giving "24时0秒". Only values above it switch to the
            // fixed text.
            if (outTimes > 86400) {
                tvTime.text = "耗时:超过一天"
            } else {
                tvTime.text = "(耗时:${getOrderTime(outTimes)})"
            }
        } else {
            if (outTimes < 0) {
                tvTime.setTextColor(
                    ResourcesCompat.getColor(resources, R.color.text_red, null)
                )
                if (outTimes < -86400) {
                    tvTime.text = "超过一天"
                } else {
                    tvTime.text = "(超时:${getOrderTime(outTimes)})"
                }

            } else {
                tvTime.setTextColor(
                    ResourcesCompat.getColor(resources, R.color.green_text, null)
                )
                tvTime.text = "(剩余:${getOrderTime(outTimes)})"
            }
        }
    }

    // Toggles filter code `type` in btnSelect and restyles the matching button. It then sets
    // dataType to the sum of the selected codes and calls updateData. Deselecting the last
    // remaining code is refused with a toast, so the list is never empty.
    fun filterListData(
        leftButton: TextView,
        rightButton: TextView,
        btnSelect: MutableList<String>,
        type: Int,
        updateData: () -> Unit = {}
    ) {
        val code = type.toString()
        if (btnSelect.contains(code)) {
            // Returns before dataType or updateData are touched, so the current filter stays in
            // effect.
            if (btnSelect.size == 1) {
                ToastCenterUtils.toast("必须选择一个类型")
                return
            } else {
                btnSelect.remove(code)
                // Only TYPE_ONE and TYPE_TWO have a button. Any other code is still added or
                // removed and counted in the sum, but no view changes.
                when (type) {
                    TYPE_ONE -> {
                        leftButton.setBackgroundResource(R.drawable.btn_bg_white_radius_5)
                        leftButton.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.color_333333,
                                null
                            )
                        )
                    }
                    TYPE_TWO -> {
                        rightButton.setBackgroundResource(R.drawable.btn_bg_white_radius_5)
                        rightButton.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.color_333333,
                                null
                            )
                        )
                    }
                }
            }
        } else {
            // A code that is not yet present is selected and given the highlighted style.
            btnSelect.add(code)
            when (type) {
                TYPE_ONE -> {
                    leftButton.setBackgroundResource(R.drawable.btn_bg_main_radius_5)
                    leftButton.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                }
                TYPE_TWO -> {
                    rightButton.setBackgroundResource(R.drawable.btn_bg_main_radius_5)
                    rightButton.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                }
            }
        }
        // Every entry is a number, since entries come only from type.toString(). Codes 1 and 2
        // together give 3, and either one alone gives its own value, so each combination maps to a
        // distinct dataType.
        var num = 0
        btnSelect.forEach {
            num += it.toInt()
        }
        viewModel.dataType = num
        updateData()
    }


    // Shows a bottom sheet with the customer's number. Tapping call dials it, closes the sheet and
    // reports a manual notice for bean.id. The success endpoint is used when the current tab is
    // TYPE_ONE and the fail endpoint otherwise, and onSuccess runs only from the view model's
    // callback.
    fun showCallDiaLog(bean: NoticeBean, onSuccess: () -> Unit) {
        // With no attached activity the dialog is null, and every later dialog call is null-safe,
        // so nothing is shown.
        val dialog =
            fragment.activity?.let {
                BottomSheetDialog(
                    it,
                    R.style.BottomSheetDialog
                )
            }
        val binding = BottomPhoneDialogBinding.inflate(
            LayoutInflater.from(
                fragment.activity
            )
        )
        dialog?.setContentView(binding.root)
        binding.btnTakePhone.setOnClickListener {
            CommonUtils.call(fragment.activity, bean.customerTel)
            dialog?.dismiss()
            // The tab is read at click time, not when the dialog opens.
            if (viewModel.currentTab.value == TYPE_ONE) {
                viewModel.postWarningSuccessArtificial(bean.id) {
                    onSuccess()
                }
            } else {
                viewModel.postWarningFailArtificial(bean.id) {
                    onSuccess()
                }
            }
        }
        binding.tvPhoneNumber.text = bean.customerTel
        binding.btnClear.setOnClickListener {
            dialog?.dismiss()
        }
        dialog?.show()
    }


    // Shows a centered confirm dialog with the customer's phone number and the content of the
    // first template entry. Send asks the view model to send that template to the order, and the
    // dialog closes only when the success callback runs.
    fun showSendVoiceNoticeDialog(bean: NoticeBean, onSuccess: () -> Unit) {
        val binding = CenterDialogBinding.inflate(
            LayoutInflater.from(
                fragment.activity
            )
        )
        // The dialog is null without an attached activity. It is shown first and then sized,
        // because the window layout set before show() would give way to the dialog's default size.
        val dialog = fragment.activity?.let { AlertDialog.Builder(it).setView(binding.root).create() }
        dialog?.show()
        val screenWidth = resources.displayMetrics.widthPixels
        // Width is 70% of the screen, so a screen 1080 px wide gives 756 px, and height follows
        // the content.
        dialog?.window?.setLayout((screenWidth * 0.7).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_corner_10dp_white)
        binding.tvPhone.text = "顾客电话：" + bean.customerTel
        binding.tvContent.text = bean.templateData[0].content
        binding.llClear.setOnClickListener {
            dialog?.dismiss()
        }
        // A failed send leaves the dialog open, so the user can retry or cancel.
        binding.llSend.setOnClickListener {
            viewModel.sendMessage(
                bean.orderId,
                bean.customerTel,
                bean.templateData[0].id
            ) {
                onSuccess()
                dialog?.dismiss()
            }
        }
    }


}
