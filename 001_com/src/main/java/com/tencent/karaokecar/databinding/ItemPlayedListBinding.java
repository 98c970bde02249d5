/*
 * Declares the abstract binding for item_played_list that a generated subclass fills from setSong.
 * Each static inflate and bind overload hands R.layout.item_played_list to ViewDataBinding. The
 * overloads without a component first get DataBindingUtil's default component. The views are fixed
 * at construction and exposed as final fields.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.repository.storage.entity.PriviNixRecord;
import com.tencent.karaokecar.view.FitHeightTextView;

/**
 * Data binding base for item_played_list. Only songNameTv and singerNameTv take values from the
 * PriviNixRecord given to setSong. btnTop, itemBackground and songItemLayout are exposed for other
 * code.
 */
public abstract class ItemPlayedListBinding extends ViewDataBinding {
  @NonNull
  public final FitHeightTextView btnTop;

  @NonNull
  public final View itemBackground;

  @NonNull
  public final FitHeightTextView singerNameTv;

  @NonNull
  public final PercentConstraintLayout songItemLayout;

  @NonNull
  public final FitHeightTextView songNameTv;

  /**
   * Set only through the subclass's setSong. It stays null until the first call, and getSong
   * returns it as is.
   */
  @Bindable
  protected PriviNixRecord mSong;

  /**
   * _localFieldCount is the count of observable fields watched. The subclass passes 0, so edits
   * inside a PriviNixRecord are not seen until setSong is called again.
   */
  protected ItemPlayedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FitHeightTextView btnTop, View itemBackground, FitHeightTextView singerNameTv,
      PercentConstraintLayout songItemLayout, FitHeightTextView songNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTop = btnTop;
    this.itemBackground = itemBackground;
    this.singerNameTv = singerNameTv;
    this.songItemLayout = songItemLayout;
    this.songNameTv = songNameTv;
  }

  public abstract void setSong(@Nullable PriviNixRecord song);

  @Nullable
  public PriviNixRecord getSong() {
    return mSong;
  }

  @NonNull
  public static ItemPlayedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlayedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root's layout_ attributes are not applied and the view is left
    // unattached for the caller to add.
    return ViewDataBinding.<ItemPlayedListBinding>inflateInternal(inflater, R.layout.item_played_list, null, false, component);
  }

  @NonNull
  public static ItemPlayedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlayedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the root is added to parent, which must then be non-null.
    return ViewDataBinding.<ItemPlayedListBinding>inflateInternal(inflater, R.layout.item_played_list, parent, attachToParent, component);
  }

  public static ItemPlayedListBinding bind(@NonNull View view) {
    // Uses the default component, the same as the one-argument inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlayedListBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is resolved by layout id, so the view must have been inflated from
    // item_played_list for this cast to succeed.
    return (ItemPlayedListBinding)bind(component, view, R.layout.item_played_list);
  }
}
