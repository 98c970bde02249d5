/*
 * Forwards animation-matrix and global/local matrix transforms to the View methods, each behind
 * its own static flag. Every flag is shared by all instances for the life of the process and is
 * never set back once cleared, so a missing method costs one caught error.
 */
package androidx.transition;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Calls the View matrix methods on Lollipop, and stops trying each one once it is found missing.
 */
@RequiresApi(21)
class z extends y {

    private static boolean d = true;
    private static boolean e = true;
    private static boolean f = true;

    @SuppressLint("NewApi")
    @Override
    public void d(@NonNull View view, @Nullable Matrix matrix) {
        if (d) {
            try {
                view.setAnimationMatrix(matrix);
            } catch (NoSuchMethodError e) {
                // From here on d returns without touching the view, so the animation matrix is
                // left unchanged.
                d = false;
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void h(@NonNull View view, @NonNull Matrix matrix) {
        if (z.e) {
            try {
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                // After this, h and later calls leave the matrix exactly as passed, untransformed.
                z.e = false;
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void i(@NonNull View view, @NonNull Matrix matrix) {
        if (f) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                // Same for i: later calls become no-ops for the whole process.
                f = false;
            }
        }
    }
}
