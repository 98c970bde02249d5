/*
 * Declares the binding for the played-list dialog layout. It holds final references to the
 * empty-state image, the empty-state container and the vertical RecyclerView, plus two bindable
 * variables: a SongToPlay and a song count. The setters are abstract and are implemented by a
 * concrete subclass, while the getters just return the protected fields. Every inflate and bind
 * overload ends up at R.layout.dialog_played_list, and the shorter overloads pass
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

public abstract class DialogPlayedListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final PercentConstraintLayout emptyView;

  @NonNull
  public final RecyclerView verticalRv;

  @Bindable
  protected SongToPlay mSong;

  /**
   * Boxed, so it stays null until a count is set.
   */
  @Bindable
  protected Integer mSongNum;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the
   * three view references are assigned only here.
   */
  protected DialogPlayedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static DialogPlayedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPlayedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPlayedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogPlayedListBinding>inflateInternal(inflater, R.layout.dialog_played_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPlayedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<DialogPlayedListBinding>inflateInternal(inflater, R.layout.dialog_played_list, null, false, component);
  }

  public static DialogPlayedListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPlayedListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view by the dialog_played_list layout id and
    // casts it to this type.
    return (DialogPlayedListBinding)bind(component, view, R.layout.dialog_played_list);
  }
}
