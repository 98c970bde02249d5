/*
 * Gives typed access to the views of the item_played_list_e245 layout and to six bindable values
 * that feed it. The inflate and bind overloads all end in the ViewDataBinding helpers with
 * R.layout.item_played_list_e245, and they use DataBindingUtil's default component when none is
 * passed. The library then builds the concrete subclass, which fills the view fields through the
 * protected constructor. Callers then give the song, position, edit mode, show-top flag and user
 * action through the abstract setters, and the subclass turns them into view state; the getters
 * only return the last stored value.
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
import com.tencent.karaokecar.adapter.UserAction;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.repository.storage.entity.PriviNixRecord;

/**
 * Abstract because the library creates the concrete subclass. The public final view fields are
 * fixed at construction, and the protected m-fields hold whatever the setters were last given.
 */
public abstract class ItemPlayedListE245Binding extends ViewDataBinding {
  @NonNull
  public final View itemBackground;

  @NonNull
  public final ImageView ivInList;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView songAddTop;

  @NonNull
  public final PercentConstraintLayout songBox;

  @NonNull
  public final ImageView songCollection;

  @NonNull
  public final ImageView songEditCheck;

  @NonNull
  public final ImageView songItemHeadImg;

  @NonNull
  public final PercentConstraintLayout songItemLayout;

  @NonNull
  public final ImageView songSinging;

  @NonNull
  public final ImageView songSingingStatus;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final ImageView tvSongScore;

  @NonNull
  public final TextView tvSongSingerName;

  @Bindable
  protected Boolean mIsEditMode;

  @Bindable
  protected Boolean mLastItemShowBottomLine;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected Boolean mShowTop;

  @Bindable
  protected PriviNixRecord mSong;

  @Bindable
  protected UserAction<PriviNixRecord> mUserAction;

  /**
   * The view arguments arrive already cast from the subclass's view array. _localFieldCount goes
   * to ViewDataBinding unchanged; the subclass passes 0 because it observes no fields.
   */
  protected ItemPlayedListE245Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View itemBackground, ImageView ivInList, ImageView ivVip, ImageView songAddTop,
      PercentConstraintLayout songBox, ImageView songCollection, ImageView songEditCheck,
      ImageView songItemHeadImg, PercentConstraintLayout songItemLayout, ImageView songSinging,
      ImageView songSingingStatus, TextView tvSongName, ImageView tvSongScore,
      TextView tvSongSingerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemBackground = itemBackground;
    this.ivInList = ivInList;
    this.ivVip = ivVip;
    this.songAddTop = songAddTop;
    this.songBox = songBox;
    this.songCollection = songCollection;
    this.songEditCheck = songEditCheck;
    this.songItemHeadImg = songItemHeadImg;
    this.songItemLayout = songItemLayout;
    this.songSinging = songSinging;
    this.songSingingStatus = songSingingStatus;
    this.tvSongName = tvSongName;
    this.tvSongScore = tvSongScore;
    this.tvSongSingerName = tvSongSingerName;
  }

  /**
   * Setters are abstract so the subclass decides how each stored value reaches the views; the
   * matching getter returns the stored value.
   */
  public abstract void setShowTop(@Nullable Boolean showTop);

  @Nullable
  public Boolean getShowTop() {
    return mShowTop;
  }

  public abstract void setLastItemShowBottomLine(@Nullable Boolean lastItemShowBottomLine);

  @Nullable
  public Boolean getLastItemShowBottomLine() {
    return mLastItemShowBottomLine;
  }

  public abstract void setIsEditMode(@Nullable Boolean isEditMode);

  @Nullable
  public Boolean getIsEditMode() {
    return mIsEditMode;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setSong(@Nullable PriviNixRecord song);

  @Nullable
  public PriviNixRecord getSong() {
    return mSong;
  }

  public abstract void setUserAction(@Nullable UserAction<PriviNixRecord> userAction);

  @Nullable
  public UserAction<PriviNixRecord> getUserAction() {
    return mUserAction;
  }

  @NonNull
  public static ItemPlayedListE245Binding inflate(@NonNull LayoutInflater inflater) {
    // Overloads without a component argument fill in DataBindingUtil's default component and go on
    // to the full overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPlayedListE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlayedListE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the layout and returns its binding. With attachToParent false the parent only
    // supplies layout parameters, as with LayoutInflater.
    return ViewDataBinding.<ItemPlayedListE245Binding>inflateInternal(inflater, R.layout.item_played_list_e245, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemPlayedListE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with no parent, so the root gets no layout parameters from a container.
    return ViewDataBinding.<ItemPlayedListE245Binding>inflateInternal(inflater, R.layout.item_played_list_e245, null, false, component);
  }

  public static ItemPlayedListE245Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlayedListE245Binding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view was inflated from
    // item_played_list_e245.
    return (ItemPlayedListE245Binding)bind(component, view, R.layout.item_played_list_e245);
  }
}
