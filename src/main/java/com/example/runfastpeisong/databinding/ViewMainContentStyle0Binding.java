/*
 * Maps the view_main_content_style_0 layout onto six typed fields under a ConstraintLayout root.
 * inflate builds the tree and passes its root to bind. bind queries each child by ID in a fixed
 * sequence and leaves the block early with the failing ID if any is missing. It then turns that ID
 * into a resource name for the thrown NullPointerException. When all six are found, the private
 * constructor stores them with the root, and getRoot returns that root.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.example.runfastpeisong.R;
import com.evsatro.views.slidingTabLayout.SlidingTabLayout;

public final class ViewMainContentStyle0Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed LinearLayout; bind's implicit cast requires the view under cl_tab_layout to be a
   * LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout clTabLayout;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llMainWaitOrder;

  /**
   * Held only as a reference; nothing in this class links it to viewpager.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvMainWaitOrderTitle;

  @NonNull
  public final ViewPager viewpager;

  private ViewMainContentStyle0Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clTabLayout, @NonNull LinearLayout llHistory,
      @NonNull LinearLayout llMainWaitOrder, @NonNull SlidingTabLayout tabLayout,
      @NonNull TextView tvMainWaitOrderTitle, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.clTabLayout = clTabLayout;
    this.llHistory = llHistory;
    this.llMainWaitOrder = llMainWaitOrder;
    this.tabLayout = tabLayout;
    this.tvMainWaitOrderTitle = tvMainWaitOrderTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainContentStyle0Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so no parent layout parameters
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainContentStyle0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only shapes the root's layout parameters. Attachment is a separate
    // step, so addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_main_content_style_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainContentStyle0Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing child at any step jumps past the remaining lookups. For example, if tab_layout
      // is absent, the last two lookups never run and id stays R.id.tab_layout.
      id = R.id.cl_tab_layout;
      LinearLayout clTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTabLayout == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_main_wait_order;
      LinearLayout llMainWaitOrder = ViewBindings.findChildViewById(rootView, id);
      if (llMainWaitOrder == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_main_wait_order_title;
      TextView tvMainWaitOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainWaitOrderTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Runs only when all six lookups returned views. The root cast happens here, after the
      // children, so a wrong root class shows up last.
      return new ViewMainContentStyle0Binding((ConstraintLayout) rootView, clTabLayout, llHistory,
          llMainWaitOrder, tabLayout, tvMainWaitOrderTitle, viewpager);
    }
    // getResourceName resolves the ID kept from the failing lookup into its package:type/name form
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
