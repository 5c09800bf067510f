/*
 * Personal center screen for the signed-in user: a profile header, today's animated figures,
 * status badges and a grid of entries that open other screens. The views must be bound in initView
 * before initVariables fills the mode label and partner entry. fetchData first draws the cached
 * global user, then requests today's stats and a fresh user record, which replaces
 * GlobalVariables' user and draws the header again. onResume reloads the location status on every
 * return to the screen. Mode changes go through a bottom sheet and a POST request, and every
 * request carries the class as its tag so onDestroy can cancel them.
 */
package com.evsatro.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.kuaida.distributor.R;
import com.evsatro.activity.insurance.InsuranceIntroductionActivity;
import com.evsatro.activity.insurance.InsuranceNew2Activity;
import com.evsatro.base.BaseActivity;
import com.evsatro.campus.activities.CampusMainActivity;
import com.evsatro.center.activity.CenterMainActivity;
import com.evsatro.center.activity.WarningActivity;
import com.evsatro.enums.InsureEnum;
import com.evsatro.global.GlobalVariables;
import com.evsatro.http.JSONCallBack;
import com.evsatro.http.UrlConstants;
import com.evsatro.model.MessageEvent;
import com.evsatro.model.User;
import com.evsatro.normalMode.activities.NormalModeActivity;
import com.evsatro.util.CommonUtils;
import com.evsatro.util.DialogUtils;
import com.evsatro.util.SharedPreferenceUtil;
import com.evsatro.util.ToastUtils;
import com.evsatro.util.ViewKt;
import com.evsatro.views.InsuranceNewFunction;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the single click listener for most entries, branching on view id in onClick; the
 * location and scheduling rows use throttled lambdas instead.
 */
public class MineCenterActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton btnBack;
    private ImageButton btnSetting;

    private TextView tvName;
    private TextView tvTel;
    private TextView tvRole;
    private TextView tvLevelName;
    private ImageView ivLevel;
    private ImageView ivInsuranceStatus;


    /**
     * Level badges in order: a level number n from the user record is shown with levelIcons[n -
     * 1], so level 1 uses index 0 and level 5 uses index 4.
     */
    private int[] levelIcons = new int[]{
            R.drawable.level1,
            R.drawable.level2,
            R.drawable.level3,
            R.drawable.level4,
            R.drawable.level5
    };

    private TextView tvMode;
    private View viewBottom;
    private LinearLayout llBalance;
    private TextView tvGetOrder;
    private ConstraintLayout llGetOrder;
    private TextView tvSelfEntry;
    private LinearLayout llSelfEntry;
    private TextView tvCooperationTeam;
    private LinearLayout llCooperationTeam;
    private LinearLayout llHistoryOrders;
    private TextView tvRanking;
    private ConstraintLayout tvPartner;
    private TextView tvInsurance;
    private TextView tvInsuranceStatus;
    private TextView tvRealNameStatus;
    private TextView tvVerified;
    private TextView tvDeposit;
    private TextView tvCount;
    private TextView tvMoney;
    private TextView tvBalance;
    private LinearLayout llCount;
    private LinearLayout llMoney;
    private RelativeLayout llLevel;
    private LinearLayout llPersonalInfo;
    private LinearLayout llLocationStatus;
    private TextView tvPayrollRecord;
    private TextView tvLocationStatus;
    private TextView tvScheduling;

    /**
     * Filled by getCourierLocationStatus and passed as extras when the location row is tapped;
     * before the first successful response they stay 0 and null.
     */
    private int tagState;
    private String tagRemind;



    private TextView accountBalance;

    /**
     * Built on the first tap of the mode label and reused after that. ivTrans, ivNormal and
     * ivCenter stay null until then, so modeSelect and changeMode depend on it having been built.
     */
    private BottomSheetDialog changeModeDialog;
    private ImageView ivTrans;
    private ImageView ivNormal;
    private ImageView ivCenter;
    /**
     * Current mode from the launching intent's "mode" extra, defaulting to 0; changeMode compares
     * the user's choice against it to skip a request that would change nothing.
     */
    private int mode = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mine_center);
        // Registration lets fetchUser receive "getUserInfo" events; onDestroy unregisters so the
        // bus holds no reference to a destroyed activity.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .transparentBar()
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .init();
        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);

        btnSetting = findViewById(R.id.btn_setting);
        btnSetting.setOnClickListener(this);

        tvName = findViewById(R.id.tv_name);
        tvTel = findViewById(R.id.tv_tel);
        tvRole = findViewById(R.id.tv_role);
        tvLevelName = findViewById(R.id.tv_level_name);
        ivLevel = findViewById(R.id.iv_level);
        llLevel = findViewById(R.id.ll_level);
        llPersonalInfo = findViewById(R.id.ll_personal_info);
        llPersonalInfo.setOnClickListener(this);

        tvMode = findViewById(R.id.tv_mode);
        tvMode.setOnClickListener(this);

        findViewById(R.id.levelView).setOnClickListener(this);

        TextView rewardPunish = findViewById(R.id.tv_reward_punish);
        rewardPunish.setOnClickListener(this);

        LinearLayout myAppeal = findViewById(R.id.tv_my_appeal);
        myAppeal.setOnClickListener(this);

        LinearLayout mTvSendStatistics = findViewById(R.id.tv_send_statistics);
        mTvSendStatistics.setOnClickListener(this);

        findViewById(R.id.withdrawCash).setOnClickListener(this);

        LinearLayout tvReceiptPayment = findViewById(R.id.tv_receipt_payment);
        tvReceiptPayment.setOnClickListener(this);

        tvDeposit = findViewById(R.id.tv_deposit);
        tvDeposit.setOnClickListener(this);

        LinearLayout mTvPayrollRecord = findViewById(R.id.tv_payroll_record);
        mTvPayrollRecord.setOnClickListener(this);

        tvGetOrder = findViewById(R.id.tv_get_order);
        llGetOrder = findViewById(R.id.ll_get_order);
        llGetOrder.setOnClickListener(this);
        tvSelfEntry = findViewById(R.id.tv_self_entry);
        llSelfEntry = findViewById(R.id.ll_self_entry);

        llSelfEntry.setOnClickListener(this);
        tvCooperationTeam = findViewById(R.id.tv_cooperation_team);
        llCooperationTeam = findViewById(R.id.ll_cooperation_team);

        // The cooperation team entry is shown only when the oem string resource equals "0"; in any
        // other build it is hidden, although its listener is still attached.
        if (!Objects.equals(getString(R.string.oem), "0")) {
            llCooperationTeam.setVisibility(View.GONE);
        }

        llCooperationTeam.setOnClickListener(this);

        findViewById(R.id.tvHistoryOrders).setOnClickListener(this);

        tvRanking = findViewById(R.id.tv_ranking);
        tvRanking.setOnClickListener(this);
        tvPartner = findViewById(R.id.tv_partner);
        tvPartner.setOnClickListener(this);
        tvInsurance = findViewById(R.id.tv_insurance);
        tvInsurance.setOnClickListener(this);
        tvVerified = findViewById(R.id.tv_verified);
        tvVerified.setOnClickListener(this);
        tvCount = findViewById(R.id.tv_count);
        tvMoney = findViewById(R.id.tv_money);
        tvBalance = findViewById(R.id.tv_balance);
        accountBalance = findViewById(R.id.accountBalance);
        llCount = findViewById(R.id.ll_count);
        llCount.setOnClickListener(this);
        llMoney = findViewById(R.id.ll_money);
        llMoney.setOnClickListener(this);
        llBalance = findViewById(R.id.ll_balance);
        llBalance.setOnClickListener(this);
        tvInsuranceStatus = findViewById(R.id.tv_insurance_status);
        tvRealNameStatus = findViewById(R.id.tv_real_name_status);
        findViewById(R.id.llWarning).setOnClickListener(this);

        llLocationStatus = findViewById(R.id.ll_location_status);
        tvLocationStatus = findViewById(R.id.tv_location_status);
        tvScheduling = findViewById(R.id.tvScheduling);
        // This row passes the latest tagState and tagRemind to the next screen.
        // ViewKt.throttleClicks is called with 500 and does not use onClick, so these rows have no
        // case in the onClick switch.
        ViewKt.throttleClicks(llLocationStatus, 500, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                Intent intent = new Intent(MineCenterActivity.this, LocationPassBackActivity.class);
                intent.putExtra("tagState", tagState);
                intent.putExtra("tagRemind", tagRemind);
                MineCenterActivity.this.startActivity(intent);
                return null;
            }
        });
        // Same throttled pattern as the location row; the lambda returns null to satisfy the
        // Function1<View, Unit> signature.
        ViewKt.throttleClicks(tvScheduling, 500, it -> {
            Intent intent = new Intent(MineCenterActivity.this, WorkingScheduleActivity.class);
            MineCenterActivity.this.startActivity(intent);
            return null;
        });


        viewBottom = findViewById(R.id.view_bottom);
    }

    @Override
    protected void initVariables() {
        // Only 0, 1 and 5 set a label; any other value leaves the layout's text unchanged. The
        // same value later decides which check mark is preselected in the mode sheet.
        mode = getIntent().getIntExtra("mode", 0);
        switch (mode) {
            case 0:
                tvMode.setText("抢派模式");
                break;
            case 1:
                tvMode.setText("中转模式");
                break;
            case 5:
                tvMode.setText("校园配送模式");
                break;
        }
        // The partner entry is shown only when the stored partner_master flag is 1; otherwise it
        // is hidden and made non-clickable.
        int userMaster = SharedPreferenceUtil.getInt("partner_master", 0);
        if (userMaster == 1) {
            tvPartner.setVisibility(View.VISIBLE);

        } else {
            tvPartner.setVisibility(View.GONE);
            tvPartner.setClickable(false);
        }
    }

    @Override
    protected void fetchData() {
        // loadUserInfo draws the cached user at once; getInfo later replaces it with server data
        // and draws again, so the header may change once the response arrives.
        loadUserInfo();
        getData();
        getInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the location row reflects changes made on
        // the screen it opened.
        getCourierLocationStatus();
    }

    /**
     * Holds the most recent count-up animation; each successful stats response builds a new one.
     */
    private ValueAnimator animator;

    /**
     * Fetches today's count, income, balance and total balance and counts each field up from zero
     * over one second. Null responses, non-200 codes and errors leave the views as they are.
     */
    private void getData() {

        OkHttpUtils.get().url(UrlConstants.GET_TODAY_MONEY_STAT).headers(CommonUtils.getHeader()).tag(MineCenterActivity.class).build().execute(new JSONCallBack() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) {
                    return;
                }
                if (response.getIntValue("code") == 200) {
                    JSONObject data = response.getJSONObject("data");
                    int count = data.getIntValue("count");
                    float money = data.getFloatValue("money");
                    float balance = data.getFloatValue("balance");
                    float total_balance = data.getFloatValue("total_balance");

                    // Animates a 0 to 1 fraction instead of each number, so one animator can drive
                    // all four views by multiplying each value by the same progress.
                    animator = ValueAnimator.ofFloat(0f, 1f);
                    animator.setDuration(1000);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());

                    // 添加动画更新监听器
                    animator.addUpdateListener(animation -> {
                        // 获取当前动画值（0~1之间）
                        float progress = (float) animation.getAnimatedValue();

                        // 更新 TextView 显示的数值
                        tvCount.setText(String.valueOf((int) (count * progress)));
                        // The int cast truncates, so fractions show only at the end: with money
                        // 12.8, progress 0.5 gives 6.4 and shows "6", while the final frame before
                        // onAnimationEnd can still show "12".
                        tvMoney.setText(String.valueOf((int) (money * progress)));
                        tvBalance.setText(String.valueOf((int) (balance * progress)));
                        accountBalance.setText(String.valueOf((int) (total_balance * progress)));
                    });

                    // 添加动画监听器，在动画结束时确保显示准确的最终值
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The server's own strings replace the truncated integers, so decimals
                            // such as "12.80" appear once the animation ends.
                            tvCount.setText(data.getString("count"));
                            tvMoney.setText(data.getString("money"));
                            tvBalance.setText(data.getString("balance"));

                            String totalBalanceText = data.getString("total_balance");
                            // An empty or absent total_balance shows "0" instead of a blank; the
                            // other three fields get no such fallback.
                            accountBalance.setText(TextUtils.isEmpty(totalBalanceText) ? "0" : totalBalanceText);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });

                    // 开始动画

                    animator.start();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Reads the choice from whichever check mark is visible: center gives 5, normal gives 0, trans
     * gives 1. The local mode shadows the field. If no mark is visible it falls back to the
     * current mode and returns early, so a request is only sent for 0, 1 or 5.
     */
    private void changeMode() {
        final int mode = ivCenter.getVisibility() == View.VISIBLE ? 5 : ivNormal.getVisibility() == View.VISIBLE ? 0 : ivTrans.getVisibility() == View.VISIBLE ? 1 : this.mode;
        // Picking the mode already in use closes the sheet without a request or navigation.
        if (this.mode == mode) {
            return;
        }
        showProgressDialog();
        // Kept as a string because it is both the POST parameter and the key of the switch that
        // picks the next screen.
        final String finalMode = String.valueOf(mode);
        OkHttpUtils.post().url(UrlConstants.OPEN_OTHER_MODE).headers(CommonUtils.getHeader()).addParams("mode", finalMode).tag(MineCenterActivity.class).build().execute(new JSONCallBack() {
            @Override
            public void onResponse(JSONObject response, int id) {
                // The progress dialog is closed before any branch, so it closes on failure codes
                // as well as on success.
                dismissProgressDialog();
                if (response == null) {
                    dismissProgressDialog();
                    CommonUtils.toast("网络异常");
                    return;
                }
                // On a non-200 code the server's message is shown and the user stays on this
                // screen in the old mode.
                if (response.getIntValue("code") != 200) {
                    CommonUtils.toast(response.getString("message"));
                } else {
                    Intent intent = new Intent();
                    // "0" opens NormalModeActivity, "1" opens CampusMainActivity and "5" opens
                    // CenterMainActivity; changeMode only ever produces these three values.
                    switch (finalMode) {
                        case "0":
                            intent.setClass(MineCenterActivity.this, NormalModeActivity.class);
                            break;
                        case "1":
                            intent.setClass(MineCenterActivity.this, CampusMainActivity.class);
                            break;
                        case "5":
                            intent.setClass(MineCenterActivity.this, CenterMainActivity.class);
                            break;
                    }
                    // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the new mode's
                    // screen does not return here or to the previous mode's screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                CommonUtils.toast("网络异常");
            }
        });
    }

    /**
     * Draws the header and badges from GlobalVariables' user and returns silently when none is
     * loaded. getInfo calls it again after each refresh, so every branch sets visibility both
     * ways, except the real-name badge.
     */
    private void loadUserInfo() {

        if (GlobalVariables.INSTANCE.getUser() == null) {
            return;
        }
        tvName.setText(GlobalVariables.INSTANCE.getUser().getUser_name());
        // Keeps the first three characters and everything from index 7, masking the middle:
        // "12345678901" shows as "123****8901". The number must be at least 7 characters long for
        // substring(7).
        tvTel.setText(String.format("%s****%s", GlobalVariables.INSTANCE.getUser().getTel().substring(0, 3), GlobalVariables.INSTANCE.getUser().getTel().substring(7)));

        if (GlobalVariables.INSTANCE.getUser().getOpen_level_func() != null) {
            if ("1".equals(GlobalVariables.INSTANCE.getUser().getOpen_level_func().getStatus())) {
                llLevel.setVisibility(View.VISIBLE);
                // Level numbers 1 to 5 map to levelIcons indices 0 to 4, so the level info must be
                // present whenever status is "1".
                ivLevel.setImageResource(levelIcons[GlobalVariables.INSTANCE.getUser().getOpen_level_func().getLevel_info().getLevel() - 1]);
                tvLevelName.setText(GlobalVariables.INSTANCE.getUser().getOpen_level_func().getLevel_info().getLevel_name());
            } else {
                llLevel.setVisibility(View.GONE);
            }
        }


        // When quick collect is allowed (1), the whole get-order block is shown and the plain
        // label is hidden; otherwise the reverse. onClick checks the same flag again.
        if (GlobalVariables.INSTANCE.getUser().getAllow_quick_collect() == 1) {
            tvGetOrder.setVisibility(View.GONE);
            llGetOrder.setVisibility(View.VISIBLE);
        } else {
            tvGetOrder.setVisibility(View.VISIBLE);
            llGetOrder.setVisibility(View.GONE);
        }

        if (GlobalVariables.INSTANCE.getUser().getShow_send_page() == 1) {
            tvSelfEntry.setVisibility(View.GONE);
        } else {
            tvSelfEntry.setVisibility(View.VISIBLE);
        }
        // A team_id of "0" means no team, shown as "暂无团队"; any other id shows the team name. The
        // team object must not be null here.
        if (GlobalVariables.INSTANCE.getUser().getTeam().getTeam_id().equals("0")) {
            tvCooperationTeam.setText("暂无团队");
        } else {
            tvCooperationTeam.setText(GlobalVariables.INSTANCE.getUser().getTeam().getTeam_name());
        }

        // An empty role hides the tag; "1" reads 专送 and "2" reads 众包, while any other non-empty
        // role shows the tag with the text it already had.
        if (TextUtils.isEmpty(GlobalVariables.INSTANCE.getUser().getRole())) {
            tvRole.setVisibility(View.GONE);
        } else {
            tvRole.setVisibility(View.VISIBLE);
            if (GlobalVariables.INSTANCE.getUser().getRole().equals("1")) {
                tvRole.setText("专送");
            } else if (GlobalVariables.INSTANCE.getUser().getRole().equals("2")) {
                tvRole.setText("众包");
            }
        }

        tvInsuranceStatus.setVisibility(View.VISIBLE);
        tvInsuranceStatus.setText(GlobalVariables.INSTANCE.getUser().getInsure_title());
        InsureEnum.Companion.getEnum4Key(GlobalVariables.INSTANCE.getUser().getInsure_status());

        // Status 1 hides the badge; 0, 2, 3 and 4 set a label without restoring visibility, so
        // once the badge is hidden by status 1 a later refresh with another status keeps it hidden
        // on this screen.
        switch (GlobalVariables.INSTANCE.getUser().getReal_name_auth().getAuth_status()) {
            case 0:
                tvRealNameStatus.setText("认证中");
                break;
            case 1:
                tvRealNameStatus.setVisibility(View.GONE);
                break;
            case 2:
                tvRealNameStatus.setText("未通过");
                break;
            case 3:
                tvRealNameStatus.setText("已失效");
                break;
            case 4:
                tvRealNameStatus.setText("未实名");
                break;
            default:
                break;
        }
        tvDeposit.setText(GlobalVariables.INSTANCE.getUser().getDeposit_name());
    }

    /**
     * Refreshes the global user from the server. On a 200 response the raw "data" JSON is saved
     * under "user" and the user's state under "state" in preferences, then the header is drawn
     * again; other outcomes keep the current user.
     */
    private void getInfo() {
        OkHttpUtils.get().url(UrlConstants.GET_INFO).headers(CommonUtils.getHeader()).tag(MineCenterActivity.class).build().execute(new JSONCallBack() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) {
                    return;
                }
                if (response.getIntValue("code") == 200) {
                    // setUser has to come first, because the next two lines read the tel and state
                    // from the newly parsed user.
                    GlobalVariables.INSTANCE.setUser(JSON.parseObject(response.getString("data"), User.class));
                    GlobalVariables.INSTANCE.setUserTel(GlobalVariables.INSTANCE.getUser().getTel());
                    SharedPreferenceUtil.putString("user", response.getString("data"));
                    SharedPreferenceUtil.putString("state", GlobalVariables.INSTANCE.getUser().getState());
                    loadUserInfo();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Puts a spotlight guide over the insurance entry with the rest of the screen dimmed at alpha
     * 192 of 255. Auto-dismiss and outside touches are off, so only the component's click closes
     * it. That click opens the insurance introduction and writes true under
     * "showInsuranceNewFunction" in a private preferences file of the same name.
     */
    private void showInsuranceNewFunction() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(tvInsurance)
                .setAlpha(192)
                .setAutoDismiss(false)
                .setOutsideTouchable(false)
                .setHighTargetGraphStyle(1)
                .setHighTargetPadding(-8);

        InsuranceNewFunction insuranceNewFunction = new InsuranceNewFunction();
        builder.addComponent(insuranceNewFunction);
        Guide guide = builder.createGuide();
        guide.show(this);
        insuranceNewFunction.setOnClick(() -> {
            startActivity(new Intent(MineCenterActivity.this, InsuranceIntroductionActivity.class));
            guide.dismiss();
            SharedPreferences sharedPreferences = getSharedPreferences("showInsuranceNewFunction", Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean("showInsuranceNewFunction", true).apply();
        });

    }

    /**
     * On each show, the check mark is set from the current mode: mode 0 marks the normal row, mode
     * 1 the trans row and mode 5 the center row, matching how changeMode maps marks back to modes.
     */
    private void showChangeModeDialog() {
        if (changeModeDialog == null) {
            changeModeDialog = new BottomSheetDialog(this);
            changeModeDialog.setCanceledOnTouchOutside(true);
            final View view = LayoutInflater.from(this).inflate(R.layout.layout_mode_change, null);
            final RelativeLayout transLayout = view.findViewById(R.id.rl_trans);
            ivTrans = view.findViewById(R.id.iv_trans);
            final RelativeLayout normalLayout = view.findViewById(R.id.rl_normal);
            ivNormal = view.findViewById(R.id.iv_normal);
            final RelativeLayout centerLayout = view.findViewById(R.id.rl_center);
            ivCenter = view.findViewById(R.id.iv_center);
            final TextView confirmTv = view.findViewById(R.id.tv_confirm);
            final TextView cancelTv = view.findViewById(R.id.tv_cancel);
            changeModeDialog.setContentView(view);
            // Row indexes follow the array order in modeSelect: trans is 0, normal is 1 and center
            // is 2.
            transLayout.setOnClickListener(v -> modeSelect(0));
            normalLayout.setOnClickListener(v -> modeSelect(1));
            centerLayout.setOnClickListener(v -> modeSelect(2));
            // changeMode runs before dismiss and reads the check marks' visibility, which is still
            // set while the sheet closes.
            confirmTv.setOnClickListener(v -> {
                changeMode();
                changeModeDialog.dismiss();
            });
            cancelTv.setOnClickListener(v -> changeModeDialog.dismiss());

        }
        switch (mode) {
            case 0:
                modeSelect(1);
                break;
            case 1:
                modeSelect(0);
                break;
            case 5:
                modeSelect(2);
                break;
        }
        changeModeDialog.show();
    }

    /**
     * Works as a radio group: it hides all three marks and shows the one at index, which must be
     * 0, 1 or 2. The sheet must have been built first, or the marks are null.
     */
    private void modeSelect(final int index) {
        final ImageView[] ivArr = new ImageView[]{ivTrans, ivNormal, ivCenter};
        for (int i = 0; i < 3; i++) {
            ivArr[i].setVisibility(View.GONE);
        }
        ivArr[index].setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_setting:
                startActivity(new Intent(MineCenterActivity.this, SettingActivity.class));
                break;
            case R.id.levelView:
                // The level screen opens only when a level function exists and its status is "1";
                // a missing function and any other status both show the same toast.
                if (GlobalVariables.INSTANCE.getUser().getOpen_level_func() == null) {
                    CommonUtils.toast("暂未开启等级功能");
                    return;
                }
                if ("1".equals(GlobalVariables.INSTANCE.getUser().getOpen_level_func().getStatus())) {
                    startActivity(new Intent(this, LevelCenterActivity.class));

                } else {
                    CommonUtils.toast("暂未开启等级功能");
                }

                break;
            case R.id.llWarning:
                startActivity(new Intent(this, WarningActivity.class));
                break;
            // The balance block and the withdraw button both open the account balance screen.
            case R.id.ll_balance:
            case R.id.withdrawCash:
                startActivity(new Intent(MineCenterActivity.this, AccountBalanceActivity.class));
                break;
            case R.id.tv_mode:
                showChangeModeDialog();
                break;
            case R.id.tv_ranking:
                if (GlobalVariables.INSTANCE.getUser().getOpen_rank_func() == 1) {
                    startActivity(new Intent(MineCenterActivity.this, RankingActivity.class));
                } else {
                    CommonUtils.toast("团队未开启排行榜");
                }
                break;
            case R.id.tv_reward_punish:
                startActivity(new Intent(this, RewardPunishCenterActivity.class));
                break;
            case R.id.tv_my_appeal:
                startActivity(new Intent(this, MyAppealActivity.class));
                break;
            // The statistics entry and the count and money blocks all open the same statistics
            // screen.
            case R.id.tv_send_statistics:
            case R.id.ll_count:
            case R.id.ll_money:
                startActivity(new Intent(MineCenterActivity.this, SendStatisticsActivity.class));
                break;
            case R.id.tv_payroll_record:
                startActivity(new Intent(MineCenterActivity.this, XinZhiJieSuanActivity.class));
                break;
            case R.id.tv_insurance:
                startActivity(new Intent(MineCenterActivity.this, InsuranceNew2Activity.class));
                break;
            case R.id.tv_deposit:
                startActivity(new Intent(MineCenterActivity.this, DepositActivity.class));
                break;
            case R.id.ll_personal_info:
                startActivity(new Intent(MineCenterActivity.this, PersonalInfoActivity.class));
                break;
            case R.id.tv_receipt_payment:
                startActivity(new Intent(MineCenterActivity.this, ReceiptPaymentActivity.class));
                break;
            // The permission flag is checked again here, not just used for visibility, because the
            // block can be tapped before getInfo updates the user.
            case R.id.ll_get_order:
                if (GlobalVariables.INSTANCE.getUser().getAllow_quick_collect() == 1) {
                    startActivity(new Intent(MineCenterActivity.this, GetOrderActivity.class));
                } else {
                    CommonUtils.toast("没有操作权限");
                }
                break;
            case R.id.ll_self_entry:
                if (GlobalVariables.INSTANCE.getUser().getShow_send_page() == 1) {
                    startActivity(new Intent(MineCenterActivity.this, SelfEntryActivity.class));
                } else {
                    CommonUtils.toast("没有操作权限");
                }
                break;
            case R.id.ll_cooperation_team:
                // With no team (id "0") and a spread id other than "0", the no-team spread screen
                // opens and the break leaves the switch. Every other case, including no team with
                // spread "0", falls through to the cooperation team screen.
                if (GlobalVariables.INSTANCE.getUser().getTeam().getTeam_id().equals("0")) {
                    if (!GlobalVariables.INSTANCE.getUser().getSpread().getSpread_id().equals("0")) {
                        startActivity(new Intent(MineCenterActivity.this, NoTeamSpreadActivity.class));
                        break;
                    }
                }
                startActivity(new Intent(MineCenterActivity.this, CooperationTeamActivity.class));
                break;
            case R.id.tvHistoryOrders:
                startActivity(new Intent(MineCenterActivity.this, HistoryOrderActivity.class));
                break;
            case R.id.tv_verified:
                // The dialog receives the same auth status that decides the real-name badge in
                // loadUserInfo.
                DialogUtils.INSTANCE.showInsuranceAuditDialog(this, GlobalVariables.INSTANCE.getUser().getReal_name_auth().getAuth_status(), null);
                break;
            case R.id.tv_partner:
                startActivity(new Intent(MineCenterActivity.this, PartnerWebActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread for any MessageEvent; only the "getUserInfo" action triggers a
     * refresh, and other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fetchUser(MessageEvent messageEvent) {

        if ("getUserInfo".equals(messageEvent.action)) {
            getInfo();
        }

    }

    /**
     * 查看骑手补传位置的状态
     */
    public void getCourierLocationStatus() {
        // Shares the class tag, so onDestroy cancels this request along with the others.
        OkHttpUtils.get().url(UrlConstants.CHECK_COURIER_GPS_STATE)
                .headers(CommonUtils.getHeader()).tag(MineCenterActivity.class)
                .build().execute(new JSONCallBack() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (response == null) {
                            return;
                        }
                        int code = response.getIntValue("code");
                        if (code == 200) {
                            try {
                                JSONObject data = response.getJSONObject("data");
                                // These values are stored before the visibility check, so the
                                // location row passes the latest tag even while hidden.
                                tagState = data.getIntValue("tag_state");
                                tagRemind = data.getString("tag_remind");
                                String is_upload_on = data.getString("is_upload_on");

                                // The row is hidden when the user's state or is_upload_on is "-1".
                                // Otherwise tag_state 0 shows 正常 in grey and any other value shows
                                // 异常 in red.
                                if (Objects.equals(GlobalVariables.INSTANCE.getUser().getState(), "-1") || Objects.equals(is_upload_on, "-1")) {
                                    llLocationStatus.setVisibility(View.GONE);
                                } else {
                                    llLocationStatus.setVisibility(View.VISIBLE);
                                    if (tagState == 0) {
                                        tvLocationStatus.setText("正常");
                                        tvLocationStatus.setTextColor(getResources().getColor(R.color.gary));
                                    } else {
                                        tvLocationStatus.setText("异常");
                                        tvLocationStatus.setTextColor(getResources().getColor(R.color.color_ff5f5f));
                                    }
                                }
                            } catch (Exception e) {
                                // A missing data object or user makes the reads above throw; the
                                // exception is only printed, so the row keeps its previous look.
                                e.printStackTrace();
                            }
                        } else {
                            // On a non-200 code the server's message is shown, and tagState and
                            // tagRemind keep their earlier values.
                            ToastUtils.INSTANCE.toast(response.getString("message"));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unregisters first, then cancels every request tagged with this class, so no callback
        // tries to update views after the activity is gone.
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(MineCenterActivity.class);
        super.onDestroy();
    }
}
