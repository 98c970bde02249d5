/*
 * Declares the binding for the dialog_playing_list_e245 layout. It exposes the included song-item
 * binding and the list view, and holds three bindable values (user action, song count and song)
 * with their getters. Setting these values is left to a subclass that updates the views. Static
 * inflate and bind methods create or attach an instance for that layout, and the shorter overloads
 * use the default binding component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.adapter.UserAction;
import com.tencent.karaokecar.repository.storage.entity.SongToPlay;

public abstract class DialogPlayingListE245Binding extends ViewDataBinding {
  @NonNull
  public final ItemPlayingListE245Binding songSinging;

  @NonNull
  public final RecyclerView verticalRv;

  @Bindable
  protected UserAction<SongToPlay> mUserAction;

  @Bindable
  protected Integer mSongNum;

  @Bindable
  protected SongToPlay mSong;

  /**
   * _localFieldCount tells the base class how many observed slots the subclass will track. The
   * view fields are final and are filled once here from the views the subclass mapped.
   */
  protected DialogPlayingListE245Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemPlayingListE245Binding songSinging, RecyclerView verticalRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.songSinging = songSinging;
    this.verticalRv = verticalRv;
  }

  /**
   * Setters are abstract so the implementing class can mark its own dirty bits and schedule a
   * rebind; the getters here just return the stored field.
   */
  public abstract void setUserAction(@Nullable UserAction<SongToPlay> userAction);

  @Nullable
  public UserAction<SongToPlay> getUserAction() {
    return mUserAction;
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
  public static DialogPlayingListE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPlayingListE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPlayingListE245Binding>inflateInternal(inflater, R.layout.dialog_playing_list_e245, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPlayingListE245Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout is inflated with a null root and is not attached, so the
    // caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPlayingListE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPlayingListE245Binding>inflateInternal(inflater, R.layout.dialog_playing_list_e245, null, false, component);
  }

  public static DialogPlayingListE245Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPlayingListE245Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from dialog_playing_list_e245, because bind
    // creates the binding class registered for that layout id.
    return (DialogPlayingListE245Binding)bind(component, view, R.layout.dialog_playing_list_e245);
  }
}
