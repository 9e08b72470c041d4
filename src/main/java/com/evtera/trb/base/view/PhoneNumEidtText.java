/*
 * Reformats the text after every edit: spaces are stripped, the rest is cut to 11 characters, and
 * spaces are inserted before the fourth and eighth. The text is replaced only when that changes
 * it.
 */
package com.evtera.trb.base.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * A phone number input that shows the 11 digits grouped 3-4-4 ("138 1234 5678"); readers strip
 * the spaces.
 */
public class PhoneNumEidtText extends AppCompatEditText {

    /**
     * Set while the watcher rewrites the text; that rewrite calls the watcher again, and the
     * nested call returns at once.
     */
    private boolean formatting;

    public PhoneNumEidtText(Context context) {
        this(context, null);
    }

    public PhoneNumEidtText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PhoneNumEidtText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_PHONE);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                // Only spaces are removed; any other character stays and counts toward the 11.
                String digits = s.toString().replace(" ", "");
                if (digits.length() > 11) {
                    digits = digits.substring(0, 11);
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // 13812345678 becomes 138 1234 5678; a deleted space is put back, so deleting
                    // one leaves the text as it was.
                    if (i == 3 || i == 7) {
                        sb.append(' ');
                    }
                    sb.append(digits.charAt(i));
                }
                // Text already in this form is not rewritten.
                if (!sb.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), sb.toString());
                    formatting = false;
                }
            }
        });
    }
}
