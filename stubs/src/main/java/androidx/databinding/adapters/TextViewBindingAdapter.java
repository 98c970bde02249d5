// Replaces androidx.databinding.adapters.TextViewBindingAdapter (databinding-adapters, not served): android:text bound to a TextView.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /** Sets the text unless it reads the same already (null counts as empty), so an edited field keeps its cursor. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        boolean same = text instanceof Spanned
                ? text.equals(oldText)
                : text != null && text.toString().contentEquals(oldText);
        if (!same) {
            view.setText(text);
        }
    }
}
