/*
 * Checks the order detail screen against a stub backend under Robolectric, covering loading by
 * order id or trade number, the bottom sheet, map distances, navigation, calls, transfer, delay
 * requests, exception rows, countdown timers and the screen's event-bus handling. Each test resets
 * the stub in start(), installs a controllable Rx clock and runs background work inline, then
 * drives the screen through open(). The helpers tap(), later(), opened() and toasted() turn clicks
 * and asynchronous results into steps the test can wait on. Tests change stub data between taps
 * and wait on awaitUntil for the screen to react.
 */
package com.evsatro.activity

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.AlertDialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsatro.event.CloseActivityEvent
import com.evsatro.event.RefreshActivityEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.model.Order
import com.evsatro.model.User
import com.evsatro.normalMode.activities.ApplyDelayActivity
import com.evsatro.normalMode.activities.ChangeAddressActivity
import com.evsatro.normalMode.activities.DaoHangActivity
import com.evsatro.normalMode.activities.LookAddressChangeActivity
import com.evsatro.normalMode.activities.TransferActivity
import com.evsatro.pop.CommonTipsPop
import com.evsatro.testing.TestBackend
import com.evsatro.testing.awaitUntil
import com.evsatro.util.EventBus
import com.evsatro.views.orderDetail.OrderDetailCommonView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.kuaida.distributor.R
import com.yanzhenjie.permission.bridge.BridgeActivity
import com.yanzhenjie.permission.bridge.BridgeService
import com.zhy.http.okhttp.OkHttpUtils
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OrderDetailTest {
    /**
     * The application context is used both to build intents and to read started activities through
     * its shadow.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Installed as the computation scheduler, so Rx timers move only when a test calls
     * advanceTimeBy.
     */
    private val clock = TestScheduler()
    /**
     * Reassigned by every open() call, so a test that opens a second order then works on the new
     * screen.
     */
    private lateinit var controller: ActivityController<OrderDetailNewActivity>
    /**
     * A getter rather than a stored value, so it always reads the current controller.
     */
    private val activity get() = controller.get()

    @Before
    fun start() {
        // The stub is reset before the user is set, so the user set here is the one each test
        // starts with.
        TestBackend.reset()
        // open_nav "1" turns navigation on; the team phone set here is the number later expected
        // in dial intents for contacting the team.
        GlobalVariables.user = User().apply { open_nav = "1"; team.contact_tel = "13900001111" }
        // Every computation timer, such as the countdown tick, runs on the test clock instead of
        // real time.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // New-thread work runs at once on the calling thread, so requests start without extra
        // threads.
        RxJavaPlugins.setNewThreadSchedulerHandler { Schedulers.trampoline() }
        // AsyncTasks run inline on submit, so their results are ready after the next looper idle.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
    }

    /**
     * Restores the default Rx scheduler handlers so the clock and trampoline do not carry over
     * into other tests.
     */
    @After
    fun end() = RxJavaPlugins.reset()

    /** Starts the screen as the program does and waits for the order to be shown. */
    private fun open(key: String, value: String, loaded: Boolean = true) {
        // The extra key chooses the lookup: the tests use "order_id" or "trade_no".
        val intent = Intent(app, OrderDetailNewActivity::class.java).putExtra(key, value)
        // setup() takes the activity through create, start and resume, just as a real launch
        // would.
        controller = Robolectric.buildActivity(OrderDetailNewActivity::class.java, intent).setup()
        // Pass loaded = false for an order the stub lacks, since its trade number would never be
        // filled in and the wait would not end.
        if (loaded) awaitUntil { value(R.id.vTradeNo).isNotEmpty() }
    }

    /**
     * Runs every task posted to the main looper, such as click handlers and UI updates from
     * finished requests.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : View> view(id: Int, root: View = activity.window.decorView): T = root.findViewById(id)

    private fun text(id: Int, root: View = activity.window.decorView) = view<TextView>(id, root).text.toString()

    /**
     * Reads the value part of an OrderDetailCommonView row, not its label.
     */
    private fun value(id: Int) = view<OrderDetailCommonView>(id).value.toString()

    private fun tap(view: View) {
        // performClick only posts some of the click's work, so the idle call is needed before
        // checking results.
        view.performClick()
        idle()
    }

    private fun tap(id: Int, root: View = activity.window.decorView) = tap(view<View>(id, root))

    /** Lets the throttled button take another tap. */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /**
     * Peeking leaves the intent queued while waiting for the launch to arrive; it is popped only
     * once its class matches.
     */
    private fun opened(target: Class<*>): Intent {
        awaitUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == target.name }
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Pops the next started intent, fails unless it is a dial intent, and returns its URI, for
     * example "tel:13900001111".
     */
    private fun dialed() = shadowOf(app).nextStartedActivity.also { assertEquals(Intent.ACTION_DIAL, it.action) }.data.toString()

    /**
     * Waits until the newest toast has exactly this text; older toasts do not count.
     */
    private fun toasted(message: String) = awaitUntil { ShadowToast.getTextOfLatestToast() == message }

    /**
     * Null until an AlertDialog has been shown.
     */
    private fun latestAlert() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?

    private fun sheet() = BottomSheetBehavior.from(activity.binding.rlContent)

    /**
     * Returns the stub's order object with this order_id, and throws if none matches; tests write
     * into it to change what later requests get back.
     */
    private fun stubOrder(id: String) =
        TestBackend.server.data().getJSONArray("orders").map { it as JSONObject }.first { it.getString("order_id") == id }

    /**
     * Grants both location permissions, enables GPS and feeds one fix at fixed coordinates, timed
     * now, before the screen asks for a position.
     */
    private fun locate() {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(GPS_PROVIDER, true)
        locations.simulateLocation(Location(GPS_PROVIDER).apply {
            longitude = 120.155
            latitude = 30.274
            time = System.currentTimeMillis()
        })
        // Delivers the simulated location to any listeners already registered.
        idle()
    }

    /**
     * Order 9001 is pending pickup and navigation is on, so the status bar is hidden and the sheet
     * settles half expanded and draggable.
     */
    @Test
    fun orderIdLoadsEverySection() {
        open("order_id", "9001")
        assertEquals("牛肉面x2", value(R.id.vGoodsInfo))
        assertEquals("不要葱", value(R.id.vRemark))
        assertEquals("陈女士", value(R.id.orderUser))
        assertEquals("5.00", value(R.id.vDeliveryFee))
        assertEquals("老街面馆", value(R.id.vGetName))
        assertEquals("待取单", value(R.id.vStatusText))
        assertEquals("T20240001", value(R.id.vTradeNo))
        assertEquals("0", value(R.id.vTeamAbnormal))
        assertEquals("0", value(R.id.vDelayTime))
        assertEquals(View.GONE, view<View>(R.id.v_notify).visibility)
        assertEquals("延安路100号", text(R.id.tvStartAddress))
        assertEquals("顾客 陈女士", text(R.id.tvEndName))
        assertEquals("剩余 20:00", text(R.id.tvCountDown))
        assertEquals(View.GONE, activity.binding.llStatus.visibility)
        awaitUntil { sheet().state == BottomSheetBehavior.STATE_HALF_EXPANDED }
        assertTrue(sheet().isDraggable)
    }

    /**
     * Finished and cancelled orders hide the map header and the transfer button and lock the
     * sheet, whichever key was used to open them.
     */
    @Test
    fun tradeNoLoadsAndHeadersFollowTheStatus() {
        open("trade_no", "T20240004")
        assertEquals("9004", value(R.id.vOrderId))
        assertEquals("已完成", activity.binding.tvOrderStatus.text)
        // The header time for a finished order is taken from the stub's over_times_str field.
        assertEquals(stubOrder("9004").getString("over_times_str"), activity.binding.tvOrderStatusTime.text)
        assertEquals(View.GONE, activity.binding.vTopView.visibility)
        assertEquals(View.GONE, view<View>(R.id.tvTransfer).visibility)
        assertFalse(sheet().isDraggable)

        open("order_id", "9006")
        assertEquals("已撤销", activity.binding.tvOrderStatus.text)
        // The header time for a cancelled order is taken from update_time instead.
        assertEquals(stubOrder("9006").getString("update_time"), activity.binding.tvOrderStatusTime.text)
        assertEquals("顾客已取消", value(R.id.vNotice))
        assertFalse(sheet().isDraggable)

        // 9999 is not in the stub, so the screen never fills in a trade number and only shows a
        // toast.
        open("order_id", "9999", loaded = false)
        toasted("订单不存在")
    }

    /**
     * With open_nav "0" the map header is hidden and the sheet is fully expanded and cannot be
     * dragged.
     */
    @Test
    fun navigationOffExpandsAndLocksTheSheet() {
        GlobalVariables.user.open_nav = "0"
        open("order_id", "9002")
        assertEquals(View.GONE, activity.binding.vTopView.visibility)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet().state)
        assertFalse(sheet().isDraggable)
    }

    @Test
    fun mapShowsTheStubDistances() {
        // The fix must exist before the screen opens, because the distances are worked out from
        // it.
        locate()
        open("order_id", "9001")
        awaitUntil { text(R.id.tvPickupMarker) == "距取货点 529m" && text(R.id.tvCustomerMarker) == "距顾客 1587m" }

        open("order_id", "9003")
        // For 9003 only the pickup marker appears; the customer marker stays hidden.
        awaitUntil { view<View>(R.id.tvPickupMarker).visibility == View.VISIBLE }
        assertEquals("距取货点 1508m", text(R.id.tvPickupMarker))
        assertEquals(View.GONE, view<View>(R.id.tvCustomerMarker).visibility)
    }

    @Test
    fun navigationAndCallsOpenTheirHosts() {
        // Without a fix and granted permission, the navigation tap would go to the permission flow
        // instead of the map screen.
        locate()
        open("order_id", "9001")
        tap(R.id.tvStartNavigate)
        val pickup = opened(DaoHangActivity::class.java)
        // lo carries the longitude and ln the latitude of the target.
        assertEquals(120.16, pickup.getDoubleExtra("lo", 0.0), 1e-9)
        assertEquals(30.276, pickup.getDoubleExtra("ln", 0.0), 1e-9)
        assertEquals("延安路100号", pickup.getStringExtra("address"))
        // isgetorder is 1 for the pickup leg and 2 for the customer leg.
        assertEquals(1, pickup.getIntExtra("isgetorder", 0))
        tap(R.id.tvEndNavigate)
        val customer = opened(DaoHangActivity::class.java)
        assertEquals(120.17, customer.getDoubleExtra("lo", 0.0), 1e-9)
        assertEquals(30.28, customer.getDoubleExtra("ln", 0.0), 1e-9)
        assertEquals("庆春路200号3单元", customer.getStringExtra("address"))
        assertEquals(2, customer.getIntExtra("isgetorder", 0))
        tap(R.id.tvStartPhone)
        assertEquals("tel:057188880001", dialed())
        tap(R.id.tvEndPhone)
        assertEquals("tel:13700001111", dialed())

        // The same 9003 order that shows no customer marker cannot be navigated to the customer.
        open("order_id", "9003")
        tap(R.id.tvEndNavigate)
        toasted("没有送达坐标，没法导航")
    }

    @Test
    fun deniedLocationOpensTheGuide() {
        // Points the permission library's bridge intent at a real BridgeService binder, so that
        // its permission request can start under Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.kuaida.distributor.andpermission.bridge").setPackage("com.kuaida.distributor"),
            ComponentName(app, BridgeService::class.java),
            Robolectric.setupService(BridgeService::class.java).onBind(null)
        )
        open("order_id", "9001")
        tap(R.id.tvStartNavigate)
        // Builds the bridge screen from the intent the library started, so it sees the real
        // permission request.
        val bridge = Robolectric.buildActivity(BridgeActivity::class.java, opened(BridgeActivity::class.java)).setup().get()
        val request = shadowOf(bridge).lastRequestedPermission
        // Every requested permission is answered as denied, which should make the screen show its
        // guide dialog.
        val denied = IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        bridge.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied)
        awaitUntil { latestAlert()?.let { shadowOf(it).title } == "定位权限未开启" }
    }

    @Test
    fun transferOpensTheTransferScreen() {
        open("order_id", "9001")
        tap(R.id.tvTransfer)
        val transfer = opened(TransferActivity::class.java)
        // The data extra is a JSON array of couriers; the stub yields 1002 and 1004 for this
        // order.
        assertEquals(listOf("1002", "1004"), JSON.parseArray(transfer.getStringExtra("data")).map { (it as JSONObject)["courier_id"] })
        assertEquals("501", JSON.parseObject(transfer.getStringExtra("transferData")).getString("merchant_id"))
        assertEquals("9001", transfer.getStringExtra("order_id"))
    }

    /**
     * Each refusal is reached by changing stub data and tapping again; later() comes before each
     * repeat tap because of the throttle.
     */
    @Test
    fun transferRefusalsShowTheirMessages() {
        open("order_id", "9001")
        // With every team courier at state "-1", none can take the order.
        TestBackend.server.data().getJSONArray("team_couriers").forEach { (it as JSONObject)["state"] = "-1" }
        tap(R.id.tvTransfer)
        toasted("当前没有可以转单的配送员，请稍后再试！")

        // Turning off team transfers produces a dialog whose positive button calls the team.
        TestBackend.server.data().getJSONObject("team_settings")["allow_transfer"] = 0
        later()
        tap(R.id.tvTransfer)
        awaitUntil { latestAlert()?.let { shadowOf(it).title } == "提示" }
        val team = latestAlert()!!.getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals("联系团队", team.text)
        tap(team)
        // The number is the team phone set on the user in start().
        assertEquals("tel:13900001111", dialed())

        // An order status of "6" gets a refusal from the transfer step, shown in a CommonTipsPop.
        stubOrder("9001")["status"] = "6"
        later()
        tap(R.id.tvTransfer)
        awaitUntil { ShadowDialog.getLatestDialog() is CommonTipsPop }
        val refused = ShadowDialog.getLatestDialog() as CommonTipsPop
        assertEquals("转单失败", shadowOf(refused).title)
        assertEquals("当前订单状态不可转单", shadowOf(refused).message)

        // 9003's merchant has transfers off, so the toast appears before any courier lookup.
        open("order_id", "9003")
        tap(R.id.tvTransfer)
        toasted("该商家未开启转单")
    }

    /**
     * 9001 opens the address change screen while 9007 opens the alliance exception screen; either
     * way the Order is passed as the "order" extra.
     */
    @Test
    fun exceptionOpensTheScreenForTheOrderType() {
        open("order_id", "9001")
        tap(R.id.tvException)
        assertEquals("9001", (opened(ChangeAddressActivity::class.java).getSerializableExtra("order") as Order).order_id)
        open("order_id", "9007")
        tap(R.id.tvException)
        assertEquals("9007", (opened(AllianceOrderExceptionActivity::class.java).getSerializableExtra("order") as Order).order_id)
    }

    @Test
    fun applyDelayFollowsTheDailyLimit() {
        // The label shows the remaining daily count, here 3 from the stub settings.
        open("order_id", "9002")
        awaitUntil { text(R.id.tvApplyDelay) == "申请延时(剩3次)" }
        tap(R.id.tvApplyDelay)
        // The confirmation dialog names the daily limit, and tv_know moves on to the delay screen.
        val confirm = latestAlert()!!.window!!.decorView
        assertTrue(text(R.id.tv_content, confirm).contains("当日可通过3次延时申请"))
        tap(R.id.tv_know, confirm)
        assertEquals("9002", (opened(ApplyDelayActivity::class.java).getSerializableExtra("order") as Order).order_id)

        // The limit is fetched again on every resume.
        TestBackend.server.data().getJSONObject("team_settings")["allow_delay_order_count"] = 0
        // Pausing and resuming triggers the reload, so the new count of 0 shows without reopening
        // the screen.
        controller.pause().resume()
        awaitUntil { text(R.id.tvApplyDelay) == "申请延时(剩0次)" }
        later()
        tap(R.id.tvApplyDelay)
        // With 0 left, the dialog offers contact instead, and confirming it opens a bottom sheet
        // with the team phone.
        val contact = latestAlert()!!.window!!.decorView
        assertEquals("延时申请处理", text(R.id.tv_title, contact))
        tap(R.id.tv_know, contact)
        val phones = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertEquals("13900001111", text(R.id.tv_phone_number, phones.window!!.decorView))

        // With the limit switched off the label drops the count and the tap goes straight to the
        // delay screen.
        TestBackend.server.data().getJSONObject("team_settings")["open_courier_delay_limit"] = 0
        controller.pause().resume()
        awaitUntil { text(R.id.tvApplyDelay) == "申请延时" }
        later()
        tap(R.id.tvApplyDelay)
        opened(ApplyDelayActivity::class.java)
    }

    /**
     * Row 0 opens the customer-side change with flag "customer" and row 1 the pickup side with
     * flag "get"; the more link passes the full list of 3.
     */
    @Test
    fun exceptionLogRowsOpenTheirDetails() {
        open("order_id", "9001")
        val rows = view<ViewGroup>(R.id.llExceptionRows)
        tap(rows.getChildAt(0))
        val customer = opened(LookAddressChangeActivity::class.java)
        assertEquals("customer", customer.getStringExtra("flag"))
        tap(rows.getChildAt(1))
        assertEquals("get", opened(LookAddressChangeActivity::class.java).getStringExtra("flag"))
        tap(R.id.tvMoreException)
        assertEquals(3, (opened(MoreExceptionActivity::class.java).getSerializableExtra("exceptionList") as List<*>).size)
    }

    @Test
    fun countdownEventsAndCleanup() {
        // count_down of 600 seconds shows as 10:00; two seconds on the clock give "剩余 09:58".
        stubOrder("9002")["count_down"] = 600
        open("order_id", "9002")
        assertEquals("已超时 05:00", text(R.id.tvOutTime))
        // Moving the clock 2 seconds fires the tick timers; idle then applies the text updates, so
        // 05:00 becomes 05:02.
        clock.advanceTimeBy(2, TimeUnit.SECONDS)
        idle()
        assertEquals("已超时 05:02", text(R.id.tvOutTime))
        assertEquals("剩余 09:58", text(R.id.tvCountDown))

        // A refresh event for this screen reloads the order, so the overtime text goes back to the
        // server's 05:00.
        EventBus.getInstance().post(RefreshActivityEvent(OrderDetailNewActivity::class.java))
        awaitUntil { text(R.id.tvOutTime) == "已超时 05:00" }
        clock.advanceTimeBy(2, TimeUnit.SECONDS)
        idle()

        // A close event aimed at another screen class is ignored; only one naming this screen
        // finishes it.
        EventBus.getInstance().post(CloseActivityEvent(ApplyDelayActivity::class.java))
        idle()
        assertFalse(activity.isFinishing)
        EventBus.getInstance().post(CloseActivityEvent(OrderDetailNewActivity::class.java))
        idle()
        assertTrue(activity.isFinishing)

        // The stub answers only after the screen is gone: the late answer must be dropped.
        synchronized(TestBackend.server) {
            EventBus.getInstance().post(RefreshActivityEvent(OrderDetailNewActivity::class.java))
            idle()
            // The screen is destroyed while the held lock stops the stub from answering the
            // refresh just posted.
            controller.pause().stop().destroy()
        }
        // After the lock is released, this waits until the late request has finished before
        // checking for side effects.
        awaitUntil { OkHttpUtils.getInstance().okHttpClient.dispatcher.runningCallsCount() == 0 }
        clock.advanceTimeBy(2, TimeUnit.SECONDS)
        idle()
        // Still 05:02: the destroyed screen neither restarted its timer from the late answer nor
        // kept ticking.
        assertEquals("已超时 05:02", text(R.id.tvOutTime))
        assertFalse(ShadowToast.getTextOfLatestToast() == "网络异常")
    }
}
