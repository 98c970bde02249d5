package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * DialogFragment whose show/dismiss state is kept in fields that subclasses and callers may read
 * and set, so a subclass can add itself through its own transaction and still be dismissed and
 * removed the way DialogFragment does it.
 */
public class LeDialogFragment extends DialogFragment {

    /** Set once dismissInternal has run; reset by each show. */
    public boolean mDismissed = false;
    /** True while this dialog was added by one of the show methods. */
    public boolean mShownByMe = false;
    /** True once the dialog went away with its view, so onDismiss must not remove it again. */
    public boolean mViewDestroyed = false;
    /** Id of the back-stack entry that added this dialog, or -1 when none. */
    public int mBackStackId = -1;

    public LeDialogFragment() {
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        mDismissed = false;
        mShownByMe = true;
        FragmentTransaction ft = manager.beginTransaction();
        ft.setReorderingAllowed(true);
        ft.add(this, tag);
        ft.commit();
    }

    /**
     * Adds this dialog through the given transaction and commits it; the commit id is kept, so
     * dismissal pops that entry when the transaction was put on the back stack.
     */
    public int show(@NonNull FragmentManager manager, @NonNull FragmentTransaction transaction, @Nullable String tag) {
        mDismissed = false;
        mShownByMe = true;
        transaction.add(this, tag);
        mViewDestroyed = false;
        mBackStackId = transaction.commit();
        return mBackStackId;
    }

    @Override
    public void dismiss() {
        dismissInternal(false, false);
    }

    @Override
    public void dismissAllowingStateLoss() {
        dismissInternal(true, false);
    }

    /**
     * Closes the dialog once and removes this fragment from its manager: by popping its back-stack
     * entry when it has one, else by a remove transaction.
     */
    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        mShownByMe = false;
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        mViewDestroyed = true;
        if (!isAdded()) {
            return;
        }
        if (mBackStackId >= 0) {
            getParentFragmentManager().popBackStack(mBackStackId,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE, allowStateLoss);
            mBackStackId = -1;
        } else {
            FragmentTransaction ft = getParentFragmentManager().beginTransaction();
            ft.setReorderingAllowed(true);
            ft.remove(this);
            if (allowStateLoss) {
                ft.commitAllowingStateLoss();
            } else {
                ft.commit();
            }
        }
    }

    @Override
    public void onStart() {
        mViewDestroyed = false;
        super.onStart();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (!mViewDestroyed) {
            dismissInternal(true, true);
        }
    }

    @Override
    public void onDestroyView() {
        mViewDestroyed = true;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (!mShownByMe && !mDismissed) {
            mDismissed = true;
        }
    }
}
