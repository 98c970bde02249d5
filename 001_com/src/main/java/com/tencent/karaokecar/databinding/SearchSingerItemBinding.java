/*
 * Gives typed access to the views of the singer search row layout and to the four values a row can
 * be bound to. It builds itself either by inflating that layout or by binding to a view already
 * inflated from it. Every inflate and bind overload ends in a ViewDataBinding call with
 * R.layout.search_singer_item, using the default binding component when none is passed. The
 * setters are abstract, so a concrete subclass decides which values cause the views to be
 * refreshed. The getters only return the stored fields.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.repository.bean.SingerInfo;
import com.tencent.karaokecar.utils.CommonCallback;
import com.tencent.karaokecar.view.FitHeightTextView;

public abstract class SearchSingerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnInto;

  @NonNull
  public final View itemBackground;

  @NonNull
  public final ImageView singerCover;

  @NonNull
  public final FitHeightTextView singerName;

  @NonNull
  public final PercentConstraintLayout songItemLayout;

  /**
   * Bound values are boxed types, so each reads as null until its setter has run; the getters
   * return them exactly as stored.
   */
  @Bindable
  protected Boolean mLastItemShowBottomLine;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected SingerInfo mSinger;

  @Bindable
  protected CommonCallback<SingerInfo> mUserAction;

  /**
   * Stores the view references the subclass resolved from the layout; _localFieldCount goes
   * straight to ViewDataBinding, which uses it for observed-field tracking.
   */
  protected SearchSingerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnInto, View itemBackground, ImageView singerCover,
      FitHeightTextView singerName, PercentConstraintLayout songItemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInto = btnInto;
    this.itemBackground = itemBackground;
    this.singerCover = singerCover;
    this.singerName = singerName;
    this.songItemLayout = songItemLayout;
  }

  public abstract void setLastItemShowBottomLine(@Nullable Boolean LastItemShowBottomLine);

  @Nullable
  public Boolean getLastItemShowBottomLine() {
    return mLastItemShowBottomLine;
  }

  public abstract void setPosition(@Nullable Integer Position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setSinger(@Nullable SingerInfo Singer);

  @Nullable
  public SingerInfo getSinger() {
    return mSinger;
  }

  public abstract void setUserAction(@Nullable CommonCallback<SingerInfo> UserAction);

  @Nullable
  public CommonCallback<SingerInfo> getUserAction() {
    return mUserAction;
  }

  @NonNull
  public static SearchSingerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated row is added to root; with false, root only supplies
    // layout parameters, as with LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchSingerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchSingerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the row gets no container layout parameters
    // until it is added somewhere.
    return ViewDataBinding.<SearchSingerItemBinding>inflateInternal(inflater, R.layout.search_singer_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static SearchSingerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchSingerItemBinding>inflateInternal(inflater, R.layout.search_singer_item, root, attachToRoot, component);
  }

  public static SearchSingerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchSingerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing view and casts the result, so the view must have been inflated from the
    // search_singer_item layout.
    return (SearchSingerItemBinding)bind(component, view, R.layout.search_singer_item);
  }
}
