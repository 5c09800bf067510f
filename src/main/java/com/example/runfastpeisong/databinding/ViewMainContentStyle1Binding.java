/*
 * Binds the layout view_main_content_style_1 to typed references. inflate builds the view tree and
 * hands its root to bind. bind looks up nine descendants by id and passes them, with the root, to
 * the private constructor. Callers then reach the tab strip, the pager and the other children
 * through final fields, without doing their own lookups. No object is built unless every lookup
 * succeeds and the root is a ConstraintLayout.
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

public final class ViewMainContentStyle1Binding implements ViewBinding {
  /**
   * Returned by getRoot. That override narrows the ViewBinding return type to ConstraintLayout, so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The private constructor assigns each public field once, and its only caller is bind after a
   * null check on every lookup, so none of these fields holds null.
   */
  @NonNull
  public final LinearLayout clTabLayout;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llMainWaitOrder;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvMainWaitOrderTitle;

  @NonNull
  public final View viewTab1;

  @NonNull
  public final View viewTab2;

  @NonNull
  public final View viewTab3;

  @NonNull
  public final ViewPager viewpager;

  private ViewMainContentStyle1Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clTabLayout, @NonNull LinearLayout llHistory,
      @NonNull LinearLayout llMainWaitOrder, @NonNull SlidingTabLayout tabLayout,
      @NonNull TextView tvMainWaitOrderTitle, @NonNull View viewTab1, @NonNull View viewTab2,
      @NonNull View viewTab3, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.clTabLayout = clTabLayout;
    this.llHistory = llHistory;
    this.llMainWaitOrder = llMainWaitOrder;
    this.tabLayout = tabLayout;
    this.tvMainWaitOrderTitle = tvMainWaitOrderTitle;
    this.viewTab1 = viewTab1;
    this.viewTab2 = viewTab2;
    this.viewTab3 = viewTab3;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainContentStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from one and is left unattached; the caller
    // must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainContentStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // LayoutParams. Attaching afterwards with addView keeps root as the layout's own top view
    // rather than the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.view_main_content_style_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainContentStyle1Binding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with id set to that view's id.
    int id;
    // Lookups run in a fixed order from cl_tab_layout to viewpager. If both ll_history and
    // viewpager are absent, the exception names only ll_history.
    missingId: {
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
      // The generic lookup result is cast to the declared type on assignment, so a view of another
      // class under this id throws ClassCastException instead of leaving the block.
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_main_wait_order_title;
      TextView tvMainWaitOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainWaitOrderTitle == null) {
        break missingId;
      }

      id = R.id.view_tab_1;
      View viewTab1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTab1 == null) {
        break missingId;
      }

      id = R.id.view_tab_2;
      View viewTab2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTab2 == null) {
        break missingId;
      }

      id = R.id.view_tab_3;
      View viewTab3 = ViewBindings.findChildViewById(rootView, id);
      if (viewTab3 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view; this cast throws if the root is not a
      // ConstraintLayout.
      return new ViewMainContentStyle1Binding((ConstraintLayout) rootView, clTabLayout, llHistory,
          llMainWaitOrder, tabLayout, tvMainWaitOrderTitle, viewTab1, viewTab2, viewTab3, viewpager);
    }
    // getResourceName turns the saved integer into a readable name of the form package:id/entry
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
