/*
 * Holds only the root view of the fragment_splash layout and creates it either by inflating the
 * layout or by wrapping an existing root view.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;

import java.util.Objects;

public final class FragmentSplashBinding implements ViewBinding {
    @NonNull
    private final PercentConstraintLayout rootView;

    private FragmentSplashBinding(@NonNull PercentConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public PercentConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds to parent by hand; with attachToParent true, a null parent
        // makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.fragment_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSplashBinding bind(@NonNull View rootView) {
        // A null view fails here with the message rootView; a root that is not a
        // PercentConstraintLayout fails the cast below with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        return new FragmentSplashBinding((PercentConstraintLayout) rootView);
    }
}
