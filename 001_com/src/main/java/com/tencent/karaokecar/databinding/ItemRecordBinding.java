/*
 * Holds the views and variables of the item_record layout for data binding, leaving each setter
 * body to a subclass. Ten views are exposed as final fields. Four bindable values are kept: a
 * RecordAdapter.SongHolder, a PriviNixRecord entity, a boxed position and a boxed show-top flag.
 * Getters return whatever the matching setter last stored. Instances come from the static inflate
 * and bind factories. These all resolve to R.layout.item_record and use the default binding
 * component unless one is supplied.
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
import com.tencent.karaokecar.adapter.RecordAdapter;
import com.tencent.karaokecar.repository.storage.entity.PriviNixRecord;

public abstract class ItemRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addedIv;

  @NonNull
  public final ImageView collectIv;

  @NonNull
  public final ImageView playBtn;

  /**
   * Typed as an ImageView despite its name, as are singingTv and vipLableTv. Code writing text to
   * them must go through image APIs.
   */
  @NonNull
  public final ImageView scoreLableTv;

  @NonNull
  public final TextView singerTv;

  @NonNull
  public final ImageView singingTv;

  @NonNull
  public final ImageView songIv;

  @NonNull
  public final TextView songTv;

  @NonNull
  public final ImageView topIv;

  @NonNull
  public final ImageView vipLableTv;

  /**
   * Set by a subclass setter. It is null until bound, so expressions reading it must allow null.
   */
  @Bindable
  protected RecordAdapter.SongHolder mHolder;

  @Bindable
  protected PriviNixRecord mPriviNixRecord;

  /**
   * Boxed Integer, so it is null until setPosition is called.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Boxed Boolean that can be null before it is set.
   */
  @Bindable
  protected Boolean mShowTop;

  /**
   * Receives the ten views already resolved from the inflated layout. _localFieldCount passes
   * through to ViewDataBinding.
   */
  protected ItemRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addedIv, ImageView collectIv, ImageView playBtn, ImageView scoreLableTv,
      TextView singerTv, ImageView singingTv, ImageView songIv, TextView songTv, ImageView topIv,
      ImageView vipLableTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addedIv = addedIv;
    this.collectIv = collectIv;
    this.playBtn = playBtn;
    this.scoreLableTv = scoreLableTv;
    this.singerTv = singerTv;
    this.singingTv = singingTv;
    this.songIv = songIv;
    this.songTv = songTv;
    this.topIv = topIv;
    this.vipLableTv = vipLableTv;
  }

  /**
   * The subclass is expected to store the value in mHolder, which is all that getHolder returns.
   */
  public abstract void setHolder(@Nullable RecordAdapter.SongHolder Holder);

  @Nullable
  public RecordAdapter.SongHolder getHolder() {
    return mHolder;
  }

  public abstract void setPriviNixRecord(@Nullable PriviNixRecord priviNixRecord);

  @Nullable
  public PriviNixRecord getPriviNixRecord() {
    return mPriviNixRecord;
  }

  public abstract void setPosition(@Nullable Integer Position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  /**
   * The subclass stores the value in mShowTop, which is what getShowTop returns.
   */
  public abstract void setShowTop(@Nullable Boolean showTop);

  @Nullable
  public Boolean getShowTop() {
    return mShowTop;
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. attachToRoot true adds the new root to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must place the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here. inflateInternal inflates item_record and returns the matching
    // binding.
    return ViewDataBinding.<ItemRecordBinding>inflateInternal(inflater, R.layout.item_record, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, with the given component.
    return ViewDataBinding.<ItemRecordBinding>inflateInternal(inflater, R.layout.item_record, null, false, component);
  }

  public static ItemRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires that view is the root of an inflated item_record, so the binding found is
    // an ItemRecordBinding.
    return (ItemRecordBinding)bind(component, view, R.layout.item_record);
  }
}
