/*
 * Checks the main screen of normal mode against a stub backend: the courier loaded at start, the
 * top, tab and bottom bars, switching work state through a photo dialog, scanning, and the style-0
 * versions of the bars. start() clears the user, launches the screen and waits until the server
 * has filled the user in. The helpers click(), opened() and latestAlert() turn taps and started
 * intents into checks. Work-state tests go through AutoChangeStateDiaLog, either by tapping
 * through the camera with takePhoto() or by calling changeState directly while stub data or
 * connectivity is varied.
 */
package com.evsatro.normalMode

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.MediaStore
import android.text.SpannableString
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.evsatro.activity.ChatActivity
import com.evsatro.activity.HistoryOrderActivity
import com.evsatro.activity.MineCenterActivity
import com.evsatro.activity.NotificationActivity
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.activity.insurance.InsuranceNew2Activity
import com.evsatro.center.activity.WarningActivity
import com.evsatro.event.MainMarkNumEvent
import com.evsatro.event.MainRefreshEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.model.MainHint
import com.evsatro.normalMode.activities.ExceptionNotifyClickListener
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.normalMode.activities.SearchOrderActivity
import com.evsatro.normalMode.activities.main.style0.MainBottomStyle0View
import com.evsatro.normalMode.activities.main.style0.MainContentStyle0View
import com.evsatro.normalMode.activities.main.style0.MainTopStyle0View
import com.evsatro.normalMode.activities.main.styleview.MainStyleBottomView
import com.evsatro.normalMode.activities.main.styleview.MainStyleContentView
import com.evsatro.normalMode.activities.main.styleview.MainStyleTopView
import com.evsatro.normalMode.views.AutoChangeStateDiaLog
import com.evsatro.pop.CommonTipsPop
import com.evsatro.pop.MainWaitOrderPop
import com.evsatro.testing.TestBackend
import com.evsatro.testing.awaitUntil
import com.evsatro.util.EventBus
import com.evsatro.util.dp2px
import com.evsatro.views.slidingTabLayout.SlidingTabLayout
import com.kuaida.distributor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Created once per test in start() and shared by all helpers.
     */
    private lateinit var activity: NormalModeActivity

    @Before
    fun start() {
        TestBackend.reset()
        // Cleared so the wait below can only finish once the launched screen has loaded the user
        // from the server.
        GlobalVariables.user = null
        activity = Robolectric.buildActivity(NormalModeActivity::class.java).setup().get()
        awaitUntil { GlobalVariables.user != null }
    }

    private fun <T : View> view(id: Int, root: View = activity.window.decorView): T = root.findViewById(id)

    private fun text(id: Int) = view<TextView>(id).text.toString()

    /**
     * Idles the main looper after the click so posted handlers and dialogs have run before
     * assertions.
     */
    private fun click(id: Int, root: View = activity.window.decorView) {
        view<View>(id, root).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Pops the next started intent and returns its target class name; fails if nothing was
     * started.
     */
    private fun opened() = shadowOf(activity).nextStartedActivity.component!!.className

    /**
     * Returns the newest AlertDialog only when its title matches, otherwise null, so it can be
     * polled with awaitUntil.
     */
    private fun latestAlert(title: String) =
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.takeIf { shadowOf(it).title == title }

    /** Taps the dialog's button and answers the camera with a small picture. */
    private fun takePhoto(dialog: AutoChangeStateDiaLog) {
        click(R.id.tvChangeState, dialog.requireView())
        // The dialog starts the camera for a result, so the request is read from the result queue.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
        // Only a 4x4 bitmap is returned, which the dialog receives in the "data" extra as a camera
        // thumbnail.
        val picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("data", picture))
    }

    @Test
    fun startShowsTheCourierFromTheServer() {
        // These labels come from the stub's courier data, which shows the courier working with
        // insurance active.
        assertEquals("接单中", text(R.id.tv_work_status))
        assertEquals("保障生效中", text(R.id.tv_insurance_status))
        assertEquals(View.VISIBLE, view<View>(R.id.ll_working).visibility)
        assertEquals(View.GONE, view<View>(R.id.ll_resting).visibility)
    }

    @Test
    fun topBarOpensItsScreens() {
        click(R.id.iv_search)
        assertEquals(SearchOrderActivity::class.java.name, opened())
        click(R.id.iv_notify)
        assertEquals(NotificationActivity::class.java.name, opened())
        click(R.id.iv_history)
        assertEquals(HistoryOrderActivity::class.java.name, opened())
        click(R.id.ll_insurance)
        assertEquals(InsuranceNew2Activity::class.java.name, opened())
        click(R.id.iv_mine)
        val mine = shadowOf(activity).nextStartedActivity
        assertEquals(MineCenterActivity::class.java.name, mine.component!!.className)
        assertEquals(0, mine.getIntExtra("mode", -1))
    }

    @Test
    fun insuranceAndNotifyFollowTheirState() {
        val top = view<MainStyleTopView>(R.id.view_main_top).getStyleTop()!!
        // Status "1" is active, "2" to "4" share the failure label and "0" means not bought; each
        // key is set and re-rendered in turn.
        mapOf("1" to "保障生效中", "2" to "保障购买失败", "3" to "保障购买失败", "4" to "保障购买失败", "0" to "保障未购买")
            .forEach { (key, label) ->
                GlobalVariables.user.insure_status = key
                top.refreshInsuredStatus()
                assertEquals(label, text(R.id.tv_insurance_status))
            }
        top.setNotifyShowStatus(View.VISIBLE)
        assertEquals(View.VISIBLE, view<View>(R.id.red_point).visibility)
        top.setNotifyShowStatus(View.GONE)
        assertEquals(View.GONE, view<View>(R.id.red_point).visibility)
    }

    /**
     * Tapping the status opens the check dialog; after the photo the screen shows resting and the
     * stub courier's state becomes "-1".
     */
    @Test
    fun workStatusTapTakesAPhotoAndGoesResting() {
        click(R.id.ll_work_status)
        val dialog = activity.supportFragmentManager.findFragmentByTag("AutoChangeStateDiaLog") as AutoChangeStateDiaLog
        assertEquals("下线检测", view<TextView>(R.id.tvTitle, dialog.requireView()).text)
        takePhoto(dialog)
        awaitUntil { text(R.id.tv_work_status) == "休息中" }
        assertEquals(View.VISIBLE, view<View>(R.id.ll_resting).visibility)
        assertEquals("-1", TestBackend.server.data().getJSONObject("courier").getString("state"))
    }

    @Test
    fun outsideTheAttendanceAreaAsksThenForces() {
        // Fine location and a last known GPS fix are set up so the dialog has a position to send.
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(activity.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            longitude = 120.170000
            latitude = 30.274085
            time = System.currentTimeMillis()
        })
        // setNeedAttendance(1) makes the dialog check the attendance area with the position set
        // above.
        val dialog = AutoChangeStateDiaLog().setNeedAttendance(1)
        dialog.show(activity.supportFragmentManager, "check")
        shadowOf(Looper.getMainLooper()).idle()
        takePhoto(dialog)
        // The first attempt is answered with this alert; its positive button sends the change
        // again and the courier ends up resting.
        awaitUntil { latestAlert("切换状态异常") != null }
        latestAlert("切换状态异常")!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitUntil { text(R.id.tv_work_status) == "休息中" }
    }

    @Test
    fun refusedChangesShowTheirMessage() {
        val dialog = AutoChangeStateDiaLog()
        dialog.show(activity.supportFragmentManager, "check")
        shadowOf(Looper.getMainLooper()).idle()
        // No location fix: no position is sent, the courier is told.
        dialog.changeState(1, 1, "", "[]")
        awaitUntil { ShadowToast.getTextOfLatestToast() == "定位失败" }
        // The server still holds "0": asking for "0" again is refused with 204.
        GlobalVariables.user.state = "-1"
        dialog.changeState(1, -999, "", "[]")
        awaitUntil { ShadowToast.getTextOfLatestToast() == "当前已是该状态" }
        GlobalVariables.user.state = "0"
        dialog.changeState(1, -999, "", "[]")
        awaitUntil { ShadowDialog.getLatestDialog() is CommonTipsPop }
        assertEquals("照片检测未通过，请重新拍照", shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message)
        TestBackend.unreachable {
            dialog.changeState(1, -999, "", "[]")
            awaitUntil { ShadowToast.getTextOfLatestToast() == "网络异常" }
        }
    }

    @Test
    fun tabsRestyleAndShowCountsAndNotices() {
        // Clicking tab 2 lifts it by dp2px(5), leaves tab 0 at rest, and widens and shows the
        // marker under that tab.
        val tabs = view<SlidingTabLayout>(R.id.tab_layout)
        tabs.getTableView(2).performClick()
        assertEquals(-dp2px(5).toFloat(), tabs.getTableView(2).translationY)
        assertEquals(0f, tabs.getTableView(0).translationY)
        assertEquals(1.1f, (view<View>(R.id.view_tab_3).layoutParams as LinearLayout.LayoutParams).weight)
        assertEquals(View.VISIBLE, view<View>(R.id.view_tab_3).visibility)
        assertEquals(View.INVISIBLE, view<View>(R.id.view_tab_1).visibility)

        val content = view<MainStyleContentView>(R.id.view_main_content).getStyleContent()!!
        // The three counts go to tab 0, tab 1 and tab 2, so tab 0 reads (1) and tab 2 reads (3).
        content.changeBridgeNum(MainMarkNumEvent("1", "2", "3"))
        assertEquals("新任务(1)", tabs.getTitleView(0).text.toString())
        assertEquals("配送中(3)", tabs.getTitleView(2).text.toString())

        // Showing the waiting-order bar with one hint makes a tap on it open MainWaitOrderPop;
        // hiding it sets the bar to GONE.
        content.setWaitOrderVisible(true, SpannableString("2单待处理"), listOf(MainHint("超时", "订单9001")))
        assertEquals("2单待处理", text(R.id.tv_main_wait_order_title))
        click(R.id.ll_main_wait_order)
        assertTrue(ShadowDialog.getLatestDialog() is MainWaitOrderPop)
        content.setWaitOrderVisible(false, SpannableString(""))
        assertEquals(View.GONE, view<View>(R.id.ll_main_wait_order).visibility)

        click(R.id.ll_history)
        assertEquals(HistoryOrderActivity::class.java.name, opened())
    }

    @Test
    fun bottomBarChatsCountsAndRefreshes() {
        val bottom = view<MainStyleBottomView>(R.id.view_main_bottom).getStyleBottom()!!
        // A count of "5" shows the badge with that text, and "0" hides it.
        bottom.setChatUnReadMessageCount("5")
        assertEquals("5", text(R.id.msg_chat))
        assertEquals(View.VISIBLE, view<View>(R.id.msg_chat).visibility)
        bottom.setChatUnReadMessageCount("0")
        assertEquals(View.GONE, view<View>(R.id.msg_chat).visibility)
        bottom.setScanViewVisible(View.GONE)
        assertEquals(View.GONE, view<View>(R.id.ll_scan).visibility)
        bottom.setChatViewVisible(View.GONE)
        assertEquals(View.GONE, view<View>(R.id.ll_chat).visibility)

        click(R.id.ll_chat)
        assertEquals(ChatActivity::class.java.name, opened())
        // Subscribing before the click lets exactly one MainRefreshEvent be counted from the
        // refresh tap.
        val refreshes = EventBus.getInstance().toObservable(MainRefreshEvent::class.java).test()
        click(R.id.ll_refresh_small)
        refreshes.assertValueCount(1)
    }

    @Test
    fun scanOpensTheScannedOrder() {
        click(R.id.ll_scan)
        // The scan starts an intent with the zxing SCAN action; its SCAN_RESULT is fed back as a
        // trade number.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.google.zxing.client.android.SCAN", request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "T20240002"))
        shadowOf(Looper.getMainLooper()).idle()
        // The scanned value becomes the trade_no extra of the order detail screen.
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(OrderDetailNewActivity::class.java.name, detail.component!!.className)
        assertEquals("T20240002", detail.getStringExtra("trade_no"))
    }

    @Test
    fun styleZeroBarsDoTheSameJobs() {
        // A fresh FrameLayout becomes the content view so the style-0 bars build into it and the
        // helpers find their views through the decor view.
        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        var statusTaps = 0
        val top = MainTopStyle0View(activity, parent)
        // The callback runs only on a status tap, so statusTaps counts those taps.
        top.renderView { statusTaps++ }
        click(R.id.rlWarning)
        assertEquals(WarningActivity::class.java.name, opened())
        click(R.id.rl_notify)
        assertEquals(NotificationActivity::class.java.name, opened())
        click(R.id.ll_work_status)
        assertEquals(1, statusTaps)
        top.setWorkStatus(false)
        assertEquals("休息中", text(R.id.tv_work_status))

        val content = MainContentStyle0View(activity, parent)
        content.renderView(activity.supportFragmentManager, ExceptionNotifyClickListener())
        val tabs = view<SlidingTabLayout>(R.id.tab_layout)
        tabs.getTableView(1).performClick()
        assertEquals(-dp2px(5).toFloat(), tabs.getTableView(1).translationY)
        // In style 0 tab 1 takes the second count, so 5 appears as "待取单(5)".
        content.changeBridgeNum(MainMarkNumEvent("4", "5", "6"))
        assertEquals("待取单(5)", tabs.getTitleView(1).text.toString())

        val bottom = MainBottomStyle0View(activity, parent)
        bottom.renderView(activity)
        // Setting work status to false on the bottom bar shows its resting panel.
        bottom.setWorkStatus(false)
        assertEquals(View.VISIBLE, view<View>(R.id.ll_resting).visibility)
        click(R.id.ll_scan)
        assertEquals("com.google.zxing.client.android.SCAN", shadowOf(activity).nextStartedActivityForResult.intent.action)
    }
}
