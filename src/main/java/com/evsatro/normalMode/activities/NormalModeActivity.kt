/*
 * initView builds the top, content and bottom style views and registers on greenrobot's EventBus;
 * fetchData then requests GET_INFO. A 200 answer is parsed into User, stored in GlobalVariables
 * and preferences, and pushed to the top and bottom bars through showStatus. A MessageEvent with
 * action "getUserInfo" repeats the request. The scan button starts an external scanner whose text
 * opens the order detail. onDestroy unregisters from the bus and cancels requests tagged with this
 * class.
 */
package com.evsatro.normalMode.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityNormalModeBinding
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.base.BaseActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.model.User
import com.evsatro.normalMode.activities.main.styleview.IMainBottomCallback
import com.evsatro.normalMode.views.AutoChangeStateDiaLog
import com.evsatro.util.CommonUtils
import com.evsatro.util.SharedPreferenceUtil
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The start: top, content and bottom bars of the main screen, fed with the signed-in courier.
 */
class NormalModeActivity : BaseActivity(), IMainBottomCallback {

    /**
     * Assigned in initView, which BaseActivity calls before anything else here, so every later
     * step can use it.
     */
    private lateinit var binding: ActivityNormalModeBinding

    // The scanner is another app, asked through the standard scan Intent.
    private val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The scan Intent returns its text in the SCAN_RESULT extra; a cancelled scan or missing
        // text opens nothing.
        val code = it.data?.getStringExtra("SCAN_RESULT")
        if (it.resultCode == RESULT_OK && code != null) {
            // The scanned text is passed on as the order's trade_no.
            startActivity(Intent(this, OrderDetailNewActivity::class.java).putExtra("trade_no", code))
        }
    }

    override fun initView() {
        binding = ActivityNormalModeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This lambda is the work-status click handler handed to the top bar.
        binding.viewMainTop.renderView {
            // The dialog reads the courier's state, so it waits for GET_INFO.
            if (GlobalVariables.user != null) {
                AutoChangeStateDiaLog().show(supportFragmentManager, "AutoChangeStateDiaLog")
            }
        }
        binding.viewMainContent.renderView(supportFragmentManager, ExceptionNotifyClickListener())
        // The activity is the bottom bar's IMainBottomCallback, which is how the scan button
        // reaches onScanClick.
        binding.viewMainBottom.renderView(this)
        // Paired with the unregister in onDestroy, so the bus stops delivering to this screen once
        // it is destroyed.
        EventBus.getDefault().register(this)
    }

    override fun fetchData() {
        getInfo()
    }

    private fun getInfo() {
        // The tag lets onDestroy cancel this request, so a late answer does not reach the views of
        // a destroyed screen.
        OkHttpUtils.get().url(UrlConstants.GET_INFO).headers(CommonUtils.getHeader())
            .tag(NormalModeActivity::class.java).build().execute(object : JSONCallBack() {
                override fun onResponse(response: JSONObject?, id: Int) {
                    // Any code but 200, or a body that was not JSON, returns here and leaves the
                    // stored user as it was.
                    if (response?.getIntValue("code") != 200) {
                        return
                    }
                    // data is read as a string and parsed a second time into User; the same string
                    // is what goes to preferences.
                    val user = JSON.parseObject(response.getString("data"), User::class.java)
                    GlobalVariables.user = user
                    GlobalVariables.userTel = user.tel
                    SharedPreferenceUtil.putString("user", response.getString("data"))
                    // state is also saved under its own key, next to the full user JSON.
                    SharedPreferenceUtil.putString("state", user.state)
                    showStatus()
                }

                // Errors are ignored, so the bars keep whatever status they showed before.
                override fun onError(call: Call, e: Exception, id: Int) {
                }
            })
    }

    private fun showStatus() {
        // Only state "-1" counts as resting; a null user or null state counts as working, since
        // null differs from "-1".
        val isWorking = GlobalVariables.user?.state != "-1"
        // The safe calls skip the update when no style view is in place.
        binding.viewMainTop.getStyleTop()?.setWorkStatus(isWorking)
        binding.viewMainTop.getStyleTop()?.refreshInsuredStatus()
        binding.viewMainBottom.getStyleBottom()?.setWorkStatus(isWorking)
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the request starts from there whatever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.action == "getUserInfo") {
            getInfo()
        }
    }

    /**
     * If no app handles the scan action, launch throws ActivityNotFoundException, and a toast says
     * no scanner app was found.
     */
    override fun onScanClick() {
        try {
            scanLauncher.launch(Intent("com.google.zxing.client.android.SCAN"))
        } catch (e: ActivityNotFoundException) {
            CommonUtils.toast("未找到扫码程序")
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Cancels any GET_INFO still in flight, so its answer never reaches this destroyed screen.
        OkHttpUtils.getInstance().cancelTag(NormalModeActivity::class.java)
        super.onDestroy()
    }
}
