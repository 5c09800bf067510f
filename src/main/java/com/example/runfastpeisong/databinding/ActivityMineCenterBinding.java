/*
 * Wraps the activity_mine_center layout so callers get typed references to its views instead of
 * repeated id lookups. The two inflate methods build the view tree from the layout resource and
 * pass its root to bind. bind resolves every required child id in a fixed order, stopping at the
 * first one it cannot find. If every view is found, it hands them all to the private constructor.
 * If one is missing, it throws an exception naming that id's resource entry. An instance holds
 * only final references, so after construction it is a read-only snapshot of the views found in
 * one inflated tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.DashView;

/**
 * Every field is final and set once in the constructor. An instance always points at the same
 * views. Binding a second inflated tree needs a second instance made through bind.
 */
public final class ActivityMineCenterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which ViewBinding requires. bind casts the
   * passed root to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountBalance;

  @NonNull
  public final DashView balanceLine;

  @NonNull
  public final TextView balanceTitle;

  /**
   * Named from the id btn_back in camel case, as are the other fields whose ids use underscores,
   * such as llBalance from ll_balance.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnSetting;

  @NonNull
  public final DashView countLine;

  @NonNull
  public final DashView dottedLine;

  @NonNull
  public final ImageView getOrderArrow;

  @NonNull
  public final ImageView getOrderIcon;

  @NonNull
  public final TextView getOrderTitle;

  /**
   * groupTow is bound as a ConstraintLayout. Only layout-level methods are available on it here.
   */
  @NonNull
  public final ConstraintLayout groupTow;

  /**
   * A Guideline reference, resolved like every other view. bind still requires it to exist, even
   * though it holds no content.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final LinearLayout levelView;

  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final LinearLayout llCheckManager;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final LinearLayout llCooperationTeam;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final ConstraintLayout llGetOrder;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final RelativeLayout llLevel;

  @NonNull
  public final LinearLayout llLocationStatus;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final LinearLayout llPersonalInfo;

  @NonNull
  public final LinearLayout llSelfEntry;

  @NonNull
  public final LinearLayout llWarning;

  @NonNull
  public final ImageView partnerArrow;

  @NonNull
  public final ImageView partnerIcon;

  /**
   * Typed as plain View, so any view class under id top_view is accepted without a cast failure.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCooperationTeam;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDeposit;

  @NonNull
  public final TextView tvGetOrder;

  @NonNull
  public final TextView tvHistoryOrders;

  @NonNull
  public final TextView tvInsurance;

  @NonNull
  public final TextView tvInsuranceStatus;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvLocationStatus;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvMoney;

  /**
   * Despite its tv prefix, this holds a LinearLayout, not a TextView. TextView methods such as
   * setText are not available on it.
   */
  @NonNull
  public final LinearLayout tvMyAppeal;

  @NonNull
  public final TextView tvName;

  /**
   * Also a container, a ConstraintLayout, despite the tv prefix. Click handling or visibility
   * changes fit it, but text calls do not.
   */
  @NonNull
  public final ConstraintLayout tvPartner;

  /**
   * A LinearLayout, like tvMyAppeal, so it cannot be used as a TextView.
   */
  @NonNull
  public final LinearLayout tvPayrollRecord;

  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final TextView tvRealNameStatus;

  /**
   * Another LinearLayout with a tv prefix. Treat it as a container.
   */
  @NonNull
  public final LinearLayout tvReceiptPayment;

  @NonNull
  public final TextView tvRewardPunish;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvScheduling;

  @NonNull
  public final TextView tvSelfEntry;

  /**
   * Also a LinearLayout. Of the fields with a tv prefix, this, tvMyAppeal, tvPayrollRecord and
   * tvReceiptPayment are LinearLayouts, and tvPartner is a ConstraintLayout.
   */
  @NonNull
  public final LinearLayout tvSendStatistics;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvVerified;

  /**
   * Typed as plain View, like topView, so its lookup in bind accepts any view class.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final TextView withdrawCash;

  private ActivityMineCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountBalance, @NonNull DashView balanceLine,
      @NonNull TextView balanceTitle, @NonNull ImageButton btnBack, @NonNull ImageButton btnSetting,
      @NonNull DashView countLine, @NonNull DashView dottedLine, @NonNull ImageView getOrderArrow,
      @NonNull ImageView getOrderIcon, @NonNull TextView getOrderTitle,
      @NonNull ConstraintLayout groupTow, @NonNull Guideline guideline, @NonNull ImageView ivLevel,
      @NonNull LinearLayout levelView, @NonNull LinearLayout llBalance,
      @NonNull LinearLayout llCheckManager, @NonNull ConstraintLayout llContent,
      @NonNull LinearLayout llCooperationTeam, @NonNull LinearLayout llCount,
      @NonNull ConstraintLayout llGetOrder, @NonNull LinearLayout llInfo,
      @NonNull RelativeLayout llLevel, @NonNull LinearLayout llLocationStatus,
      @NonNull LinearLayout llMoney, @NonNull LinearLayout llPersonalInfo,
      @NonNull LinearLayout llSelfEntry, @NonNull LinearLayout llWarning,
      @NonNull ImageView partnerArrow, @NonNull ImageView partnerIcon, @NonNull View topView,
      @NonNull TextView tvBalance, @NonNull TextView tvCooperationTeam, @NonNull TextView tvCount,
      @NonNull TextView tvDeposit, @NonNull TextView tvGetOrder, @NonNull TextView tvHistoryOrders,
      @NonNull TextView tvInsurance, @NonNull TextView tvInsuranceStatus, @NonNull TextView tvLabel,
      @NonNull TextView tvLevelName, @NonNull TextView tvLocationStatus, @NonNull TextView tvMode,
      @NonNull TextView tvMoney, @NonNull LinearLayout tvMyAppeal, @NonNull TextView tvName,
      @NonNull ConstraintLayout tvPartner, @NonNull LinearLayout tvPayrollRecord,
      @NonNull TextView tvRanking, @NonNull TextView tvRealNameStatus,
      @NonNull LinearLayout tvReceiptPayment, @NonNull TextView tvRewardPunish,
      @NonNull TextView tvRole, @NonNull TextView tvScheduling, @NonNull TextView tvSelfEntry,
      @NonNull LinearLayout tvSendStatistics, @NonNull TextView tvTel, @NonNull TextView tvVerified,
      @NonNull View viewBottom, @NonNull TextView withdrawCash) {
    // Each parameter is copied into the field of the same name. Because many parameters share a
    // type, a reordered parameter list would still compile, so the order here and in bind's call
    // must stay in step.
    this.rootView = rootView;
    this.accountBalance = accountBalance;
    this.balanceLine = balanceLine;
    this.balanceTitle = balanceTitle;
    this.btnBack = btnBack;
    this.btnSetting = btnSetting;
    this.countLine = countLine;
    this.dottedLine = dottedLine;
    this.getOrderArrow = getOrderArrow;
    this.getOrderIcon = getOrderIcon;
    this.getOrderTitle = getOrderTitle;
    this.groupTow = groupTow;
    this.guideline = guideline;
    this.ivLevel = ivLevel;
    this.levelView = levelView;
    this.llBalance = llBalance;
    this.llCheckManager = llCheckManager;
    this.llContent = llContent;
    this.llCooperationTeam = llCooperationTeam;
    this.llCount = llCount;
    this.llGetOrder = llGetOrder;
    this.llInfo = llInfo;
    this.llLevel = llLevel;
    this.llLocationStatus = llLocationStatus;
    this.llMoney = llMoney;
    this.llPersonalInfo = llPersonalInfo;
    this.llSelfEntry = llSelfEntry;
    this.llWarning = llWarning;
    this.partnerArrow = partnerArrow;
    this.partnerIcon = partnerIcon;
    this.topView = topView;
    this.tvBalance = tvBalance;
    this.tvCooperationTeam = tvCooperationTeam;
    this.tvCount = tvCount;
    this.tvDeposit = tvDeposit;
    this.tvGetOrder = tvGetOrder;
    this.tvHistoryOrders = tvHistoryOrders;
    this.tvInsurance = tvInsurance;
    this.tvInsuranceStatus = tvInsuranceStatus;
    this.tvLabel = tvLabel;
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
    this.tvScheduling = tvScheduling;
    this.tvSelfEntry = tvSelfEntry;
    this.tvSendStatistics = tvSendStatistics;
    this.tvTel = tvTel;
    this.tvVerified = tvVerified;
    this.viewBottom = viewBottom;
    this.withdrawCash = withdrawCash;
  }

  /**
   * Returns the root passed to bind, which is the inflated layout's own root even when inflate
   * attached it to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with no parent and no attaching. With a null parent,
   * LayoutInflater does not build layout params from the root element's layout attributes, so the
   * caller sets them when adding the view.
   */
  @NonNull
  public static ActivityMineCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers that want the root's layout attributes honoured but plan to add the view themselves
   * pass a parent with attachToParent false.
   */
  @NonNull
  public static ActivityMineCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater returns the parent
    // instead of the layout's root. bind needs the layout root itself. The parent is still used to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.activity_mine_center, parent, false);
    // When attachToParent is true the caller has to pass a non-null parent, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view surfaces as an exception only once the root is
    // already in the parent.
    return bind(root);
  }

  /**
   * Accepts any view, typically the root of activity_mine_center, and returns a binding only when
   * all sixty child lookups succeed. There is no partial result: either every field is set or a
   * NullPointerException is thrown.
   */
  @NonNull
  public static ActivityMineCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A labelled block rather than a loop. Any break jumps past the return, straight to the throw,
    // with id still holding the id that failed.
    missingId: {
      id = R.id.accountBalance;
      // findChildViewById looks the id up among rootView's descendants and returns null when none
      // matches. Its generic return type lets the result be assigned to TextView, with the type
      // checked at the assignment.
      TextView accountBalance = ViewBindings.findChildViewById(rootView, id);
      if (accountBalance == null) {
        break missingId;
      }

      id = R.id.balanceLine;
      DashView balanceLine = ViewBindings.findChildViewById(rootView, id);
      if (balanceLine == null) {
        break missingId;
      }

      id = R.id.balanceTitle;
      TextView balanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (balanceTitle == null) {
        break missingId;
      }

      // The id uses an underscore while the field is camel case. The mapping is by id, so renaming
      // the id in the layout means changing it here too.
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageButton btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.countLine;
      DashView countLine = ViewBindings.findChildViewById(rootView, id);
      if (countLine == null) {
        break missingId;
      }

      id = R.id.dottedLine;
      DashView dottedLine = ViewBindings.findChildViewById(rootView, id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.getOrderArrow;
      ImageView getOrderArrow = ViewBindings.findChildViewById(rootView, id);
      if (getOrderArrow == null) {
        break missingId;
      }

      id = R.id.getOrderIcon;
      ImageView getOrderIcon = ViewBindings.findChildViewById(rootView, id);
      if (getOrderIcon == null) {
        break missingId;
      }

      id = R.id.getOrderTitle;
      TextView getOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (getOrderTitle == null) {
        break missingId;
      }

      // Lookups run in field order, not layout order. With groupTow and tv_tel both absent,
      // groupTow is checked first, so it is the one reported.
      id = R.id.groupTow;
      ConstraintLayout groupTow = ViewBindings.findChildViewById(rootView, id);
      if (groupTow == null) {
        break missingId;
      }

      // A Guideline must be present just like the visible views. Removing it from the layout makes
      // every bind fail.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.levelView;
      LinearLayout levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.ll_balance;
      LinearLayout llBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.llCheckManager;
      LinearLayout llCheckManager = ViewBindings.findChildViewById(rootView, id);
      if (llCheckManager == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_cooperation_team;
      LinearLayout llCooperationTeam = ViewBindings.findChildViewById(rootView, id);
      if (llCooperationTeam == null) {
        break missingId;
      }

      id = R.id.ll_count;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.ll_get_order;
      ConstraintLayout llGetOrder = ViewBindings.findChildViewById(rootView, id);
      if (llGetOrder == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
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

      id = R.id.ll_personal_info;
      LinearLayout llPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalInfo == null) {
        break missingId;
      }

      id = R.id.ll_self_entry;
      LinearLayout llSelfEntry = ViewBindings.findChildViewById(rootView, id);
      if (llSelfEntry == null) {
        break missingId;
      }

      id = R.id.llWarning;
      LinearLayout llWarning = ViewBindings.findChildViewById(rootView, id);
      if (llWarning == null) {
        break missingId;
      }

      id = R.id.partnerArrow;
      ImageView partnerArrow = ViewBindings.findChildViewById(rootView, id);
      if (partnerArrow == null) {
        break missingId;
      }

      id = R.id.partnerIcon;
      ImageView partnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (partnerIcon == null) {
        break missingId;
      }

      // Because the variable is a plain View, this lookup fails only when no view has the id,
      // never because of the view's class.
      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_cooperation_team;
      TextView tvCooperationTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvCooperationTeam == null) {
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

      id = R.id.tv_get_order;
      TextView tvGetOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvGetOrder == null) {
        break missingId;
      }

      id = R.id.tvHistoryOrders;
      TextView tvHistoryOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryOrders == null) {
        break missingId;
      }

      id = R.id.tv_insurance;
      TextView tvInsurance = ViewBindings.findChildViewById(rootView, id);
      if (tvInsurance == null) {
        break missingId;
      }

      id = R.id.tv_insurance_status;
      TextView tvInsuranceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceStatus == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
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

      // The variable is a LinearLayout, so if the layout ever changes tv_my_appeal to a TextView,
      // this assignment throws ClassCastException rather than breaking to the missing-id path.
      id = R.id.tv_my_appeal;
      LinearLayout tvMyAppeal = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAppeal == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Bound as a ConstraintLayout to match the tvPartner field. A different class under
      // tv_partner fails at this assignment.
      id = R.id.tv_partner;
      ConstraintLayout tvPartner = ViewBindings.findChildViewById(rootView, id);
      if (tvPartner == null) {
        break missingId;
      }

      id = R.id.tv_payroll_record;
      LinearLayout tvPayrollRecord = ViewBindings.findChildViewById(rootView, id);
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
      LinearLayout tvReceiptPayment = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvScheduling;
      TextView tvScheduling = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduling == null) {
        break missingId;
      }

      id = R.id.tv_self_entry;
      TextView tvSelfEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfEntry == null) {
        break missingId;
      }

      id = R.id.tv_send_statistics;
      LinearLayout tvSendStatistics = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Last lookup in the chain. Reaching the code after it means all earlier ids resolved, since
      // any null would have left the block.
      id = R.id.withdrawCash;
      TextView withdrawCash = ViewBindings.findChildViewById(rootView, id);
      if (withdrawCash == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so binding a tree whose root is another class
      // throws ClassCastException even if every child exists. Arguments are positional and must
      // follow the constructor's parameter order exactly, or views of the same type would land in
      // the wrong fields.
      return new ActivityMineCenterBinding((ConstraintLayout) rootView, accountBalance, balanceLine,
          balanceTitle, btnBack, btnSetting, countLine, dottedLine, getOrderArrow, getOrderIcon,
          getOrderTitle, groupTow, guideline, ivLevel, levelView, llBalance, llCheckManager,
          llContent, llCooperationTeam, llCount, llGetOrder, llInfo, llLevel, llLocationStatus,
          llMoney, llPersonalInfo, llSelfEntry, llWarning, partnerArrow, partnerIcon, topView,
          tvBalance, tvCooperationTeam, tvCount, tvDeposit, tvGetOrder, tvHistoryOrders, tvInsurance,
          tvInsuranceStatus, tvLabel, tvLevelName, tvLocationStatus, tvMode, tvMoney, tvMyAppeal,
          tvName, tvPartner, tvPayrollRecord, tvRanking, tvRealNameStatus, tvReceiptPayment,
          tvRewardPunish, tvRole, tvScheduling, tvSelfEntry, tvSendStatistics, tvTel, tvVerified,
          viewBottom, withdrawCash);
    }
    // getResourceName returns the full package:type/entry form, so a missing tv_tel yields
    // com.example.runfastpeisong:id/tv_tel.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported. Fixing it and rebinding may reveal the next one in
    // lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
