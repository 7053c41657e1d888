/*
 * Formats and checks a phone or email field as the user types, and enables a companion TextView
 * only while the input is valid. retrieveWay 0 selects phone mode: onTextChanged groups the digits
 * 3-4-4 with spaces and afterTextChanged requires an 11-digit number that passes isMobileExact.
 * Any other retrieveWay selects email mode, which removes spaces and matches the platform email
 * pattern.
 */
package com.calmeto.login.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calmeto.login.R;

public class ChangedTextWatcher implements TextWatcher {
    private Context context;

    public ChangedTextWatcher(Context context, int retrieveWay, EditText editText, TextView textView) {
        this.context = context;
        this.editText = editText;
        this.textView = textView;
        this.retrieveWay = retrieveWay;
    }

    TextView textView;
    EditText editText;
    int retrieveWay;
    /**
     * Length after the previous phone-mode pass, used to tell typing from deleting.
     */
    int lastContentLength = 0;
    boolean isDelete = false;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (retrieveWay == 0) {
            StringBuffer sb = new StringBuffer(s);
            // A change that does not make the text longer counts as a deletion.
            isDelete = s.length() <= lastContentLength;
            //输入的长度是否已经满足字符长度,是则添加空格
            if (s.length() == 4 || s.length() == 9) {
                // Deleting down to 4 or 9 characters leaves the separator space last, e.g. "138 1"
                // becomes "138 " and then "138".
                if (isDelete) {
                    sb.deleteCharAt(sb.length() - 1);
                } else if (s.length() == 4) {
                    sb.insert(3, " ");
                } else {
                    sb.insert(8, " ");
                }
                setContent(sb);
            }
            lastContentLength = sb.length();
        } else {
            // Email mode joins the pieces split on spaces, so any space disappears, and the cursor
            // goes back to where the change started.
            if (s.toString().contains(" ")) {
                String[] str = s.toString().split(" ");
                String str1 = "";
                for (int i = 0; i < str.length; i++) {
                    str1 += str[i];
                }
                editText.setText(str1);
                editText.setSelection(start);
            }

        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Spaces are removed before checking, so "138 1234 5678" is tested as 11 digits.
        String trim = s.toString().trim().replace(" ", "");
        if (retrieveWay == 0) {
            if (trim.length() == 11 && RegularNewUtils.isMobileExact(trim)) {
                textView.setSelected(true);
                textView.setEnabled(true);
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_332C2B));
            } else {
                textView.setSelected(false);
                textView.setEnabled(false);
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_80332C2B));
            }
        } else {
            textView.setSelected(Patterns.EMAIL_ADDRESS.matcher(trim).matches());
            textView.setEnabled(Patterns.EMAIL_ADDRESS.matcher(trim).matches());
            textView.setTextColor(Patterns.EMAIL_ADDRESS.matcher(trim).matches()? ContextCompat.getColor(context, R.color.color_332C2B) : ContextCompat.getColor(context, R.color.color_80332C2B));
        }
    }

    /**
     * setText moves the cursor, so it is put back at the end.
     */
    private void setContent(StringBuffer sb) {
        editText.setText(sb.toString());

        editText.setSelection(sb.length());
    }
}
