/*
 * Declares the data-binding surface of the common_loading_state layout: six view references plus
 * three bindable variables. The variables are an initial-loading flag, a loading-state code and a
 * page key. The setters are abstract and are implemented by CommonLoadingStateBindingImpl, which
 * stores the value, marks it dirty and schedules a rebind; the getters return the last stored
 * value. All the static factories delegate to ViewDataBinding helpers for this layout, and the
 * non-deprecated ones supply DataBindingUtil's default component.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;

public abstract class CommonLoadingStateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCheckNet;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final Group loadingLayout;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final TextView loadingTv;

  @NonNull
  public final PercentConstraintLayout statusContainer;

  /**
   * Stored values of the layout variables. They are null until a setter is called, and the Impl's
   * executeBindings reads them when updating visibility and text.
   */
  @Bindable
  protected Boolean mInitLoading;

  @Bindable
  protected Integer mLoadingState;

  @Bindable
  protected Integer mPageKey;

  protected CommonLoadingStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCheckNet, Button btnRetry, Group loadingLayout, ProgressBar loadingPb,
      TextView loadingTv, PercentConstraintLayout statusContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCheckNet = btnCheckNet;
    this.btnRetry = btnRetry;
    this.loadingLayout = loadingLayout;
    this.loadingPb = loadingPb;
    this.loadingTv = loadingTv;
    this.statusContainer = statusContainer;
  }

  /**
   * In the Impl, a null value unboxes to false when bindings execute, which hides the loading
   * group.
   */
  public abstract void setInitLoading(@Nullable Boolean initLoading);

  @Nullable
  public Boolean getInitLoading() {
    return mInitLoading;
  }

  /**
   * In the Impl, null unboxes to 0 before being compared with the VMLoadingState constants.
   */
  public abstract void setLoadingState(@Nullable Integer loadingState);

  @Nullable
  public Integer getLoadingState() {
    return mLoadingState;
  }

  /**
   * In the Impl, the page key is consulted only when the loading state is above LoadingOk, and it
   * must equal 1 for statusContainer to show.
   */
  public abstract void setPageKey(@Nullable Integer pageKey);

  @Nullable
  public Integer getPageKey() {
    return mPageKey;
  }

  @NonNull
  public static CommonLoadingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonLoadingStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonLoadingStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonLoadingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates common_loading_state into root, attaching it according to
    // attachToRoot, and returns the resulting binding typed as this class.
    return ViewDataBinding.<CommonLoadingStateBinding>inflateInternal(inflater, R.layout.common_loading_state, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonLoadingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with no parent and no attachment.
    return ViewDataBinding.<CommonLoadingStateBinding>inflateInternal(inflater, R.layout.common_loading_state, null, false, component);
  }

  @Deprecated
  @NonNull
  public static CommonLoadingStateBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with the layout id to build a binding for an already
    // inflated view; the cast relies on that layout resolving to this class.
    return (CommonLoadingStateBinding)bind(component, view, R.layout.common_loading_state);
  }
}
