/*
 * Fragment base that reports its lifecycle to the host activity's SkinInflaterFactory, keyed by an
 * identity hash of the fragment. onCreate, onCreateView, onDestroyView and onDestroy each look up
 * the factory on the activity's inflater. They notify it only when that factory is a
 * SkinInflaterFactory; otherwise they just log. Subclasses build their view in onCreateSkinView.
 * dynamicAddView is forwarded to the host captured in onAttach.
 */
package com.tencent.skin.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.le.log.LLog;
import com.lordaren.ktv.widget.base.KtvBaseFragment;
import com.tencent.skin.entity.DynamicAttr;
import com.tencent.skin.listener.IDynamicNewView;
import com.tencent.skin.loader.SkinInflaterFactory;

import java.util.List;

public abstract class SkinFragment extends KtvBaseFragment implements IDynamicNewView {
    private static final String TAG = SkinFragment.class.getSimpleName();
    private LayoutInflater mLayoutInflater;
    /**
     * Key passed to every factory call for this fragment; it is fixed at construction, so create
     * and destroy notifications for one instance match.
     */
    private int objectId = System.identityHashCode(this);


    public SkinFragment() {
    }

    public SkinFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LLog.d(TAG, this.getClass().getSimpleName() + " onCreateView");
        // The factory is taken from the activity's inflater, not from the inflater argument, which
        // is passed unchanged to onCreateSkinView.
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        LayoutInflater.Factory factory = layoutInflater.getFactory();
        if (factory != null && factory instanceof SkinInflaterFactory) {
            ((SkinInflaterFactory) factory).createFragmentView(objectId);
        }
        // createFragmentView has already run by now, so the factory is notified before the
        // subclass inflates its layout.
        return onCreateSkinView(inflater, container, savedInstanceState);
    }

    /**
     * Subclasses implement this instead of overriding onCreateView, which keeps the factory
     * notification ahead of inflation.
     */
    protected abstract View onCreateSkinView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unlike onCreate, the factory is notified here after the superclass call.
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        LayoutInflater.Factory factory = layoutInflater.getFactory();
        if (factory != null && factory instanceof SkinInflaterFactory) {
            ((SkinInflaterFactory) factory).destoryFragmentView(objectId);
        }
        LLog.d(TAG, this.getClass().getSimpleName() + ":onDestroyView");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        LayoutInflater.Factory factory = layoutInflater.getFactory();
        if (factory != null && factory instanceof SkinInflaterFactory) {
            ((SkinInflaterFactory) factory).destoryFragment(objectId);
        }
        LLog.d(TAG, this.getClass().getSimpleName() + ":onDestroy");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LLog.d(TAG, this.getClass().getSimpleName() + " onViewCreated");
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LLog.d(TAG, this.getClass().getSimpleName() + " - onCreate");
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        LayoutInflater.Factory factory = layoutInflater.getFactory();
        // The factory learns of the fragment before super.onCreate runs.
        if (factory != null && factory instanceof SkinInflaterFactory) {
            ((SkinInflaterFactory) factory).createFragment(objectId);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Host context as an IDynamicNewView, set in onAttach; null when the host does not implement
     * the interface.
     */
    private IDynamicNewView mIDynamicNewView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LLog.d(TAG, this.getClass().getSimpleName() + " -onAttach");
        try {
            // A host that does not implement IDynamicNewView makes this cast fail. Attaching still
            // succeeds, but a later dynamicAddView call throws.
            mIDynamicNewView = (IDynamicNewView) context;
        } catch (ClassCastException e) {
            mIDynamicNewView = null;
            LLog.e(TAG, " onAttach exception");
        }
    }


    @Override
    public void dynamicAddView(View view, List<DynamicAttr> pDAttrs) {
        LLog.d(TAG, this.getClass().getSimpleName() + "-dynamicAddView");
        // The fragment keeps no skin state of its own here; the view and attributes go straight to
        // the host activity.
        if (mIDynamicNewView != null) {
            mIDynamicNewView.dynamicAddView(view, pDAttrs);
        } else {
            throw new RuntimeException("IDynamicNewView should be implements !");
        }
    }
}
