/*
 * Declares the binding for the dialog_playing_list_main layout. It holds final references to eight
 * views: two image views, a text button, two PercentConstraintLayout containers, and a
 * PercentRadioGroup with two radio buttons. It also holds four bindable values: the isPlayingList
 * flag, two song counts and a song. Getters return the stored values, while the setters are left
 * to a subclass that updates the views. Static inflate and bind methods create or attach an
 * instance for this layout.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.layout.PercentRadioGroup;
import com.tencent.karaokecar.repository.storage.entity.SongToPlay;
import com.tencent.karaokecar.view.FitHeightTextView;

public abstract class DialogPlayingListMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBeginToSelect;

  @NonNull
  public final FitHeightTextView btnRandom;

  @NonNull
  public final PercentConstraintLayout dialogFragmentReplace;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final PercentConstraintLayout emptyView;

  @NonNull
  public final RadioButton radioSelected;

  @NonNull
  public final RadioButton radioSinged;

  @NonNull
  public final PercentRadioGroup radiogroup;

  @Bindable
  protected Boolean mIsPlayingList;

  @Bindable
  protected Integer mPlayedSongNum;

  @Bindable
  protected Integer mSongNum;

  @Bindable
  protected SongToPlay mSong;

  /**
   * The eight views arrive already found by the subclass and are stored once; _localFieldCount is
   * the number of observed slots that subclass will track.
   */
  protected DialogPlayingListMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBeginToSelect, FitHeightTextView btnRandom,
      PercentConstraintLayout dialogFragmentReplace, ImageView emptyIv,
      PercentConstraintLayout emptyView, RadioButton radioSelected, RadioButton radioSinged,
      PercentRadioGroup radiogroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBeginToSelect = btnBeginToSelect;
    this.btnRandom = btnRandom;
    this.dialogFragmentReplace = dialogFragmentReplace;
    this.emptyIv = emptyIv;
    this.emptyView = emptyView;
    this.radioSelected = radioSelected;
    this.radioSinged = radioSinged;
    this.radiogroup = radiogroup;
  }

  /**
   * Each setter is abstract so the implementing class can record which value changed and schedule
   * a rebind; the protected fields it writes are what the getters return.
   */
  public abstract void setIsPlayingList(@Nullable Boolean isPlayingList);

  @Nullable
  public Boolean getIsPlayingList() {
    return mIsPlayingList;
  }

  public abstract void setPlayedSongNum(@Nullable Integer playedSongNum);

  @Nullable
  public Integer getPlayedSongNum() {
    return mPlayedSongNum;
  }

  public abstract void setSongNum(@Nullable Integer songNum);

  @Nullable
  public Integer getSongNum() {
    return mSongNum;
  }

  public abstract void setSong(@Nullable SongToPlay song);

  @Nullable
  public SongToPlay getSong() {
    return mSong;
  }

  @NonNull
  public static DialogPlayingListMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever default component DataBindingUtil currently holds, so bindings made this way
    // use that component's binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPlayingListMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPlayingListMainBinding>inflateInternal(inflater, R.layout.dialog_playing_list_main, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPlayingListMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPlayingListMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated unattached, leaving the caller to place the returned
    // root view.
    return ViewDataBinding.<DialogPlayingListMainBinding>inflateInternal(inflater, R.layout.dialog_playing_list_main, null, false, component);
  }

  public static DialogPlayingListMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPlayingListMainBinding bind(@NonNull View view, @Nullable Object component) {
    // bind creates the binding registered for dialog_playing_list_main, so the view must come from
    // that layout for the cast to hold.
    return (DialogPlayingListMainBinding)bind(component, view, R.layout.dialog_playing_list_main);
  }
}
