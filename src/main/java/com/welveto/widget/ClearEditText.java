/*
 * Edit text that shows a clear icon in its right compound-drawable slot. updateClearIcon
 * recomputes the icon after every focus or text change. onTouchEvent treats a finger lifted inside
 * the right padding as a tap on the icon.
 */
package com.welveto.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text field with a clear icon at its end while it has focus and text; tapping the icon empties
 * the field and tells the OnClearTextListener.
 */
public class ClearEditText extends AppCompatEditText {

    public interface OnClearTextListener {
        void onClearText();
    }

    private Drawable clearDrawable;
    private OnClearTextListener onClearTextListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon's edge is 1.2 times the text size, so 40 px text gives a 48 px square icon.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    public void setOnClearTextListener(OnClearTextListener listener) {
        this.onClearTextListener = listener;
    }

    private void updateClearIcon() {
        // clearDrawable is still null while the superclass constructor runs and may already change
        // the text, so the check covers calls made before the field is assigned.
        boolean show = clearDrawable != null && hasFocus() && length() > 0;
        Drawable[] d = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and replaces only the right one.
        setCompoundDrawables(d[0], d[1], show ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right drawable is non-null only while the icon is shown. The hit area is the total
        // right padding: with width 600 and total right padding 80, a lift at x 520 or more
        // counts.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // Clearing the text fires onTextChanged, which hides the icon again.
            setText("");
            if (onClearTextListener != null) {
                onClearTextListener.onClearText();
            }
            // The lift is consumed, so the superclass does not also handle it.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
