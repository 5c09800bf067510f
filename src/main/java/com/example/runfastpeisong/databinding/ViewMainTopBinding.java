/*
 * Binds the top bar layout, rooted in a ConstraintLayout, to typed fields for its menu, profile
 * and search images, insurance and work status sections, and the chat and notice red-point labels.
 * inflate builds the view tree and passes its root to bind. bind resolves each child by id one
 * after another and constructs the binding only after all of them are found. If any child is
 * absent, it throws a NullPointerException that carries the resource name of the first absent id.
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

public final class ViewMainTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llInsurance;

  @NonNull
  public final LinearLayout llWorkStatus;

  @NonNull
  public final RelativeLayout rlMenu;

  @NonNull
  public final TextView tvChatRedPoint;

  @NonNull
  public final TextView tvInsuranceStatus;

  @NonNull
  public final TextView tvNoticeRedPoint;

  @NonNull
  public final TextView tvWorkStatus;

  @NonNull
  public final View vInsuranceStatus;

  /**
   * Private, so bind is the only way to get an instance and every field has already been checked
   * for null before it arrives here.
   */
  private ViewMainTopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMenu,
      @NonNull ImageView ivMine, @NonNull ImageView ivSearch, @NonNull LinearLayout llInsurance,
      @NonNull LinearLayout llWorkStatus, @NonNull RelativeLayout rlMenu,
      @NonNull TextView tvChatRedPoint, @NonNull TextView tvInsuranceStatus,
      @NonNull TextView tvNoticeRedPoint, @NonNull TextView tvWorkStatus,
      @NonNull View vInsuranceStatus) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
    this.ivMine = ivMine;
    this.ivSearch = ivSearch;
    this.llInsurance = llInsurance;
    this.llWorkStatus = llWorkStatus;
    this.rlMenu = rlMenu;
    this.tvChatRedPoint = tvChatRedPoint;
    this.tvInsuranceStatus = tvInsuranceStatus;
    this.tvNoticeRedPoint = tvNoticeRedPoint;
    this.tvWorkStatus = tvWorkStatus;
    this.vInsuranceStatus = vInsuranceStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which leaves the root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root that bind needs. With true,
    // inflate would return the parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.view_main_top, parent, false);
    // Attaching happens here, after inflation, and requires parent to be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainTopBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after an early exit it names the view that was
    // missing.
    int id;
    // Leaving this block by break means a lookup returned null. Control skips the remaining
    // lookups and the constructor call and reaches the throw below. For example, a layout lacking
    // tvChatRedPoint still finds the six views before it, then exits with id equal to
    // R.id.tvChatRedPoint.
    missingId: {
      id = R.id.iv_Menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_mine;
      ImageView ivMine = ViewBindings.findChildViewById(rootView, id);
      if (ivMine == null) {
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

      id = R.id.rlMenu;
      RelativeLayout rlMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlMenu == null) {
        break missingId;
      }

      id = R.id.tvChatRedPoint;
      TextView tvChatRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_insurance_status;
      TextView tvInsuranceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceStatus == null) {
        break missingId;
      }

      id = R.id.tvNoticeRedPoint;
      TextView tvNoticeRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeRedPoint == null) {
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

      // The cast requires the bound view to be a ConstraintLayout, or it throws ClassCastException
      // after all lookups succeed.
      return new ViewMainTopBinding((ConstraintLayout) rootView, ivMenu, ivMine, ivSearch,
          llInsurance, llWorkStatus, rlMenu, tvChatRedPoint, tvInsuranceStatus, tvNoticeRedPoint,
          tvWorkStatus, vInsuranceStatus);
    }
    // Turns the numeric id into its package:type/entry resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
