/*
 * Holds typed references to the views of the dialog_layout_mic_connect_state layout: a buy button,
 * an inner dialog layout, a close image, two step images and a title. inflate builds the view tree
 * and passes it to bind, which looks up each child by id and stops at the first one that is
 * absent. The fields are final and set once in the constructor, so a binding always refers to one
 * view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;

public final class DialogLayoutMicConnectStateBinding implements ViewBinding {
  @NonNull
  private final PercentConstraintLayout rootView;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final PercentConstraintLayout dialogLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivStepOne;

  @NonNull
  public final ImageView ivStepTwo;

  @NonNull
  public final TextView tvTitle;

  private DialogLayoutMicConnectStateBinding(@NonNull PercentConstraintLayout rootView,
      @NonNull Button btnBuy, @NonNull PercentConstraintLayout dialogLayout,
      @NonNull ImageView ivClose, @NonNull ImageView ivStepOne, @NonNull ImageView ivStepTwo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.dialogLayout = dialogLayout;
    this.ivClose = ivClose;
    this.ivStepOne = ivStepOne;
    this.ivStepTwo = ivStepTwo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public PercentConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutMicConnectStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutMicConnectStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the root by hand, so bind gets the layout's own
    // root and not the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_layout_mic_connect_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutMicConnectStateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.btn_buy;
      // Lookups run in field order, so only the first missing view is reported even if several are
      // absent.
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      PercentConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_step_one;
      ImageView ivStepOne = ViewBindings.findChildViewById(rootView, id);
      if (ivStepOne == null) {
        break missingId;
      }

      id = R.id.iv_step_two;
      ImageView ivStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivStepTwo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a PercentConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogLayoutMicConnectStateBinding((PercentConstraintLayout) rootView, btnBuy,
          dialogLayout, ivClose, ivStepOne, ivStepTwo, tvTitle);
    }
    // Example: if iv_step_one is absent, id still holds R.id.iv_step_one here and the message
    // carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
