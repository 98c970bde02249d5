/*
 * A BaseTextButton whose content comes from the layout_text_btn_middle layout. Its TextView with
 * id text becomes the label that the base class fills and updates.
 */
package com.lordaren.ktv.module.play.scene.console.micguide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordaren.ktv.buildaar.R;

public class MiddleTextButton extends BaseTextButton {

    public MiddleTextButton(@NonNull Context context) {
        super(context);
    }

    public MiddleTextButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MiddleTextButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The view is inflated against this as parent so its layout params resolve, but with attach
     * set to false, because BaseTextButton.init adds it itself after setting the text.
     */
    @Override
    protected View onCreateView(@NonNull Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_text_btn_middle, this, false);
        mText = view.findViewById(R.id.text);
        return view;
    }
}
