/*
 * Turns the activity_mine_center_new layout into a typed holder whose public final fields point at
 * the views a screen reads and writes. Callers use one of the inflate overloads, which inflate the
 * layout and hand its root to bind, or they call bind directly on a view tree that already exists.
 * bind looks up every required child by ID, stops at the first one that is absent and throws, so
 * an instance is built only when all views are present. Instances share no state; each binding
 * holds references into one view tree.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds direct references so callers avoid repeated view searches; the private constructor leaves
 * bind as the only way to get an instance, which keeps every field non-null.
 */
public final class ActivityMineCenterNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind, cast
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnSetting;

  @NonNull
  public final TextView clInsurance;

  @NonNull
  public final ImageView ivInsuranceStatus;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final LinearLayout llBalance;

  /**
   * Typed as TextView, not a container; bind casts its lookup result to this type, so the view
   * with ID llCheckManager must be a TextView or a subclass, or a ClassCastException is thrown.
   */
  @NonNull
  public final TextView llCheckManager;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView llCooperationTeam;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llHistoryAndWarning;

  @NonNull
  public final LinearLayout llHistoryOrders;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llInfoDetail;

  @NonNull
  public final LinearLayout llItem;

  /**
   * Typed as RelativeLayout, so for the same cast reason the view with ID ll_level must be one.
   */
  @NonNull
  public final RelativeLayout llLevel;

  @NonNull
  public final LinearLayout llLocationStatus;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final TextView llMyScheduling;

  @NonNull
  public final LinearLayout llPersonalInfo;

  @NonNull
  public final TextView llSelfEntry;

  @NonNull
  public final LinearLayout llWarning;

  @NonNull
  public final LinearLayout loginOut;

  /**
   * Typed as plain View, so any view class under ID top_view passes the cast in bind.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvAccountBalance;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDeposit;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvLocationStatus;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMyAppeal;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPartner;

  @NonNull
  public final TextView tvPayrollRecord;

  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final TextView tvRealNameStatus;

  @NonNull
  public final TextView tvReceiptPayment;

  @NonNull
  public final TextView tvRewardPunish;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvSendStatistics;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvVerified;

  @NonNull
  public final View viewBottom;

  /**
   * Only stores what bind has already checked and does no lookups or null checks of its own; many
   * neighbouring parameters share a type, so a swapped argument in the call at the end of bind
   * would still compile.
   */
  private ActivityMineCenterNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnSetting, @NonNull TextView clInsurance,
      @NonNull ImageView ivInsuranceStatus, @NonNull ImageView ivLevel,
      @NonNull LinearLayout llBalance, @NonNull TextView llCheckManager,
      @NonNull LinearLayout llContent, @NonNull TextView llCooperationTeam,
      @NonNull LinearLayout llCount, @NonNull LinearLayout llHistoryAndWarning,
      @NonNull LinearLayout llHistoryOrders, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout llInfoDetail, @NonNull LinearLayout llItem,
      @NonNull RelativeLayout llLevel, @NonNull LinearLayout llLocationStatus,
      @NonNull LinearLayout llMoney, @NonNull TextView llMyScheduling,
      @NonNull LinearLayout llPersonalInfo, @NonNull TextView llSelfEntry,
      @NonNull LinearLayout llWarning, @NonNull LinearLayout loginOut, @NonNull View topView,
      @NonNull TextView tvAccountBalance, @NonNull TextView tvBalance, @NonNull TextView tvCount,
      @NonNull TextView tvDeposit, @NonNull TextView tvLevel, @NonNull TextView tvLevelName,
      @NonNull TextView tvLocationStatus, @NonNull TextView tvMode, @NonNull TextView tvMoney,
      @NonNull TextView tvMyAppeal, @NonNull TextView tvName, @NonNull TextView tvPartner,
      @NonNull TextView tvPayrollRecord, @NonNull TextView tvRanking,
      @NonNull TextView tvRealNameStatus, @NonNull TextView tvReceiptPayment,
      @NonNull TextView tvRewardPunish, @NonNull TextView tvRole,
      @NonNull TextView tvSendStatistics, @NonNull TextView tvTel, @NonNull TextView tvVerified,
      @NonNull View viewBottom) {
    // Plain assignment of references; no view is changed, so building a binding has no visible
    // effect on the tree.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSetting = btnSetting;
    this.clInsurance = clInsurance;
    this.ivInsuranceStatus = ivInsuranceStatus;
    this.ivLevel = ivLevel;
    this.llBalance = llBalance;
    this.llCheckManager = llCheckManager;
    this.llContent = llContent;
    this.llCooperationTeam = llCooperationTeam;
    this.llCount = llCount;
    this.llHistoryAndWarning = llHistoryAndWarning;
    this.llHistoryOrders = llHistoryOrders;
    this.llInfo = llInfo;
    this.llInfoDetail = llInfoDetail;
    this.llItem = llItem;
    this.llLevel = llLevel;
    this.llLocationStatus = llLocationStatus;
    this.llMoney = llMoney;
    this.llMyScheduling = llMyScheduling;
    this.llPersonalInfo = llPersonalInfo;
    this.llSelfEntry = llSelfEntry;
    this.llWarning = llWarning;
    this.loginOut = loginOut;
    this.topView = topView;
    this.tvAccountBalance = tvAccountBalance;
    this.tvBalance = tvBalance;
    this.tvCount = tvCount;
    this.tvDeposit = tvDeposit;
    this.tvLevel = tvLevel;
    this.tvLevelName = tvLevelName;
    this.tvLocationStatus = tvLocationStatus;
    this.tvMode = tvMode;
    this.tvMoney = tvMoney;
    this.tvMyAppeal = tvMyAppeal;
    this.tvName = tvName;
    this.tvPartner = tvPartner;
    this.tvPayrollRecord = tvPayrollRecord;
    this.tvRanking = tvRanking;
    this.tvRealNameStatus = tvRealNameStatus;
    this.tvReceiptPayment = tvReceiptPayment;
    this.tvRewardPunish = tvRewardPunish;
    this.tvRole = tvRole;
    this.tvSendStatistics = tvSendStatistics;
    this.tvTel = tvTel;
    this.tvVerified = tvVerified;
    this.viewBottom = viewBottom;
  }

  /**
   * Returns the RelativeLayout root, narrowing the View return type of ViewBinding so callers get
   * the concrete class without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container, and the caller
   * must attach getRoot() somewhere itself.
   */
  @NonNull
  public static ActivityMineCenterNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the attach branch in the
    // three-argument overload is never taken from here.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the flag leads straight to
   * parent.addView and a null parent there throws NullPointerException.
   */
  @NonNull
  public static ActivityMineCenterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching afterwards makes inflate return the layout's own root
    // rather than parent, which is what bind needs; a non-null parent still supplies the layout
    // params for the root's layout_ attributes.
    View root = inflater.inflate(R.layout.activity_mine_center_new, parent, false);
    // Attached only after inflating, so addView uses the params created during inflation and the
    // root becomes the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root goes through the same checks as a view bound directly, so a layout lacking any
    // required ID fails here with the exception from bind.
    return bind(root);
  }

  /**
   * Accepts a view tree inflated elsewhere; rootView must be a RelativeLayout holding every ID
   * below, or else a NullPointerException names the first absent ID or a ClassCastException
   * reports a wrong class.
   */
  @NonNull
  public static ActivityMineCenterNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // of the block and is reported by its resource name.
    int id;
    // The labeled block lets each failed check jump past the return to shared error code without
    // nesting; the only way to leave the block without returning is through a break.
    missingId: {
      // The id is stored before each lookup, so when a check breaks out, id still holds the one
      // that was not found and the code after the block can name it.
      id = R.id.btn_back;
      // findChildViewById returns a generic type, so assigning it to ImageButton casts the result;
      // a view of another class under btn_back throws ClassCastException here instead of yielding
      // null.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageButton btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      // The lookups do not depend on one another, so their order only decides which missing ID is
      // reported when several are absent.
      id = R.id.clInsurance;
      TextView clInsurance = ViewBindings.findChildViewById(rootView, id);
      if (clInsurance == null) {
        break missingId;
      }

      id = R.id.iv_insurance_status;
      ImageView ivInsuranceStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivInsuranceStatus == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ll_balance;
      LinearLayout llBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.llCheckManager;
      TextView llCheckManager = ViewBindings.findChildViewById(rootView, id);
      if (llCheckManager == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_cooperation_team;
      TextView llCooperationTeam = ViewBindings.findChildViewById(rootView, id);
      if (llCooperationTeam == null) {
        break missingId;
      }

      id = R.id.ll_count;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.llHistoryAndWarning;
      LinearLayout llHistoryAndWarning = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryAndWarning == null) {
        break missingId;
      }

      id = R.id.ll_history_orders;
      LinearLayout llHistoryOrders = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryOrders == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_info_detail;
      LinearLayout llInfoDetail = ViewBindings.findChildViewById(rootView, id);
      if (llInfoDetail == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.ll_level;
      RelativeLayout llLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.ll_location_status;
      LinearLayout llLocationStatus = ViewBindings.findChildViewById(rootView, id);
      if (llLocationStatus == null) {
        break missingId;
      }

      id = R.id.ll_money;
      LinearLayout llMoney = ViewBindings.findChildViewById(rootView, id);
      if (llMoney == null) {
        break missingId;
      }

      id = R.id.ll_my_scheduling;
      TextView llMyScheduling = ViewBindings.findChildViewById(rootView, id);
      if (llMyScheduling == null) {
        break missingId;
      }

      id = R.id.ll_personal_info;
      LinearLayout llPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalInfo == null) {
        break missingId;
      }

      id = R.id.ll_self_entry;
      TextView llSelfEntry = ViewBindings.findChildViewById(rootView, id);
      if (llSelfEntry == null) {
        break missingId;
      }

      id = R.id.llWarning;
      LinearLayout llWarning = ViewBindings.findChildViewById(rootView, id);
      if (llWarning == null) {
        break missingId;
      }

      id = R.id.loginOut;
      LinearLayout loginOut = ViewBindings.findChildViewById(rootView, id);
      if (loginOut == null) {
        break missingId;
      }

      // Kept as View, so this lookup does no narrowing and any class passes; only absence fails.
      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_account_balance;
      TextView tvAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_deposit;
      TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_level_name;
      TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelName == null) {
        break missingId;
      }

      id = R.id.tv_location_status;
      TextView tvLocationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationStatus == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_my_appeal;
      TextView tvMyAppeal = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAppeal == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_partner;
      TextView tvPartner = ViewBindings.findChildViewById(rootView, id);
      if (tvPartner == null) {
        break missingId;
      }

      id = R.id.tv_payroll_record;
      TextView tvPayrollRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvPayrollRecord == null) {
        break missingId;
      }

      id = R.id.tv_ranking;
      TextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      id = R.id.tv_real_name_status;
      TextView tvRealNameStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRealNameStatus == null) {
        break missingId;
      }

      id = R.id.tv_receipt_payment;
      TextView tvReceiptPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptPayment == null) {
        break missingId;
      }

      id = R.id.tv_reward_punish;
      TextView tvRewardPunish = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardPunish == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_send_statistics;
      TextView tvSendStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tvSendStatistics == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tv_verified;
      TextView tvVerified = ViewBindings.findChildViewById(rootView, id);
      if (tvVerified == null) {
        break missingId;
      }

      // Last check; reaching the return below means every lookup succeeded.
      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all lookups, so a root of the wrong class is
      // reported only when every child ID is present; a missing ID is reported first.
      return new ActivityMineCenterNewBinding((RelativeLayout) rootView, btnBack, btnSetting,
          clInsurance, ivInsuranceStatus, ivLevel, llBalance, llCheckManager, llContent,
          llCooperationTeam, llCount, llHistoryAndWarning, llHistoryOrders, llInfo, llInfoDetail,
          llItem, llLevel, llLocationStatus, llMoney, llMyScheduling, llPersonalInfo, llSelfEntry,
          llWarning, loginOut, topView, tvAccountBalance, tvBalance, tvCount, tvDeposit, tvLevel,
          tvLevelName, tvLocationStatus, tvMode, tvMoney, tvMyAppeal, tvName, tvPartner,
          tvPayrollRecord, tvRanking, tvRealNameStatus, tvReceiptPayment, tvRewardPunish, tvRole,
          tvSendStatistics, tvTel, tvVerified, viewBottom);
    }
    // Reached only through a break; getResourceName turns the integer ID into package:type/entry
    // form, so a missing btn_back yields com.example.runfastpeisong:id/btn_back.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means bind never returns null, even though each lookup can.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
