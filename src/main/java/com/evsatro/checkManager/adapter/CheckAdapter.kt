/*
 * Shows paged CheckLog records in a list, using one of two row layouts per record. getItemViewType
 * picks the countdown layout when a record carries a non-zero time, and onCreateViewHolder
 * inflates the matching binding. onBindViewHolder then sends the item to that holder's bind. Both
 * holders share the adapter's context for color lookup and the formatTime helper. CheckViewHolder
 * shows stage, result, creation time, appeal button, review state and a photo link.
 * AutoDetectingViewHolder shows stage and result plus a per-second countdown held in its own timer
 * field.
 */
package com.evsatro.checkManager.adapter

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.example.runfastpeisong.databinding.AutoDetectingItemBinding
import com.example.runfastpeisong.databinding.CheckItemBinding
import com.kuaida.distributor.R
import com.evsatro.checkManager.model.CheckLog
import com.evsatro.util.CountDownTimer
import com.evsatro.util.throttleClicks
import com.evsatro.util.yyyymmddhhmmssFormat
import java.sql.Date

class CheckAdapter(private val context: Context) :
    PagingDataAdapter<CheckLog, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Two records count as the same row only when both applyId and type match, so a new type
         * under one applyId is treated as a separate row. Content changes are found through
         * CheckLog's equals.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CheckLog>() {
            override fun areItemsTheSame(oldItem: CheckLog, newItem: CheckLog): Boolean {
                return oldItem.applyId == newItem.applyId && oldItem.type == newItem.type
            }

            override fun areContentsTheSame(oldItem: CheckLog, newItem: CheckLog): Boolean {
                return oldItem == newItem
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The value 1 comes from getItemViewType; any other value, including 0, falls back to the
        // plain check row.
        return if (viewType == 1) {
            val binding = AutoDetectingItemBinding.inflate(inflater, parent, false)
            AutoDetectingViewHolder(binding)
        } else {
            val binding = CheckItemBinding.inflate(inflater, parent, false)
            CheckViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // getItem can return null for a placeholder that has not loaded yet; such a row keeps
        // whatever it showed before.
        item?.let {
            when (holder) {
                is CheckViewHolder -> holder.bind(it)
                is  AutoDetectingViewHolder -> holder.bind(it)
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // A negative time still selects type 1, but that holder only starts a timer for positive
        // values.
        return if (item?.time != null && item.time != 0L) 1 else 0
    }

    inner class CheckViewHolder(val binding: CheckItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CheckLog) {
            // Stage codes 2, 1 and 0 map to fixed labels; any other code leaves the label blank.
            binding.tvCheckPhase.text = when (item.courierStateCheckStage) {
                "2" -> "在线配送"
                "1" -> "上线接单"
                "0" -> "下线休息"
                else -> ""
            }
            val status = item.status
            // Status -1 is a failure, 1 is a success, and every other value, including empty,
            // shows the pending label.
            val isFailed = status == "-1"
            @DrawableRes val bg: Int
            @ColorRes val color: Int
            val text: String
            if (isFailed) {
                bg = R.drawable.bg_corner_2dp_fae4e2
                text = "检测失败"
                color = R.color.color_fe2c1d
            } else if (status == "1") {
                bg = R.drawable.bg_corner_2dp_d7fadc
                text = "检测成功"
                color = R.color.color_45BC90
            } else {
                bg = R.drawable.bg_corner_2dp_ffecd0
                text = "待审核"
                color = R.color.color_ff9000
            }
            binding.tvStatus.let {
                it.text = text
                it.setTextColor(ContextCompat.getColor(context, color))
                it.setBackgroundResource(bg)
            }
            // createTime is a numeric string of seconds, scaled to milliseconds for Date. For
            // example, "90" gives Date(90000), and a non-numeric string makes toLong throw.
            val date = Date(item.createTime.toLong() * 1000)
            yyyymmddhhmmssFormat(date).let {
                binding.tvTime.text = it
            }
            val appealStatus = item.appealStatus
            val punishState = item.punishState
            // The button appears only for a failed check that has appealStatus "0" and a money
            // value other than "0". It is reset to hidden otherwise because holders are reused.
            if (isFailed && appealStatus == "0" && item.money != "0") {
                binding.tvBtn.isVisible = true
            } else {
                binding.tvBtn.isVisible = false
            }
            // An empty or "0" punishState hides the review label. Code 2 shows pending in orange
            // and 3 shows rejected in red. Any other code, for example "5", keeps the approved
            // text and green color.
            if (punishState.isNotEmpty() && punishState != "0") {
                binding.tvReviewStatus.isVisible = true
                var text = "审核通过"
                var color = R.color.color_45BC90
                if (punishState == "2") {
                    text = "待审核"
                    color = R.color.color_ff9000
                }
                if (punishState == "3") {
                    text = "审核驳回"
                    color = R.color.color_fe2c1d
                }
                binding.tvReviewStatus.let {
                    it.text = text
                    it.setTextColor(ContextCompat.getColor(context, color))
                }
            } else {
                binding.tvReviewStatus.isVisible = false
            }
            // photoList holds a JSON array of strings parsed with fastjson. An empty string skips
            // parsing and yields an empty list.
            val photoList = if (item.photoList.isEmpty())
                listOf<String>()
            else
                JSON.parseArray(item.photoList, String::class.java)
            val imgList = ArrayList(photoList)
            val content = SpannableString("点击查看")
            content.setSpan(UnderlineSpan(), 0, content.length, 0)
            // With no photos the link shows "--" instead of the underlined text, but the click
            // handler below is still attached with the empty list.
            if (imgList.isEmpty()) {
                binding.tvLookImgBtn.text = "--"
            } else {
                binding.tvLookImgBtn.text = content
            }

            binding.tvLookImgBtn.throttleClicks {
                //查看违规图片
                lookImgClick(imgList)
            }

            binding.tvBtn.throttleClicks {
                // 去申述
                tvBtnClick(item)
            }

            binding.root.throttleClicks {
                //检测详情
                rootClick(item)
            }
        }

    }


    inner class AutoDetectingViewHolder(val binding: AutoDetectingItemBinding) :
       RecyclerView.ViewHolder(binding.root) {
        private var countDownTimer: CountDownTimer? = null
        /**
         * The timer field lives on the holder, so it carries over from whichever record this
         * holder showed before.
         */
        fun bind(item: CheckLog) {
            binding.tvCheckPhase.text = when (item.courierStateCheckStage) {
                "2" -> "在线配送"
                "1" -> "上线接单"
                "0" -> "下线休息"
                else -> ""
            }
            val status = item.status
            @ColorRes val color: Int
            @DrawableRes val bg: Int
            val text: String
            when (status) {
                "-1" -> {
                    color = R.color.color_fe2c1d
                    bg = R.drawable.bg_corner_2dp_fae4e2
                    text = "检测失败"
                }
                "1" -> {
                    color = R.color.color_45BC90
                    bg = R.drawable.bg_corner_2dp_d7fadc
                    text = "检测成功"
                }
                else -> {
                    color = R.color.color_ff9000
                    bg = R.drawable.bg_corner_2dp_ffecd0
                    text = "待审核"

                }
            }
            binding.tvStatus.let {
                it.text = text
                it.setTextColor(ContextCompat.getColor(context, color))
                it.setBackgroundResource(bg)
            }
            // Holders are recycled, so the timer from the previous bind is cancelled first, also
            // for a row that starts none. Otherwise it would keep writing into tvTime for the
            // newly bound row.
            countDownTimer?.cancel()
            //去检测 检测显示时间秒 显示XX：XX
            if (item.time > 0) {
                // CountDownTimer takes milliseconds, so the time in seconds is scaled by 1000 with
                // a 1000 ms tick. For example, time 90 starts at 90000 ms, and the first tick
                // shows about 01:29 because of the integer division below.
                countDownTimer = object : CountDownTimer(item.time * 1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        binding.tvTime.text = formatTime(millisUntilFinished / 1000)
                    }

                    // onFinish writes 00:00 explicitly, since the last onTick may fire with time
                    // still remaining.
                    override fun onFinish() {
                        binding.tvTime.text = formatTime(0)
                    }
                }.start()
            }

            binding.tvBtn.throttleClicks {
                autoDetectClick(item)
            }


        }
    }

    private fun formatTime(seconds: Long): String {
        //格式化显示时间
        val secondsPerMinute: Long = 60
        // Seconds split into zero-padded minutes and seconds. For example, 125 becomes 2 and 5,
        // shown as "02:05". Minutes are not capped at 59, so 3700 shows "61:40".
        val minutes = seconds / secondsPerMinute
        val remainderSeconds = seconds % secondsPerMinute
        val display = "%02d:%02d".format(minutes, remainderSeconds)
        return "检测时间限时:$display"
    }

}
