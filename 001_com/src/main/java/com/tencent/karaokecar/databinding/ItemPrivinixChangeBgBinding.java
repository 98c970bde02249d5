/*
 * Inflates or wraps the item_privinix_change_bg layout and exposes four child views by id. bind
 * looks them up in a fixed order (iv, right_blank, select_iv, tv) and stops at the first one
 * missing, throwing with its resource name. Both inflate overloads end in bind.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.view.FitHeightTextView;

/**
 * View binding for item_privinix_change_bg. The root must be a PercentConstraintLayout, or bind
 * throws ClassCastException.
 */
public final class ItemPrivinixChangeBgBinding implements ViewBinding {
  @NonNull
  private final PercentConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final View rightBlank;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final FitHeightTextView tv;

  private ItemPrivinixChangeBgBinding(@NonNull PercentConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull View rightBlank, @NonNull ImageView selectIv, @NonNull FitHeightTextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.rightBlank = rightBlank;
    this.selectIv = selectIv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public PercentConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivinixChangeBgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are ignored, and the caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivinixChangeBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the returned root equal to the layout
    // root. A true attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.item_privinix_change_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivinixChangeBgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves the block with id still set to the lookup that just failed, so the error
    // below names that view.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.right_blank;
      View rightBlank = ViewBindings.findChildViewById(rootView, id);
      if (rightBlank == null) {
        break missingId;
      }

      id = R.id.select_iv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.tv;
      FitHeightTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new ItemPrivinixChangeBgBinding((PercentConstraintLayout) rootView, iv, rightBlank,
          selectIv, tv);
    }
    // getResourceName turns the numeric id into its package-qualified name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
