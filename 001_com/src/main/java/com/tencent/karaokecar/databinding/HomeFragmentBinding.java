/*
 * Gives typed access to the views of the home fragment layout without data binding. inflate builds
 * the view tree, and bind looks up each required child by id and stores it in a final field. The
 * root must be a PercentConstraintLayout, because bind casts it. Lookup stops at the first missing
 * child and throws NullPointerException naming that id, so every constructed binding has all its
 * fields non-null.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.layout.PercentRadioGroup;

public final class HomeFragmentBinding implements ViewBinding {

  /**
   * Held privately and exposed only through getRoot.
   */
  @NonNull
  private final PercentConstraintLayout rootView;

  @NonNull
  public final TextView exitTv;

  @NonNull
  public final RelativeLayout homeFragmentReplace;

  @NonNull
  public final ImageView homeTabIcon;

  @NonNull
  public final PercentRadioGroup homeTabRadiogroup;

  @NonNull
  public final View homeTopSpace;

  @NonNull
  public final RadioButton radioCoverSinging;

  @NonNull
  public final RadioButton radioMain;

  @NonNull
  public final RadioButton radioMine;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final View tempLine;

  private HomeFragmentBinding(@NonNull PercentConstraintLayout rootView, @NonNull TextView exitTv,
      @NonNull RelativeLayout homeFragmentReplace, @NonNull ImageView homeTabIcon,
      @NonNull PercentRadioGroup homeTabRadiogroup, @NonNull View homeTopSpace,
      @NonNull RadioButton radioCoverSinging, @NonNull RadioButton radioMain,
      @NonNull RadioButton radioMine, @NonNull TextView searchTv, @NonNull View tempLine) {
    this.rootView = rootView;
    this.exitTv = exitTv;
    this.homeFragmentReplace = homeFragmentReplace;
    this.homeTabIcon = homeTabIcon;
    this.homeTabRadiogroup = homeTabRadiogroup;
    this.homeTopSpace = homeTopSpace;
    this.radioCoverSinging = radioCoverSinging;
    this.radioMain = radioMain;
    this.radioMine = radioMine;
    this.searchTv = searchTv;
    this.tempLine = tempLine;
  }

  @Override
  @NonNull
  public PercentConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attach false so the returned view is the layout's own root rather than
    // the parent, while the parent still supplies layout parameters; the manual add below keeps
    // bind receiving that root.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the error after the block can name it.
    int id;
    // Each lookup that returns null breaks out of this labeled block and skips the constructor;
    // the method returns only when all ten children are found.
    missingId: {
      id = R.id.exit_tv;
      // findChildViewById searches beneath rootView; if a view of another class has this id, the
      // assignment cast throws ClassCastException.
      TextView exitTv = ViewBindings.findChildViewById(rootView, id);
      if (exitTv == null) {
        break missingId;
      }

      id = R.id.home_fragment_replace;
      RelativeLayout homeFragmentReplace = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentReplace == null) {
        break missingId;
      }

      id = R.id.home_tab_icon;
      ImageView homeTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeTabIcon == null) {
        break missingId;
      }

      id = R.id.home_tab_radiogroup;
      PercentRadioGroup homeTabRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (homeTabRadiogroup == null) {
        break missingId;
      }

      id = R.id.home_top_space;
      View homeTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (homeTopSpace == null) {
        break missingId;
      }

      id = R.id.radio_cover_singing;
      RadioButton radioCoverSinging = ViewBindings.findChildViewById(rootView, id);
      if (radioCoverSinging == null) {
        break missingId;
      }

      id = R.id.radio_main;
      RadioButton radioMain = ViewBindings.findChildViewById(rootView, id);
      if (radioMain == null) {
        break missingId;
      }

      id = R.id.radio_mine;
      RadioButton radioMine = ViewBindings.findChildViewById(rootView, id);
      if (radioMine == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.temp_line;
      View tempLine = ViewBindings.findChildViewById(rootView, id);
      if (tempLine == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is another class.
      return new HomeFragmentBinding((PercentConstraintLayout) rootView, exitTv,
          homeFragmentReplace, homeTabIcon, homeTabRadiogroup, homeTopSpace, radioCoverSinging,
          radioMain, radioMine, searchTv, tempLine);
    }
    // Example: if radio_main is absent, id still holds R.id.radio_main here, so the message ends
    // with its full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
