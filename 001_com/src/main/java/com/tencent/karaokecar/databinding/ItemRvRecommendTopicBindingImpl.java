/*
 * Binds one recommended-topic card to an ItemClassList. The class name goes to the title, the
 * first theme's picture goes to the image, and up to three theme names go to numbered text rows.
 * setItemClassList, or setVariable with id 2, marks bit 0 dirty and asks for a rebind.
 * executeBindings later takes and clears the dirty bits under the object lock and writes every
 * view in one pass. The constructor ends with invalidateAll so the first pass fills the views
 * before any list is set, and the second and third rows are blanked when the list has fewer than
 * two or three themes.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemRvRecommendTopicBindingImpl extends ItemRvRecommendTopicBinding  {

    /**
     * Null because the layout has no included layouts and no views looked up by id only.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout rootLayout;

    public ItemRvRecommendTopicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers six views into an array: index 0 is the root layout, 1 the image, 2
        // the title and 3 to 5 the three content rows, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemRvRecommendTopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        // Tags are cleared once the views are mapped; setRootTag then stores this binding on the
        // root view so it can be found again from that view.
        this.rootLayout.setTag(null);
        this.topicContentTv1.setTag(null);
        this.topicContentTv2.setTag(null);
        this.topicContentTv3.setTag(null);
        this.topicIv.setTag(null);
        this.topicTitleTv.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings fills all views even with no
        // list set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; bit 1 alone falls inside the 0x3 mask that
                // executeBindings tests, so every view is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 belongs to this layout; any other id returns false and leaves the
        // binding unchanged.
        if (2 == variableId) {
            setItemClassList((com.tencent.karaokecar.repository.bean.ItemClassList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemClassList(@Nullable com.tencent.karaokecar.repository.bean.ItemClassList ItemClassList) {
        // The field is written before the flag, and executeBindings reads mItemClassList only
        // after taking the flags, so the pass that sees bit 0 also sees the new list.
        this.mItemClassList = ItemClassList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields, so no field change ever triggers a rebind
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset under the lock; a setter running during this pass sets a fresh bit
            // and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueOfTheme2 = null;
        java.lang.String className = null;
        java.lang.String stringValueOfTheme3 = null;
        java.lang.String picUrl = null;
        com.tencent.karaokecar.repository.bean.ItemClassList itemClassList = mItemClassList;
        boolean hasTheme2 = false;
        boolean hasTheme3 = false;
        java.lang.String stringValueOfTheme1 = null;
        java.util.List<com.tencent.karaokecar.repository.bean.Theme> themes = null;
        int themesSize = 0;
        com.tencent.karaokecar.repository.bean.Theme theme0 = null;
        java.lang.String theme0ThemeName = null;
        java.lang.String theme0ThemePic = null;
        com.tencent.karaokecar.repository.bean.Theme theme2 = null;
        java.lang.String theme2ThemeName = null;
        java.lang.String stringValueOfTheme2ThemeName = null;
        java.lang.String stringValueOfTheme3ThemeName = null;
        com.tencent.karaokecar.repository.bean.Theme theme1 = null;
        java.lang.String theme1ThemeName = null;

        // 0x3 means the list changed or everything was invalidated, and every value below is
        // derived from the list.
        if ((dirtyFlags & 0x3L) != 0) {



                if (itemClassList != null) {
                    // read itemClassList.class_name
                    className = itemClassList.getClass_name();
                    // read itemClassList.themes
                    themes = itemClassList.getThemes();
                }
                if (themes != null) {
                    // read themes.size()
                    themesSize = themes.size();
                    // read themes.get(0)
                    if (themesSize > 0) {
                        theme0 = themes.get(0);
                    }
                }
                // Example: three themes make both flags true, two themes make hasTheme2 true and
                // hasTheme3 false, and one theme, none or a null list make both false.
                hasTheme2 = themesSize >= 2;
                hasTheme3 = themesSize >= 3;
            // The local bits record the branch taken: 0x8 or 0x4 for hasTheme2 true or false, and
            // 0x20 or 0x10 for hasTheme3. The blocks below then index the list only when it is
            // long enough.
            if((dirtyFlags & 0x3L) != 0) {
                if(hasTheme2) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(hasTheme3) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                if (theme0 != null) {
                    // read theme.theme_name
                    theme0ThemeName = theme0.getTheme_name();
                    // read theme.theme_pic
                    theme0ThemePic = theme0.getTheme_pic();
                }


                // read ("01 \t") + (theme.theme_name)
                stringValueOfTheme1 = "01 \t" + theme0ThemeName;
        }
        // Reached only when the list has at least three items, so get(2) stays in range.
        if ((dirtyFlags & 0x20L) != 0) {
                if (themes != null) {
                    // read themes.get(2)
                    theme2 = themes.get(2);
                }


                if (theme2 != null) {
                    // read theme.theme_name
                    theme2ThemeName = theme2.getTheme_name();
                }


                // read ("03 \t") + (theme.theme_name)
                stringValueOfTheme3 = "03 \t" + theme2ThemeName;
        }
        // Reached only when the list has at least two items, so get(1) stays in range.
        if ((dirtyFlags & 0x8L) != 0) {
                if (themes != null) {
                    // read themes.get(1)
                    theme1 = themes.get(1);
                }


                if (theme1 != null) {
                    // read theme.theme_name
                    theme1ThemeName = theme1.getTheme_name();
                }


                // read ("02 \t") + (theme.theme_name)
                stringValueOfTheme2 = "02 \t" + theme1ThemeName;
        }
        // When a row's flag is false its string above was never built and is still null, so the
        // row receives empty text instead.
        if ((dirtyFlags & 0x3L) != 0) {
                // read hasTheme2 ? "02 \t" + theme.theme_name : ""
                stringValueOfTheme2ThemeName = hasTheme2 ? stringValueOfTheme2 : "";
                // read hasTheme3 ? "03 \t" + theme.theme_name : ""
                stringValueOfTheme3ThemeName = hasTheme3 ? stringValueOfTheme3 : "";
                picUrl = theme0ThemePic;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topicContentTv1, stringValueOfTheme1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topicContentTv2, stringValueOfTheme2ThemeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topicContentTv3, stringValueOfTheme3ThemeName);
            // picUrl is null when the list is null or empty, since theme0 is then never read.
            com.tencent.karaokecar.adapter.DataBindingAdapter.loadLeftRadiusImage(this.topicIv, picUrl, 12);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topicTitleTv, className);
        }
    }
    // dirty flag: bit 0 itemClassList, bit 1 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
