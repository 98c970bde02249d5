package com.tencent.skin.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.tencent.skin.entity.DynamicAttr;
import com.tencent.skin.listener.IDynamicNewView;
import com.tencent.skin.listener.ISkinUpdate;
import com.tencent.skin.loader.SkinInflaterFactory;
import com.tencent.skin.loader.SkinManager;

import java.util.List;

/**
 * Activity whose inflated views follow the skin: it installs a SkinInflaterFactory before
 * AppCompat sets up its own, and re-skins every noted view when SkinManager changes the skin.
 */
public class SkinActivity extends AppCompatActivity implements ISkinUpdate, IDynamicNewView {
    private SkinInflaterFactory mSkinInflaterFactory;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mSkinInflaterFactory = new SkinInflaterFactory(this);
        getLayoutInflater().setFactory2(mSkinInflaterFactory);
        super.onCreate(savedInstanceState);
        SkinManager.getInstance().attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SkinManager.getInstance().detach(this);
    }

    @Override
    public void onThemeUpdate() {
        mSkinInflaterFactory.applySkin();
    }

    @Override
    public void dynamicAddView(View view, List<DynamicAttr> pDAttrs) {
        mSkinInflaterFactory.dynamicAddSkinEnableView(view, pDAttrs);
    }
}
