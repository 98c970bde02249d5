/*
 * Gives typed access to the views of the fragment_mine layout and to two data-binding variables, a
 * UserInfo and a VMMine. The static inflate and bind factories pass R.layout.fragment_mine to
 * ViewDataBinding, which builds the concrete binding. The protected constructor then receives each
 * view already located and keeps it in a final field. Writing the variables and deciding when
 * views refresh is left to a subclass such as FragmentMineBindingImpl; the getters here only read
 * back what those setters stored.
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

public abstract class FragmentMineBinding extends ViewDataBinding {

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
  public final TextView collectSongTv;

  @NonNull
  public final TextView commonFunTv;

  @NonNull
  public final TextView privinixRecordTv;

  /**
   * This is the binding object of an included layout, not a plain view, so its views are reached
   * through it. FragmentMineBindingImpl keeps it in step with this binding by sharing the
   * lifecycle owner and executing it on every pass.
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

  /**
   * Written only by the subclass setters and returned unchanged by the getters below; either may
   * be null.
   */
  @Bindable
  protected UserInfo mUserInfo;

  @Bindable
  protected VMMine mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observed slots (LiveData or nested bindings)
   * the subclass will register; FragmentMineBindingImpl passes 3. The views arrive already found
   * in the inflated hierarchy, in the order declared here. Several share a type (TextView,
   * Button), so a swapped argument would compile but expose the wrong view.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View accountCardView, ImageView accountHeadIv, TextView accountIdTv, Button accountLoginBtn,
      Button accountLogoutBtn, Button accountMemberBtn, TextView accountNameTv,
      TextView appSettingTv, View bgLayout, View cacheCardView, TextView cacheContentTv,
      TextView cacheTitleTv, Button clearCacheBtn, TextView collectSongTv, TextView commonFunTv,
      TextView privinixRecordTv, ViewLoadLayoutBinding loadLayout, TextView localRecordTv,
      PercentConstraintLayout mineLayout, TextView mineProductTv, TextView personalInformationTv,
      RecyclerView productRv) {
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
    this.collectSongTv = collectSongTv;
    this.commonFunTv = commonFunTv;
    this.privinixRecordTv = privinixRecordTv;
    this.loadLayout = loadLayout;
    this.localRecordTv = localRecordTv;
    this.mineLayout = mineLayout;
    this.mineProductTv = mineProductTv;
    this.personalInformationTv = personalInformationTv;
    this.productRv = productRv;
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
   * supplies layout parameters and the new view is not added to it. The component comes from
   * DataBindingUtil's default.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view is detached and gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overloads taking a component let a caller supply a DataBindingComponent other than the
   * default; the two overloads above delegate to these.
   */
  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  /**
   * Wraps a hierarchy already inflated from fragment_mine instead of inflating a new one. The
   * result is cast to this type, so the view should come from this layout.
   */
  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
