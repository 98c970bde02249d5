/*
 * Declares the binding for the playing-list dialog layout. It keeps final references to the top
 * button, the delete icon, the container holding the song and singer name text views, and a
 * vertical RecyclerView. It also stores two bindable variables, a SongToPlay and a song count.
 * Both setters are abstract and must be implemented by a concrete subclass; the getters return the
 * protected fields. All inflate and bind overloads resolve to R.layout.dialog_playing_list, and
 * the short forms pass DataBindingUtil's default component.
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
import com.tencent.karaokecar.view.FitHeightTextView;

public abstract class DialogPlayingListBinding extends ViewDataBinding {
  @NonNull
  public final FitHeightTextView btnTop;

  @NonNull
  public final ImageView delIv;

  @NonNull
  public final PercentConstraintLayout singSongBox;

  @NonNull
  public final FitHeightTextView singerNameTv;

  @NonNull
  public final FitHeightTextView songNameTv;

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
   * The six view references are supplied by the subclass once the views are mapped and are fixed
   * from then on.
   */
  protected DialogPlayingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FitHeightTextView btnTop, ImageView delIv, PercentConstraintLayout singSongBox,
      FitHeightTextView singerNameTv, FitHeightTextView songNameTv, RecyclerView verticalRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTop = btnTop;
    this.delIv = delIv;
    this.singSongBox = singSongBox;
    this.singerNameTv = singerNameTv;
    this.songNameTv = songNameTv;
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
  public static DialogPlayingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPlayingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPlayingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogPlayingListBinding>inflateInternal(inflater, R.layout.dialog_playing_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPlayingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view must still be added to a container by the
    // caller.
    return ViewDataBinding.<DialogPlayingListBinding>inflateInternal(inflater, R.layout.dialog_playing_list, null, false, component);
  }

  public static DialogPlayingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPlayingListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding of an already inflated view through the dialog_playing_list layout id
    // and casts it to this type.
    return (DialogPlayingListBinding)bind(component, view, R.layout.dialog_playing_list);
  }
}
