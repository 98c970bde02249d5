/*
 * Base fragment for module screens: it inflates a shared shell of an action bar above a status
 * layout, lets a subclass configure the bar, then shows bar items according to a set of feature
 * flag bits. onCreateView is final and fixes the order: find the views, bind the debug gesture to
 * the order-song button, call onActionBarReady, then apply the flags. Subclasses fill the content
 * area with inflateContent and change the status display with setStatus. Both of these need
 * onCreateView to have run first.
 */
package com.lordaren.ktv.plugin.module;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.lordaren.ktv.buildaar.R;
import com.lordaren.ktv.plugin.module.util.DebugGesture;
import com.lordaren.ktv.plugin.widget.StatusFrameLayout;
import com.lordaren.ktv.widget.base.KtvBaseFragment;

/**
 * ktv模块基础界面
 */
public abstract class KtvBaseModuleFragment extends KtvBaseFragment {
    private StatusFrameLayout statusLayout;
    private KtvActionBar actionBar;

    private FrameLayout contentContainer;
    private LayoutInflater layoutInflater;

    private Context appContext;

    private View rootView;

    public void setStatus(StatusFrameLayout.Status status) {
        statusLayout.setStatus(status);
    }

    /**
     * rootView is set in onCreateView; calling this earlier throws NullPointerException.
     */
    public final <T extends View> T findViewInRoot(@IdRes int viewId) {
        return rootView.findViewById(viewId);
    }

    // callback

    /**
     * action bar init ready
     */
    protected abstract void onActionBarReady(Activity activity, KtvActionBar actionBar);

    // Lifecycle
    @Override
    public final Context getContext() {
        // Prefers the live activity, then the application context cached in onAttach, so a context
        // is still returned after the fragment has left its activity.
        FragmentActivity act = getActivity();
        if (act != null) {
            return act;
        }
        if (appContext != null) {
            return appContext;
        }
        return super.getContext();
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        appContext = context.getApplicationContext();
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutInflater = inflater;

        rootView = inflater.inflate(R.layout.ktv_base_module, container, false);
        actionBar = rootView.findViewById(R.id.ktv_base_module_actionbar);
        statusLayout = rootView.findViewById(R.id.ktv_base_module_status_layout);
        contentContainer = statusLayout.getContent();

        // 给actionBar的"订歌"按钮绑定debug手势
        DebugGesture.INSTANCE.bindDebugGesture(actionBar.getOrderSong());

        // Runs before updateActionBar, so any visibility a subclass sets here for the five
        // flag-controlled items is overwritten by the flags; addFlags called here refreshes the
        // bar at once because actionBar is already set.
        onActionBarReady(getActivity(), actionBar);

        updateActionBar();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Flags are only OR-ed in and can never be cleared. The bar is refreshed only when a new bit
     * appears and the bar exists. Example: flags 1, then addFlags(6) gives 7, which shows the logo, the order-song
     * container and clear song.
     */
    protected KtvBaseModuleFragment addFlags(int flags) {
        int oldFlags = this.featureFlags;
        this.featureFlags |= flags;
        if (oldFlags != this.featureFlags && actionBar != null) {
            updateActionBar();
        }
        return this;
    }

    // flag bits: 1 logo, 2 order song, 4 clear song, 8 upset sequence, 16 singer name
    private void updateActionBar(){
        actionBar.setKtvLogoVisible(hasFlag(1))
                .setClearSongVisible(hasFlag(4))
                .setOrderSongContainerVisible(hasFlag(2))
                .setUpsetSequenceVisible(hasFlag(8))
                .setSingerNameVisible(hasFlag(16));
    }

    // toolkits

    protected LayoutInflater getInflater() {
        return layoutInflater;
    }

    protected final void inflateContent(@LayoutRes int id) {
        // -1 means no layout and leaves the current content untouched.
        if (id == -1) {
            return;
        }
        contentContainer.removeAllViewsInLayout();
        // The old content is removed first so layouts do not stack; the activity serves as the
        // inflation context.
        View.inflate(getActivity(), id, contentContainer);
    }

    // internals

    private boolean hasFlag(int flag) {
        return (flag & featureFlags) != 0;
    }

    /**
     * Starts at 1, so only the logo shows until flags are added; flags added before onCreateView
     * are only stored and get applied there.
     */
    private int featureFlags = 1;

}
