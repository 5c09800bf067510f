/*
 * Binds the main content layout, whose root is a ConstraintLayout, to one typed field per required
 * child, such as the tab strip, view pager, scan button, warning area with its count and the
 * waiting-order section. inflate creates the layout and hands its root to bind. bind looks up each
 * child by id in a fixed order and builds the binding only when all of them are found. The first
 * missing child stops the lookup with a NullPointerException naming that id's resource, so a
 * binding never holds a null field.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.example.runfastpeisong.R;
import com.evsatro.views.slidingTabLayout.SlidingTabLayout;

public final class ViewMainContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView a;

  @NonNull
  public final LinearLayout clTabLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageButton ivScan;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llMainWaitOrder;

  @NonNull
  public final RelativeLayout rlWarning;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvMainWaitOrderTitle;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so an instance can only come from bind after every view has passed its null check.
   * Each field is final and set once here.
   */
  private ViewMainContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView a,
      @NonNull LinearLayout clTabLayout, @NonNull FrameLayout frameLayout,
      @NonNull ImageButton ivScan, @NonNull View line, @NonNull LinearLayout llMainWaitOrder,
      @NonNull RelativeLayout rlWarning, @NonNull SlidingTabLayout tabLayout,
      @NonNull TextView tvCount, @NonNull TextView tvMainWaitOrderTitle,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.a = a;
    this.clTabLayout = clTabLayout;
    this.frameLayout = frameLayout;
    this.ivScan = ivScan;
    this.line = line;
    this.llMainWaitOrder = llMainWaitOrder;
    this.rlWarning = rlWarning;
    this.tabLayout = tabLayout;
    this.tvCount = tvCount;
    this.tvMainWaitOrderTitle = tvMainWaitOrderTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root and not the parent; the
    // parent, if given, only supplies layout params here.
    View root = inflater.inflate(R.layout.view_main_content, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainContentBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the labeled block is left early it still holds the id
    // of the view that was not found.
    int id;
    // Any failed lookup breaks out of this block, skipping the lookups after it and the return,
    // and falling through to the exception below. For example, if every view up to rlWarning is
    // found but tab_layout is not, id holds R.id.tab_layout and the last three lookups never run.
    missingId: {
      id = R.id.a;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.cl_tab_layout;
      LinearLayout clTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTabLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.ivScan;
      ImageButton ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_main_wait_order;
      LinearLayout llMainWaitOrder = ViewBindings.findChildViewById(rootView, id);
      if (llMainWaitOrder == null) {
        break missingId;
      }

      id = R.id.rlWarning;
      RelativeLayout rlWarning = ViewBindings.findChildViewById(rootView, id);
      if (rlWarning == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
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

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout,
      // even when every child exists.
      return new ViewMainContentBinding((ConstraintLayout) rootView, tvTitle, clTabLayout,
          frameLayout, ivScan, line, llMainWaitOrder, rlWarning, tabLayout, tvCount,
          tvMainWaitOrderTitle, viewpager);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message points to
    // the exact view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
