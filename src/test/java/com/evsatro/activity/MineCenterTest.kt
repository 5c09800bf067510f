/*
 * Drives the courier's personal center screen under Robolectric against a stubbed backend, whose
 * JSON data each test edits before or between fetches. A test launches the screen, waits for the
 * user to load, then reads texts, visibility and started intents through small helpers. Later
 * edits reach the screen through refetch, which posts the user-info event, or through resume,
 * which reruns onResume. Sheet views are read through the root openSheet returns, toasts through
 * ShadowToast, and started screens through the activity shadow's queue.
 */
package com.evsatro.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsatro.activity.insurance.InsuranceNew2Activity
import com.evsatro.campus.activities.CampusMainActivity
import com.evsatro.center.activity.CenterMainActivity
import com.evsatro.center.activity.WarningActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.model.MessageEvent
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.testing.TestBackend
import com.evsatro.testing.awaitUntil
import com.evsatro.util.SharedPreferenceUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.kuaida.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MineCenterTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Holds every controller built in a test, so close can tear down each screen and not only the
     * latest.
     */
    private val controllers = mutableListOf<ActivityController<MineCenterActivity>>()
    private lateinit var activity: MineCenterActivity

    /**
     * These getters re-read the stub's data on each access. Edits made through them change what
     * the next request returns, which the refetch and resume steps rely on.
     */
    private val courier: JSONObject get() = TestBackend.server.data().getJSONObject("courier")
    private val gps: JSONObject get() = TestBackend.server.data().getJSONObject("gps_state")

    @Before
    fun reset() {
        // Clearing the user makes start wait for this test's own fetch, instead of passing at once
        // on a user left by an earlier test.
        TestBackend.reset()
        GlobalVariables.user = null
    }

    @After
    fun close() = controllers.forEach { it.pause().stop().destroy() }

    /** Opens the screen as the avatar tap does, with its mode. */
    private fun launch(mode: Int = 0) {
        val intent = Intent(context, MineCenterActivity::class.java).putExtra("mode", mode)
        // setup drives the activity through create, start and resume, so onCreate and onResume
        // have both run when this returns.
        val controller = Robolectric.buildActivity(MineCenterActivity::class.java, intent).setup()
        controllers += controller
        activity = controller.get()
    }

    private fun start(mode: Int = 0) {
        launch(mode)
        awaitUntil { GlobalVariables.user != null }
    }

    /**
     * Runs onResume again now that the user is loaded, so CHECK_COURIER_GPS_STATE sees it. Answers
     * to earlier requests are shown first, so a late one can't overwrite this one's.
     */
    private fun resume(done: () -> Boolean) {
        awaitUntil { OkHttpUtils.getInstance().okHttpClient.dispatcher.runningCallsCount() == 0 }
        shadowOf(getMainLooper()).idle()
        // Pausing and then resuming only the latest controller reruns onResume without recreating
        // the screen.
        controllers.last().pause().resume()
        awaitUntil(condition = done)
    }

    private fun refetch(done: () -> Boolean) {
        // The event makes the screen fetch the user again, and the caller's condition decides when
        // the new data has landed.
        EventBus.getDefault().post(MessageEvent("getUserInfo"))
        awaitUntil(condition = done)
    }

    /**
     * Defaults to the activity's window. Views in the mode sheet need the root from openSheet,
     * because the sheet is a separate dialog window.
     */
    private fun <T : View> view(id: Int, root: View = activity.window.decorView): T = root.findViewById(id)
    private fun text(id: Int, root: View = activity.window.decorView) = view<TextView>(id, root).text.toString()
    /**
     * Checks only this view's own flag, unlike isShown, so a visible child of a hidden parent
     * still counts as shown.
     */
    private fun shown(id: Int, root: View = activity.window.decorView) = view<View>(id, root).visibility == View.VISIBLE

    private fun click(id: Int, root: View = activity.window.decorView) {
        view<View>(id, root).performClick()
        shadowOf(getMainLooper()).idle()
    }

    private fun opened(id: Int): Intent {
        click(id)
        // Consumes the next queued intent. It is null when the click started nothing, and a later
        // call sees the following intent.
        return shadowOf(activity).nextStartedActivity
    }

    private fun toastOf(id: Int): String? {
        ShadowToast.reset()
        click(id)
        // Fails if the click started a screen, so a guarded row must both warn and stay put.
        assertNull(shadowOf(activity).nextStartedActivity)
        return ShadowToast.getTextOfLatestToast()
    }

    private fun openSheet(): View {
        click(R.id.tv_mode)
        // rl_trans is looked up only to reach the sheet's root view, which later lookups then
        // search.
        return (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.rl_trans)!!.rootView
    }

    @Test
    fun showsTheCourierFromTheServer() {
        // The expected values come from the stub's default data. The phone is shown masked, and
        // the user JSON and its state are also written to SharedPreferences.
        start()
        assertEquals("李明", text(R.id.tv_name))
        assertEquals("138****5678", text(R.id.tv_tel))
        assertTrue(shown(R.id.ll_level))
        assertEquals("金牌骑手", text(R.id.tv_level_name))
        assertEquals(R.drawable.level3, shadowOf(view<ImageView>(R.id.iv_level).drawable).createdFromResId)
        assertEquals("专送", text(R.id.tv_role))
        assertTrue(shown(R.id.ll_get_order))
        assertFalse(shown(R.id.tv_get_order))
        assertTrue(shown(R.id.tv_self_entry))
        assertEquals("西湖配送站", text(R.id.tv_cooperation_team))
        assertEquals("今日已投保", text(R.id.tv_insurance_status))
        assertFalse(shown(R.id.tv_real_name_status))
        assertEquals("已缴纳押金", text(R.id.tv_deposit))
        assertEquals("李明", JSON.parseObject(SharedPreferenceUtil.getString("user")).getString("user_name"))
        assertEquals("0", SharedPreferenceUtil.getString("state"))
    }

    @Test
    fun courierBranchesFollowTheServer() {
        // These edits come before start, so the screen's first fetch already sees them.
        courier.getJSONObject("real_name_auth")["auth_status"] = 0
        courier["role"] = "2"
        courier.getJSONObject("open_level_func")["status"] = "0"
        courier["allow_quick_collect"] = 0
        courier["show_send_page"] = 1
        courier.getJSONObject("team")["team_id"] = "0"
        start()
        // The real-name label is awaited on its own because it may be filled after the user itself
        // appears.
        awaitUntil { text(R.id.tv_real_name_status) == "认证中" }
        assertTrue(shown(R.id.tv_real_name_status))
        assertEquals("众包", text(R.id.tv_role))
        assertFalse(shown(R.id.ll_level))
        assertFalse(shown(R.id.ll_get_order))
        assertTrue(shown(R.id.tv_get_order))
        assertFalse(shown(R.id.tv_self_entry))
        assertEquals("暂无团队", text(R.id.tv_cooperation_team))

        courier["role"] = ""
        // Each status is written and then refetched in turn; the map keeps insertion order, so the
        // labels are checked in the order listed.
        mapOf(2 to "未通过", 3 to "已失效", 4 to "未实名").forEach { (status, label) ->
            courier.getJSONObject("real_name_auth")["auth_status"] = status
            refetch { text(R.id.tv_real_name_status) == label }
        }
        assertFalse(shown(R.id.tv_role))
        courier.getJSONObject("real_name_auth")["auth_status"] = 1
        refetch { !shown(R.id.tv_real_name_status) }
    }

    @Test
    fun getUserInfoEventRefetchesTheCourier() {
        start()
        courier["user_name"] = "王五"
        // The new name can only come from a second request, so seeing it shows that the event
        // triggered a refetch.
        refetch { text(R.id.tv_name) == "王五" }
    }

    @Test
    fun todaysFiguresCountUpToTheServersStrings() {
        // Frames (and so the answers held behind the first layout) run only as the clock moves.
        ShadowChoreographer.setPaused(true)
        // Uses launch, so the only waiting is the looper stepping in the loop below.
        launch()
        val looper = shadowOf(getMainLooper())
        // Steps the clock 100 ms at a time until the money text leaves its starting 0, which
        // catches it mid-count.
        awaitUntil { looper.idleFor(Duration.ofMillis(100)); text(R.id.tv_money) != "0" }
        assertTrue(text(R.id.tv_money).matches(Regex("\\d+")))
        // Another 1.1 s lets every count-up finish before the final strings are checked.
        looper.idleFor(Duration.ofMillis(1100))
        assertEquals("1", text(R.id.tv_count))
        assertEquals("12.50", text(R.id.tv_money))
        assertEquals("128.50", text(R.id.tv_balance))
        assertEquals("560.00", text(R.id.accountBalance))

        // An empty total_balance must show 0. The second screen is judged settled once its money
        // reaches the final value.
        TestBackend.server.data().getJSONObject("account")["total_balance"] = ""
        launch()
        awaitUntil { looper.idleFor(Duration.ofMillis(1100)); text(R.id.tv_money) == "12.50" }
        assertEquals("0", text(R.id.accountBalance))
    }

    @Test
    fun locationRowFollowsTheGpsState() {
        start()
        // The GPS state is read on resume, so each edit below is followed by a resume rather than
        // a refetch.
        resume { shown(R.id.ll_location_status) && text(R.id.tv_location_status) == "正常" }
        gps["tag_state"] = 1
        resume { text(R.id.tv_location_status) == "异常" }
        assertEquals(activity.getColor(R.color.color_ff5f5f), view<TextView>(R.id.tv_location_status).currentTextColor)
        gps["is_upload_on"] = "-1"
        resume { !shown(R.id.ll_location_status) }
        gps["is_upload_on"] = "1"
        resume { shown(R.id.ll_location_status) }
        // A courier state of -1 hides the row even with upload on, but only once the new user is
        // loaded and onResume runs again.
        courier["state"] = "-1"
        refetch { GlobalVariables.user.state == "-1" }
        resume { !shown(R.id.ll_location_status) }
    }

    @Test
    fun modeSheetSwitchesToTransAndRefusesCenter() {
        start()
        // Mode 0, launch's default, gives the first label, and the sheet preselects the normal
        // row.
        assertEquals("抢派模式", text(R.id.tv_mode))
        var sheet = openSheet()
        assertTrue(shown(R.id.iv_normal, sheet))
        assertFalse(shown(R.id.iv_trans, sheet) || shown(R.id.iv_center, sheet))
        // Confirming the mode already in use just closes the sheet, with no progress dialog and no
        // new screen.
        click(R.id.tv_confirm, sheet)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(ShadowDialog.getLatestDialog() is ProgressDialog)
        assertNull(shadowOf(activity).nextStartedActivity)

        sheet = openSheet()
        // With the stub's default allowed modes, confirming the center row only toasts and starts
        // nothing.
        click(R.id.rl_center, sheet)
        click(R.id.tv_confirm, sheet)
        awaitUntil { ShadowToast.getTextOfLatestToast() == "未开通该模式" }
        assertNull(shadowOf(activity).nextStartedActivity)

        sheet = openSheet()
        click(R.id.rl_trans, sheet)
        assertTrue(shown(R.id.iv_trans, sheet) && !shown(R.id.iv_normal, sheet))
        click(R.id.tv_confirm, sheet)
        var started: Intent? = null
        // The switch completes asynchronously, so the intent is polled for instead of read once.
        awaitUntil { started = shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(CampusMainActivity::class.java.name, started!!.component!!.className)
        // Together these flags clear the existing task, so the new mode's screen starts alone in
        // it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, started!!.flags)
    }

    @Test
    fun sheetPreselectsTheStartModeAndOpensEachModesScreen() {
        // The start mode comes from the intent extra and decides both the label and the
        // preselected row.
        start(5)
        assertEquals("校园配送模式", text(R.id.tv_mode))
        assertTrue(shown(R.id.iv_center, openSheet()))

        // This is added before the second launch, and with it the center row opens its screen
        // instead of toasting as in the previous test.
        TestBackend.server.data().getJSONArray("allowed_modes").add("5")
        // This is a second screen in the same test: activity now points at it, and the first stays
        // open until close.
        start(1)
        assertEquals("中转模式", text(R.id.tv_mode))
        mapOf(R.id.rl_normal to NormalModeActivity::class.java, R.id.rl_center to CenterMainActivity::class.java)
            .forEach { (row, screen) ->
                val sheet = openSheet()
                assertTrue(shown(R.id.iv_trans, sheet) && !shown(R.id.iv_normal, sheet))
                click(row, sheet)
                click(R.id.tv_confirm, sheet)
                var started: Intent? = null
                awaitUntil { started = shadowOf(activity).nextStartedActivity; started != null }
                assertEquals(screen.name, started!!.component!!.className)
            }
    }

    @Test
    fun rowsOpenTheirScreens() {
        // The partner row depends on this preferences flag; setting it before start shows the row,
        // which is asserted after the loop.
        context.getSharedPreferences("kuaida", Context.MODE_PRIVATE).edit().putInt("partner_master", 1).commit()
        courier["show_send_page"] = 1
        start()
        // The location row appears only after a resume, and it is clicked after the loop.
        resume { shown(R.id.ll_location_status) }
        // Several rows lead to the same screen. opened consumes each click's intent, so nothing
        // carries over to the next row.
        mapOf(
            R.id.btn_setting to SettingActivity::class.java,
            R.id.levelView to LevelCenterActivity::class.java,
            R.id.llWarning to WarningActivity::class.java,
            R.id.ll_balance to AccountBalanceActivity::class.java,
            R.id.withdrawCash to AccountBalanceActivity::class.java,
            R.id.tv_ranking to RankingActivity::class.java,
            R.id.tv_reward_punish to RewardPunishCenterActivity::class.java,
            R.id.tv_my_appeal to MyAppealActivity::class.java,
            R.id.tv_send_statistics to SendStatisticsActivity::class.java,
            R.id.ll_count to SendStatisticsActivity::class.java,
            R.id.ll_money to SendStatisticsActivity::class.java,
            R.id.tv_payroll_record to XinZhiJieSuanActivity::class.java,
            R.id.tv_insurance to InsuranceNew2Activity::class.java,
            R.id.tv_deposit to DepositActivity::class.java,
            R.id.ll_personal_info to PersonalInfoActivity::class.java,
            R.id.tv_receipt_payment to ReceiptPaymentActivity::class.java,
            R.id.ll_get_order to GetOrderActivity::class.java,
            R.id.ll_self_entry to SelfEntryActivity::class.java,
            R.id.ll_cooperation_team to CooperationTeamActivity::class.java,
            R.id.tvHistoryOrders to HistoryOrderActivity::class.java,
            R.id.tv_partner to PartnerWebActivity::class.java,
            R.id.tvScheduling to WorkingScheduleActivity::class.java,
        ).forEach { (row, screen) -> assertEquals(screen.name, opened(row).component!!.className) }
        assertTrue(shown(R.id.tv_partner))

        val location = opened(R.id.ll_location_status)
        assertEquals(LocationPassBackActivity::class.java.name, location.component!!.className)
        assertEquals(0, location.getIntExtra("tagState", -1))
        assertEquals("位置上报正常", location.getStringExtra("tagRemind"))

        click(R.id.tv_verified)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("已完成实名认证", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun guardedRowsToastAndTeamRowPicksItsScreen() {
        // Each disabled feature turns its row into a toast with no navigation, and the partner row
        // stays hidden without the preferences flag.
        courier.getJSONObject("open_level_func")["status"] = "0"
        courier["open_rank_func"] = 0
        courier["allow_quick_collect"] = 0
        start()
        assertFalse(shown(R.id.tv_partner))
        assertEquals("暂未开启等级功能", toastOf(R.id.levelView))
        assertEquals("团队未开启排行榜", toastOf(R.id.tv_ranking))
        assertEquals("没有操作权限", toastOf(R.id.ll_get_order))
        assertEquals("没有操作权限", toastOf(R.id.ll_self_entry))

        // A missing open_level_func object gets the same toast as a disabled one.
        courier.remove("open_level_func")
        courier.getJSONObject("team")["team_id"] = "0"
        courier.getJSONObject("spread")["spread_id"] = "7"
        refetch { GlobalVariables.user.open_level_func == null }
        assertEquals("暂未开启等级功能", toastOf(R.id.levelView))
        // With team id 0, a non-zero spread id leads to one screen and a spread id of 0 to the
        // cooperation team screen.
        assertEquals(NoTeamSpreadActivity::class.java.name, opened(R.id.ll_cooperation_team).component!!.className)

        courier.getJSONObject("spread")["spread_id"] = "0"
        refetch { GlobalVariables.user.spread.spread_id == "0" }
        assertEquals(CooperationTeamActivity::class.java.name, opened(R.id.ll_cooperation_team).component!!.className)
    }
}
