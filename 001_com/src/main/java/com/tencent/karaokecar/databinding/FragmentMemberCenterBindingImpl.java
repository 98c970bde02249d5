/*
 * Implements the member-center binding by finding every view once at construction and then copying
 * fields of the current UserInfo into the avatar, nickname and account-id views. setUserInfo and
 * invalidateAll set bits in mDirtyFlags under a lock and request a rebind. executeBindings later
 * takes and clears those bits and, when either the user bit or the invalidate-all bit is set,
 * reads the user fields and pushes them to the views. The lock keeps setters and the rebind pass
 * from losing each other's bits.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;

public class FragmentMemberCenterBindingImpl extends FragmentMemberCenterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each layout view id to its slot in the bindings array. Slots 4 to 30 come from this
     * table. Slots 0 to 3 (root layout, avatar, name and account id) are the views that receive
     * data and are not listed here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_iv, 4);
        sViewsWithIds.put(R.id.top_title_tv, 5);
        sViewsWithIds.put(R.id.buy_member_hint, 6);
        sViewsWithIds.put(R.id.member_hint, 7);
        sViewsWithIds.put(R.id.member_account_card, 8);
        sViewsWithIds.put(R.id.open_member_title, 9);
        sViewsWithIds.put(R.id.mic_tv, 10);
        sViewsWithIds.put(R.id.music_tv, 11);
        sViewsWithIds.put(R.id.accompany_tv, 12);
        sViewsWithIds.put(R.id.hd_tv, 13);
        sViewsWithIds.put(R.id.twelve_card, 14);
        sViewsWithIds.put(R.id.twelve_day_money_tv, 15);
        sViewsWithIds.put(R.id.twelve_all_money_tv, 16);
        sViewsWithIds.put(R.id.twelve_all_original_money_tv, 17);
        sViewsWithIds.put(R.id.three_card, 18);
        sViewsWithIds.put(R.id.three_day_money_tv, 19);
        sViewsWithIds.put(R.id.three_all_money_tv, 20);
        sViewsWithIds.put(R.id.one_card, 21);
        sViewsWithIds.put(R.id.one_day_money_tv, 22);
        sViewsWithIds.put(R.id.one_all_money_tv, 23);
        sViewsWithIds.put(R.id.member_card_4, 24);
        sViewsWithIds.put(R.id.member_shop_icon, 25);
        sViewsWithIds.put(R.id.current_select_text, 26);
        sViewsWithIds.put(R.id.current_select_tv, 27);
        sViewsWithIds.put(R.id.pay_code_iv, 28);
        sViewsWithIds.put(R.id.cost_text, 29);
        sViewsWithIds.put(R.id.cost_tv, 30);
    }
    // views
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout rootLayout;
    /**
     * Held only here, not in the base class, so outside code cannot reach the account id view;
     * only executeBindings writes to it.
     */
    @NonNull
    private final android.widget.TextView accountIdTv;

    /**
     * Collects the layout's views into a 31-slot array, one slot for each index 0 to 30, before
     * handing it to the private constructor.
     */
    public FragmentMemberCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Declares zero observable fields and hands views to the base constructor by array slot, so
     * each index must match the slot that view received during mapping; for example, slot 12
     * becomes accompanyTv and slot 4 becomes backIv.
     */
    private FragmentMemberCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the tags the bound views carried for mapping, now that they have been located.
        this.accountHeadIv.setTag(null);
        this.accountNameTv.setTag(null);
        this.rootLayout = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.accountIdTv = (android.widget.TextView) bindings[3];
        this.accountIdTv.setTag(null);
        // Tags the root view with this binding so library lookups by view can return this object.
        setRootTag(root);
        // Requests the first binding pass so the views are filled even before any user is set.
        invalidateAll();
    }

    /**
     * Sets only bit 1 and overwrites any pending bits. That is enough because executeBindings
     * refreshes every view whenever either bit of 0x3 is set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from construction until a binding pass clears the bits, and again after each setter
     * call or invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for id 33, after passing the value on; any other id returns false. An
     * object that is not a UserInfo makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 33 is the generated binding id of userInfo
        if (33 == variableId) {
            setUserInfo((com.tencent.karaokecar.repository.bean.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value before setting bit 0, so a rebind that runs after the flag change sees the
     * new user. notifyPropertyChanged(33) then informs listeners on the bindable property, and
     * requestRebind schedules executeBindings.
     */
    @Override
    public void setUserInfo(@Nullable com.tencent.karaokecar.repository.bean.UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * No observable local fields are registered, so no field change ever triggers a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Swaps the pending bits out under the lock and does the reads and view updates outside it; a
     * setter running meanwhile sets fresh bits, and a new pass picks them up.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.karaokecar.repository.bean.UserInfo userInfo = mUserInfo;
        java.lang.String stringConcatJavaLangStringKKu30420StringValueOfUserIdUserInfoN = null;
        java.lang.String userIdUserInfoNull = null;
        java.lang.String userNickUserInfoNull = null;
        java.lang.String userAvatarUserInfoNull = null;

        // Mask 0x3 covers both the user bit and the invalidate-all bit, so either one refreshes
        // all three views together.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null user the three values stay null. The id label then becomes the
                // prefix followed by the text null, because Java string concatenation prints a
                // null reference that way.
                if (userInfo != null) {
                    // read userInfo.user_id
                    userIdUserInfoNull = userInfo.getUser_id();
                    // read userInfo.user_nick
                    userNickUserInfoNull = userInfo.getUser_nick();
                    // read userInfo.user_avatar
                    userAvatarUserInfoNull = userInfo.getUser_avatar();
                }


                // read ("K歌账号：") + (String.valueOf(userInfo.user_id))
                stringConcatJavaLangStringKKu30420StringValueOfUserIdUserInfoN = ("K歌账号：") + (userIdUserInfoNull);
        }
        // Pushes the values to the views: the image view and the avatar value go to
        // DataBindingAdapter.loadRound, and the nickname and id label are set as text. For user_id
        // 10086 the label is the prefix followed by 10086.
        if ((dirtyFlags & 0x3L) != 0) {

            com.tencent.karaokecar.adapter.DataBindingAdapter.loadRound(this.accountHeadIv, userAvatarUserInfoNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountNameTv, userNickUserInfoNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountIdTv, stringConcatJavaLangStringKKu30420StringValueOfUserIdUserInfoN);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
