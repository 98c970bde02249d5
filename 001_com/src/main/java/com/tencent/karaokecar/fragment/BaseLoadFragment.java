/*
 * Base for screens that load data and switch between three optional overlay groups: loading, load
 * error and no data. onViewCreated finds these views by fixed ids, and any of them may be missing
 * from a subclass layout, which is why every toggle checks for null. Each show method hides the
 * competing groups. The error group offers buttons that open wireless settings or call loadData
 * again, and subclasses drive the states through the ILoadListener methods around their own
 * loading.
 */
package com.tencent.karaokecar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.le.log.LLog;
import com.tencent.karaokecar.R;
import com.tencent.karaokecar.base.BaseFragment;
import com.tencent.karaokecar.interfaces.ILoadListener;

/**
 * 基础加载Fragment
 */
public abstract class BaseLoadFragment extends BaseFragment implements ILoadListener {

    /**
     * Taken from the runtime subclass, so log lines name the concrete screen rather than this base
     * class.
     */
    private String TAG = BaseLoadFragment.this.getClass().getSimpleName();

    /**
     * 加载异常view
     */
    protected Group loadErrorView;

    /**
     * 检查网络
     */
    protected Button checkNetBtn;

    /**
     * 重新加载
     */
    protected Button reLoadBtn;

    /**
     * 加载中
     */
    protected Group loadingView;

    protected ProgressBar loadingPb;

    /**
     * 无数据提示
     */
    protected Group noneDataView;

    /**
     * 无数据详情
     */
    protected TextView noneDataTv;

    /**
     * 选首歌
     */
    protected Button chooseSongBtn;

    private View view;

    /**
     * 页面加载数据,子类必须实现
     */
    abstract void loadData();

    /**
     * Hides the error group, the no-data group and the choose-song button, so only the loading
     * group stays visible.
     */
    @Override
    public void showLoading() {
        LLog.d(TAG, "showLoading");
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (loadErrorView != null) {
            loadErrorView.setVisibility(View.GONE);
        }
        if (noneDataView != null) {
            noneDataView.setVisibility(View.GONE);
        }
        if (chooseSongBtn != null) {
            chooseSongBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Hides only the loading group and the choose-song button. The error and no-data groups keep
     * their current visibility until showNoneData or showLoadError changes them.
     */
    @Override
    public void dismissLoading() {
        LLog.d(TAG, "dismissLoading");
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (chooseSongBtn != null) {
            chooseSongBtn.setVisibility(View.GONE);
        }
    }

    /**
     * content is passed as the format argument of the none_data string resource. The choose-song
     * button's visibility is left as it was.
     */
    @Override
    public void showNoneData(String content) {
        LLog.d(TAG, "showNoneData");
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (loadErrorView != null) {
            loadErrorView.setVisibility(View.GONE);
        }
        if (noneDataView != null) {
            noneDataView.setVisibility(View.VISIBLE);
        }
        if (noneDataTv != null) {
            noneDataTv.setText(getString(R.string.none_data, content));
        }
    }

    @Override
    public void showLoadError() {
        LLog.d(TAG, "showLoadError");
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (noneDataView != null) {
            noneDataView.setVisibility(View.GONE);
        }
        if (loadErrorView != null) {
            loadErrorView.setVisibility(View.VISIBLE);
        }
        if (chooseSongBtn != null) {
            chooseSongBtn.setVisibility(View.GONE);
        }
    }



    /**
     * All view fields are looked up here, so before this runs every one is null and the toggle
     * methods do nothing.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        loadErrorView = view.findViewById(R.id.load_error_layout);
        checkNetBtn = view.findViewById(R.id.check_net_btn);
        reLoadBtn = view.findViewById(R.id.reload_btn);
        loadingView = view.findViewById(R.id.loading_layout);
        loadingPb = view.findViewById(R.id.loading_pb);
        noneDataView = view.findViewById(R.id.none_data_layout);
        noneDataTv = view.findViewById(R.id.none_data_tv);
        chooseSongBtn = view.findViewById(R.id.choose_song_btn);

        if (checkNetBtn != null) {
            checkNetBtn.setOnClickListener(v -> {
                // Opens the system wireless settings screen from this fragment.
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            });
        }

        if (reLoadBtn != null) {
            // Retrying calls loadData directly, so switching to the loading and result states is
            // left to the subclass's loadData. Because loadData is package-private and abstract,
            // only subclasses in this package can implement it.
            reLoadBtn.setOnClickListener(v -> {
                loadData();
            });
        }

        if (chooseSongBtn != null) {
            chooseSongBtn.setOnClickListener(v -> {

            });
        }

    }


}
