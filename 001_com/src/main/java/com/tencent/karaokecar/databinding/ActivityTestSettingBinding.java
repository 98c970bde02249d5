/*
 * Maps the activity_test_setting layout onto typed fields: a CheckBox, a back ImageView and two
 * TextViews under a ConstraintLayout root. The inflate overloads create the tree and call bind.
 * bind looks up the four children by id, in declaration order. It returns a binding only when
 * every child exists; otherwise it throws with the name of the first missing id.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.karaokecar.R;

public final class ActivityTestSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the id cbLogUpload. Field names follow the layout ids, with snake_case ids such
   * as icon_back becoming camelCase.
   */
  @NonNull
  public final CheckBox cbLogUpload;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final TextView tvMicConfig;

  @NonNull
  public final TextView tvSpeakerConfig;

  private ActivityTestSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbLogUpload, @NonNull ImageView iconBack, @NonNull TextView tvMicConfig,
      @NonNull TextView tvSpeakerConfig) {
    this.rootView = rootView;
    this.cbLogUpload = cbLogUpload;
    this.iconBack = iconBack;
    this.tvMicConfig = tvMicConfig;
    this.tvSpeakerConfig = tvSpeakerConfig;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root, which bind then casts.
    // With true, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.activity_test_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup so that, on a break, it identifies the child that was
    // not found.
    missingId: {
      id = R.id.cbLogUpload;
      CheckBox cbLogUpload = ViewBindings.findChildViewById(rootView, id);
      if (cbLogUpload == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.tvMicConfig;
      TextView tvMicConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvMicConfig == null) {
        break missingId;
      }

      id = R.id.tvSpeakerConfig;
      TextView tvSpeakerConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakerConfig == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root is cast to ConstraintLayout.
      return new ActivityTestSettingBinding((ConstraintLayout) rootView, cbLogUpload, iconBack,
          tvMicConfig, tvSpeakerConfig);
    }
    // Failure path: for example, a layout lacking tvMicConfig ends here after cbLogUpload and
    // icon_back were found, and the message names tvMicConfig.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
