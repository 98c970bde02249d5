/*
 * Both setUrl and onSizeChanged call showCode, so the code is drawn by whichever happens last. A
 * url set before layout waits for the first size, and a resize redraws the code at the new size.
 * showCode encodes the url into a square bit matrix with the zxing writer and turns each matrix
 * cell into one pixel.
 */
package com.lordaren.ktv.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Shows the QR code of its url, black on white, filling the smaller side of the view. The code is
 * drawn when both the url and the size are known; an empty url shows nothing.
 */
public class QRCodeView extends AppCompatImageView {

    private String url;

    public QRCodeView(Context context) {
        super(context);
    }

    public QRCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QRCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        showCode();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        showCode();
    }

    private void showCode() {
        // Both sides are 0 before the first layout; the size check below waits for a real size.
        int size = Math.min(getWidth(), getHeight());
        // The url check runs before the size check, so an empty url clears the image even before
        // layout.
        if (url == null || url.isEmpty()) {
            setImageDrawable(null);
            return;
        }
        if (size <= 0) {
            return;
        }
        BitMatrix matrix;
        try {
            // The writer scales the code, with its margin, into the requested square.
            matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, size, size);
        } catch (WriterException e) {
            setImageDrawable(null);
            return;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row: cell (x, y) goes to index y * width + x, so on a
                // 3-wide matrix, (1, 2) lands at 7.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        setImageBitmap(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
    }
}
