/*
 * Runs a timed check dialog for one pending application. A main-looper countdown runs until the
 * courier submits, cancels or runs out of time. Callers chain setId, setShowType and setTime
 * before showing it. showType picks the layout in initViews: a photo grid with a reason field, or
 * a camera-only screen. A manual submit dismisses the dialog, takes one location fix and passes
 * "longitude,latitude" to updateOnlineStageState. selectPicList is shared by the picture adapter,
 * the camera listeners and the submission, and is cleared after every server reply.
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
import com.evsatro.util.DetectionUtils
import com.evsatro.util.DisplayUtils
import com.evsatro.util.PicUtils
import com.evsatro.util.ToastCenterUtils
import com.evsatro.util.dp2px
import com.evsatro.util.shortToast
import com.evsatro.util.throttleClicks
import com.evsatro.views.MyGridView
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

/**
 * Each instance holds its own countdown and submission state. The handler runs apart from the view
 * lifecycle, so every exit path must remove its callbacks.
 */
class DetectionDiaLog : BaseDialogFragment() {

    private lateinit var tvTakePhoto: TextView
    private lateinit var countdown:TextView



    private lateinit var gvPic: MyGridView
    lateinit var picAdapter: PicAdapter
    var mLocationClient: AMapLocationClient? = null
    var mLocationOption: AMapLocationClientOption? = null
    private lateinit var tvUpdate: TextView
    private lateinit var tvCancel: TextView
    private lateinit var ivCancel: ImageView
    private var applyId = ""
    /**
     * Milliseconds left. Each tick subtracts 1000 before formatting, so the first tick already
     * shows one second less than the value passed to setTime.
     */
    private var time=0L
    private var etReason: EditText? = null
    /**
     * 0 always selects the manual layout; any other value defers to the user's
     * work_state_check_type.
     */
    private var showType=0

    /**
     * Bound to the main looper, so ticks may set the countdown TextView directly.
     */
    var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Reschedules itself every second while time stays positive, and removes itself once time
     * reaches zero or below.
     */
    var runnable: Runnable = object : Runnable {
        override fun run() {
            time -= 1000
            //计算当前时分秒
            val h = (time/(1000*60*60)).toInt()
            val m = (time % (1000 * 60 * 60) / (1000 * 60)).toInt()
            val s = (time % (1000 * 60) / 1000).toInt()
            // The countdown may tick before the dialog's views have been created
            if (::countdown.isInitialized) {
                // Hours are folded into minutes for display. For example, 3,725,000 ms becomes
                // 3,724,000 after the tick, giving h=1, m=2, s=4 and the text 62 minutes 4
                // seconds.
                if (h > 0) {
                    (m + h * 60).let { countdown.text="剩余时间:${it}分${s}秒"}
                } else {
                    if(m>0) countdown.text="剩余时间:${m}分${s}秒"
                    else countdown.text="剩余时间:${s}秒"

                }
            }
            // Copies the remaining whole seconds into the shared check log, if one exists, even
            // before the views are created.
            DetectionUtils.getInstance().onlineStageChecks?.log?.time= (time/1000).toInt()
            // On expiry the id is dropped from DetectionUtils.applyIds and initDiaLog(true) runs.
            // This is the same release that the failure and reply paths perform.
            if(time<=0){
                DetectionUtils.getInstance().applyIds.remove(applyId)
                DetectionUtils.getInstance().initDiaLog(true)
                handler.removeCallbacks(this)
            }else handler.postDelayed(this, 1000)

        }
    }


    override fun initVariables() {
    }

    override fun initViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // The window has no title and a transparent background, and neither back nor outside
        // touches close it. It is left only through its own buttons, a submission or the timer.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        // For example, showType 0 gives the manual layout even when work_state_check_type is 1.
        // showType 1 with work_state_check_type 0 also gives the manual layout.
        val autoCheck = if(showType==0){
            false
        }
        else GlobalVariables.user.work_state_check_type!=0
        if (!autoCheck){
            view = inflater.inflate(R.layout.inline_detection_dialog, container, false).apply {
                gvPic = findViewById(R.id.gv_pic)
                countdown = findViewById(R.id.countdown)
                tvUpdate = findViewById(R.id.tv_update)
                tvCancel = findViewById(R.id.tv_cancel)
                etReason = findViewById(R.id.et_reason)
            }
            // Adding a picture sets DetectionUtils.isCheckPhoto before opening the camera.
            // Deleting edits selectPicList in place and refreshes the grid, so the adapter and the
            // submission see the same list.
            picAdapter = PicAdapter(requireContext(), selectPicList, object : OnPicSelectListener {
                override fun selectPics() {
                    DetectionUtils.getInstance().isCheckPhoto = true
                    imageUploader.uploadImageFromCamera(requireContext(), SelectPicsImageUploader(this@DetectionDiaLog))
                }

                override fun openImageBrowser(position: Int) {
                    PicUtils.openImageBrowser(mActivity, selectPicList, gvPic, position)
                }

                override fun deletePic(position: Int) {
                    selectPicList.removeAt(position)
                    picAdapter.notifyDataSetChanged()
                }
            })
            picAdapter.uploadImgRes = R.drawable.upload_pic_white
            gvPic.adapter = picAdapter
            tvUpdate.setOnClickListener {
                // A photo is demanded only when need_auth_photo is "1"; a null user or null value
                // counts as not required.
                if ("1" == GlobalVariables.user?.need_auth_photo ?: ""&& selectPicList.isEmpty()){
                    shortToast("请上传照片凭证")
                    return@setOnClickListener
                }
                // The dialog closes before the location fix arrives. The submission reads applyId
                // and selectPicList from this instance afterwards, and releases applyId itself, so
                // the countdown stops here.
                dismiss()
                handler.removeCallbacksAndMessages(null)
                try {
                    //初始化定位
                    mLocationClient = AMapLocationClient(requireContext())
                    //初始化AMapLocationClientOption对象
                    mLocationOption = AMapLocationClientOption()
                    //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                    mLocationOption!!.isMockEnable=false
                    // Configured for a single high-accuracy fix with mock locations disabled and
                    // no address lookup.
                    mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                    mLocationOption!!.isOnceLocation = true
                    mLocationOption!!.isOnceLocationLatest=true
                    mLocationOption!!.isNeedAddress=false
                    //给定位客户端对象设置定位参数
                    mLocationClient!!.setLocationOption(mLocationOption)
                    //设置定位回调监听
                    mLocationClient!!.setLocationListener {
                        // The single fix has come: the client is released. A failed fix has no
                        // position to send.
                        mLocationClient?.onDestroy()
                        if (it.errorCode != 0) {
                            locationFailed()
                            return@setLocationListener
                        }
                        // The tag is longitude first, then latitude, joined by a comma, for
                        // example "116.4,39.9".
                        updateOnlineStageState(it.longitude.toString() + "," + it.latitude)
                    }
                    mLocationClient!!.startLocation()
                    // This progress dialog is closed either by locationFailed or by one of the two
                    // server callbacks.
                    showProgressDialog()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any exception while creating or starting the client is handled like a failed
                    // fix, so applyId is still released.
                    locationFailed()
                }

            }
            // Cancelling clears isCheckPhoto, hands back to DetectionUtils.showDiaLog and stops
            // the countdown, but leaves applyId in applyIds.
            tvCancel.setOnClickListener {
                dismiss()
                DetectionUtils.getInstance().isCheckPhoto = false
                DetectionUtils.getInstance().showDiaLog()
                handler.removeCallbacksAndMessages(null)
            }
        }
        else if(autoCheck){
            view = inflater.inflate(R.layout.auto_detection_dialog, container, false).apply {
                countdown = findViewById(R.id.countdown)
                tvTakePhoto = findViewById(R.id.tvTakePhoto)
                ivCancel = findViewById(R.id.ivCancel)
            }
            // The camera result goes to TakePhotoImageUploader, which is given this dialog; the
            // photos grid and the location submission are not set up on this layout.
            tvTakePhoto.throttleClicks {
                DetectionUtils.getInstance().isCheckPhoto = true
                imageUploader.uploadImageFromCamera(mActivity, TakePhotoImageUploader(this@DetectionDiaLog))
            }
            // Same exit as the manual layout's cancel: the countdown stops and applyId is kept.
            ivCancel.setOnClickListener{
                dismiss()
                DetectionUtils.getInstance().isCheckPhoto = false
                DetectionUtils.getInstance().showDiaLog()
                handler.removeCallbacksAndMessages(null)
            }
        }

    }

    /**
     * Initialised at construction, so it exists before initViews installs the listeners that use
     * it.
     */
    private val imageUploader = ImageUploader()

    // No position could be had: the courier is told, and applyId is released as after a network
    // error.
    private fun locationFailed() {
        dismissProgressDialog()
        ToastCenterUtils.toast("定位失败")
        DetectionUtils.getInstance().applyIds.remove(applyId)
        DetectionUtils.getInstance().initDiaLog(true)
    }

    /**
     * Both callbacks clear selectPicList, close the progress dialog and release applyId before
     * reporting. The instance is therefore reset whatever the outcome, and a second submission
     * would send no photos.
     */
    internal fun updateOnlineStageState(tag: String) {
        OkHttpUtils.post()
            .url(UrlConstants.UPDATE_ONLINE_STAGE_STATE)
            .headers(CommonUtils.getHeader())
            .addParams("id", applyId)
            .addParams("photo_list", selectPicList.joinToString(","))
            .addParams("work_state_check_type", GlobalVariables.user.work_state_check_type.toString())
            .addParams("reason", etReason?.text?.toString()?.trim()?:"")
            .addParams("tag", tag)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    selectPicList.clear()
                    dismissProgressDialog()
                    ToastCenterUtils.toast("网络异常")
                    DetectionUtils.getInstance().applyIds.remove(applyId)
                    DetectionUtils.getInstance().initDiaLog(true)
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    selectPicList.clear()
                    dismissProgressDialog()
                    DetectionUtils.getInstance().applyIds.remove(applyId)
                    DetectionUtils.getInstance().initDiaLog(true)
                    // Code "200" is success. "204" shows the server message or a fallback. Any
                    // other code, including a null response, opens a popup offering to contact the
                    // team.
                    if (response?.getString("code") == "200") {
                        ToastCenterUtils.toast("提交成功")
                    } else {
                        if (response?.getString("code") == "204") {
                            ToastCenterUtils.toast(response?.getString("message")?:"自动检测失败")
                        } else {
                            CommonTipsPop(
                                mActivity,
                                "提示",
                                response?.getString("message") ?: "因团队第三方检测问题，系统自动转换为人工审核，请联系团队审核",
                                "联系团队",
                                "取消",
                                ContactTeamAction(this@DetectionDiaLog),
                                CancelAction
                            ).show()
                        }
                    }
                }

            })

    }

    override fun onResume() {
        super.onResume()
        try {
            val window = dialog!!.window
            // Width is the screen width minus dp2px(40), so 1080 px minus 120 px gives 960 px;
            // height follows the content. Failures here are only printed.
            window!!.setLayout(DisplayUtils.screenWidth - dp2px(40), ViewGroup.LayoutParams.WRAP_CONTENT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Paths of chosen pictures, sent comma-joined as photo_list.
     */
    val selectPicList = ArrayList<String>()
    /**
     * Removing the runnable first keeps a repeated call from running two countdowns at once. Zero
     * delay makes the first tick run as soon as the main looper gets to it.
     */
    fun setTime(time: Long): DetectionDiaLog {
        handler.removeCallbacks(runnable)
        this.time = time
        handler.postDelayed(runnable, 0)
        return this
    }

    /**
     * This id is the key removed from DetectionUtils.applyIds on expiry, failure or reply, and it
     * is sent as the request's id.
     */
    fun setId(id: String): DetectionDiaLog {
        applyId = id
        return this
    }

    /**
     * Read only in initViews, so it must be set before the dialog creates its views.
     */
    fun setShowType(showType: Int): DetectionDiaLog {
        this.showType=showType
        return this
    }

    override fun fetchData() {
    }

}
