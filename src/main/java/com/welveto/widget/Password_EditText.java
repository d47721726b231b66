/*
 * Edit text that is always set to masked text input, whatever its layout attributes say.
 */
package com.welveto.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Password field: its text is masked.
 */
public class Password_EditText extends AppCompatEditText {

    public Password_EditText(Context context) {
        this(context, null);
    }

    public Password_EditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        // This runs after super, so the masked input type overrides any inputType given in the
        // layout XML.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
