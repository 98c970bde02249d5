package com.tencent.skin.listener;

import android.view.View;

import com.tencent.skin.entity.DynamicAttr;

import java.util.List;

/**
 * Takes a view created in code, so its skinnable attributes follow the skin like inflated ones.
 */
public interface IDynamicNewView {
    void dynamicAddView(View view, List<DynamicAttr> pDAttrs);
}
