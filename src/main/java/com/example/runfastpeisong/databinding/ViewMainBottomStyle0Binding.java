/*
 * Gives typed access to the views in view_main_bottom_style_0, a layout with a ConstraintLayout
 * root. inflate produces the tree, and bind looks up seven children by ID. bind stops at the first
 * missing child and reports it by resource name. The fields and lookup order match the style 1
 * binding, which inflates a different layout. Each layout bound this way must therefore contain
 * every one of these IDs with these view types.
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

public final class ViewMainBottomStyle0Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChat;

  /**
   * Unlike the other containers, this one is a ConstraintLayout; the lookup cast fails if the
   * layout uses another class for this ID.
   */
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

  private ViewMainBottomStyle0Binding(@NonNull ConstraintLayout rootView,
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
  public static ViewMainBottomStyle0Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so nothing is attached and no parent-specific layout parameters
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainBottomStyle0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, so bind receives this layout's root and not the
    // parent. Attachment, when requested, happens next through addView.
    View root = inflater.inflate(R.layout.view_main_bottom_style_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainBottomStyle0Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labelled block lets any failed lookup jump straight to the error path while keeping id
      // set to the resource that failed.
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
      // Last lookup. Only after it succeeds is the root cast to ConstraintLayout, so a wrong root
      // class is detected only when all children are present.
      MsgView msgChat = ViewBindings.findChildViewById(rootView, id);
      if (msgChat == null) {
        break missingId;
      }

      return new ViewMainBottomStyle0Binding((ConstraintLayout) rootView, ivChat, llChat,
          llRefreshSmall, llResting, llScan, llWorking, msgChat);
    }
    // getResourceName gives the full package:type/name string; for example, a missing msg_chat is
    // reported by that name instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
