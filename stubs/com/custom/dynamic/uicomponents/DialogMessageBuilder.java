/* Stand-in for the dynamic UI components module (not served by any registry): plain dialogs built with AppCompat. */
package com.custom.dynamic.uicomponents;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.custom.dynamic.uicomponents.model.rule.LinkRule;
import com.custom.dynamic.uicomponents.option.CheckBoxColorOption;

import java.util.ArrayList;
import java.util.List;

/** The messages of a dialog: plain, with links, or with a checkbox. */
public class DialogMessageBuilder {
    final List<CharSequence> messages = new ArrayList<>();
    final List<String> checkboxTexts = new ArrayList<>();

    public static DialogMessageBuilder create() {
        return new DialogMessageBuilder();
    }

    public DialogMessageBuilder addMessage(String message) {
        messages.add(message);
        return this;
    }

    /** Rules that fall outside the message are left out. */
    public DialogMessageBuilder addMessageWithLink(String message, LinkRule... rules) {
        SpannableString text = new SpannableString(message);
        for (LinkRule rule : rules) {
            if (rule.start < 0 || rule.end > message.length() || rule.start >= rule.end) {
                continue;
            }
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (rule.listener != null) {
                        rule.listener.onClick(widget);
                    }
                }
            }, rule.start, rule.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        messages.add(text);
        return this;
    }

    public DialogMessageBuilder addMessageWithCheckbox(String text, CheckBoxColorOption colorOption) {
        checkboxTexts.add(text);
        return this;
    }
}
