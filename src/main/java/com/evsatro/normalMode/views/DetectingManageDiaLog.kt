/*
 * A countdown dialog for a work-state check: it shows the remaining time, lets the user answer the
 * check, and closes when time runs out. Callers chain setId, setShowType, setTime and setCallBack
 * before showing it, because initViews reads showType when it builds the view. The view is one of
 * two layouts. In the inline layout the user can attach camera photos and a remark, and submitting
 * closes the dialog, takes one high-accuracy location fix and posts it with those inputs. The
 * server's answer is shown as a toast or a tips pop, and then the callback runs. The handler, time
 * and selectPicList are shared by the countdown, the views and the network callbacks.
 */
package com.evsatro.normalMode.views

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.kuaida.distributor.R
import com.evsatro.base.BaseDialogFragment
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.image.imageUploader.ImageUploader
import com.evsatro.pic.OnPicSelectListener
import com.evsatro.pic.PicAdapter
import com.evsatro.pop.CommonTipsPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.DisplayUtils
import com.evsatro.util.PicUtils
import com.evsatro.util.ToastCenterUtils
import com.evsatro.util.dp2px
import com.evsatro.util.shortToast
import com.evsatro.util.throttleClicks
import com.evsatro.views.MyGridView
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

class DetectingManageDiaLog : BaseDialogFragment() {
    private var applyId = ""
    private var time: Long = 0 // 倒计时剩余时间（毫秒）
    private lateinit var tvUpdate: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvTakePhoto: TextView // 自动检测拍照
    private lateinit var gvPic: MyGridView
    private var countdown: TextView? = null
    private var etReason: EditText? = null // 主动检测备注
    private var ivCancel: ImageView? = null // 自动检测取消
    /**
     * Runs only from onResponse, whatever code the server returns. It never runs on a network
     * error or a failed fix.
     */
    private var callBack: () -> Unit = {}
    /**
     * Zero forces the inline layout whatever the user's check type is.
     */
    private var showType: Int = 0

    var handler = Handler(Looper.getMainLooper())
    var runnable: Runnable = object : Runnable {
        override fun run() {
            time -= 1000
            // Each tick subtracts a second before it formats the text, so the immediate first run
            // already shows one second less. For example, 3,725,000 ms becomes 3,724,000 ms:
            // seconds = 4, minutes = 2, hours = 1, so the text reads 62分4秒.
            val seconds = (time % 60000).toInt() / 1000
            val minutes = time % (60 * 60 * 1000) / (60 * 1000)
            val hours = time / (60 * 60 * 1000)
            if (hours > 0) {
                val min = hours * 60 + minutes
                countdown?.text = "剩余时间:" + min + "分" + seconds + "秒"
            } else if (minutes > 0) {
                countdown?.text = "剩余时间:" + minutes + "分" + seconds + "秒"
            } else {
                countdown?.text = "剩余时间:" + seconds + "秒"
            }
            // At zero or below the loop stops by not re-posting. Otherwise it re-posts itself one
            // second later.
            if (time <= 0) {
                dismiss()
                handler.removeCallbacks(this)
            } else {
                handler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Created anew on every submit tap and destroyed inside its own listener once a fix arrives.
     */
    var mLocationClient: AMapLocationClient? = null
    var mLocationOption: AMapLocationClientOption? = null

    lateinit var picAdapter: PicAdapter
    /**
     * The adapter holds this same list, so changes here appear in the grid after
     * notifyDataSetChanged. The list is cleared after every server reply or error.
     */
    val selectPicList = arrayListOf<String>()
    private val imageUploader = ImageUploader()

    override fun initVariables() {
    }

    override protected fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        // showType 为 0 或 work_state_check_type 为 0 时显示 inline_detection_dialog
        val isAutoCheck = showType != 0 && GlobalVariables.user.work_state_check_type != 0
        // In this branch gvPic, tvUpdate, tvCancel and picAdapter are never initialized, so any
        // code touching them must run only for the inline layout.
        if (isAutoCheck) {
            view = inflater.inflate(R.layout.auto_detection_dialog, container, false)
            countdown = view.findViewById<TextView>(R.id.countdown)
            tvTakePhoto = view.findViewById<TextView>(R.id.tvTakePhoto)
            ivCancel = view.findViewById<ImageView>(R.id.ivCancel)
            tvTakePhoto.throttleClicks {
                imageUploader.uploadImageFromCamera(mActivity, cameraUploadListener(this))
            }
            // The dialog is dismissed and all pending handler posts are cleared. Without the
            // clear, the countdown would keep ticking and call dismiss again when it reached zero.
            ivCancel!!.setOnClickListener {
                dismiss()
                handler.removeCallbacksAndMessages(null)
            }
        } else {
            view = inflater.inflate(R.layout.inline_detection_dialog, container, false)
            gvPic = view.findViewById<MyGridView>(R.id.gv_pic)
            countdown = view.findViewById<TextView>(R.id.countdown)
            tvUpdate = view.findViewById<TextView>(R.id.tv_update)
            tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
            etReason = view.findViewById<EditText>(R.id.et_reason)

            picAdapter = PicAdapter(mActivity, selectPicList, object : OnPicSelectListener {
                override fun openImageBrowser(position: Int) {
                    PicUtils.openImageBrowser(requireContext(), selectPicList, gvPic, position)
                }

                override fun deletePic(position: Int) {
                    // The list is changed first and the grid redrawn after, so the position must
                    // still be valid in the current list.
                    selectPicList.removeAt(position)
                    picAdapter.notifyDataSetChanged()
                }

                override fun selectPics() {
                    imageUploader.uploadImageFromCamera(mActivity, selectPicsUploadListener(this@DetectingManageDiaLog))
                }
            })
            picAdapter.setUploadImgRes(R.drawable.upload_pic_white)
            gvPic.setAdapter(picAdapter)

            tvUpdate.setOnClickListener {
                // When need_auth_photo is "1", at least one photo is required. A null user or flag
                // is treated as no requirement.
                if ("1" == (GlobalVariables.user?.need_auth_photo ?: "") && selectPicList.isEmpty()) {
                    shortToast("请上传照片凭证")
                    return@setOnClickListener
                }
                // The dialog closes before the location request starts, so the request and its
                // listener carry on after the dialog is gone. The countdown stops here.
                dismiss()
                handler.removeCallbacksAndMessages(null)
                try {
                    //声明AMapLocationClient类对象
                    //初始化定位
                    mLocationClient = AMapLocationClient(requireContext())
                    //初始化定位参数
                    mLocationOption = AMapLocationClientOption()
                    //设置是否允许模拟位置
                    mLocationOption!!.isMockEnable = false
                    // Mock locations are refused and high-accuracy mode is requested, so the
                    // posted position comes from a real fix.
                    mLocationOption!!.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)

                    //单次定位
                    mLocationOption!!.isOnceLocation = true
                    mLocationOption!!.isOnceLocationLatest = true
                    // No address lookup is requested; only coordinates are sent.
                    mLocationOption!!.setNeedAddress(false)
                    //设置定位参数
                    mLocationClient!!.setLocationOption(mLocationOption)
                    // 设置定位监听
                    mLocationClient!!.setLocationListener { aMapLocation ->
                        // The single fix has come: the client is released. A failed fix has no
                        // position to send.
                        mLocationClient?.onDestroy()
                        // In AMap an error code of 0 means success. Any other code ends here
                        // without posting, and the progress dialog is closed.
                        if (aMapLocation.errorCode != 0) {
                            dismissProgressDialog()
                            ToastCenterUtils.toast("定位失败")
                            return@setLocationListener
                        }
                        // The tag is longitude first, then latitude, joined by a comma, e.g.
                        // "116.39,39.9".
                        updateOnlineStageState("" + aMapLocation.getLongitude() + "," + aMapLocation.getLatitude())
                    }
                    //启动定位
                    mLocationClient!!.startLocation()
                    // The progress dialog is shown only if every step above succeeded. It is
                    // closed by the failed-fix branch or by either HTTP callback.
                    showProgressDialog()
                } catch (e: Exception) {
                    // An exception leaves no progress dialog and no pending request, only the
                    // toast.
                    e.printStackTrace()
                    ToastCenterUtils.toast("定位失败")
                }
            }
            tvCancel.setOnClickListener {
                dismiss()
                handler.removeCallbacksAndMessages(null)
            }
        }
    }

    // 重新传状态含定位
    private fun updateOnlineStageState(tag: String) {
        // The post carries applyId, which stays empty if setId was never called, the photos joined
        // by commas, the user's check type, the trimmed remark and the coordinate tag.
        OkHttpUtils.post().url(UrlConstants.UPDATE_ONLINE_STAGE_STATE)
            .headers(CommonUtils.getHeader())
            .addParams("id", applyId)
            .addParams("photo_list", selectPicList.joinToString(separator = ","))
            .addParams("work_state_check_type", GlobalVariables.user.work_state_check_type.toString())
            .addParams("reason", etReason?.text?.toString()?.trim() ?: "")
            .addParams("tag", tag)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    // Photos are dropped on failure too, so a retry starts with an empty list, and
                    // the callback is not run.
                    selectPicList.clear()
                    dismissProgressDialog()
                    ToastCenterUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    selectPicList.clear()
                    dismissProgressDialog()
                    // "200" means success and "204" shows the server's message. Any other code,
                    // including a null response, opens the pop that offers to contact the team.
                    if (response?.getString("code") == "200") {
                        ToastCenterUtils.toast("提交成功")
                    } else if (response?.getString("code") == "204") {
                        val msg = response.getString("message")
                        ToastCenterUtils.toast(msg ?: "自动检测失败")
                    } else {
                        CommonTipsPop(
                            mActivity,
                            "提示",
                            response?.getString("message")
                                ?: "因团队第三方检测问题，系统自动转换为人工审核，请联系团队审核",
                            "联系团队",
                            "取消",
                            {
                                // Confirming closes the dialog, opens the team contact and clears
                                // any pending countdown posts.
                                this@DetectingManageDiaLog.dismiss()
                                CommonUtils.contactTeam(mActivity)
                                handler.removeCallbacksAndMessages(null)
                            },
                            {}
                        ).show()
                    }
                    callBack()
                }
            })
    }

    override fun onResume() {
        super.onResume()
        try {
            // The width is the screen width minus 40 dp on each resume, e.g. 1080 px minus 120 px
            // on a 3x screen gives 960 px. The height wraps the content.
            dialog!!.window!!.setLayout(DisplayUtils.screenWidth - dp2px(40), ViewGroup.LayoutParams.WRAP_CONTENT)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun fetchData() {
    }

    /**
     * 设置倒计时时间
     * @param time 单位毫秒
     */
    fun setTime(time: Long): DetectingManageDiaLog {
        // Removing the old post first keeps two loops from running at once, which would subtract
        // two seconds per second.
        handler.removeCallbacks(runnable)
        this.time = time
        // A zero delay starts the first tick on the next main-loop pass, not inside this call.
        handler.postDelayed(runnable, 0)
        return this
    }

    /**
     * Sent as the "id" parameter of the state update.
     */
    fun setId(id: String): DetectingManageDiaLog {
        applyId = id
        return this
    }

    fun setShowType(showType: Int): DetectingManageDiaLog {
        // This only has an effect if called before the view is inflated.
        this.showType = showType
        return this
    }

    fun setCallBack(refresh: () -> Unit): DetectingManageDiaLog {
        // Replaces any previous callback; only the last one set runs.
        this.callBack = refresh
        return this
    }
}
