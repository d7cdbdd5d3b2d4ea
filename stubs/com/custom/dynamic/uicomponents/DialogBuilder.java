/* Stand-in for the dynamic UI components module (not served by any registry): plain dialogs built with AppCompat. */
package com.custom.dynamic.uicomponents;

import androidx.fragment.app.DialogFragment;

import com.custom.dynamic.uicomponents.option.ButtonOption;
import com.custom.dynamic.uicomponents.option.DismissOption;
import com.custom.dynamic.uicomponents.option.PositiveButtonStyleOption;
import com.custom.dynamic.uicomponents.utils.action.Action1;

/** Builds a {@link DynamicDialogFragment}. */
public class DialogBuilder {
    final String title;
    DialogMessageBuilder message = DialogMessageBuilder.create();
    PositiveButtonStyleOption positiveStyle = PositiveButtonStyleOption.FRAMEWORK_DIALOG_POSITIVE_BLUE;
    String positiveText;
    String negativeText;
    boolean showCloseImage = true;
    boolean outSideCancel;
    int titleImageRes;
    Action1<DismissOption> dismissAction;

    private DialogBuilder(String title) {
        this.title = title;
    }

    public static DialogBuilder create(String title) {
        return new DialogBuilder(title);
    }

    public DialogBuilder message(DialogMessageBuilder message) {
        this.message = message;
        return this;
    }

    public DialogBuilder positiveButtonStyleOption(PositiveButtonStyleOption option) {
        this.positiveStyle = option;
        return this;
    }

    public DialogBuilder positiveButtonText(String text) {
        this.positiveText = text;
        return this;
    }

    public DialogBuilder negativeButtonText(String text) {
        this.negativeText = text;
        return this;
    }

    /** Both buttons are always shown. */
    public DialogBuilder buttonOption(ButtonOption option) {
        return this;
    }

    public DialogBuilder showCloseImage(boolean show) {
        this.showCloseImage = show;
        return this;
    }

    public DialogBuilder outSideCancel(boolean cancel) {
        this.outSideCancel = cancel;
        return this;
    }

    public DialogBuilder titleImageRes(int res) {
        this.titleImageRes = res;
        return this;
    }

    public DialogBuilder dismissAction(Action1<DismissOption> action) {
        this.dismissAction = action;
        return this;
    }

    public DialogFragment build() {
        return new DynamicDialogFragment(this);
    }
}
