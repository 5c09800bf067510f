/*
 * Holds typed references to the views of the activity_normal_mode layout, so callers reach them
 * without repeated ID lookups. inflate builds the view tree from that layout and hands its root to
 * bind. bind resolves seven child views by resource ID and stops at the first one that is absent.
 * Once all are found, it passes them with the root to the private constructor. Every public field
 * is final and set once there, so a binding always reflects the tree it was built from; the root
 * is exposed both through getRoot and as drawerLayout.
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

import com.example.runfastpeisong.R;
import com.evsatro.normalMode.activities.main.styleview.MainStyleBottomView;
import com.evsatro.normalMode.activities.main.styleview.MainStyleContentView;
import com.evsatro.normalMode.activities.main.styleview.MainStyleTopView;

public final class ActivityNormalModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of searching
   * for it among the children.
   */
  @NonNull
  public final ConstraintLayout drawerLayout;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvCancelPath;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final LinearLayout tvPathLayout;

  @NonNull
  public final MainStyleBottomView viewMainBottom;

  @NonNull
  public final MainStyleContentView viewMainContent;

  @NonNull
  public final MainStyleTopView viewMainTop;

  private ActivityNormalModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout drawerLayout, @NonNull LinearLayout llBottom,
      @NonNull TextView tvCancelPath, @NonNull TextView tvPath, @NonNull LinearLayout tvPathLayout,
      @NonNull MainStyleBottomView viewMainBottom, @NonNull MainStyleContentView viewMainContent,
      @NonNull MainStyleTopView viewMainTop) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.llBottom = llBottom;
    this.tvCancelPath = tvCancelPath;
    this.tvPath = tvPath;
    this.tvPathLayout = tvPathLayout;
    this.viewMainBottom = viewMainBottom;
    this.viewMainContent = viewMainContent;
    this.viewMainTop = viewMainTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNormalModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNormalModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by addView below, so bind always
    // receives the inflated layout root and never the parent. With attachToParent true the parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_normal_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNormalModeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching. When a lookup yields null and breaks out of this
    // block, id still names the view that failed, so the code after the block can report it.
    missingId: {
      // Taken from the root itself and cast before any lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException before any missing ID is checked.
      ConstraintLayout drawerLayout = (ConstraintLayout) rootView;

      id = R.id.ll_bottom;
      // findChildViewById searches below rootView and returns null when nothing matches. The
      // result is cast to the declared type, so a view with this ID but another class throws
      // ClassCastException instead of returning null.
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tvCancelPath;
      TextView tvCancelPath = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelPath == null) {
        break missingId;
      }

      id = R.id.tvPath;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tvPathLayout;
      LinearLayout tvPathLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvPathLayout == null) {
        break missingId;
      }

      id = R.id.view_main_bottom;
      MainStyleBottomView viewMainBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewMainBottom == null) {
        break missingId;
      }

      id = R.id.view_main_content;
      MainStyleContentView viewMainContent = ViewBindings.findChildViewById(rootView, id);
      if (viewMainContent == null) {
        break missingId;
      }

      id = R.id.view_main_top;
      MainStyleTopView viewMainTop = ViewBindings.findChildViewById(rootView, id);
      if (viewMainTop == null) {
        break missingId;
      }

      return new ActivityNormalModeBinding((ConstraintLayout) rootView, drawerLayout, llBottom,
          tvCancelPath, tvPath, tvPathLayout, viewMainBottom, viewMainContent, viewMainTop);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form, and the first missing lookup in the order above decides which name
    // appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
