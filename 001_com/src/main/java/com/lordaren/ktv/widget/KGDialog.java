/*
 * Confirm and cancel dialog for remote or pointer navigation, whose title, image and button row
 * are shown or hidden according to the constructor arguments and the type. Constructors only store
 * values; init, run from onCreate, inflates the layout, binds the views and applies the type, so
 * the setters can change views only after that. Button clicks and the back key are forwarded to a
 * ClickListenerInterface, and the dialog does not close itself on button clicks. show and dismiss
 * check for a finishing or destroyed Activity context, and dismiss is ignored within one second of
 * show unless dismissDirect is used.
 */
package com.lordaren.ktv.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.lordaren.ktv.buildaar.R;

@Keep
public class KGDialog extends Dialog{

    /**
     * Used both for inflating and for the Activity checks in show and dismiss; when it is an
     * Activity, showing goes through that Activity's UI thread.
     */
    private Context context;
    private ClickListenerInterface clickListenerInterface;
    private String text;
    private String confirmText;
    private String cancelText;
    private String titleText;
    public TextView tvConfirm;
    private TextView tvCancel;
    public TextView title;
    private TextView textToast;
    private ImageView dialogImage;
    private Bitmap imageBitmap;
    private boolean hasImage;
    /**
     * One of DOUBLE_CHECK, SINGLE_CHECK or NO_CHECK, read once by init; any other value leaves
     * both buttons visible with no focus request.
     */
    private int type;
    public final static int DOUBLE_CHECK = 0;
    public final static int SINGLE_CHECK = 1;
    public final static int NO_CHECK = 2;
    private RelativeLayout linearLayout;
    private View divider;
    private View btnCancelFocusView;
    private View btnConfirmFocusView;
    private View confirmBtnContainer;
    private View cancelBtnContainer;
    private View imageContainer;
    /**
     * Time of the last show call in milliseconds, reset to 0 by dismiss so that a later dismiss is
     * not held back.
     */
    private long showTime;

    @Keep
    public interface ClickListenerInterface {
        void doConfirm();
        void doCancel();
        void onKeyBack();
    }


    /**
     * With no title the title area is hidden, and the buttons get default confirm and cancel
     * labels.
     */
    public KGDialog(Context context, String text, int type) {
        super(context, R.style.kg_theme_dialog);
        this.context = context;
        this.text = text;
        this.type = type;
        this.confirmText = "确定";
        this.cancelText = "取消";
        changeDialogHandler();
    }


    public KGDialog(Context context, String text, String confirm, String cancel, int type) {
        super(context, R.style.kg_theme_dialog);
        this.context = context;
        this.text = text;
        this.type = type;
        this.confirmText = confirm;
        this.cancelText = cancel;
        changeDialogHandler();
    }

    public KGDialog(Context context, String title, String text, String confirm, String cancel, int type) {
        super(context, R.style.kg_theme_dialog);
        this.context = context;
        this.titleText = title;
        this.text = text;
        this.type = type;
        this.confirmText = confirm;
        this.cancelText = cancel;
        changeDialogHandler();
    }

    /**
     * hasImage true shows the image area even when no bitmap is given yet, so setImageBitmap can
     * fill it later.
     */
    public KGDialog(Context context, String title, String text, boolean hasImage, String confirm, String cancel, int type) {
        super(context, R.style.kg_theme_dialog);
        this.context = context;
        this.titleText = title;
        this.text = text;
        this.type = type;
        this.confirmText = confirm;
        this.cancelText = cancel;
        this.hasImage = hasImage;
        changeDialogHandler();
    }

    /**
     * A non-null bitmap alone is enough to show the image area.
     */
    public KGDialog(Context context, String title, String text, Bitmap bitmap, String confirm, String cancel, int type) {
        super(context, R.style.kg_theme_dialog);
        this.context = context;
        this.titleText = title;
        this.text = text;
        this.type = type;
        this.confirmText = confirm;
        this.cancelText = cancel;
        this.imageBitmap = bitmap;
        changeDialogHandler();
    }

    private void changeDialogHandler() {
    }

    @SuppressLint("NewApi")
    public void init(){
        // Inflated with a null parent, so the root's own layout params are not applied from a
        // container.
        final View dialogLayout = LayoutInflater.from(context).inflate(R.layout.kg_dialog_layout, null);
        setContentView(dialogLayout);
        final RelativeLayout titleArea = (RelativeLayout) dialogLayout.findViewById(R.id.title_area);
        final View titleAreaBoard = dialogLayout.findViewById(R.id.title_area_board);
        title = (TextView) dialogLayout.findViewById(R.id.title);
        textToast = (TextView) dialogLayout.findViewById(R.id.text_toast);
        tvConfirm = (TextView) dialogLayout.findViewById(R.id.confirm);
        tvCancel = (TextView) dialogLayout.findViewById(R.id.cancel);
        btnCancelFocusView = dialogLayout.findViewById(R.id.focus_border_btn_1);
        btnConfirmFocusView = dialogLayout.findViewById(R.id.focus_border_btn_2);
        confirmBtnContainer = dialogLayout.findViewById(R.id.container_confirm_btn);
        cancelBtnContainer = dialogLayout.findViewById(R.id.container_cancel_btn);
        divider = dialogLayout.findViewById(R.id.divider);
        linearLayout = (RelativeLayout) dialogLayout.findViewById(R.id.dialog_btn_layout);
        // The title area and its board are shown only for a non-empty title; an empty string hides
        // them just as null does.
        if(!TextUtils.isEmpty(titleText)){
            titleArea.setVisibility(View.VISIBLE);
            titleAreaBoard.setVisibility(View.VISIBLE);
            title.setText(titleText);
        } else {
            titleAreaBoard.setVisibility(View.GONE);
            titleArea.setVisibility(View.GONE);
        }
        dialogImage = dialogLayout.findViewById(R.id.image_dialog);
        imageContainer = dialogLayout.findViewById(R.id.container_image_dialog);
        View imageAreaBoard = dialogLayout.findViewById(R.id.image_area_board);
        // The image area is hidden only when there is neither a bitmap nor the hasImage flag.
        if(imageBitmap == null && !hasImage) {
            imageContainer.setVisibility(View.GONE);
            imageAreaBoard.setVisibility(View.GONE);
        } else {
            imageContainer.setVisibility(View.VISIBLE);
            imageAreaBoard.setVisibility(View.VISIBLE);
            dialogImage.setImageBitmap(imageBitmap);
        }
        textToast.setText(text);
        tvConfirm.setText(confirmText);
        tvCancel.setText(cancelText);
        tvConfirm.setOnClickListener(new ButtonClickListener());
        tvCancel.setOnClickListener(new ButtonClickListener());

        // For a single button the cancel button and divider are removed and the confirm container
        // is widened to the full row.
        if(type == SINGLE_CHECK) {
            tvCancel.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = confirmBtnContainer.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            confirmBtnContainer.setLayoutParams(layoutParams);
        } else if(type == DOUBLE_CHECK) {
            // With two buttons, confirm starts focused so that pressing OK on a remote confirms.
            tvConfirm.requestFocus();
        } else if(type == NO_CHECK) {
            // Hides the whole button row; the dialog can then be closed only by code or the back
            // key.
            linearLayout.setVisibility(View.GONE);
        }
        // Focus listeners are attached last, so the focus request above has no border listener
        // yet; a focused confirm button shows its border only after the next focus change.
        tvConfirm.setOnFocusChangeListener(onConfirmFocusChangeListener);
        tvConfirm.setOnHoverListener(onHoverListener);
        tvCancel.setOnFocusChangeListener(onCancelFocusChangeListener);
        tvCancel.setOnHoverListener(onHoverListener);
    }

    @SuppressLint("NewApi")
    private View.OnHoverListener onHoverListener = new View.OnHoverListener() {
        @Override
        public boolean onHover(View v, MotionEvent event) {
            switch (event.getAction()) {
                // Event will be delivered when pointer enters the view bounds
                case MotionEvent.ACTION_HOVER_ENTER:
                    v.requestFocus();
                    break;
                // Event will be delivered when pointer exits the view bounds
                case MotionEvent.ACTION_HOVER_EXIT:
                    break;
                // Event will be delivered when pointer hovers in view bounds
                case MotionEvent.ACTION_HOVER_MOVE:
                    v.requestFocus();
                    break;
                default:
                    break;
            }
            // Return true to indicate that the event has been consumed
            return true;
        }
    };

    /**
     * Dispatches by view id to the listener and does nothing when no listener is set.
     */
    private class ButtonClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.confirm) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doConfirm();
                }
            } else if (id == R.id.cancel) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doCancel();
                }
            }
        }
    }

    /**
     * bringToFront puts the focused button's container above its sibling so its border view is not
     * drawn beneath it.
     */
    private View.OnFocusChangeListener onConfirmFocusChangeListener = new View.OnFocusChangeListener() {
        @SuppressLint("NewApi")
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                confirmBtnContainer.bringToFront();
                btnConfirmFocusView.setVisibility(View.VISIBLE);
            } else {
                btnConfirmFocusView.setVisibility(View.GONE);
            }
        }
    };

    private View.OnFocusChangeListener onCancelFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                cancelBtnContainer.bringToFront();
                btnCancelFocusView.setVisibility(View.VISIBLE);
            } else {
                btnCancelFocusView.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                if (null != clickListenerInterface) {
                    clickListenerInterface.onKeyBack();
                }
            }
            default: {

            }
            break;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setClickListener(ClickListenerInterface clickListenerInterface){
        this.clickListenerInterface = clickListenerInterface;
    }


    /**
     * The new bitmap is always stored, but the view is updated only when init has run and the
     * image area is visible.
     */
    public void setImageBitmap(Bitmap bitmap){
        this.imageBitmap = bitmap;
        if(dialogImage != null && imageContainer != null && imageContainer.getVisibility() == View.VISIBLE) {
            dialogImage.setImageBitmap(imageBitmap);
        }
    }

    /**
     * The text is stored for init and, once the view exists, shown at once.
     */
    public void setText(String text){
        this.text = text;
        if(textToast != null){
            textToast.setText(text);
        }

    }

    public void setTextGravity(int gravity) {
        if (textToast != null) {
            textToast.setGravity(gravity);
        }
    }

    /**
     * Changes only the bound title view; before init this has no effect and the title area
     * visibility is not changed.
     */
    public void setTitle(String title){
        if(this.title != null){
            this.title.setText(title);
        }
    }

    @Override
    public void dismiss() {
        // Ignore dismiss requests within one second of showing
        if(System.currentTimeMillis() - showTime < 1000){
            return;
        }
        showTime = 0L;
        try {
            // Exceptions from dismissing are dropped, and a finishing or destroyed Activity skips
            // the dismiss.
            if(context instanceof Activity && isActivityDestroyed((Activity) context)){
                return;
            }
            super.dismiss();
        }catch (Exception e){
        }
    }

    /**
     * Same Activity checks as dismiss but without the one-second hold, for closing right after
     * show.
     */
    public void dismissDirect() {
        try {
            if(context instanceof Activity && isActivityDestroyed((Activity) context)){
                return;
            }
            super.dismiss();
        }catch (Exception e){
        }
    }

    @Override
    public void show() {
        showTime = System.currentTimeMillis();
        if(context instanceof Activity) {
            if (!isActivityDestroyed((Activity) context)) {
                ((Activity) context).runOnUiThread(() -> {
                    if(context instanceof Activity && !isActivityDestroyed((Activity) context)){
                        try {
                            super.show();
                        }catch (Exception e){
                        }
                    }
                });
            }
        } else {
            super.show();
        }
    }

    /**
     * A null Activity counts as destroyed; isFinishing covers an Activity that is closing but not
     * yet destroyed.
     */
    public static boolean isActivityDestroyed(Activity activity){
        if(activity == null){
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }

}
