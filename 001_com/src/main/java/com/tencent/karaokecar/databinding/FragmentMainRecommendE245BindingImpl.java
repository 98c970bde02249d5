/*
 * Binds the search-and-recommend layout to a VMSearchInfoE245 model. It shows either a
 * recommendation list or a search-result list, toggles a history box and a clear-input button, and
 * passes loading fields on to an included common_loading_state binding. Setters and observable
 * change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits, reads only the model values whose bits are set, derives visibilities, and
 * writes only to the views those bits affect. Bits 0x1 to 0x20 stand for the six observed fields,
 * 0x40 for a new model and 0x80 for a full invalidation; higher bits exist only inside one
 * executeBindings pass.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.adapter.DataBindingAdapter;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.layout.SearchHistoryLayout;
import com.tencent.karaokecar.viewmodel.VMLoadingState;
import com.tencent.karaokecar.viewmodel.VMSearchInfoE245;

public class FragmentMainRecommendE245BindingImpl extends FragmentMainRecommendE245Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen binding slots in total. The include of common_loading_state sits inside the
        // root view (slot 0), and its binding is stored in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"common_loading_state"},
            new int[] {6},
            new int[] {R.layout.common_loading_state});
        // Views that have ids but no bound expressions are mapped to slots 7 to 13, so the
        // constructor can hand them to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_and_back_box, 7);
        sViewsWithIds.put(R.id.icon_back, 8);
        sViewsWithIds.put(R.id.search_input_box, 9);
        sViewsWithIds.put(R.id.iv_icon_search, 10);
        sViewsWithIds.put(R.id.etSpellInput, 11);
        sViewsWithIds.put(R.id.historyDel, 12);
        sViewsWithIds.put(R.id.llhistory, 13);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x80.
     */
    private long mDirtyFlags = -1L;

    public FragmentMainRecommendE245BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and fills a 14-slot array from the layout
        // tags and the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentMainRecommendE245BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six is the number of observable slots that onFieldChange handles (0 to 5). Each cast
        // relies on the slot numbers fixed in the static tables and the layout tags.
        super(bindingComponent, root, 6
            , (EditText) bindings[11]
            , (PercentConstraintLayout) bindings[2]
            , (ImageView) bindings[12]
            , (ImageView) bindings[8]
            , (ImageView) bindings[1]
            , (ImageView) bindings[10]
            , (SearchHistoryLayout) bindings[13]
            , (CommonLoadingStateBinding) bindings[6]
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[5]
            , (PercentConstraintLayout) bindings[7]
            , (PercentConstraintLayout) bindings[9]
            , (TextView) bindings[3]
            , (PercentConstraintLayout) bindings[0]
            );
        // Clears the binding tags on the bound views. The included binding is registered as
        // contained, so its lifecycle and rebinds follow this one.
        this.historyBox.setTag(null);
        this.ivClearInput.setTag(null);
        setContainedBinding(this.loadingState);
        this.rvRecommand.setTag(null);
        this.rvSearch.setTag(null);
        this.tvHistory.setTag(null);
        this.viewParent.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x80 is part of every mask that executeBindings tests,
                // so one full pass recomputes every view whatever bits were set before.
                mDirtyFlags = 0x80L;
        }
        // The included binding is invalidated too, because its own bindings run through
        // executeBindingsOn at the end of this class's pass.
        loadingState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Counts as pending if this binding has any dirty bit or the included layout still has
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 42, the same id that setVmSearch notifies, is accepted. Any other id
        // returns false, which tells the caller the variable does not belong to this layout.
        if (42 == variableId) {
            setVmSearch((VMSearchInfoE245) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmSearch(@Nullable VMSearchInfoE245 VmSearch) {
        // A null model is allowed; executeBindings then reads no observables and uses false and 0
        // for every value.
        this.mVmSearch = VmSearch;
        synchronized(this) {
            // Bit 0x40 is in every read mask, so a new model causes every field to be re-read and
            // re-registered.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. Each case marks
        // one bit; for example, slot 4 (pageKey) sets 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSearchInitLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmSearchWordLength((ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmSearchLoadingState((ObservableInt) object, fieldId);
            case 3 :
                return onChangeLoadingState((CommonLoadingStateBinding) object, fieldId);
            case 4 :
                return onChangeVmSearchPageKey((ObservableInt) object, fieldId);
            case 5 :
                return onChangeVmSearchHistorySize((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id data binding reports when a whole observable value changes, marks the
     * field dirty. Any other property id is ignored and returns false; the handlers below follow
     * the same rule.
     */
    private boolean onChangeVmSearchInitLoading(ObservableBoolean VmSearchInitLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSearchWordLength(ObservableInt VmSearchWordLength, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSearchLoadingState(ObservableInt VmSearchLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is outside every mask in executeBindings. A change reported by the included binding
     * therefore only triggers a pass that ends in executeBindingsOn.
     */
    private boolean onChangeLoadingState(CommonLoadingStateBinding LoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSearchPageKey(ObservableInt VmSearchPageKey, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSearchHistorySize(ObservableInt VmSearchHistorySize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so changes that arrive during this pass
            // set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VMSearchInfoE245 vmSearch = mVmSearch;
        ObservableBoolean vmSearchInitLoading = null;
        ObservableInt vmSearchWordLength = null;
        ObservableInt vmSearchLoadingState = null;
        ObservableInt vmSearchPageKey = null;
        ObservableInt vmSearchHistorySize = null;
        boolean vmSearchInitLoadingGet = false;
        int vmSearchWordLengthGet = 0;
        int vmSearchLoadingStateGet = 0;
        int vmSearchPageKeyGet = 0;
        int vmSearchHistorySizeGet = 0;
        boolean vmSearchWordLengthGreaterThanZero = false;
        boolean vmSearchLoadingStateLoadingOk = false;
        int ivClearInputVisibility = 0;

        // 0xf7 is every base bit except 0x8. Each inner block re-reads one observable when its own
        // bit, the model bit 0x40 or the full bit 0x80 is set.
        if ((dirtyFlags & 0xf7L) != 0) {
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (vmSearch != null) {
                        // read vmSearch.initLoading
                        vmSearchInitLoading = vmSearch.getInitLoading();
                    }
                    // Registering slot 0 keeps the listener that feeds onFieldChange on the
                    // current ObservableBoolean; passing null when there is no model drops it.
                    updateRegistration(0, vmSearchInitLoading);

                    if (vmSearchInitLoading != null) {
                        // read vmSearch.initLoading.get()
                        vmSearchInitLoadingGet = vmSearchInitLoading.get();
                    }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                    if (vmSearch != null) {
                        // read vmSearch.wordLength
                        vmSearchWordLength = vmSearch.getWordLength();
                    }
                    updateRegistration(1, vmSearchWordLength);

                    if (vmSearchWordLength != null) {
                        // read vmSearch.wordLength.get()
                        vmSearchWordLengthGet = vmSearchWordLength.get();
                    }

                    // read vmSearch.wordLength.get() > 0
                    vmSearchWordLengthGreaterThanZero = vmSearchWordLengthGet > 0;
                    // Records the comparison result in this pass's local bits: 0x800 for greater
                    // than zero, 0x400 otherwise.
                    if((dirtyFlags & 0xc2L) != 0) {
                        if(vmSearchWordLengthGreaterThanZero) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }

                    // read vmSearch.wordLength.get() > 0 ? View.VISIBLE : View.GONE
                    ivClearInputVisibility = vmSearchWordLengthGreaterThanZero ? View.VISIBLE : View.GONE;
                }
                // 0xe7 also includes historySize (0x20), so a history change re-reads loadingState
                // too. That result is needed to decide whether the history box may show.
                if ((dirtyFlags & 0xe7L) != 0) {
                    if (vmSearch != null) {
                        // read vmSearch.loadingState
                        vmSearchLoadingState = vmSearch.getLoadingState();
                    }
                    updateRegistration(2, vmSearchLoadingState);

                    if (vmSearchLoadingState != null) {
                        // read vmSearch.loadingState.get()
                        vmSearchLoadingStateGet = vmSearchLoadingState.get();
                    }

                    // read vmSearch.loadingState.get() == VMLoadingState.LoadingOk
                    vmSearchLoadingStateLoadingOk = vmSearchLoadingStateGet == VMLoadingState.LoadingOk;
                    // 0x2000 marks a successful load and gates the initLoading read below; 0x1000
                    // marks any other state.
                    if((dirtyFlags & 0xe7L) != 0) {
                        if(vmSearchLoadingStateLoadingOk) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                    if (vmSearch != null) {
                        // read vmSearch.pageKey
                        vmSearchPageKey = vmSearch.getPageKey();
                    }
                    updateRegistration(4, vmSearchPageKey);

                    if (vmSearchPageKey != null) {
                        // read vmSearch.pageKey.get()
                        vmSearchPageKeyGet = vmSearchPageKey.get();
                    }
                }
        }

        // content is shown once loading succeeded and the initial load is over
        boolean showContent = false;
        // Runs only after a successful load. For example, loadingState equal to LoadingOk with
        // initLoading false gives showContent true.
        if ((dirtyFlags & 0x2000L) != 0) {
                if (vmSearch != null) {
                    vmSearchInitLoading = vmSearch.getInitLoading();
                }
                updateRegistration(0, vmSearchInitLoading);

                if (vmSearchInitLoading != null) {
                    vmSearchInitLoadingGet = vmSearchInitLoading.get();
                }

                // read !vmSearch.initLoading.get()
                showContent = !vmSearchInitLoadingGet;
        }
        // Any other loading state forces content off. When no bit of 0xe7 is set, showContent
        // stays false and the dependent views are not written.
        if ((dirtyFlags & 0xe7L) != 0) {
                if (!vmSearchLoadingStateLoadingOk) {
                    showContent = false;
                }
                if((dirtyFlags & 0xe7L) != 0) {
                    if(showContent) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xc7L) != 0) {
                    if(showContent) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
        }
        else {
                showContent = false;
        }

        boolean vmSearchWordLengthEqualsZero = false;
        // 0x80200 is set only when showContent is true, so the typed length then decides which
        // list shows.
        if ((dirtyFlags & 0x80200L) != 0) {
                if (vmSearch != null) {
                    vmSearchWordLength = vmSearch.getWordLength();
                }
                updateRegistration(1, vmSearchWordLength);

                if (vmSearchWordLength != null) {
                    vmSearchWordLengthGet = vmSearchWordLength.get();
                }
                if ((dirtyFlags & 0x80000L) != 0) {
                    vmSearchWordLengthGreaterThanZero = vmSearchWordLengthGet > 0;
                    if((dirtyFlags & 0xc2L) != 0) {
                        dirtyFlags |= vmSearchWordLengthGreaterThanZero ? 0x800L : 0x400L;
                    }
                }
                if ((dirtyFlags & 0x200L) != 0) {
                    // read vmSearch.wordLength.get() == 0
                    vmSearchWordLengthEqualsZero = vmSearchWordLengthGet == 0;
                }
        }

        // the recommendation list is shown while nothing has been typed
        boolean showRecommend = false;
        int rvRecommandVisibility = 0;
        if ((dirtyFlags & 0xe7L) != 0) {
                // Example: showContent true and wordLength 0 give showRecommend true, so the
                // recommendation list is visible and the search list is gone.
                showRecommend = showContent && vmSearchWordLengthEqualsZero;
                if((dirtyFlags & 0xc7L) != 0) {
                    dirtyFlags |= showRecommend ? 0x8000L : 0x4000L;
                }
                if((dirtyFlags & 0xe7L) != 0) {
                    if(showRecommend) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                // Hidden only when the recommendation inputs were dirty and showRecommend is
                // false.
                rvRecommandVisibility = ((dirtyFlags & 0xc7L) != 0 && !showRecommend) ? View.GONE : View.VISIBLE;
        }

        // the search result list is shown once something has been typed
        int rvSearchVisibility = 0;
        if ((dirtyFlags & 0xc7L) != 0) {
                // Example: showContent true and wordLength 5 show the search list and hide the
                // recommendation list; the clear button also shows because 5 > 0.
                boolean showSearch = showContent && vmSearchWordLengthGreaterThanZero;
                if((dirtyFlags & 0xc7L) != 0) {
                    dirtyFlags |= showSearch ? 0x200000L : 0x100000L;
                }
                rvSearchVisibility = showSearch ? View.VISIBLE : View.GONE;
        }

        boolean vmSearchHistorySizeGreaterThanZero = false;
        // historySize is read and registered only when showRecommend is true (0x800000). Otherwise
        // its count stays 0 and the history box is hidden.
        if ((dirtyFlags & 0x800000L) != 0) {
                if (vmSearch != null) {
                    // read vmSearch.historySize
                    vmSearchHistorySize = vmSearch.getHistorySize();
                }
                updateRegistration(5, vmSearchHistorySize);

                if (vmSearchHistorySize != null) {
                    // read vmSearch.historySize.get()
                    vmSearchHistorySizeGet = vmSearchHistorySize.get();
                }
                vmSearchHistorySizeGreaterThanZero = vmSearchHistorySizeGet > 0;
        }

        // the history box is shown with the recommendations when there is any history
        int historyBoxVisibility = 0;
        if ((dirtyFlags & 0xe7L) != 0) {
                // Example: showRecommend true with historySize 3 shows the box; historySize 0
                // hides it.
                boolean showHistory = showRecommend && vmSearchHistorySizeGreaterThanZero;
                if((dirtyFlags & 0xe7L) != 0) {
                    dirtyFlags |= showHistory ? 0x20000L : 0x10000L;
                }
                historyBoxVisibility = showHistory ? View.VISIBLE : View.GONE;
        }

        // Each view is written only when its mask is dirty, so a change to pageKey alone (0x10)
        // touches only the included layout's page key.
        if ((dirtyFlags & 0xe7L) != 0) {
            this.historyBox.setVisibility(historyBoxVisibility);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.ivClearInput.setVisibility(ivClearInputVisibility);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.loadingState.setLoadingState(vmSearchLoadingStateGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.loadingState.setPageKey(vmSearchPageKeyGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.loadingState.setInitLoading(vmSearchInitLoadingGet);
        }
        if ((dirtyFlags & 0xc7L) != 0) {
            this.rvRecommand.setVisibility(rvRecommandVisibility);
            this.rvSearch.setVisibility(rvSearchVisibility);
        }
        // Applied only on a full invalidation, because the width is a constant.
        if ((dirtyFlags & 0x80L) != 0) {
            DataBindingAdapter.setPaintWidth(this.tvHistory, 0.5F);
        }
        // Runs the included layout's pending bindings after the values above have been pushed into
        // it.
        executeBindingsOn(loadingState);
    }
}
