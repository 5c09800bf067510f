/*
 * Binds the layout view_main_top_style_1 to typed references. inflate builds the tree and gives
 * its root to bind. bind finds eleven descendants by id and passes them, with the root, to the
 * private constructor. This style adds ivHistory and lacks rlWarning and tvCount from the style 0
 * top binding; the other ten fields match by name and type. An instance exists only when every
 * lookup succeeds and the root is a ConstraintLayout.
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

public final class ViewMainTopStyle1Binding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as ConstraintLayout so callers can use constraint APIs
   * without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is set once by the private constructor, which bind calls only after all
   * eleven null checks pass, so none of them is null.
   */
  @NonNull
  public final ImageView ivHistory;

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
  public final TextView tvInsuranceStatus;

  @NonNull
  public final TextView tvWorkStatus;

  @NonNull
  public final View vInsuranceStatus;

  private ViewMainTopStyle1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHistory,
      @NonNull ImageView ivMine, @NonNull ImageView ivNotify, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llInsurance, @NonNull LinearLayout llWorkStatus,
      @NonNull View redPoint, @NonNull RelativeLayout rlNotify,
      @NonNull TextView tvInsuranceStatus, @NonNull TextView tvWorkStatus,
      @NonNull View vInsuranceStatus) {
    this.rootView = rootView;
    this.ivHistory = ivHistory;
    this.ivMine = ivMine;
    this.ivNotify = ivNotify;
    this.ivSearch = ivSearch;
    this.llInsurance = llInsurance;
    this.llWorkStatus = llWorkStatus;
    this.redPoint = redPoint;
    this.rlNotify = rlNotify;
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
  public static ViewMainTopStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attachment; the caller
    // must add the returned root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainTopStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lends its LayoutParams without attaching. The explicit addView then
    // attaches, and root stays the layout's top view instead of becoming the parent, so bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.view_main_top_style_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainTopStyle1Binding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with id set to that view's id.
    int id;
    // The eleven lookups run in field order, so the first missing id is the one reported. If
    // iv_history and iv_search are both absent, only iv_history is named.
    missingId: {
      id = R.id.iv_history;
      // Assignment casts the generic result to ImageView, so a differently typed view under
      // iv_history throws ClassCastException instead of breaking out.
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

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
      // Typed as View, so whatever widget carries red_point is accepted with no class check.
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.rl_notify;
      RelativeLayout rlNotify = ViewBindings.findChildViewById(rootView, id);
      if (rlNotify == null) {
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

      // Only reached with all eleven views found; casting rootView throws if it is not a
      // ConstraintLayout.
      return new ViewMainTopStyle1Binding((ConstraintLayout) rootView, ivHistory, ivMine, ivNotify,
          ivSearch, llInsurance, llWorkStatus, redPoint, rlNotify, tvInsuranceStatus, tvWorkStatus,
          vInsuranceStatus);
    }
    // Converts the integer id left by the failed lookup into a name like package:id/entry, so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
