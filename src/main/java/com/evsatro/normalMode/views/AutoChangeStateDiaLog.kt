/*
 * Toggles the signed-in user's working state through a photo-confirmed dialog. A tap on the state
 * button uploads a camera picture and passes its URL, as a one-item JSON array, to changeState.
 * When needAttendance is 1, changeState first takes a single location fix; updateState then posts
 * the opposite of the current state. The server code picks the outcome: 214 offers a forced retry,
 * 200 stores the state and posts events, and other codes show messages. setNeedAttendance must be
 * called before the tap, because the default -999 skips the location step.
 */
package com.evsatro.normalMode.views

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.kuaida.distributor.R
import com.evsatro.base.BaseDialogFragment
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.image.imageUploader.IImageUploader
import com.evsatro.image.imageUploader.ImageUploader
import com.evsatro.model.MessageEvent
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.pop.CommonTipsPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.DisplayUtils
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import org.greenrobot.eventbus.EventBus

class AutoChangeStateDiaLog : BaseDialogFragment() {

    private lateinit var tvChangeState: TextView
    private lateinit var tvTitle: TextView
    private lateinit var tvCancel: ImageView
    /**
     * -999 marks the value as unset. Only 1 turns on the location step, so any other value sends
     * an empty tag.
     */
    private var needAttendance = -999
    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null

    /**
     * Cleared before each upload result is added, so the JSON sent is always a single-element
     * array.
     */
    val selectPicList: ArrayList<String> = arrayListOf()

    private val imageUploader = ImageUploader()

    override fun initVariables() {

    }

    @SuppressLint("SetTextI18n")
    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // requestWindowFeature only takes effect before the dialog content is set, which is why it
        // runs before the layout is inflated.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside touches are both blocked, so the dialog closes only through
        // tvCancel or a later call to dismiss().
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)

        view = inflater.inflate(R.layout.auto_change_state_dialog, container, false)
        //添加自己的布局

        tvChangeState = view!!.findViewById(R.id.tvChangeState)
        tvTitle = view!!.findViewById(R.id.tvTitle)
        tvCancel = view!!.findViewById(R.id.ivCancel)
        // The title follows the current state: "-1" gets the first title and every other value the
        // second. updateState reads the same field to choose the state it requests.
        if (GlobalVariables.user.state == "-1") {
            tvTitle.text = "上线检测"
        } else {
            tvTitle.text = "下线检测"
        }

        // This path always passes allowCourierState 1 and an empty reason.
        tvChangeState.throttleClicks() {
            // Take a photo, then submit the state change with it
            imageUploader.uploadImageFromCamera(mActivity, object : IImageUploader {
                override fun onSuccess(url: String) {
                    selectPicList.clear()
                    selectPicList.add(url)
                    changeState(1, needAttendance, "", JSON.toJSONString(selectPicList))
                }
            })

        }
        tvCancel.setOnClickListener {
            dismiss()
        }

    }

    override fun fetchData() {

    }

    /**
     * For needAttendance 1 it builds a new client for one high-accuracy fix, with mock locations
     * off and no address lookup, and calls updateState from the listener. Any other value calls
     * updateState at once with an empty tag. Both paths start with forceCheck "0".
     */
    fun changeState(allowCourierState: Int, needAttendance: Int, reason: String, imageString: String) {
        if (needAttendance == 1) {
            try {
                mLocationClient = AMapLocationClient(requireContext())
                mLocationOption = AMapLocationClientOption()
                this.mLocationOption!!.isMockEnable = false
                this.mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                this.mLocationOption!!.isOnceLocation = true
                this.mLocationOption!!.isOnceLocationLatest = true
                this.mLocationOption!!.isNeedAddress = false
                this.mLocationClient!!.setLocationOption(this.mLocationOption)
                this.mLocationClient!!.setLocationListener { loc: AMapLocation ->
                    // The single fix has come: the client is released. A failed fix has no
                    // position to send.
                    mLocationClient?.onDestroy()
                    // A nonzero errorCode means no usable fix, so the request is never sent.
                    if (loc.errorCode != 0) {
                        dismissProgressDialog()
                        CommonUtils.toast("定位失败")
                        return@setLocationListener
                    }
                    // Longitude comes first: a fix at longitude 120.1 and latitude 30.2 is sent as
                    // "120.1,30.2".
                    val location = "${loc.longitude},${loc.latitude}"
                    updateState(allowCourierState, location, "0", reason, imageString)
                }
                mLocationClient!!.startLocation()
                // The progress dialog covers the wait for the fix; updateState shows it again once
                // the fix arrives.
                showProgressDialog()
            } catch (e: Exception) {
                e.printStackTrace()
                CommonUtils.toast("定位失败")
            }
        } else {
            updateState(allowCourierState, "", "0", reason, imageString)
        }
    }

    @SuppressLint("CheckResult")
    private fun updateState(allowCourierState: Int, tag: String, forceCheck: String, reason: String, imageString: String) {
        showProgressDialog()
        // The request asks for the opposite state: current "0" asks for "-1", and any other value,
        // including "-1", asks for "0".
        val state = if (GlobalVariables.user.state == "0") "-1" else "0"
        OkHttpUtils.post()
            .url(UrlConstants.UPDATE_STATE)
            .headers(CommonUtils.getHeader())
            .tag(NormalModeActivity::class.java)
            .addParams("state", state)
            .addParams("reason", reason)
            .addParams("tag", tag)
            .addParams("photo_list", imageString)
            .addParams("force_check", forceCheck)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    // A null body is treated like a network failure.
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    // Code 214 means the location check failed. Confirming re-sends the same
                    // arguments with forceCheck "1", and cancelling leaves the state unchanged.
                    if (response.getIntValue("code") == 214) {
                        AlertDialog.Builder(mActivity)
                            .setTitle("切换状态异常")
                            .setMessage(
                                """
                                您未在规定地点进行操作
                                ${if (GlobalVariables.user.state == "0") "是否确认进入休息状态" else "是否确认进入接单状态"}
                            """.trimIndent()
                            ).setPositiveButton(
                                "确认"
                            ) { dialog, which ->
                                updateState(allowCourierState, tag, "1", reason, imageString)
                                dialog.dismiss()
                            }
                            .setNegativeButton("取消") { dialog, which ->
                                dialog.dismiss()
                            }
                            .show()
                    } else {
                        if (response.getIntValue("code") == 200) {
                            // Only allowCourierState 1 stores the new state and posts the
                            // ChangeState and getUserInfo events. Other values only toast that an
                            // application was sent.
                            if (allowCourierState == 1) {
                                SharedPreferenceUtil.putString("state", state)
                                EventBus.getDefault().post(MessageEvent("ChangeState"))
                                EventBus.getDefault().post(MessageEvent("getUserInfo"))
                            } else {
                                CommonUtils.toast("已发送申请")
                            }
                        } else if (response.getIntValue("code") == 204) {
                            // Code 204 shows the server's message as a toast.
                            CommonUtils.toast(response.getString("message"))
                        } else {
                            // Any other code shows the server message, or this fallback text when
                            // it is missing. The first action of the pop dismisses this dialog;
                            // the second closes only the pop.
                            val message = response.getString("message") ?: "因团队第三方检测问题，系统自动转换为人工审核，请联系团队审核"
                            CommonTipsPop(
                                mActivity,
                                "提示",
                                message,
                                "联系团队",
                                "取消",
                                { dismiss() },
                                { it.dismiss() }
                            ).show()
                        }


                    }


                }

            })
    }

    override fun onResume() {
        super.onResume()
        try {
            val window: Window = dialog!!.window!!
            // Width is the screen width minus 40dp. For example, a 1080px screen at density 3
            // gives 1080 − 120 = 960px, and the height wraps the content. Exceptions here are only
            // printed.
            window.setLayout(DisplayUtils.getScreenWidth() - dp2px(40), ViewGroup.LayoutParams.WRAP_CONTENT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns this dialog so the call can be chained before it is shown.
     */
    fun setNeedAttendance(needAttendance: Int): AutoChangeStateDiaLog {
        this.needAttendance = needAttendance
        return this
    }

}
