/*
 * Gives typed access to the views of the fragment_mine_e245 layout and to the same two
 * data-binding variables as the fragment_mine binding, a UserInfo and a VMMine. The static inflate
 * and bind factories pass R.layout.fragment_mine_e245 to ViewDataBinding, which builds the
 * concrete subclass. The protected constructor stores the views that subclass has already located.
 * It exposes seven views that FragmentMineBinding lacks, and the two classes share no type below
 * ViewDataBinding. Code written against one of them cannot take the other.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.repository.bean.UserInfo;
import com.tencent.karaokecar.viewmodel.VMMine;

public abstract class FragmentMineE245Binding extends ViewDataBinding {

  @NonNull
  public final View accountCardView;

  @NonNull
  public final ImageView accountHeadIv;

  @NonNull
  public final TextView accountIdTv;

  @NonNull
  public final Button accountLoginBtn;

  @NonNull
  public final Button accountLogoutBtn;

  @NonNull
  public final Button accountMemberBtn;

  @NonNull
  public final TextView accountNameTv;

  @NonNull
  public final TextView appSettingTv;

  @NonNull
  public final View bgLayout;

  @NonNull
  public final View cacheCardView;

  @NonNull
  public final TextView cacheContentTv;

  @NonNull
  public final TextView cacheTitleTv;

  @NonNull
  public final Button clearCacheBtn;

  @NonNull
  public final ImageView collectSongIv;

  @NonNull
  public final TextView collectSongTv;

  @NonNull
  public final TextView commonFunTv;

  @NonNull
  public final TextView privinixRecordTv;

  @NonNull
  public final View line;

  /**
   * This is the binding object of an included layout, not a plain view; its own views are reached
   * through it.
   */
  @NonNull
  public final ViewLoadLayoutBinding loadLayout;

  @NonNull
  public final TextView localRecordTv;

  @NonNull
  public final PercentConstraintLayout mineLayout;

  @NonNull
  public final TextView mineProductTv;

  @NonNull
  public final TextView personalInformationTv;

  @NonNull
  public final RecyclerView productRv;

  @NonNull
  public final ImageView productSongIv;

  @NonNull
  public final ImageView recordSongIv;

  @NonNull
  public final TextView vipEndTimeTv;

  @NonNull
  public final TextView vipLableTv;

  /**
   * It has the project's PercentConstraintLayout type, the same type as the root mineLayout.
   */
  @NonNull
  public final PercentConstraintLayout vipLayout;

  /**
   * Written only by a subclass through the abstract setters and returned unchanged by the getters
   * below; either may be null.
   */
  @Bindable
  protected UserInfo mUserInfo;

  @Bindable
  protected VMMine mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observed slots the subclass will register. The
   * views arrive already found in the inflated hierarchy, in the order declared here. Several
   * share a type, such as the ImageViews collectSongIv, productSongIv and recordSongIv, so swapped
   * arguments would compile but expose the wrong views.
   */
  protected FragmentMineE245Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View accountCardView, ImageView accountHeadIv, TextView accountIdTv, Button accountLoginBtn,
      Button accountLogoutBtn, Button accountMemberBtn, TextView accountNameTv,
      TextView appSettingTv, View bgLayout, View cacheCardView, TextView cacheContentTv,
      TextView cacheTitleTv, Button clearCacheBtn, ImageView collectSongIv, TextView collectSongTv,
      TextView commonFunTv, TextView privinixRecordTv, View line, ViewLoadLayoutBinding loadLayout,
      TextView localRecordTv, PercentConstraintLayout mineLayout, TextView mineProductTv,
      TextView personalInformationTv, RecyclerView productRv, ImageView productSongIv,
      ImageView recordSongIv, TextView vipEndTimeTv, TextView vipLableTv,
      PercentConstraintLayout vipLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountCardView = accountCardView;
    this.accountHeadIv = accountHeadIv;
    this.accountIdTv = accountIdTv;
    this.accountLoginBtn = accountLoginBtn;
    this.accountLogoutBtn = accountLogoutBtn;
    this.accountMemberBtn = accountMemberBtn;
    this.accountNameTv = accountNameTv;
    this.appSettingTv = appSettingTv;
    this.bgLayout = bgLayout;
    this.cacheCardView = cacheCardView;
    this.cacheContentTv = cacheContentTv;
    this.cacheTitleTv = cacheTitleTv;
    this.clearCacheBtn = clearCacheBtn;
    this.collectSongIv = collectSongIv;
    this.collectSongTv = collectSongTv;
    this.commonFunTv = commonFunTv;
    this.privinixRecordTv = privinixRecordTv;
    this.line = line;
    this.loadLayout = loadLayout;
    this.localRecordTv = localRecordTv;
    this.mineLayout = mineLayout;
    this.mineProductTv = mineProductTv;
    this.personalInformationTv = personalInformationTv;
    this.productRv = productRv;
    this.productSongIv = productSongIv;
    this.recordSongIv = recordSongIv;
    this.vipEndTimeTv = vipEndTimeTv;
    this.vipLableTv = vipLableTv;
    this.vipLayout = vipLayout;
  }

  /**
   * Abstract so the subclass decides whether a new value marks the binding dirty and schedules a
   * rebind.
   */
  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  @Nullable
  public UserInfo getUserInfo() {
    return mUserInfo;
  }

  public abstract void setViewModel(@Nullable VMMine viewModel);

  @Nullable
  public VMMine getViewModel() {
    return mViewModel;
  }

  /**
   * root and attachToRoot behave as in LayoutInflater.inflate: with attachToRoot false, root only
   * supplies layout parameters. The component comes from DataBindingUtil's default.
   */
  @NonNull
  public static FragmentMineE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view is detached and gets no parent layout parameters.
   */
  @NonNull
  public static FragmentMineE245Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overloads taking a component let a caller supply a DataBindingComponent other than the
   * default; the two overloads above delegate to these with the default.
   */
  @Deprecated
  @NonNull
  public static FragmentMineE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineE245Binding>inflateInternal(inflater, R.layout.fragment_mine_e245, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMineE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMineE245Binding>inflateInternal(inflater, R.layout.fragment_mine_e245, null, false, component);
  }

  /**
   * Wraps a hierarchy already inflated from fragment_mine_e245 instead of inflating a new one. The
   * result is cast to this type, so the view should come from this layout.
   */
  public static FragmentMineE245Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineE245Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMineE245Binding)bind(component, view, R.layout.fragment_mine_e245);
  }
}
