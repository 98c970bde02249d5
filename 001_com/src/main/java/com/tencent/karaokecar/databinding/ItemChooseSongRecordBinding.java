/*
 * Abstract side of the record-item binding: it owns the view references and the PriviNixRecord
 * slot, and its static factories inflate item_choose_song_record or bind an inflated view, leaving
 * setPriviNixRecord and the actual view updates to ItemChooseSongRecordBindingImpl.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.repository.storage.entity.PriviNixRecord;

/**
 * Binding for the item_choose_song_record layout. It has three view fields and one variable, a
 * PriviNixRecord, that feeds the image and both texts.
 */
public abstract class ItemChooseSongRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView recordSongIv;

  @NonNull
  public final TextView singerTv;

  @NonNull
  public final TextView songNameTv;

  /**
   * Only the subclass setter writes this; getPriviNixRecord returns the stored value, which stays
   * null until a record is set.
   */
  @Bindable
  protected PriviNixRecord mPriviNixRecord;

  protected ItemChooseSongRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView recordSongIv, TextView singerTv, TextView songNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recordSongIv = recordSongIv;
    this.singerTv = singerTv;
    this.songNameTv = songNameTv;
  }

  /**
   * The implementation stores the record, sets dirty bit 0x1 and requests a rebind, so the views
   * change on the next bind pass, not inside this call.
   */
  public abstract void setPriviNixRecord(@Nullable PriviNixRecord priviNixRecord);

  @Nullable
  public PriviNixRecord getPriviNixRecord() {
    return mPriviNixRecord;
  }

  @NonNull
  public static ItemChooseSongRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Both short overloads only supply DataBindingUtil's default component and forward to the
    // deprecated overloads that carry the layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChooseSongRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChooseSongRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the returned root is detached and must be added by the
    // caller.
    return ViewDataBinding.<ItemChooseSongRecordBinding>inflateInternal(inflater, R.layout.item_choose_song_record, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemChooseSongRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChooseSongRecordBinding>inflateInternal(inflater, R.layout.item_choose_song_record, root, attachToRoot, component);
  }

  public static ItemChooseSongRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChooseSongRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library resolve the matching binding for an existing view; the result
    // is cast to this type.
    return (ItemChooseSongRecordBinding)bind(component, view, R.layout.item_choose_song_record);
  }
}
