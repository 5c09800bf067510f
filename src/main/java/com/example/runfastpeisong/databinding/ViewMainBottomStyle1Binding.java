/*
 * Exposes the views of view_main_bottom_style_1 through typed final fields. It mirrors the style 0
 * binding in every member and in its lookup sequence; only the inflated layout differs. bind finds
 * each of the seven children by ID, returns a binding when all exist, and otherwise throws
 * NullPointerException naming the first absent one. inflate only creates the view tree and then
 * relies on bind for every reference.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.flyco.tablayout.widget.MsgView;

public final class ViewMainBottomStyle1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public final fields are set only by the private constructor, which bind calls after every
   * lookup has returned a non-null view.
   */
  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ConstraintLayout llChat;

  @NonNull
  public final LinearLayout llRefreshSmall;

  @NonNull
  public final LinearLayout llResting;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llWorking;

  @NonNull
  public final MsgView msgChat;

  private ViewMainBottomStyle1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChat, @NonNull ConstraintLayout llChat,
      @NonNull LinearLayout llRefreshSmall, @NonNull LinearLayout llResting,
      @NonNull LinearLayout llScan, @NonNull LinearLayout llWorking, @NonNull MsgView msgChat) {
    this.rootView = rootView;
    this.ivChat = ivChat;
    this.llChat = llChat;
    this.llRefreshSmall = llRefreshSmall;
    this.llResting = llResting;
    this.llScan = llScan;
    this.llWorking = llWorking;
    this.msgChat = msgChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainBottomStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no container-derived layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainBottomStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the returned root is always the layout's own root.
    // Callers asking for attachment must supply a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.view_main_bottom_style_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainBottomStyle1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before every search; after a break it identifies exactly the lookup that
      // came back null.
      id = R.id.iv_chat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ll_chat;
      ConstraintLayout llChat = ViewBindings.findChildViewById(rootView, id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.ll_refresh_small;
      LinearLayout llRefreshSmall = ViewBindings.findChildViewById(rootView, id);
      if (llRefreshSmall == null) {
        break missingId;
      }

      id = R.id.ll_resting;
      LinearLayout llResting = ViewBindings.findChildViewById(rootView, id);
      if (llResting == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.ll_working;
      LinearLayout llWorking = ViewBindings.findChildViewById(rootView, id);
      if (llWorking == null) {
        break missingId;
      }

      id = R.id.msg_chat;
      // Declared as MsgView, so the msg_chat view in this layout must be that class; a different
      // class fails the cast at assignment.
      MsgView msgChat = ViewBindings.findChildViewById(rootView, id);
      if (msgChat == null) {
        break missingId;
      }

      // The root is cast here, after the lookups, so a non-ConstraintLayout root fails with
      // ClassCastException only when every child was found.
      return new ViewMainBottomStyle1Binding((ConstraintLayout) rootView, ivChat, llChat,
          llRefreshSmall, llResting, llScan, llWorking, msgChat);
    }
    // Turns the failing integer ID into a readable resource name. When several views are absent,
    // only the earliest one in the lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
