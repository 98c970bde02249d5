/*
 * Declares the typed view handles and seven bound values for the song search row layout, plus the
 * inflate and bind entry points that create such a binding. Handles marked @Nullable may be
 * missing from the inflated layout and can be null. itemBackground, songCollection,
 * songItemHeadImg and songItemLayout are declared non-null. Each bound value has an abstract
 * setter for a subclass and a getter that returns the stored field. All inflate and bind overloads
 * use R.layout.search_song_item, with the default binding component unless one is given.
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
import com.tencent.karaokecar.repository.bean.SongInfo;
import com.tencent.karaokecar.view.FitHeightTextView;

public abstract class SearchSongItemBinding extends ViewDataBinding {
  @NonNull
  public final View itemBackground;

  @Nullable
  public final ImageView ivInList;

  @Nullable
  public final ImageView ivVip;

  @Nullable
  public final FitHeightTextView singingTv;

  @Nullable
  public final ImageView songAddTop;

  @Nullable
  public final PercentConstraintLayout songBox;

  @NonNull
  public final ImageView songCollection;

  @Nullable
  public final ImageView songEditCheck;

  @NonNull
  public final ImageView songItemHeadImg;

  @NonNull
  public final PercentConstraintLayout songItemLayout;

  @Nullable
  public final FitHeightTextView songMV;

  @Nullable
  public final FitHeightTextView songName;

  @Nullable
  public final ImageView songPickOrSing;

  @Nullable
  public final FitHeightTextView songPlayCount;

  @Nullable
  public final FitHeightTextView songScore;

  @Nullable
  public final FitHeightTextView songSingTv;

  @Nullable
  public final FitHeightTextView songSingerName;

  @Nullable
  public final FitHeightTextView songSingerNameGap;

  @Nullable
  public final ImageView songSinging;

  @Nullable
  public final ImageView songSingingStatus;

  @Nullable
  public final FitHeightTextView tvSongName;

  @Nullable
  public final ImageView tvSongScore;

  /**
   * The only plain TextView among the text handles; every other text handle is a
   * FitHeightTextView.
   */
  @Nullable
  public final TextView tvSongSingerName;

  /**
   * The edit-mode, collection, bottom-line and top flags are boxed Booleans, so a flag that was
   * never set reads as null rather than false, and code that unboxes one must handle that.
   */
  @Bindable
  protected Boolean mIsEditMode;

  @Bindable
  protected Boolean mIsShowCollection;

  @Bindable
  protected Boolean mLastItemShowBottomLine;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected Boolean mShowTop;

  @Bindable
  protected SongInfo mSong;

  /**
   * Typed with UserAction<SongInfo>, unlike the CommonCallback<SingerInfo> used by the singer row
   * binding, so song row callers supply a different callback type.
   */
  @Bindable
  protected UserAction<SongInfo> mUserAction;

  protected SearchSongItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View itemBackground, ImageView ivInList, ImageView ivVip, FitHeightTextView singingTv,
      ImageView songAddTop, PercentConstraintLayout songBox, ImageView songCollection,
      ImageView songEditCheck, ImageView songItemHeadImg, PercentConstraintLayout songItemLayout,
      FitHeightTextView songMV, FitHeightTextView songName, ImageView songPickOrSing,
      FitHeightTextView songPlayCount, FitHeightTextView songScore, FitHeightTextView songSingTv,
      FitHeightTextView songSingerName, FitHeightTextView songSingerNameGap, ImageView songSinging,
      ImageView songSingingStatus, FitHeightTextView tvSongName, ImageView tvSongScore,
      TextView tvSongSingerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemBackground = itemBackground;
    this.ivInList = ivInList;
    this.ivVip = ivVip;
    this.singingTv = singingTv;
    this.songAddTop = songAddTop;
    this.songBox = songBox;
    this.songCollection = songCollection;
    this.songEditCheck = songEditCheck;
    this.songItemHeadImg = songItemHeadImg;
    this.songItemLayout = songItemLayout;
    this.songMV = songMV;
    this.songName = songName;
    this.songPickOrSing = songPickOrSing;
    this.songPlayCount = songPlayCount;
    this.songScore = songScore;
    this.songSingTv = songSingTv;
    this.songSingerName = songSingerName;
    this.songSingerNameGap = songSingerNameGap;
    this.songSinging = songSinging;
    this.songSingingStatus = songSingingStatus;
    this.tvSongName = tvSongName;
    this.tvSongScore = tvSongScore;
    this.tvSongSingerName = tvSongSingerName;
  }

  /**
   * The setters are abstract, so the subclass decides which values mark views dirty and trigger a
   * rebind; the paired getters only read the fields.
   */
  public abstract void setIsEditMode(@Nullable Boolean IsEditMode);

  @Nullable
  public Boolean getIsEditMode() {
    return mIsEditMode;
  }

  public abstract void setIsShowCollection(@Nullable Boolean IsShowCollection);

  @Nullable
  public Boolean getIsShowCollection() {
    return mIsShowCollection;
  }

  public abstract void setLastItemShowBottomLine(@Nullable Boolean LastItemShowBottomLine);

  @Nullable
  public Boolean getLastItemShowBottomLine() {
    return mLastItemShowBottomLine;
  }

  public abstract void setPosition(@Nullable Integer Position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setShowTop(@Nullable Boolean ShowTop);

  @Nullable
  public Boolean getShowTop() {
    return mShowTop;
  }

  public abstract void setSong(@Nullable SongInfo Song);

  @Nullable
  public SongInfo getSong() {
    return mSong;
  }

  public abstract void setUserAction(@Nullable UserAction<SongInfo> UserAction);

  @Nullable
  public UserAction<SongInfo> getUserAction() {
    return mUserAction;
  }

  @NonNull
  public static SearchSongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root at once; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchSongItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchSongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the row is neither attached nor given container layout parameters.
    return ViewDataBinding.<SearchSongItemBinding>inflateInternal(inflater, R.layout.search_song_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static SearchSongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchSongItemBinding>inflateInternal(inflater, R.layout.search_song_item, root, attachToRoot, component);
  }

  public static SearchSongItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchSongItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so the view must have been inflated from the search_song_item layout.
    return (SearchSongItemBinding)bind(component, view, R.layout.search_song_item);
  }
}
