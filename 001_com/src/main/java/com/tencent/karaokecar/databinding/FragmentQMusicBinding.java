/*
 * Holds typed references to the views of the fragment_q_music layout. Each public final field is
 * one view, or the nested load-layout binding, and a subclass constructor sets it once. The
 * inflate overloads create the layout, and the bind overloads wrap a view that already exists. The
 * short overloads add DataBindingUtil's default component and pass on to the overloads that take a
 * component, which call ViewDataBinding with R.layout.fragment_q_music.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;

public abstract class FragmentQMusicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView failContentTv;

  @NonNull
  public final Group failGroup;

  @NonNull
  public final ImageView failIv;

  @NonNull
  public final TextView failTitleTv;

  @NonNull
  public final PercentConstraintLayout layout;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * This is the binding of the included view_load_layout, not a plain view, so its root and its
   * views are reached through this object.
   */
  @NonNull
  public final ViewLoadLayoutBinding loadLayout;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView retryTv;

  @NonNull
  public final Group songGroup;

  @NonNull
  public final RecyclerView songRv;

  @NonNull
  public final ImageView themeIv;

  @NonNull
  public final TextView topTitleTv;

  /**
   * Passes the binding component, the root and the local field count up to ViewDataBinding, then
   * stores each view in its field, so the subclass must supply the views in exactly this parameter
   * order.
   */
  protected FragmentQMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, TextView failContentTv, Group failGroup, ImageView failIv,
      TextView failTitleTv, PercentConstraintLayout layout, View line1, View line2,
      ViewLoadLayoutBinding loadLayout, TextView numberTv, Button retryBtn, TextView retryTv,
      Group songGroup, RecyclerView songRv, ImageView themeIv, TextView topTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.failContentTv = failContentTv;
    this.failGroup = failGroup;
    this.failIv = failIv;
    this.failTitleTv = failTitleTv;
    this.layout = layout;
    this.line1 = line1;
    this.line2 = line2;
    this.loadLayout = loadLayout;
    this.numberTv = numberTv;
    this.retryBtn = retryBtn;
    this.retryTv = retryTv;
    this.songGroup = songGroup;
    this.songRv = songRv;
    this.themeIv = themeIv;
    this.topTitleTv = topTitleTv;
  }

  /**
   * When attachToParent is false, the caller must add the returned root to a container itself.
   */
  @NonNull
  public static FragmentQMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentQMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three-argument inflate ends here and the one-argument inflate ends in the next overload;
   * inflateInternal creates R.layout.fragment_q_music and returns the binding for its root.
   */
  @Deprecated
  @NonNull
  public static FragmentQMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentQMusicBinding>inflateInternal(inflater, R.layout.fragment_q_music, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentQMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentQMusicBinding>inflateInternal(inflater, R.layout.fragment_q_music, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of creating a new one.
   */
  public static FragmentQMusicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind for R.layout.fragment_q_music, so the view passed in
   * should come from that layout.
   */
  @Deprecated
  public static FragmentQMusicBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentQMusicBinding)bind(component, view, R.layout.fragment_q_music);
  }
}
