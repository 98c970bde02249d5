/*
 * Routes a dialog's cancel and dismiss events through a handler that holds the fragment only
 * weakly. Any listener carried in the message runs before the fragment's own onCancel or
 * onDismiss. The handler and its messages are created in onActivityCreated, so setOnCancelListener
 * and setOnDismissListener rely on that having run. onDismiss clears pending messages and drops
 * the handler.
 */
package com.tencent.karaokecar.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.LeDialogFragment;

import java.lang.ref.WeakReference;

public class LeBaseDialogFragment extends LeDialogFragment {

    private static final int DISMISS = 0x43;
    private static final int CANCEL = 0x44;
    private static final int SHOW = 0x45;

    public LeBaseDialogFragment() {
    }

    /**
     * Set in onActivityCreated and nulled in onDismiss; the listener setters dereference it, so
     * they work only between those two calls.
     */
    private Handler mHandler = null;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Showing the dialog is switched off around the super call and back on afterwards. The
        // owner activity, the cancel and dismiss messages and the saved dialog state are then
        // applied directly below.
        if (getShowsDialog()) {
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
        setShowsDialog(true);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            getDialog().setOwnerActivity(activity);
        }

        // 取消和关闭消息经由 handler 分发，由 fragment 处理
        mHandler = new DialogMessageHandler(LeBaseDialogFragment.this);
        // The dialog keeps these messages, and they point at the handler. Because the handler
        // reaches the fragment only through a WeakReference, the stored messages do not keep the
        // fragment reachable.
        getDialog().setCancelMessage(mHandler.obtainMessage(CANCEL));
        getDialog().setDismissMessage(mHandler.obtainMessage(DISMISS));

        if (savedInstanceState != null) {
            // Reads the bundle stored under the key DialogFragment uses for dialog state; when
            // nothing was saved, the dialog keeps its fresh state.
            Bundle dialogState = savedInstanceState.getBundle("android:savedDialogState");
            if (dialogState != null) {
                getDialog().onRestoreInstanceState(dialogState);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // 清除未处理的消息并释放 handler
        super.onDismiss(dialog);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    public void setOnCancelListener(@Nullable final DialogInterface.OnCancelListener listener) {
        if (listener != null) {
            // A non-null listener travels in Message.obj, and the handler calls it before the
            // fragment's onCancel. Passing null resets to a bare message, so only onCancel runs.
            getDialog().setCancelMessage(mHandler.obtainMessage(CANCEL, listener));
        } else {
            getDialog().setCancelMessage(mHandler.obtainMessage(CANCEL));
        }
    }

    public void setOnDismissListener(@Nullable final DialogInterface.OnDismissListener listener) {
        if (listener != null) {
            // Same scheme for dismissal: the carried listener runs first, then the fragment's
            // onDismiss.
            getDialog().setDismissMessage(mHandler.obtainMessage(DISMISS, listener));
        } else {
            getDialog().setDismissMessage(mHandler.obtainMessage(DISMISS));
        }
    }


    private static final class DialogMessageHandler extends Handler {
        private final WeakReference<LeDialogFragment> fragmentRef;

        public DialogMessageHandler(LeDialogFragment dialog) {
            fragmentRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DISMISS:
                    // If the fragment has been collected, neither the listener nor onDismiss runs.
                    // When the fragment is this class, its onDismiss also empties and drops the
                    // handler that is delivering this message.
                    LeDialogFragment fragment = fragmentRef.get();
                    if (fragment != null) {
                        Object obj = msg.obj;
                        if (obj != null && obj instanceof DialogInterface.OnDismissListener) {
                            ((DialogInterface.OnDismissListener) obj).onDismiss(fragment.getDialog());
                        }
                        fragment.onDismiss(fragment.getDialog());
                    }
                    msg.setTarget(null);
                    break;
                case CANCEL:
                    fragment = fragmentRef.get();
                    if (fragment != null) {
                        Object obj = msg.obj;
                        if (obj != null && obj instanceof DialogInterface.OnCancelListener) {
                            ((DialogInterface.OnCancelListener) obj).onCancel(fragmentRef.get().getDialog());
                        }
                        fragment.onCancel(fragment.getDialog());
                    }
                    msg.setTarget(null);
                    break;
            }
        }

    }

}
