/*
 * Binds the layout view_main_top_style_0 to typed references. inflate builds the tree and passes
 * its root to bind. bind looks up twelve descendants by id and hands them, with the root, to the
 * private constructor. Compared with the style 1 top binding, it has rlWarning and tvCount but no
 * ivHistory, so code that handles both styles cannot assume the same fields. An instance exists
 * only if all twelve lookups succeed and the root is a ConstraintLayout.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ViewMainTopStyle0Binding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout; bind casts the view it is given to that type
   * when constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * None of the public fields is ever null, because bind breaks out before the constructor
   * whenever a lookup returns null.
   */
  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final ImageView ivNotify;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llInsurance;

  @NonNull
  public final LinearLayout llWorkStatus;

  @NonNull
  public final View redPoint;

  @NonNull
  public final RelativeLayout rlNotify;

  @NonNull
  public final RelativeLayout rlWarning;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvInsuranceStatus;

  @NonNull
  public final TextView tvWorkStatus;

  @NonNull
  public final View vInsuranceStatus;

  private ViewMainTopStyle0Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMine,
      @NonNull ImageView ivNotify, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llInsurance, @NonNull LinearLayout llWorkStatus,
      @NonNull View redPoint, @NonNull RelativeLayout rlNotify, @NonNull RelativeLayout rlWarning,
      @NonNull TextView tvCount, @NonNull TextView tvInsuranceStatus,
      @NonNull TextView tvWorkStatus, @NonNull View vInsuranceStatus) {
    this.rootView = rootView;
    this.ivMine = ivMine;
    this.ivNotify = ivNotify;
    this.ivSearch = ivSearch;
    this.llInsurance = llInsurance;
    this.llWorkStatus = llWorkStatus;
    this.redPoint = redPoint;
    this.rlNotify = rlNotify;
    this.rlWarning = rlWarning;
    this.tvCount = tvCount;
    this.tvInsuranceStatus = tvInsuranceStatus;
    this.tvWorkStatus = tvWorkStatus;
    this.vInsuranceStatus = vInsuranceStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainTopStyle0Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent and the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainTopStyle0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching is left to addView, so root is always
    // the layout's own top view and never the parent, which is the view bind has to search from.
    View root = inflater.inflate(R.layout.view_main_top_style_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainTopStyle0Binding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with id set to that view's id.
    int id;
    // The twelve ids are checked in field order, so only the first absent one is reported. For
    // example, if red_point and tvCount are both missing, the message names red_point.
    missingId: {
      id = R.id.iv_mine;
      // The generic result is cast on assignment, so a view of the wrong class under this id
      // throws ClassCastException rather than reaching the break.
      ImageView ivMine = ViewBindings.findChildViewById(rootView, id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.iv_notify;
      ImageView ivNotify = ViewBindings.findChildViewById(rootView, id);
      if (ivNotify == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_insurance;
      LinearLayout llInsurance = ViewBindings.findChildViewById(rootView, id);
      if (llInsurance == null) {
        break missingId;
      }

      id = R.id.ll_work_status;
      LinearLayout llWorkStatus = ViewBindings.findChildViewById(rootView, id);
      if (llWorkStatus == null) {
        break missingId;
      }

      id = R.id.red_point;
      // Declared as plain View, so any widget class under red_point is accepted without a type
      // check.
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.rl_notify;
      RelativeLayout rlNotify = ViewBindings.findChildViewById(rootView, id);
      if (rlNotify == null) {
        break missingId;
      }

      // rlWarning and tvCount are written in camel case, unlike the other ids, so a search for
      // snake_case names will miss them.
      id = R.id.rlWarning;
      RelativeLayout rlWarning = ViewBindings.findChildViewById(rootView, id);
      if (rlWarning == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_insurance_status;
      TextView tvInsuranceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceStatus == null) {
        break missingId;
      }

      id = R.id.tv_work_status;
      TextView tvWorkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkStatus == null) {
        break missingId;
      }

      id = R.id.v_insurance_status;
      View vInsuranceStatus = ViewBindings.findChildViewById(rootView, id);
      if (vInsuranceStatus == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root cast throws ClassCastException if the
      // view passed to bind is not a ConstraintLayout.
      return new ViewMainTopStyle0Binding((ConstraintLayout) rootView, ivMine, ivNotify, ivSearch,
          llInsurance, llWorkStatus, redPoint, rlNotify, rlWarning, tvCount, tvInsuranceStatus,
          tvWorkStatus, vInsuranceStatus);
    }
    // id still holds the value of the failed lookup, so the exception names that view as
    // package:id/entry rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
