/*
 * Binds the fragment_warning_repeal layout to typed fields. inflate creates the tree and calls
 * bind. bind finds seven child views by ID in a fixed order, and only then casts the root to
 * LinearLayout and builds the instance. If a view is missing, the lookup ends with a
 * NullPointerException that names it. No partly filled binding can exist, because the constructor
 * runs only after every lookup has succeeded.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class FragmentWarningRepealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDoing;

  @NonNull
  public final ImageView imSelectAll;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvSelectAllCount;

  private FragmentWarningRepealBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnDoing,
      @NonNull ImageView imSelectAll, @NonNull LinearLayout llChoose,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvSelectAllCount) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDoing = btnDoing;
    this.imSelectAll = imSelectAll;
    this.llChoose = llChoose;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvSelectAllCount = tvSelectAllCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWarningRepealBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false, so the root carries no
    // container-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWarningRepealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters suited to it;
    // attachment is left to the check below. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_warning_repeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWarningRepealBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for reporting: if several views are missing, the first one in this
      // sequence is named in the exception.
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDoing;
      AppCompatButton btnDoing = ViewBindings.findChildViewById(rootView, id);
      if (btnDoing == null) {
        break missingId;
      }

      id = R.id.imSelectAll;
      ImageView imSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (imSelectAll == null) {
        break missingId;
      }

      id = R.id.llChoose;
      LinearLayout llChoose = ViewBindings.findChildViewById(rootView, id);
      if (llChoose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvSelectAllCount;
      TextView tvSelectAllCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAllCount == null) {
        break missingId;
      }

      // The root cast comes last here, so a missing child is reported before a wrong root class
      // could surface as ClassCastException.
      return new FragmentWarningRepealBinding((LinearLayout) rootView, btnCancel, btnDoing,
          imSelectAll, llChoose, recyclerView, swipeRefreshLayout, tvSelectAllCount);
    }
    // id still holds the value set just before the failing lookup. For example, if btnDoing is
    // absent, it is R.id.btnDoing, and that resource's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
