/*
 * Binds a second top bar layout, rooted in a ConstraintLayout, to typed fields for its profile,
 * notify and search images, a red-point view, the warning area with its count, and the insurance
 * and work status sections. Many ids are shared with the other top bar and content layouts. This
 * works because each lookup only searches below the root passed to bind. inflate creates the tree
 * and delegates to bind, which checks each child in order. The binding is built only when no child
 * is missing; otherwise it throws a NullPointerException naming the first missing id.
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

public final class ViewMainTopNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * Only bind calls this, after every argument has been found non-null, so all fields are set once
   * and never null.
   */
  private ViewMainTopNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMine,
      @NonNull ImageView ivNotify, @NonNull ImageView ivSearch, @NonNull LinearLayout llInsurance,
      @NonNull LinearLayout llWorkStatus, @NonNull View redPoint, @NonNull RelativeLayout rlNotify,
      @NonNull RelativeLayout rlWarning, @NonNull TextView tvCount,
      @NonNull TextView tvInsuranceStatus, @NonNull TextView tvWorkStatus,
      @NonNull View vInsuranceStatus) {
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
  public static ViewMainTopNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainTopNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's root rather than the parent, which is
    // what bind expects, while a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_main_top_new, parent, false);
    // Adding by hand needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainTopNewBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after an early exit it still identifies the child that was
    // not found.
    int id;
    // A break from any null check skips the remaining lookups and the return, and execution
    // continues at the throw after the block. For example, if rl_notify is absent, id is
    // R.id.rl_notify, and rlWarning and the views after it are never looked up.
    missingId: {
      id = R.id.iv_mine;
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
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.rl_notify;
      RelativeLayout rlNotify = ViewBindings.findChildViewById(rootView, id);
      if (rlNotify == null) {
        break missingId;
      }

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

      // Casting the root throws ClassCastException if the view handed to bind is not a
      // ConstraintLayout, even when all children were found.
      return new ViewMainTopNewBinding((ConstraintLayout) rootView, ivMine, ivNotify, ivSearch,
          llInsurance, llWorkStatus, redPoint, rlNotify, rlWarning, tvCount, tvInsuranceStatus,
          tvWorkStatus, vInsuranceStatus);
    }
    // getResourceName maps the id to its package:type/entry name, so the message names the missing
    // view and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
