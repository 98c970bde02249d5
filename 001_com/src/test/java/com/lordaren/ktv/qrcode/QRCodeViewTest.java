/*
 * Renders a QRCodeView, copies its bitmap's pixels into ZXing and decodes them, so the check is on
 * the drawn image rather than on the view's state.
 */
package com.lordaren.ktv.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QRCodeViewTest {

    /** The sign-in code shown reads back as the url it was given; an empty url shows nothing. */
    @Test
    public void showsTheUrlAsAReadableCode() throws Exception {
        QRCodeView view = new QRCodeView(RuntimeEnvironment.getApplication());
        String url = "qrlogin://sign-in?code=abc123";
        view.setUrl(url);
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);

        // The cast requires a BitmapDrawable; any other drawable fails here.
        Bitmap code = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // One ARGB int per pixel, row by row with stride width, the layout RGBLuminanceSource
        // reads.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        // decode throws when it finds no QR code, which fails the test.
        assertEquals(url, new QRCodeReader().decode(image).getText());

        // Set after a real url, so the old code must be removed.
        view.setUrl("");
        assertNull(view.getDrawable());
    }
}
