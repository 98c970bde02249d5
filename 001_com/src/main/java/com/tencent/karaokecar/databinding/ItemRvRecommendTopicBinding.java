/*
 * Declares the view handles and the bound ItemClassList for the recommend-topic row layout: a
 * title, an image and three content text views. The static inflate and bind helpers all resolve to
 * ViewDataBinding calls with R.layout.item_rv_recommend_topic. The overloads without a component
 * use DataBindingUtil's default one, and setItemClassList is left for a subclass to apply.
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
import com.tencent.karaokecar.repository.bean.ItemClassList;

public abstract class ItemRvRecommendTopicBinding extends ViewDataBinding {
  @NonNull
  public final TextView topicContentTv1;

  @NonNull
  public final TextView topicContentTv2;

  @NonNull
  public final TextView topicContentTv3;

  @NonNull
  public final ImageView topicIv;

  @NonNull
  public final TextView topicTitleTv;

  @Bindable
  protected ItemClassList mItemClassList;

  /**
   * The local field count is forwarded to ViewDataBinding; the five view handles are fixed once
   * assigned.
   */
  protected ItemRvRecommendTopicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView topicContentTv1, TextView topicContentTv2,
      TextView topicContentTv3, ImageView topicIv, TextView topicTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topicContentTv1 = topicContentTv1;
    this.topicContentTv2 = topicContentTv2;
    this.topicContentTv3 = topicContentTv3;
    this.topicIv = topicIv;
    this.topicTitleTv = topicTitleTv;
  }

  public abstract void setItemClassList(@Nullable ItemClassList itemClassList);

  @Nullable
  public ItemClassList getItemClassList() {
    return mItemClassList;
  }

  @NonNull
  public static ItemRvRecommendTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRvRecommendTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRvRecommendTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the inflated row joins it.
    return ViewDataBinding.<ItemRvRecommendTopicBinding>inflateInternal(inflater, R.layout.item_rv_recommend_topic, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemRvRecommendTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row comes back unattached.
    return ViewDataBinding.<ItemRvRecommendTopicBinding>inflateInternal(inflater, R.layout.item_rv_recommend_topic, null, false, component);
  }

  public static ItemRvRecommendTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRvRecommendTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this topic layout.
    return (ItemRvRecommendTopicBinding)bind(component, view, R.layout.item_rv_recommend_topic);
  }
}
