/*
 * Binds the new_view_main_bottom layout, whose root is a ConstraintLayout, to a holder with four
 * view fields. inflate inflates the layout, optionally adds it to a parent and passes the root to
 * bind. bind finds ivRefresh, llOrderSetting, llResting and ll_working by ID in that order and
 * throws NullPointerException naming the first one absent, so a constructed binding never holds a
 * null view.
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

public final class NewViewMainBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llOrderSetting;

  @NonNull
  public final LinearLayout llResting;

  @NonNull
  public final LinearLayout llWorking;

  /**
   * Private, so bind is the only caller and every argument has passed its null check.
   */
  private NewViewMainBottomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRefresh,
      @NonNull LinearLayout llOrderSetting, @NonNull LinearLayout llResting,
      @NonNull LinearLayout llWorking) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.llOrderSetting = llOrderSetting;
    this.llResting = llResting;
    this.llWorking = llWorking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewViewMainBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewViewMainBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root; parent, when given, still
    // provides layout params.
    View root = inflater.inflate(R.layout.new_view_main_bottom, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewViewMainBottomBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.llOrderSetting;
      LinearLayout llOrderSetting = ViewBindings.findChildViewById(rootView, id);
      if (llOrderSetting == null) {
        break missingId;
      }

      id = R.id.llResting;
      LinearLayout llResting = ViewBindings.findChildViewById(rootView, id);
      if (llResting == null) {
        break missingId;
      }

      id = R.id.ll_working;
      LinearLayout llWorking = ViewBindings.findChildViewById(rootView, id);
      if (llWorking == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed, so a root of
      // another class fails here with ClassCastException.
      return new NewViewMainBottomBinding((ConstraintLayout) rootView, ivRefresh, llOrderSetting,
          llResting, llWorking);
    }
    // id still holds the ID of the failed lookup, for example ll_working when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
