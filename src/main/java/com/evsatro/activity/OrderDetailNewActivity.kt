/*
 * Shows one delivery order's detail screen for a courier. It loads the order from the server by
 * order_id or trade_no, then hands the same Order object to the map view and to each detail
 * sub-view. It also drives the courier's actions: navigation, transfer, delay requests, leaving
 * the store and confirming delivery. In the submit calls the response code picks the next step:
 * 200 reports success, 214 offers a forced retry that marks the order abnormal, and 221 shows the
 * server message in a dialog. orderInfo is the shared state, and getOrderInfo must fill it before
 * refreshOrderInfoView, the map's distance request or the countdown can use it. The map view
 * follows this activity's lifecycle, a bottom sheet over the map shifts the map as it slides, and
 * onDestroy releases the tagged requests, the two event-bus subscriptions and the countdown.
 */
package com.evsatro.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.amap.api.location.AMapLocationClient
import com.example.runfastpeisong.databinding.ActivityOrderDetailNewBinding
import com.example.runfastpeisong.databinding.DialogRuleBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.kuaida.distributor.R
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.event.CloseActivityEvent
import com.evsatro.event.RefreshActivityEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.model.Order
import com.evsatro.normalMode.activities.AddOrderInfoActivity
import com.evsatro.normalMode.activities.ApplyDelayActivity
import com.evsatro.normalMode.activities.ChangeAddressActivity
import com.evsatro.normalMode.activities.DaoHangActivity
import com.evsatro.normalMode.activities.LookAddressChangeActivity
import com.evsatro.normalMode.activities.TransferActivity
import com.evsatro.normalMode.views.PicCertificateDialog
import com.evsatro.pop.CommonTipsPop
import com.evsatro.pop.PermissionNotifyPop
import com.evsatro.pop.PermissionNotifyType
import com.evsatro.util.CommonUtils
import com.evsatro.util.DisplayUtils
import com.evsatro.util.dp2px
import com.evsatro.util.EventBus
import com.evsatro.util.Global
import com.evsatro.util.isMustPicLeave
import com.evsatro.util.isMustPicSend
import com.evsatro.util.PermissionDetailGuide
import com.evsatro.util.throttleClicks
import com.evsatro.views.ReceiptCodeDialog
import com.evsatro.views.SimpleDialog
import com.evsatro.views.orderDetail.OnBottomButtonViewListener
import com.evsatro.views.orderDetail.OnExceptionOrderListener
import com.evsatro.views.orderDetail.OnOrderDetailMapListener
import com.evsatro.views.orderDetail.OnOrderDetailTopViewClickListener
import com.yanzhenjie.permission.AndPermission
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.Call

import permissions.dispatcher.ktx.LocationPermission
import permissions.dispatcher.ktx.PermissionsRequester
import permissions.dispatcher.ktx.constructLocationPermissionRequest

/**
 * Activity for one order, built on a view-binding base class that supplies the binding, the
 * progress dialog and the onHttpRequest hook. initView is the entry point that wires the map, the
 * events, the bottom sheet, the first order load and the one-second ticker.
 */
class OrderDetailNewActivity : BaseViewBindActivity<ActivityOrderDetailNewBinding>() {

    /**
     * Handle for the three-second polling that follows cancelPutMeal. Disposing it is the only way
     * the polling stops.
     */
    private var loopDisposable: Disposable? = null
    /**
     * Subscription that finishes this screen when a CloseActivityEvent names this class. onDestroy
     * unregisters it.
     */
    private var closeEvent: Disposable? = null
    /**
     * Subscription that reloads the order when a RefreshActivityEvent names this class. onDestroy
     * unregisters it.
     */
    private var refreshEvent: Disposable? = null
    /**
     * Handle for the one-second ticker started in countDown. onDestroy disposes it.
     */
    private var countDownDisposable: Disposable? = null
    //底部的behavior
    private var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>? = null

    //高德地图
    var mLocationClient: AMapLocationClient? = null

    //上个页面传过来的订单id
    private var orderId: String? = null

    //上个页面传过来的订单的交易编号
    private var tradeNo: String? = null
    //当前页面的订单数据
    private var orderInfo: Order? = null

    //收单码的dialog
    private var receiptCodeDialog: ReceiptCodeDialog? = null
    //拍照凭证的dialog
    private var picCertificateDialog: PicCertificateDialog? = null
    //判断当日延时次数
    private var delayCounts = 0
    //是否开启延时申请次数的限制
    private var openDelayCounts = false
    /**
     * Gate checked by onConfirm and onSendVoice. It starts true, and every assignment in this
     * class sets it to false: after a successful arrive, leave or deliver call, and at each
     * onHttpRequest. Once it is false, both methods only show the "loading order" toast.
     */
    private var isLoadedComplete = true

    /**
     * Built lazily on first access. It requests fine location with an empty result callback, so
     * any follow-up has to happen wherever it is invoked.
     */
    private val showLocation: PermissionsRequester by lazy {
        constructLocationPermissionRequest(LocationPermission.FINE) { }
    }

    /**
     * Request flags read by onHttpRequest. Its range checks depend on these values staying
     * consecutive: 2..7 are the list loads and 8..10 are grab, accept and deny. Renumbering one of
     * them moves it into the other branch.
     */
    companion object {
        private const val GET_ASSIGN_ORDERS = 2
        private const val GET_WAIT_ORDERS = 3
        private const val GET_SEND_ORDERS = 4
        private const val GET_OVER_ORDERS = 5
        private const val GET_REPEAL_ORDERS = 6
        private const val GET_HISTORY_ORDERS = 7
        private const val GRAB_ORDER = 8
        private const val ACCEPT_ORDER = 9
        private const val DENY_ORDER = 10
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Forwards the saved state to the embedded map view. Together with onResume, onPause,
        // onSaveInstanceState and onDestroy, this keeps the map on the activity's lifecycle.
        binding.vMap.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }
    override fun getViewBinding(inflater: LayoutInflater): ActivityOrderDetailNewBinding {
        return ActivityOrderDetailNewBinding.inflate(inflater)
    }

    /**
     * Reads the launch extras, then sets things up in order. Event subscriptions and map callbacks
     * come first, then the bottom sheet that refreshOrderInfoView later adjusts, then the first
     * order load, and last the ticker, which idles until orderInfo exists.
     */
    override fun initView() {
        // A missing extra becomes "" rather than null, because getOrderInfo compares against "" to
        // decide whether to query by trade_no instead.
        orderId = intent.getStringExtra("order_id") ?: ""
        tradeNo = intent.getStringExtra("trade_no") ?: ""

        initEvent()

        // The map view calls back here whenever it needs a route distance. This activity only runs
        // the request and passes the result back together with the map's own routeType, mode and
        // icon flags.
        binding.vMap.initMap(object : OnOrderDetailMapListener{
            override fun onRequestDistance(
                routeType: Int,
                mode: Int,
                courierTag: String,
                type: String,
                isShowStartIcon: Boolean,
                isShowEndIcon: Boolean
            ) {
                // Sends the current order status as option, so orderInfo must already be loaded
                // before the map asks for a distance. The class tag lets onDestroy cancel the
                // request.
                OkHttpUtils.get()
                    .url(UrlConstants.ORDER_DISTANCE_4_TYPE)
                    .headers(CommonUtils.getHeader())
                    .addParams("order_id", orderId)
                    .addParams("courier_tag", courierTag)
                    .addParams("option", orderInfo!!.status)
                    .addParams("nav_type", type)
                    .tag(OrderDetailNewActivity::class.java)
                    .build()
                    .execute(object : JSONCallBack() {
                        override fun onError(call: Call, e: Exception, id: Int) {
                            CommonUtils.toast("网络异常")
                        }

                        override fun onResponse(response: JSONObject?, id: Int) {
                            // A null body or any code other than 200 is dropped silently, so the
                            // map keeps its previous distance. Only transport errors produce a
                            // toast.
                            if (response == null || response.getIntValue("code") != 200) {
                                return
                            }
                            // Passes the server's data object together with the caller's unchanged
                            // rendering arguments, so the map draws the route exactly as it asked
                            // for it.
                            binding.vMap.renderDistance(
                                response.getJSONObject("data"),
                                routeType,
                                mode,
                                isShowStartIcon,
                                isShowEndIcon
                            )
                        }
                    })
            }

        })
        binding.ivBack.throttleClicks {
            finish()
        }
        initBottomSheetBehavior()
        // First load of the order. Every view that shows order content is filled from the callback
        // of this call, not here.
        getOrderInfo()
        // Starts the ticker now even though the order has not arrived yet. Its ticks return early
        // until orderInfo is set.
        countDown()
    }
    /**
     * Subscribes twice to the app's event bus, once for each event type. Each subscriber receives
     * every posted object and filters by type and target class. Events arrive on the main thread,
     * so finishing and reloading are safe to call from them.
     */
    private fun initEvent(){
        //关闭当前页
        closeEvent = EventBus.getInstance()
            .toObservable(Any::class.java)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { o ->
                if (o is CloseActivityEvent) {
                    // Only events whose classType is this activity's class close the screen. If
                    // several instances of this screen are open, each one reacts.
                    if (o.classType == javaClass) {
                        finish()
                    }
                }
            }
        refreshEvent = EventBus.getInstance()
            .toObservable(Any::class.java)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { o ->
                if (o is RefreshActivityEvent) {
                    // A matching refresh event reloads the order from the server, which re-renders
                    // the whole screen through refreshOrderInfoView.
                    if (o.classType == javaClass) {
                        getOrderInfo()
                    }
                }
            }
    }

    //获取订单详情
    private fun getOrderInfo(){
        var id: String?
        var tag: String
        // Picks the lookup key. For example, a screen opened with only trade_no "T1" has orderId
        // "", so it queries trade_no=T1. After that response, orderId holds the server's order_id,
        // and later refreshes query by order_id.
        if (orderId == "") {
            id = tradeNo.orEmpty()
            tag = "trade_no"
        } else {
            id = orderId
            tag = "order_id"
        }
        // Tagged with this class, so the request is cancelled in onDestroy.
        OkHttpUtils.get()
            .url(UrlConstants.GET_ORDER)
            .headers(CommonUtils.getHeader())
            .addParams(tag, id)
            .tag(OrderDetailNewActivity::class.java)
            .build()
            .execute(object : StringCallback(){
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: String, id: Int) {
                    try {
                        // A body that is not valid JSON throws a JSONException, which the catch
                        // below turns into a network-error toast.
                        val json = JSON.parse(response) as JSONObject
                        if (json.getIntValue("code") == 200) {
                            Log.i("TAG", "Order: " + JSON.parseObject(json.getString("data"), Order::class.java))
                            // Replaces the whole Order object. Any countdown or timer values
                            // changed locally by the ticker are reset to what the server returned.
                            orderInfo = JSON.parseObject(json.getString("data"),Order::class.java)
                            // Adopts the server's order_id. Later requests use it even if the
                            // screen was opened with a trade number.
                            orderId = orderInfo!!.order_id
                            // Renders the map before the rest of the screen, because
                            // refreshOrderInfoView reads map fields such as distance and mapView
                            // right after.
                            binding.vMap.renderView(orderInfo!!)
                            refreshOrderInfoView()
                        } else {
                            CommonUtils.toast(json.getString("message"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        CommonUtils.toast("网络异常")
                    }
                }

            })
    }
    /**
     * Fetches the daily delay-request limit. onResume calls it, so the limit is refreshed every
     * time the screen returns to the foreground.
     */
    private fun getDelaySet(){
        OkHttpUtils.get()
            .url(UrlConstants.GET_ORDER_DELAY)
            .headers(CommonUtils.getHeader())
            .tag(OrderDetailNewActivity::class.java)
            .build()
            .execute(object : StringCallback(){
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: String, id: Int) {
                    try {
                        val json = JSON.parse(response) as JSONObject
                        Log.i("TAG", "onResponse: $json ")
                        val code = json.getIntValue("code")
                        if (code == 200) {
                            val jsonObject = json.getJSONObject("data")
                            //当日限制的申请延时次数
                            delayCounts = jsonObject.getIntValue("allow_delay_order_count")
                            //判断是否开启延时申请的限制
                            openDelayCounts = jsonObject.getIntValue("open_courier_delay_limit") == 1

                            // Stores both values before rendering, because onApplyDelayClick reads
                            // the fields later instead of the view.
                            binding.vBottom.renderDelayView(openDelayCounts, delayCounts)
                        } else {
                            // A non-200 reply renders a count of 0 but leaves the fields
                            // unchanged. onApplyDelayClick then still decides from the last
                            // successful response.
                            binding.vBottom.renderDelayView(openDelayCounts, 0)
                            CommonUtils.toast(json.getString("message"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        CommonUtils.toast("网络异常")
                    }

                }

            })
    }

    /**
     * Re-renders every part of the screen from orderInfo and sets the map offset and the
     * bottom-sheet mode from the order status and the user's open_nav setting. Every call site
     * assigns orderInfo first.
     */
    private fun refreshOrderInfoView(){
        binding.rlContent.visibility = View.VISIBLE
        binding.vBottom.visibility = View.VISIBLE
        binding.vMap.visibility = View.VISIBLE
        binding.rlContent.smoothScrollTo(0,0)
        // The map offset is half of the screen height left after the top and bottom bars. For
        // example, screen 2000, top bar 400, bottom bar 200 gives (2000-400-200)/2 = 700f. A view
        // that has not been laid out yet counts as 0.
        binding.vMap.distance = ((DisplayUtils.getScreenHeight() - binding.vTopView.height - binding.vBottom.height) / 2).toFloat()
        Log.e("20的高度",dp2px(20).toString())
        Log.e("30的高度",dp2px(30).toString())
        Log.e("40的高度",dp2px(40).toString())
        Log.e("distance的高度",((DisplayUtils.getScreenHeight() - binding.vTopView.height - binding.vBottom.height) / 2).toFloat().toString())

        // With distance 700, the map's bottom controls move up by 700.
        binding.vMap.bottomTranslationY = (-binding.vMap.distance)
        // The map itself moves up by the distance minus the sheet's peek height. For example, 700
        // - 300 = 400, giving translationY -400. Without a behavior the peek counts as 0.
        binding.vMap.mapView.translationY = (-(binding.vMap.distance - (bottomSheetBehavior?.peekHeight ?: 0)))

        // Status "6" shows the finished label with over_times_str. Status "7" shows the cancelled
        // label with update_time. Both hide the top panel and lock the sheet. Every other status
        // keeps the interactive half-expanded layout.
        if (orderInfo!!.status == "6") {
            binding.llStatus.visibility = View.VISIBLE
            binding.tvOrderStatus.text = "已完成"
            binding.tvOrderStatusTime.text = orderInfo!!.over_times_str
            binding.vTopView.visibility = View.GONE
            binding.clContent.setBackgroundResource(R.color.color_ffffff)
            binding.llTitle.setBackgroundResource(R.color.color_ffffff)
            binding.tvTitle.visibility = View.VISIBLE
            //判断如果是已完成的页面，不允许弹起
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior!!.isDraggable = false
            }
        } else if (orderInfo!!.status == "7") {
            binding.llStatus.visibility = View.VISIBLE
            binding.tvOrderStatus.text = "已撤销"
            binding.tvOrderStatusTime.text = orderInfo!!.update_time
            binding.vTopView.visibility = View.GONE
            binding.clContent.setBackgroundResource(R.color.color_ffffff)
            binding.llTitle.setBackgroundResource(R.color.color_ffffff)
            binding.tvTitle.visibility = View.VISIBLE
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior!!.isDraggable = false
            }
        } else {
            // Only live orders recentre the map on the first location. Finished or cancelled
            // orders leave the map where it is.
            binding.vMap.setFirstLocation()
            binding.llStatus.visibility = View.GONE
            binding.vTopView.visibility = View.VISIBLE
            binding.clContent.setBackgroundResource(R.drawable.bg_corner_t_b_5_radius_15_ffffff)
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior!!.isDraggable = true
            }
        }
        // Runs after the status branch, so it overrides it. A missing user or a missing open_nav
        // counts as "0", and then the sheet is fully expanded and locked and the top panel is
        // hidden, whatever the status.
        if ((GlobalVariables.user?.open_nav ?: "0") == "0") {
            binding.clContent.setBackgroundResource(R.color.color_ffffff)
            binding.vTopView.visibility = View.GONE
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
            }
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior!!.isDraggable = false
            }
            binding.llTitle.setBackgroundResource(R.color.color_ffffff)
            binding.tvTitle.visibility = View.VISIBLE
        }

        // Top panel actions. Both navigation buttons show a permission notice first, then request
        // location permissions. The notice is dismissed whether the request is granted or denied,
        // and a denial opens the settings guide.
        binding.vTop.renderView(orderInfo!!, object : OnOrderDetailTopViewClickListener{
            override fun onNavigateStart(order: Order) {
                PermissionNotifyPop.show(this@OrderDetailNewActivity, PermissionNotifyType.LOCATION)
                AndPermission.with(this@OrderDetailNewActivity).runtime()
                    .permission(Global.localPermissions)
                    .onGranted {
                        PermissionNotifyPop.dismiss()
                        val tag = order.get_tag
                        val intent = Intent(this@OrderDetailNewActivity, DaoHangActivity::class.java)
                        // An empty get_tag still opens navigation, just without coordinates. A tag
                        // must be two numbers split by a comma, e.g. "120.1,30.2" gives lo=120.1
                        // and ln=30.2. isgetorder=1 marks the pickup leg.
                        if (!tag.isNullOrEmpty()) {
                            val tags = tag.split(",").toTypedArray()
                            intent.putExtra("lo", tags[0].toDouble())
                            intent.putExtra("ln", tags[1].toDouble())
                        }
                        intent.putExtra("isgetorder", 1)
                        intent.putExtra("isShowMenu", true)
                        intent.putExtra("address", order.get_address)
                        startActivity(intent)
                    }
                    .onDenied {
                        PermissionNotifyPop.dismiss()
                        PermissionDetailGuide.showGuide("定位", this@OrderDetailNewActivity)
                    }.start()
            }

            override fun onNavigateEnd(order: Order) {
                PermissionNotifyPop.show(this@OrderDetailNewActivity, PermissionNotifyType.LOCATION)
                AndPermission.with(this@OrderDetailNewActivity).runtime()
                    .permission(Global.localPermissions)
                    .onGranted {
                        PermissionNotifyPop.dismiss()
                        val tag = order.customer_tag
                        // Unlike pickup, the delivery leg refuses to navigate without customer_tag
                        // and shows a toast instead. The tag is parsed the same way, and
                        // isgetorder=2 marks this leg.
                        if (tag.isNullOrEmpty()) {
                            CommonUtils.toast("没有送达坐标，没法导航")
                            return@onGranted
                        }
                        val tags =
                            tag.split(",").toTypedArray()
                        val intent = Intent(this@OrderDetailNewActivity, DaoHangActivity::class.java)
                        intent.putExtra("lo", tags[0].toDouble())
                        intent.putExtra("ln", tags[1].toDouble())
                        intent.putExtra("isgetorder", 2)
                        intent.putExtra("isShowMenu", true)
                        intent.putExtra("address", order.customer_address)
                        intent.putExtra("isgetorder", 2)
                        startActivity(intent)
                    }
                    .onDenied {
                        PermissionNotifyPop.dismiss()
                        PermissionDetailGuide.showGuide("定位", this@OrderDetailNewActivity)
                    }.start()
            }
            override fun onStartPhone(order: Order) {
                CommonUtils.call(this@OrderDetailNewActivity, order.get_tel)
            }

            override fun onEndPhone(order: Order) {
                CommonUtils.call(this@OrderDetailNewActivity, order.customer_tel)
            }

        })

        // Bottom buttons are rendered for the current status. A null status is passed as "".
        binding.vBottom.renderView(orderInfo!!,orderInfo!!.status ?: "", object : OnBottomButtonViewListener{
            // Starts a chain of three requests: the transfer settings for the merchant, then the
            // order check in transferCheckOrder, then the candidate list in transferOrder. The
            // progress dialog shown here stays open until transferCheckOrder's callback closes it.
            override fun onTransferClick() {
                showProgressDialog()
                OkHttpUtils.get()
                    .url(UrlConstants.GET_TRANSFER_SET)
                    .headers(CommonUtils.getHeader())
                    .addParams("merchant_id", orderInfo!!.merchant_id)
                    .tag(OrderDetailNewActivity::class.java)
                    .build()
                    .execute(object : JSONCallBack() {
                        override fun onError(call: Call, e: Exception, id: Int) {
                            dismissProgressDialog()
                            CommonUtils.toast("网络异常")
                        }

                        override fun onResponse(response: JSONObject?, id: Int) {
                            if (response == null) {
                                dismissProgressDialog()
                                CommonUtils.toast("网络异常")
                                return
                            }
                            if (response.getIntValue("code") == 200) {
                                // Passes the settings object along, so TransferActivity can later
                                // receive it serialized as transferData.
                                transferCheckOrder(response.getJSONObject("data"))
                            } else {
                                dismissProgressDialog()
                                CommonUtils.toast(response.getString("message"))
                            }
                        }
                    })
            }

            override fun onExceptionClick() {
                // Order type "4" has its own exception screen. Every other type goes to the
                // address-change screen.
                if (orderInfo!!.order_type == "4") {
                    val intent = Intent(this@OrderDetailNewActivity, AllianceOrderExceptionActivity::class.java)
                    intent.putExtra("order", orderInfo!!)
                    startActivity(intent)
                } else {
                    val intent = Intent(this@OrderDetailNewActivity, ChangeAddressActivity::class.java)
                    // Forwards the is_path flag this activity was launched with. It defaults to
                    // false when absent.
                    intent.putExtra("is_path", this@OrderDetailNewActivity.intent.getBooleanExtra("is_path", false))
                    intent.putExtra("order", orderInfo!!)
                    startActivity(intent)
                }
            }

            // Without the daily limit, the delay form opens directly. With it, a count of 2 opens
            // a confirmation that says 2 requests remain, and a count of 0 or less opens a dialog
            // that only offers to contact the team.
            override fun onApplyDelayClick() {
                if (openDelayCounts) {
                    if (delayCounts > 0) {
                        showDiaLog("当日可通过" + delayCounts + "次延时申请，超出次数将无法提交申请，请确认是否提交延时申请？")
                    } else {
                        showContactDialog("当日延时申请次数为0次，无法提交延时申请，如需要帮助请联系团队处理")
                    }
                } else {
                    val intent = Intent(this@OrderDetailNewActivity, ApplyDelayActivity::class.java)
                    intent.putExtra("order", orderInfo!!)
                    startActivity(intent)
                }
            }
        })
        binding.vGoods.renderView(orderInfo!!)
        binding.vOrderDetail.renderView(orderInfo!!)
        binding.vDistribution.renderView(orderInfo!!)
        // The status view also gets both keys, so it can issue its own lookups with the same
        // order_id or trade_no.
        binding.vStatus.renderView(orderInfo!!,orderId,tradeNo)
        binding.vException.renderView(orderInfo!!, object :OnExceptionOrderListener{
            override fun deliveryChange(position: Int) {
                val intent = Intent(this@OrderDetailNewActivity, LookAddressChangeActivity::class.java)
                intent.putExtra("flag", "customer")
                // position indexes abnormal_order_log, so the exception view must only report
                // positions that exist in that list.
                intent.putExtra("abnormal_order_log", orderInfo!!.abnormal_order_log[position])
                startActivity(intent)
            }

            override fun takeOrderChange(position: Int) {
                val intent = Intent(this@OrderDetailNewActivity, LookAddressChangeActivity::class.java)
                intent.putExtra("flag", "get")
                intent.putExtra("abnormal_order_log", orderInfo!!.abnormal_order_log[position])
                startActivity(intent)
            }

            override fun moreException() {
                val intent = Intent(this@OrderDetailNewActivity, MoreExceptionActivity::class.java)
                intent.putExtra("exceptionList", orderInfo!!.abnormal_order_log)
                startActivity(intent)
            }

        })
        binding.vTeamException.renderView(orderInfo!!)
        binding.vDelayTime.renderView(orderInfo!!)
        binding.vNotify.renderView(orderInfo!!)
    }

    //取消放餐，成功后轮询开柜结果
    private fun cancelPutMeal(orderId: String?) {
        // Tears down the cabinet drop-off. On a 200 response the progress dialog stays up and
        // polling takes over, and the dialog closes only when a poll reports success. A reply that
        // is not 200 closes it at once.
        showProgressDialog()
        OkHttpUtils.post()
            .url(UrlConstants.CANCEL_PUT_MEAL)
            .headers(CommonUtils.getHeader())
            .addParams("order_id", orderId)
            .build()
            .execute(object : JSONCallBack(){
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) {
                        dismissProgressDialog()
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                        dismissProgressDialog()
                    } else {
                        val data = response.getJSONObject("data")
                        loopCheckResult(data.getString("cupboard_order_id"))
                    }
                }

            })
    }

    //循环查询结果
    private fun loopCheckResult(cupboardOrderId: String) {
        // Polls at once, then every 3 seconds, on the main thread. Each tick starts a new request
        // without waiting for the previous one, so slow replies can overlap.
        Observable.interval(0, 3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                @SuppressLint("CheckResult")
                override fun onSubscribe(d: Disposable) {
                    // Keeps the handle so a response callback can stop the polling it belongs to.
                    loopDisposable = d
                }

                override fun onNext(o: Any) {
                    OkHttpUtils.post()
                        .url(UrlConstants.GET_OPEN_BOX_RESULT)
                        .headers(CommonUtils.getHeader())
                        .addParams("cupboard_order_id", cupboardOrderId)
                        .build()
                        .execute(object : JSONCallBack() {
                            // Failed polls and replies that are not 200 are ignored, so polling
                            // goes on until one poll returns 200 or the disposable is disposed.
                            override fun onError(call: Call, e: Exception, id: Int) {}

                            override fun onResponse(response: JSONObject?, id: Int) {
                                if (response == null) {
                                    return
                                }
                                // The first 200 stops the interval, closes the progress dialog and
                                // shows the server's message.
                                if (response.getIntValue("code") == 200) {
                                    loopDisposable?.dispose()
                                    dismissProgressDialog()
                                    CommonUtils.toast(response.getString("message"))
                                }
                            }
                        })
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }


    /**
     * Reports arrival at the store. is_force_arrive="1" is only sent when the courier confirms the
     * out-of-range prompt from a 214 reply, which calls this method again with isAbnormal true.
     */
    private fun arriveOrder(bean: Order, joinCode: String, isAbnormal: Boolean) {
        OkHttpUtils.post()
            .url(UrlConstants.ARRIVE_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(OrderDetailNewActivity::class.java)
            .addParams("order_id", bean.order_id)
            .addParams("courier_tag", joinCode)
            .addParams("is_force_arrive", if (isAbnormal) "1" else "0")
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }
                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    if (response.getIntValue("code") == 200) {
                        CommonUtils.toast("成功")
                        // Success only blocks the receipt-code actions through the gate. The order
                        // is not reloaded here.
                        isLoadedComplete = false
                    } else if (response.getIntValue("code") == 214) {
                        // The prompt says the courier is outside the pickup range and that
                        // continuing marks the order abnormal. Cancel drops the action.
                        AlertDialog.Builder(this@OrderDetailNewActivity)
                            .setTitle("提示")
                            .setMessage("未在到店取货范围内，继续操作将标记异常订单")
                            .setPositiveButton("继续") { dialog: DialogInterface, _: Int ->
                                arriveOrder(
                                    bean,
                                    joinCode,
                                    true
                                )
                                dialog.dismiss()
                            }
                            .setNegativeButton("取消") { dialog: DialogInterface, _ -> dialog.dismiss() }
                            .show()
                    } else if (response.getIntValue("code") == 221) {
                        // Code 221 shows the server message in a dialog with a single acknowledge
                        // button, with no retry.
                        SimpleDialog.Builder()
                            .setTitle("提示")
                            .setMessage(response.getString("message"))
                            .setPositiveButton(
                                "我知道了"
                            ) { dialog: DialogFragment -> dialog.dismiss() }
                            .show(this@OrderDetailNewActivity)
                    } else {
                        CommonUtils.toast(response.getString("message"))
                    }
                }

            })
    }

    /**
     * Chooses the leave-store route from the user's settings. With the distance check on, the
     * check runs first. Otherwise photo proof runs if it is on. Otherwise the request is sent
     * directly and not forced.
     */
    private fun processLeave(order: Order, joinCode: String) {
        if (GlobalVariables.user.leave_send_func != 0) {
            showDistanceRule(order, joinCode, "5")
        } else if (GlobalVariables.user.leave_picture_proof != 0) {
            showPictureProof(order, joinCode, false, "5")
        } else {
            leaveSendOrder(order, joinCode, false)
        }
    }

    /**
     * Asks the server whether the courier is within range for the step in options: "5" is
     * leave-store, and any other value goes down the delivery branch. The outcome then continues
     * the same chain that processLeave or processSendOrder started.
     */
    private fun showDistanceRule(order: Order, joinCode: String, options: String) {
        OkHttpUtils.post()
            .url(UrlConstants.CHECK_DISTANCE_OUT)
            .headers(CommonUtils.getHeader())
            .tag(OrderDetailNewActivity::class.java)
            .addParams("order_id", order.order_id)
            .addParams("option", options)
            .addParams("courier_tag", joinCode)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    // In range: photo proof comes next if the user's matching setting is on,
                    // otherwise the step is submitted unforced.
                    if (response.getIntValue("code") == 200) {
                        //如果是离店配送的话
                        if (options == "5") {
                            if (GlobalVariables.user.leave_picture_proof != 0) {
                                showPictureProof(order, joinCode, true, options)
                            } else {
                                leaveSendOrder(order, joinCode, false)
                            }
                        } else {
                            if (GlobalVariables.user.picture_proof != 0) {
                                showPictureProof(order, joinCode, true, options)
                            } else {
                                sendOrder(order, joinCode, false)
                            }
                        }
                    } else if (response.getIntValue("code") == 214) {
                        // Out of range: the server's message is shown. Continuing runs the same
                        // next step, but the submission then carries the force flag.
                        AlertDialog.Builder(this@OrderDetailNewActivity)
                            .setTitle("提示")
                            .setMessage(response.getString("message"))
                            .setPositiveButton("继续") { dialog: DialogInterface, _: Int ->
                                dialog.dismiss()
                                // The delivery branch passes "6" explicitly instead of options, so
                                // the photo dialog receives the delivery wording and rule.
                                if (options == "5") {
                                    if (GlobalVariables.user.leave_picture_proof != 0) {
                                        showPictureProof(order, joinCode, true, "5")
                                    } else {
                                        leaveSendOrder(order, joinCode, true)
                                    }
                                } else {
                                    if (GlobalVariables.user.picture_proof != 0) {
                                        showPictureProof(order, joinCode, true, "6")
                                    } else {
                                        sendOrder(order, joinCode, true)
                                    }
                                }
                            }
                            .setNegativeButton("取消") { dialog: DialogInterface, _ -> dialog.dismiss() }
                            .show()
                    } else if (response.getIntValue("code") == 221) {
                        // Code 221 and any other reply stop the chain with the server's message.
                        SimpleDialog.Builder()
                            .setTitle("提示")
                            .setMessage(response.getString("message"))
                            .setPositiveButton(
                                "我知道了"
                            ) { dialog: DialogFragment -> dialog.dismiss() }
                            .show(this@OrderDetailNewActivity)
                    } else {
                        CommonUtils.toast(response.getString("message"))
                    }
                }

            })
    }
    /**
     * Collects photo proof before submitting. The order-level checks can skip it, and the
     * user-level rule is passed to the dialog. isBeyond is carried through unchanged to the final
     * submit.
     */
    private fun showPictureProof(order: Order, joinCode: String, isBeyond: Boolean, options: String) {
        // If this order does not require a photo for the step ("5" leave-store, "6" delivery), it
        // goes straight to the submit call and no dialog is shown.
        if ((options == "5" && !isMustPicLeave(order))
            || (options == "6" && !isMustPicSend(order))
        ) {
            if (options == "5") {
                leaveSendOrder(order, joinCode, isBeyond)
            } else {
                sendOrder(order, joinCode, isBeyond)
            }
            return
        }
        // Button label and rule follow the step: leave_picture_proof for "5", picture_proof
        // otherwise.
        val btnName = if (options == "5") "离店配送" else "确认送达"
        // The rule value is passed to the dialog as is, so the dialog decides what the photo step
        // asks for.
        val rule =
            if (options == "5") GlobalVariables.user.leave_picture_proof else GlobalVariables.user.picture_proof
        val bundle = Bundle()
        bundle.putString("order_id", order.order_id)
        bundle.putString("buttonName", btnName)
        bundle.putString("tag", joinCode)
        bundle.putInt("rule", rule)
        // Keeps the dialog in a field. The step is only submitted when the dialog reports success,
        // and closing it any other way sends nothing.
        PicCertificateDialog.newInstance(bundle).also { picCertificateDialog = it }
            ?.setIPicCertificate(object : PicCertificateDialog.IPicCertificate {
                override fun success() {
                    if (options == "5") {
                        leaveSendOrder(order, joinCode, isBeyond)
                    } else {
                        sendOrder(order, joinCode, isBeyond)
                    }
                }
            })
        picCertificateDialog?.show(supportFragmentManager, "PicCertificateDialog")
    }

    /**
     * Submits the leave-store step, with is_force_leave="1" only after an out-of-range
     * confirmation. It handles codes the same way arriveOrder does.
     */
    internal fun leaveSendOrder(order: Order, joinCode: String, isBeyond: Boolean) {
        OkHttpUtils.post()
            .url(UrlConstants.LEAVE_SEND_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(OrderDetailNewActivity::class.java)
            .addParams("order_id", order.order_id)
            .addParams("courier_tag", joinCode)
            .addParams("is_force_leave", if (isBeyond) "1" else "0")
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    // Success blocks the receipt-code actions through the gate. The order is not
                    // reloaded here.
                    if (response.getIntValue("code") == 200) {
                        CommonUtils.toast("成功")
                        isLoadedComplete = false
                    } else if (response.getIntValue("code") == 214) {
                        // A 214 reply prompts with the leave-store range message, and continuing
                        // resubmits with the force flag.
                        AlertDialog.Builder(this@OrderDetailNewActivity)
                            .setTitle("提示")
                            .setMessage("未在离店配送范围内，继续操作将标记异常订单")
                            .setPositiveButton("继续") { dialog: DialogInterface, _: Int ->
                                leaveSendOrder(
                                    order,
                                    joinCode,
                                    true
                                )
                                dialog.dismiss()
                            }
                            .setNegativeButton("取消") { dialog: DialogInterface, _ -> dialog.dismiss() }
                            .show()

                    } else if (response.getIntValue("code") == 221) {
                        SimpleDialog.Builder()
                            .setTitle("提示")
                            .setMessage(response.getString("message"))
                            .setPositiveButton(
                                "我知道了"
                            ) { dialog: DialogFragment -> dialog.dismiss() }
                            .show(this@OrderDetailNewActivity)
                    } else {
                        CommonUtils.toast(response.getString("message"))
                    }
                }

            })
    }

    /**
     * Submits delivery completion. Besides the usual codes, a 202 reply opens the receipt-code
     * dialog, whose confirm and voice buttons run onConfirm and onSendVoice on this activity.
     */
    internal fun sendOrder(bean: Order, joinCode: String, isBeyond: Boolean) {
        // Every reply and every error path below closes this dialog.
        showProgressDialog()
        val params =
            HashMap<String, String>()
        params["order_id"] = bean.order_id
        params["courier_tag"] = joinCode
        // "1" only after the courier confirmed the 214 out-of-range prompt, which calls this
        // method again.
        params["is_force_over"] = if (isBeyond) "1" else "0"
        OkHttpUtils.post()
            .url(UrlConstants.OVER_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(OrderDetailNewActivity::class.java)
            .params(params)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if (response.getIntValue("code") == 200) {
                        CommonUtils.toast("送达成功")
                        // Posts an "insure" message on the greenrobot bus, which is separate from
                        // the app's own EventBus used in initEvent, so subscribers elsewhere in
                        // the app can react to the delivery.
                        org.greenrobot.eventbus.EventBus.getDefault().post(MessageEvent("insure"))
                        isLoadedComplete = false
                    } else if (response.getIntValue("code") == 202) {
                        // Code 202 asks for the customer's receipt code. The dialog is stored so
                        // receiptCodeConfirm can close it or show errors in it later.
                        val bundle = Bundle()
                        receiptCodeDialog = ReceiptCodeDialog.newInstance(bundle)
                        receiptCodeDialog?.setIReceiptClick(object : ReceiptCodeDialog.IReceiptCodeClick {
                            override fun onConfirm(receiveCode: String) {
                                this@OrderDetailNewActivity.onConfirm(bean, receiveCode)
                            }

                            override fun onSendVoice() {
                                this@OrderDetailNewActivity.onSendVoice(bean)
                            }
                        })
                        receiptCodeDialog?.show(supportFragmentManager, "ReceiptCodeDialog")
                    } else if (response.getIntValue("code") == 214) {
                        // A 214 reply prompts with the delivery range message, and continuing
                        // resubmits with is_force_over="1".
                        AlertDialog.Builder(this@OrderDetailNewActivity)
                            .setTitle("提示")
                            .setMessage("未在确认送达范围内，继续操作将标记异常订单")
                            .setPositiveButton("继续") { dialog: DialogInterface, _: Int ->
                                sendOrder(
                                    bean,
                                    joinCode,
                                    true
                                )
                                dialog.dismiss()
                            }
                            .setNegativeButton("取消") { dialog: DialogInterface, _ -> dialog.dismiss() }
                            .show()

                    } else if (response.getIntValue("code") == 221) {
                        // Code 221 shows the server message with a single acknowledge button.
                        SimpleDialog.Builder()
                            .setTitle("提示")
                            .setMessage(response.getString("message"))
                            .setPositiveButton(
                                "我知道了"
                            ) { dialog: DialogFragment -> dialog.dismiss() }
                            .show(this@OrderDetailNewActivity)
                    } else {
                        CommonUtils.toast(response.getString("message"))
                    }
                }

            })
    }

    /**
     * Second step of the transfer chain. It checks whether this order may be transferred and
     * closes the progress dialog opened by onTransferClick in both outcomes.
     */
    internal fun transferCheckOrder(transferSet: JSONObject) {
        OkHttpUtils.get()
            .url(UrlConstants.CHECK_TRANSFER_ORDER)
            .headers(CommonUtils.getHeader())
            .addParams("order_id", orderInfo!!.order_id)
            .tag(OrderDetailNewActivity::class.java)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: String, id: Int) {
                    dismissProgressDialog()
                    try {
                        // Parsed with org.json, so a missing code or a body that is not JSON
                        // throws and falls into the catch toast.
                        val jsonObject = org.json.JSONObject(response)
                        if (jsonObject.getInt("code") == 200) {
                            transferOrder(transferSet)
                        } else {
                            // A refusal shows the server's reason in a tips popup with one
                            // acknowledge button.
                            CommonTipsPop(this@OrderDetailNewActivity, "转单失败", jsonObject.getString("message"), "知道了", null,
                                { }, null).show()
                        }
                    } catch (e: org.json.JSONException) {
                        e.printStackTrace()
                        CommonUtils.toast("网络异常")
                    }
                }
            })
    }

    /**
     * Last step of the transfer chain. It loads the couriers this order could go to and opens
     * TransferActivity with them.
     */
    private fun transferOrder(transferSet: JSONObject) {
        OkHttpUtils.get()
            .url(UrlConstants.GET_TRANSFER_OBJECTS)
            .headers(CommonUtils.getHeader())
            .addParams("merchant_id", orderInfo!!.merchant_id)
            .addParams("order_id", orderInfo!!.order_id)
            .tag(OrderDetailNewActivity::class.java)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: String, id: Int) {
                    dismissProgressDialog()
                    try {
                        val jsonObject = org.json.JSONObject(response)
                        // 200 opens the transfer screen when data is non-empty. 314 does nothing
                        // at all. Any other code shows the server message with an option to call
                        // the team's contact number.
                        when (jsonObject.getInt("code")) {
                            200 -> {
                                val data = jsonObject.getString("data")
                                // An empty data string means there is no courier to pick, so the
                                // screen does not open and a toast says to try later.
                                if (!TextUtils.isEmpty(data)) {
                                    val intent = Intent(this@OrderDetailNewActivity, TransferActivity::class.java)
                                    intent.putExtra("data", data)
                                    intent.putExtra("transferData", transferSet.toJSONString())
                                    intent.putExtra("order_id", orderId)
                                    startActivity(intent)
                                } else {
                                    CommonUtils.toast("当前没有可以转单的配送员，请稍后再试！")
                                }
                            }
                            314 -> {}
                            else -> AlertDialog.Builder(this@OrderDetailNewActivity)
                                .setTitle("提示")
                                .setMessage(jsonObject.getString("message"))
                                .setPositiveButton("联系团队") { dialog: DialogInterface, _: Int ->
                                    CommonUtils.call(
                                        this@OrderDetailNewActivity,
                                        GlobalVariables.user.team.contact_tel
                                    )
                                    dialog.dismiss()
                                }
                                .setNegativeButton("取消") { dialog: DialogInterface, _ -> dialog.dismiss() }
                                .show()
                        }
                    } catch (e: org.json.JSONException) {
                        e.printStackTrace()
                        CommonUtils.toast("网络异常")
                    }
                }
            })
    }
    /**
     * Entry from the receipt-code dialog. After any earlier success has cleared the gate, it only
     * shows the loading toast.
     */
    fun onConfirm(order: Order, receiveCode: String) {
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        receiptCodeConfirm(order, receiveCode, false)
    }

    /**
     * Confirms delivery with the receipt code the customer gave. Errors other than the range and
     * 221 cases stay inside the open receipt dialog, so the courier can retype the code.
     */
    private fun receiptCodeConfirm(bean: Order, receiptCode: String, isBeyond: Boolean) {
        showProgressDialog()
        val params =
            HashMap<String, String>()
        params["order_id"] = bean.order_id
        params["receive_code"] = receiptCode
        // Builds the location as longitude, a comma, then latitude from the global position. For
        // example, 120.1 and 30.2 give "120.1,30.2".
        params["courier_tag"] = GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude
        params["is_force_over"] = if (isBeyond) "1" else "0"
        OkHttpUtils.post()
            .url(UrlConstants.OVER_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(OrderDetailNewActivity::class.java)
            .params(params)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    if (response.getIntValue("code") == 200) {
                        CommonUtils.toast("送达成功")
                        org.greenrobot.eventbus.EventBus.getDefault().post(MessageEvent("insure"))
                        // Needs the dialog that sendOrder stored on its 202 reply, since this flow
                        // is only reached from that dialog.
                        receiptCodeDialog!!.dismiss()
                        isLoadedComplete = false
                    } else if (response.getIntValue("code") == 214) {
                        AlertDialog.Builder(this@OrderDetailNewActivity)
                            .setTitle("提示")
                            .setMessage("未在确认送达范围内，继续操作将标记异常订单")
                            .setPositiveButton("继续") { dialog: DialogInterface, _: Int ->
                                receiptCodeConfirm(
                                    bean,
                                    receiptCode,
                                    true
                                )
                                dialog.dismiss()
                            }
                            .setNegativeButton("取消") { dialog: DialogInterface, _ -> dialog.dismiss() }
                            .show()
                    } else if (response.getIntValue("code") == 221) {
                        SimpleDialog.Builder()
                            .setTitle("提示")
                            .setMessage(response.getString("message"))
                            .setPositiveButton(
                                "我知道了"
                            ) { dialog: DialogFragment -> dialog.dismiss() }
                            .show(this@OrderDetailNewActivity)
                    } else {
                        // Shows the server message inside the receipt dialog instead of as a
                        // toast, and leaves the dialog open.
                        receiptCodeDialog!!.setErrorMessage(response.getString("message"))
                    }
                }

            })
    }
    /**
     * Asks the server to send the receipt code to the customer by voice. It is gated by
     * isLoadedComplete just like onConfirm.
     */
    fun onSendVoice(order: Order) {
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        showProgressDialog()
        OkHttpUtils.post()
            .url(UrlConstants.SEND_RECEIVE_CODE_VOICE)
            .headers(CommonUtils.getHeader())
            .tag(OrderDetailNewActivity::class.java)
            .addParams("order_id", order.order_id)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: String, id: Int) {
                    dismissProgressDialog()
                    try {
                        val jsonObj = JSON.parseObject(response)
                        if (jsonObj.getIntValue("code") == 200) {
                            CommonUtils.toast("发送成功")
                        } else {
                            CommonUtils.toast(jsonObj.getString("message"))
                        }
                    } catch (e: JSONException) {
                        CommonUtils.toast("网络异常")
                    }
                }
            })
    }

    /**
     * Confirms delivery with the courier first. The wording changes when abnormal_status is 2, and
     * the message then says the order is already marked abnormal.
     */
    private fun overOrder(order: Order, joinCode: String, isBeyond: Boolean) {
        val message =
            if (order.abnormal_status == 2) "订单已标记异常，请确认是否已送达指定位置？" else "请确认是否已送达指定位置？"
        AlertDialog.Builder(this@OrderDetailNewActivity)
            .setTitle("确认送达")
            .setMessage(message)
            .setPositiveButton(
                "确认"
            ) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                // need_calc_status "1" sends the courier to a screen that collects extra order
                // data instead of submitting, so no delivery request is made here in that case.
                if ("1" == order.need_calc_status) {
                    val intent = Intent(this@OrderDetailNewActivity, AddOrderInfoActivity::class.java)
                    intent.putExtra("order_id", order.order_id)
                    intent.putExtra("order_price", order.order_price)
                    intent.putExtra("order_type", order.order_type)
                    startActivity(intent)
                } else {
                    processSendOrder(order, joinCode)
                }
            }
            .setNegativeButton("取消") { dialog: DialogInterface, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Delivery counterpart of processLeave: the distance check if over_func is on, else photo
     * proof if picture_proof is on, else a direct unforced submit. It uses step "6".
     */
    private fun processSendOrder(order: Order, joinCode: String) {
        if (GlobalVariables.user.over_func != 0) {
            showDistanceRule(order, joinCode, "6")
        } else if (GlobalVariables.user.picture_proof != 0) {
            showPictureProof(order, joinCode, false, "6")
        } else {
            sendOrder(order, joinCode, false)
        }
    }
    /**
     * Ticker that advances the order's timers once a second so the top panel updates without a
     * reload.
     */
    private fun countDown() {
        // The first tick comes after one second, then one every second, observed on the main
        // thread.
        Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    countDownDisposable = d
                }
                @SuppressLint("CheckResult")
                override fun onNext(o: Any) {
                    if (orderInfo == null) {
                        return
                    }
                    // count_down stops at 0, e.g. 2 → 1 → 0 → 0.
                    if (orderInfo!!.count_down > 0) {
                        orderInfo!!.count_down = orderInfo!!.count_down - 1
                    }
                    // out_time_type -1 counts out_times down and 1 counts it up. Any other value
                    // leaves it as it is, but the panel still refreshes.
                    when (orderInfo!!.out_time_type) {
                        -1 -> orderInfo!!.out_times = orderInfo!!.out_times - 1
                        1 -> orderInfo!!.out_times += 1
                    }
                    // Changes the shared Order in place. A reload from getOrderInfo replaces it
                    // and so starts again from the server values.
                    binding.vTop.changeTime(orderInfo!!)
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }
    override fun onResume() {
        super.onResume()
        //获取当前商圈的延时限制
        getDelaySet()
        // Forwarded after the delay-limit request is sent, keeping the map in step with the
        // activity.
        binding.vMap.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.vMap.onPause()
    }

    /**
     * The map view saves its own state into the same bundle that onCreate later passes back to it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.vMap.onSaveInstanceState(outState)
    }

    /**
     * Attaches the sheet behavior to rlContent, keeps the map offset in step with the sheet while
     * it slides, starts the sheet expanded, and makes the content at least one screen tall.
     */
    private fun initBottomSheetBehavior() {
        // BottomSheetBehavior.from requires rlContent to use a BottomSheetBehavior inside a
        // CoordinatorLayout, and throws otherwise.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.rlContent)
        if (bottomSheetBehavior != null) {
            // The callback recentres the map on each state change and repositions it on every
            // slide frame.
            bottomSheetBehavior!!.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    //重新设置地图中心点坐标
                    binding.vMap.setMapCenter()
                    // Only the fully expanded sheet shows the white title bar with the title.
                    // Every other state hides the title and clears the bar's background so the map
                    // shows through.
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        binding.llTitle.setBackgroundColor(resources.getColor(R.color.color_ffffff))
                        binding.tvTitle.visibility = View.VISIBLE
                    } else {
                        binding.tvTitle.visibility = View.GONE
                        binding.llTitle.background = null
                    }
                }
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    Log.e("peekHeight的高度", binding.llTitle.height.toString())
                    // The distance is the sheet height minus its current top. For example, a
                    // 2000-high sheet whose top is at 1200 gives 800, so the map moves up by 800.
                    binding.vMap.distance = (bottomSheet.height - bottomSheet.top).toFloat()
                    Log.e("distance的高度", binding.vMap.distance.toString())
                    binding.vMap.mapView.translationY = (-binding.vMap.distance)
                    // The map's bottom controls move up by the same distance plus the bottom bar's
                    // height, e.g. -800 - 150 = -950.
                    binding.vMap.bottomTranslationY = (-binding.vMap.distance - binding.vBottom.height)
                }
            })
        }
        if (bottomSheetBehavior != null) {
            // Starts expanded. refreshOrderInfoView later switches live orders to half-expanded,
            // unless open_nav is "0".
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Uses the display size so the sheet content is at least one screen tall.
        val display = windowManager.defaultDisplay
        val point = Point()
        display.getSize(point)
        binding.clContent.minHeight = point.y
    }

    /**
     * Base-class hook for flagged requests. It closes the progress dialog and clears the
     * receipt-code gate on every call, whatever the reply, then reports errors or handles by flag.
     */
    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        dismissProgressDialog()
        // Runs before the reply is checked, so even a failed or null reply blocks onConfirm and
        // onSendVoice.
        isLoadedComplete = false
        when (flag) {
            GET_ASSIGN_ORDERS, GET_WAIT_ORDERS, GET_SEND_ORDERS,
            GET_OVER_ORDERS, GET_REPEAL_ORDERS, GET_HISTORY_ORDERS -> isLoadedComplete = false
        }
        if (res == null) {
            CommonUtils.toast("网络异常")
            return
        } else if (res.getIntValue("code") != 200) {
            CommonUtils.toast(res.getString("message"))
            return
        }
        // For list flags it reads data.order_stat as an array. Over, repeal and history parse it
        // but post nothing.
        if (flag in GET_ASSIGN_ORDERS..GET_HISTORY_ORDERS) {
            val data = JSON.parseObject(res.getString("data"))
            val orderStat = JSON.parseArray(
                data.getString("order_stat")
            )
            // Assign posts entry 1 to the open-orders badge. Wait and send post entries 0 and 1 to
            // the my-orders badges. Each array needs at least that many entries.
            if (GET_ASSIGN_ORDERS == flag) {
                org.greenrobot.eventbus.EventBus.getDefault().post(MessageEvent("OpenOrdersFragment.changeDot1", orderStat.getString(1)))
            } else if (GET_WAIT_ORDERS == flag || GET_SEND_ORDERS == flag) {
                org.greenrobot.eventbus.EventBus.getDefault().post(MessageEvent("MyOrdersFragment.changeDot0", orderStat.getString(0)))
                org.greenrobot.eventbus.EventBus.getDefault().post(MessageEvent("MyOrdersFragment.changeDot1", orderStat.getString(1)))
            }
        } else if (flag in GRAB_ORDER..DENY_ORDER) {
            // Grab, accept and deny each only show a toast. The gate was already cleared above.
            when (flag) {
                GRAB_ORDER -> {
                    CommonUtils.toast("抢单成功")
                    isLoadedComplete = false
                }
                ACCEPT_ORDER -> {
                    CommonUtils.toast("收单成功")
                    isLoadedComplete = false
                }
                DENY_ORDER -> {
                    CommonUtils.toast("拒单成功")
                    isLoadedComplete = false
                }
            }

        }
    }

    /**
     * Confirmation before the delay form, on the shared rule-dialog layout. Confirm opens
     * ApplyDelayActivity with the current order, and the negative button just closes.
     */
    private fun showDiaLog(msg: String) {
        val dialog = AlertDialog.Builder(this).create()
        val bindingDialog = DialogRuleBinding.inflate(layoutInflater, null, false)
        // show() comes before the window setup, because AlertDialog installs its own layout on
        // first show and would replace content set earlier.
        dialog.show()
        dialog.window?.setBackgroundDrawableResource(R.drawable.bg_corner_8dp_white)
        val lp =  dialog.window?.attributes
        val width = resources.displayMetrics.widthPixels
        // The width is 70% of the screen width, e.g. 1080 px gives 756 px. The height wraps its
        // content.
        lp?.width = (width * 0.7).toInt()
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = lp
        // Puts the custom layout into the already shown window, replacing the alert's default
        // content.
        dialog.window?.setContentView(bindingDialog.root)
        bindingDialog.tvTitle.text = "延时申请确认"
        bindingDialog.tvContent.text = msg
        bindingDialog.tvNegative.visibility = View.VISIBLE
        bindingDialog.tvNegative.setOnClickListener { dialog.dismiss() }
        bindingDialog.tvKnow.text = "确认"
        // Confirm starts the delay form with orderInfo and then closes the dialog.
        bindingDialog.tvKnow.setOnClickListener {
            val intent = Intent(this@OrderDetailNewActivity, ApplyDelayActivity::class.java)
            intent.putExtra("order", orderInfo!!)
            startActivity(intent)
            dialog.dismiss()
        }
    }

    /**
     * Shown when the daily delay count is used up. It uses the same layout and window setup as
     * showDiaLog, with close and contact-team buttons.
     */
    private fun showContactDialog(msg: String) {
        val dialog = AlertDialog.Builder(this).create()
        val bindingDialog = DialogRuleBinding.inflate(layoutInflater, null, false)
        dialog.show()
        dialog.window?.setBackgroundDrawableResource(R.drawable.bg_corner_8dp_white)
        val lp =  dialog.window?.attributes
        val width = resources.displayMetrics.widthPixels
        lp?.width = (width * 0.7).toInt()
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = lp
        dialog.window?.setContentView(bindingDialog.root)
        bindingDialog.tvTitle.text = "延时申请处理"
        bindingDialog.tvContent.text = msg
        bindingDialog.tvNegative.visibility = View.VISIBLE
        bindingDialog.tvNegative.text = "关闭"
        bindingDialog.tvNegative.setOnClickListener { dialog.dismiss() }
        bindingDialog.tvKnow.text = "联系团队"
        // Contact team opens the phone sheet only when an order is loaded. The dialog closes
        // either way.
        bindingDialog.tvKnow.setOnClickListener {
            if (orderInfo != null) {
                showBottomDiaLog(orderInfo!!)
            }
            dialog.dismiss()
        }
    }
    /**
     * Bottom sheet that shows the team's contact number from the global user, with buttons to call
     * it or close.
     */
    private fun showBottomDiaLog(bean: Order) {
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val bottomView =LayoutInflater.from(this).inflate(R.layout.bottom_phone_dialog,null)

        val takePhoneLayout = bottomView.findViewById<LinearLayout>(R.id.btn_take_phone)
        val btnClear = bottomView.findViewById<LinearLayout>(R.id.btn_clear)
        val tvPhoneNumber = bottomView.findViewById<TextView>(R.id.tv_phone_number)
        dialog.setContentView(bottomView)
        Log.i("TAG", "showBottomDiaLog:" + GlobalVariables.user.team.contact_tel + " ")
        // Calls the team number and then closes the sheet.
        takePhoneLayout.setOnClickListener {
            CommonUtils.call(this@OrderDetailNewActivity, GlobalVariables.user.team.contact_tel)
            dialog.dismiss()
        }
            tvPhoneNumber.text =GlobalVariables.user.team.contact_tel
            btnClear.setOnClickListener {
                dialog.dismiss()
            }
        dialog.show()
    }
    /**
     * Releases what this screen started: map resources, requests tagged with this class, both
     * event-bus subscriptions and the countdown ticker.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.vMap.onDestroy()
        // Cancels every request built with this class as its tag, so their callbacks cannot reach
        // a destroyed screen. Requests built without the tag are not covered.
        OkHttpUtils.getInstance().cancelTag(OrderDetailNewActivity::class.java)
        EventBus.getInstance().unRegister(closeEvent, refreshEvent)
        countDownDisposable?.dispose()

    }
}
