/*
 * Declares the data-binding holder for the item_main_view_top_pop layout: five view fields set
 * once in the constructor, plus static entry points that delegate to ViewDataBinding. Every
 * inflate overload ends in inflateInternal and every bind overload in ViewDataBinding.bind, with
 * the non-deprecated ones filling in DataBindingUtil.getDefaultComponent() as the component.
 * Because the class is abstract, the object returned is always of a concrete subclass.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.runfastpeisong.R;

public abstract class ItemMainViewTopPopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvRedPoint;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View vLine;

  /**
   * Stores views the caller has already found; _localFieldCount is handed to ViewDataBinding along
   * with the root.
   */
  protected ItemMainViewTopPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImg, TextView tvCount, TextView tvRedPoint, TextView tvText, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.tvCount = tvCount;
    this.tvRedPoint = tvRedPoint;
    this.tvText = tvText;
    this.vLine = vLine;
  }

  @NonNull
  public static ItemMainViewTopPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMainViewTopPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMainViewTopPopBinding>inflateInternal(inflater, R.layout.item_main_view_top_pop, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMainViewTopPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMainViewTopPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses null and false, so the root is not attached and gets no layout params from a parent.
    return ViewDataBinding.<ItemMainViewTopPopBinding>inflateInternal(inflater, R.layout.item_main_view_top_pop, null, false, component);
  }

  public static ItemMainViewTopPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMainViewTopPopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout ID maps to a binding of this type, so the view must come from
    // item_main_view_top_pop.
    return (ItemMainViewTopPopBinding)bind(component, view, R.layout.item_main_view_top_pop);
  }
}
