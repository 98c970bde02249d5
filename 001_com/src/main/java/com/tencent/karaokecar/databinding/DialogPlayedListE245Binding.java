/*
 * Declares the binding for the dialog_played_list_e245 layout, with the same members as
 * DialogPlayedListBinding. It holds final references to the empty image, the empty container and
 * the vertical RecyclerView, and two bindable variables: a SongToPlay and a boxed song count. A
 * subclass must supply both setters, while the getters only read the protected fields. The inflate
 * and bind overloads all resolve to the e245 layout resource, and the short forms pass
 * DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.repository.storage.entity.SongToPlay;

public abstract class DialogPlayedListE245Binding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final PercentConstraintLayout emptyView;

  @NonNull
  public final RecyclerView verticalRv;

  @Bindable
  protected SongToPlay mSong;

  /**
   * May be null until a count is assigned; readers must allow for that.
   */
  @Bindable
  protected Integer mSongNum;

  /**
   * The view references are passed in by the subclass after view mapping and never change
   * afterwards.
   */
  protected DialogPlayedListE245Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyIv, PercentConstraintLayout emptyView, RecyclerView verticalRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyIv = emptyIv;
    this.emptyView = emptyView;
    this.verticalRv = verticalRv;
  }

  public abstract void setSong(@Nullable SongToPlay song);

  @Nullable
  public SongToPlay getSong() {
    return this.mSong;
  }

  public abstract void setSongNum(@Nullable Integer songNum);

  @Nullable
  public Integer getSongNum() {
    return this.mSongNum;
  }

  @NonNull
  public static DialogPlayedListE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so every path reaches
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPlayedListE245Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPlayedListE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<DialogPlayedListE245Binding>inflateInternal(inflater, R.layout.dialog_played_list_e245, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPlayedListE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<DialogPlayedListE245Binding>inflateInternal(inflater, R.layout.dialog_played_list_e245, null, false, component);
  }

  public static DialogPlayedListE245Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPlayedListE245Binding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding of an already inflated view through the e245 layout id and casts it to
    // this type.
    return (DialogPlayedListE245Binding)bind(component, view, R.layout.dialog_played_list_e245);
  }
}
