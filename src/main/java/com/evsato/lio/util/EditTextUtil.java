/*
 * Shows an error message on an EditText, coloured with the app's accent colour.
 */
package com.evsato.lio.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import com.evsato.lio.R;

public class EditTextUtil {
    public static void showError(EditText editText, String error, Context context) {
        int textColor = ContextCompat.getColor(context, R.color.colorAccent);
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(textColor);
        SpannableStringBuilder ssbuilder = new SpannableStringBuilder(error);
        // The span runs from 0 to the text's length, so the whole error takes the accent colour.
        ssbuilder.setSpan(fgcspan, 0, error.length(), 0);
        // Focus is requested first so the error popup appears on this field.
        editText.requestFocus();
        editText.setError(ssbuilder);
    }
}
