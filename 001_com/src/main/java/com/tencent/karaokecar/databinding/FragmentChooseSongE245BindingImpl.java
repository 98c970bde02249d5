/*
 * Binds a fragment layout that has a scroll view at slot 0 and three PercentLinearLayout
 * containers hosting ten included sub-layouts, and drives all of those children through one rebind
 * cycle. The static tables tell mapBindings where each included binding and id-bearing view lands
 * in a 15-slot array, and the constructor unpacks that array. Each child is observed as a local
 * field: a change it reports sets one bit in mDirtyFlags, invalidateAll sets a separate bit, and
 * executeBindings clears the flags and runs every child's pending bindings. The layout has no
 * variables or expressions of its own, so all of its binding work is delegated to the children.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentLinearLayout;

public class FragmentChooseSongE245BindingImpl extends FragmentChooseSongE245Binding {

    /**
     * Maps each container slot (1, 2 and 3) to the layouts included under it and to the array
     * slots their bindings are placed in.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views found by resource id rather than by include; only the back-to-top layout is
     * listed here, at slot 14.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // 15 is the size of the binding array, slots 0 to 14, and must match the count the public
        // constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Container slot 1 gets five different sub-layouts; the three arrays are parallel, so tag
        // names, target slots and layout ids must stay in the same order.
        sIncludes.setIncludes(1, 
            new String[] {"fragment_choose_song_banner_e245", "fragment_choose_song_hot_singer_e245", "fragment_choose_song_language", "fragment_choose_song_hot_theme", "fragment_choose_song_hot_song"},
            new int[] {4, 5, 6, 12, 13},
            new int[] {R.layout.fragment_choose_song_banner_e245, R.layout.fragment_choose_song_hot_singer_e245,
                R.layout.fragment_choose_song_language, R.layout.fragment_choose_song_hot_theme,
                R.layout.fragment_choose_song_hot_song});
        // Container slot 2 includes the top-list layout three times, in slots 7, 8 and 9, giving
        // three bindings of one type that differ only by slot.
        sIncludes.setIncludes(2, 
            new String[] {"fragment_choose_song_top_list", "fragment_choose_song_top_list", "fragment_choose_song_top_list"},
            new int[] {7, 8, 9},
            new int[] {R.layout.fragment_choose_song_top_list, R.layout.fragment_choose_song_top_list,
                R.layout.fragment_choose_song_top_list});
        // Container slot 3 includes the category layout twice, in slots 10 and 11.
        sIncludes.setIncludes(3, 
            new String[] {"fragment_choose_song_category", "fragment_choose_song_category"},
            new int[] {10, 11},
            new int[] {R.layout.fragment_choose_song_category, R.layout.fragment_choose_song_category});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_top_layout, 14);
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll runs; bits 0x1 to 0x200
     * track the ten children and 0x400 means rebind everything.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final PercentLinearLayout mboundView1;

    /**
     * mapBindings walks the root view and fills the 15-element array from the tables above, then
     * the private constructor unpacks it.
     */
    public FragmentChooseSongE245BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * The 10 passed to super is the number of local fields, one per included binding, matching the
     * ten cases in onFieldChange; each cast must agree with what the tables put in that slot or
     * construction throws ClassCastException.
     */
    private FragmentChooseSongE245BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (com.tencent.karaokecar.databinding.FragmentChooseSongCategoryBinding) bindings[10]
            , (com.tencent.karaokecar.layout.PercentLinearLayout) bindings[14]
            , (com.tencent.karaokecar.databinding.FragmentChooseSongBannerE245Binding) bindings[4]
            , (com.tencent.karaokecar.view.MyNestedScrollView) bindings[0]
            , (com.tencent.karaokecar.databinding.FragmentChooseSongCategoryBinding) bindings[11]
            , (com.tencent.karaokecar.databinding.FragmentChooseSongHotSingerE245Binding) bindings[5]
            , (com.tencent.karaokecar.databinding.FragmentChooseSongHotSongBinding) bindings[13]
            , (com.tencent.karaokecar.databinding.FragmentChooseSongHotThemeBinding) bindings[12]
            , (com.tencent.karaokecar.databinding.FragmentChooseSongLanguageBinding) bindings[6]
            , (com.tencent.karaokecar.layout.PercentLinearLayout) bindings[3]
            , (com.tencent.karaokecar.layout.PercentLinearLayout) bindings[2]
            , (com.tencent.karaokecar.databinding.FragmentChooseSongTopListBinding) bindings[9]
            , (com.tencent.karaokecar.databinding.FragmentChooseSongTopListBinding) bindings[8]
            , (com.tencent.karaokecar.databinding.FragmentChooseSongTopListBinding) bindings[7]
            );
        // Registering each included binding as contained makes it route its rebind requests
        // through this binding instead of scheduling its own.
        setContainedBinding(this.ageFl);
        setContainedBinding(this.bannerFl);
        // Clearing the tag removes the marker mapBindings used to locate this view.
        this.chooseSongContentSv.setTag(null);
        setContainedBinding(this.genreFl);
        setContainedBinding(this.hotSingerFl);
        setContainedBinding(this.hotSongFl);
        setContainedBinding(this.hotThemeFl);
        setContainedBinding(this.languageFl);
        // The slot 1 container is held only in this class and only so its tag can be cleared.
        this.mboundView1 = (com.tencent.karaokecar.layout.PercentLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.pllAgeGenre.setTag(null);
        this.pllTop.setTag(null);
        setContainedBinding(this.topChildFl);
        setContainedBinding(this.topFlyFl);
        setContainedBinding(this.topWeekFl);
        // Attaching this binding to the root view lets a later lookup on the same view find it.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first pass binds all children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        bannerFl.invalidateAll();
        hotSingerFl.invalidateAll();
        languageFl.invalidateAll();
        topWeekFl.invalidateAll();
        topFlyFl.invalidateAll();
        topChildFl.invalidateAll();
        ageFl.invalidateAll();
        genreFl.invalidateAll();
        hotThemeFl.invalidateAll();
        hotSongFl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bannerFl.hasPendingBindings()) {
            return true;
        }
        if (hotSingerFl.hasPendingBindings()) {
            return true;
        }
        if (languageFl.hasPendingBindings()) {
            return true;
        }
        if (topWeekFl.hasPendingBindings()) {
            return true;
        }
        if (topFlyFl.hasPendingBindings()) {
            return true;
        }
        if (topChildFl.hasPendingBindings()) {
            return true;
        }
        if (ageFl.hasPendingBindings()) {
            return true;
        }
        if (genreFl.hasPendingBindings()) {
            return true;
        }
        if (hotThemeFl.hasPendingBindings()) {
            return true;
        }
        if (hotSongFl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bannerFl.setLifecycleOwner(lifecycleOwner);
        hotSingerFl.setLifecycleOwner(lifecycleOwner);
        languageFl.setLifecycleOwner(lifecycleOwner);
        topWeekFl.setLifecycleOwner(lifecycleOwner);
        topFlyFl.setLifecycleOwner(lifecycleOwner);
        topChildFl.setLifecycleOwner(lifecycleOwner);
        ageFl.setLifecycleOwner(lifecycleOwner);
        genreFl.setLifecycleOwner(lifecycleOwner);
        hotThemeFl.setLifecycleOwner(lifecycleOwner);
        hotSongFl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopChildFl((com.tencent.karaokecar.databinding.FragmentChooseSongTopListBinding) object, fieldId);
            case 1 :
                return onChangeTopFlyFl((com.tencent.karaokecar.databinding.FragmentChooseSongTopListBinding) object, fieldId);
            case 2 :
                return onChangeTopWeekFl((com.tencent.karaokecar.databinding.FragmentChooseSongTopListBinding) object, fieldId);
            case 3 :
                return onChangeHotSingerFl((com.tencent.karaokecar.databinding.FragmentChooseSongHotSingerE245Binding) object, fieldId);
            case 4 :
                return onChangeGenreFl((com.tencent.karaokecar.databinding.FragmentChooseSongCategoryBinding) object, fieldId);
            case 5 :
                return onChangeAgeFl((com.tencent.karaokecar.databinding.FragmentChooseSongCategoryBinding) object, fieldId);
            case 6 :
                return onChangeBannerFl((com.tencent.karaokecar.databinding.FragmentChooseSongBannerE245Binding) object, fieldId);
            case 7 :
                return onChangeLanguageFl((com.tencent.karaokecar.databinding.FragmentChooseSongLanguageBinding) object, fieldId);
            case 8 :
                return onChangeHotThemeFl((com.tencent.karaokecar.databinding.FragmentChooseSongHotThemeBinding) object, fieldId);
            case 9 :
                return onChangeHotSongFl((com.tencent.karaokecar.databinding.FragmentChooseSongHotSongBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopChildFl(com.tencent.karaokecar.databinding.FragmentChooseSongTopListBinding TopChildFl, int fieldId) {
        // Only field id 0 counts; it ORs 0x1 into the flags, so flags at 0 become 0x1 and
        // hasPendingBindings turns true, while other field ids return false and change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopFlyFl(com.tencent.karaokecar.databinding.FragmentChooseSongTopListBinding TopFlyFl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopWeekFl(com.tencent.karaokecar.databinding.FragmentChooseSongTopListBinding TopWeekFl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHotSingerFl(com.tencent.karaokecar.databinding.FragmentChooseSongHotSingerE245Binding HotSingerFl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGenreFl(com.tencent.karaokecar.databinding.FragmentChooseSongCategoryBinding GenreFl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAgeFl(com.tencent.karaokecar.databinding.FragmentChooseSongCategoryBinding AgeFl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBannerFl(com.tencent.karaokecar.databinding.FragmentChooseSongBannerE245Binding BannerFl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLanguageFl(com.tencent.karaokecar.databinding.FragmentChooseSongLanguageBinding LanguageFl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHotThemeFl(com.tencent.karaokecar.databinding.FragmentChooseSongHotThemeBinding HotThemeFl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHotSongFl(com.tencent.karaokecar.databinding.FragmentChooseSongHotSongBinding HotSongFl, int fieldId) {
        // The last child takes 0x200, the highest per-child bit, just below the 0x400
        // full-invalidation bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(bannerFl);
        executeBindingsOn(hotSingerFl);
        executeBindingsOn(languageFl);
        executeBindingsOn(topWeekFl);
        executeBindingsOn(topFlyFl);
        executeBindingsOn(topChildFl);
        executeBindingsOn(ageFl);
        executeBindingsOn(genreFl);
        executeBindingsOn(hotThemeFl);
        executeBindingsOn(hotSongFl);
    }
}
