/*
 * A button with a primary-colored rounded background and white text, both set in code, which can
 * fade to half opacity while pressed. The fade stays off until setChangeAlphaWhenPress(true) is
 * called. It is driven from setPressed, so it follows every change to the pressed state.
 */
package com.briretra.safe.views.button;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.briretra.safe.R;

/**
 * 圆角按钮，可在按下时变淡
 */
public class RoundButton extends AppCompatButton {

    private boolean changeAlphaWhenPress;

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        background.setCornerRadius(context.getResources().getDimension(R.dimen.round_button_radius));
        // This runs after super has applied the XML attributes, so it replaces any background or
        // text color given there.
        setBackground(background);
        setTextColor(ContextCompat.getColor(context, R.color.white));
    }

    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        this.changeAlphaWhenPress = changeAlphaWhenPress;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (changeAlphaWhenPress) {
            // Releasing sets alpha back to 1 while the fade is on, which overwrites any alpha set
            // elsewhere.
            setAlpha(pressed ? 0.5f : 1f);
        }
    }
}
