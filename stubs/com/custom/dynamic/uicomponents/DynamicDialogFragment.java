/* Stand-in for the dynamic UI components module (not served by any registry): plain dialogs built with AppCompat. */
package com.custom.dynamic.uicomponents;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.custom.dynamic.uicomponents.option.DismissOption;
import com.custom.dynamic.uicomponents.option.PositiveButtonStyleOption;

/** A dialog with a title, messages, checkboxes, an optional close image and two buttons; a button press hands its option to the dismiss action. */
public class DynamicDialogFragment extends AppCompatDialogFragment {
    private final DialogBuilder builder;

    public DynamicDialogFragment() {
        this(DialogBuilder.create(""));
    }

    DynamicDialogFragment(DialogBuilder builder) {
        this.builder = builder;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding / 2, padding, 0);
        if (builder.showCloseImage) {
            ImageView close = new ImageView(requireContext());
            close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            close.setOnClickListener(v -> dismissWith(DismissOption.NEGATIVE));
            content.addView(close);
        }
        for (CharSequence message : builder.message.messages) {
            TextView text = new TextView(requireContext());
            text.setText(message);
            text.setMovementMethod(LinkMovementMethod.getInstance());
            content.addView(text);
        }
        for (String checkboxText : builder.message.checkboxTexts) {
            CheckBox checkBox = new CheckBox(requireContext());
            checkBox.setText(checkboxText);
            content.addView(checkBox);
        }
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(builder.title)
                .setIcon(builder.titleImageRes)
                .setView(content)
                .setPositiveButton(textOr(builder.positiveText, android.R.string.ok), (d, w) -> dismissWith(DismissOption.POSITIVE))
                .setNegativeButton(textOr(builder.negativeText, android.R.string.cancel), (d, w) -> dismissWith(DismissOption.NEGATIVE))
                .create();
        dialog.setCanceledOnTouchOutside(builder.outSideCancel);
        setCancelable(builder.outSideCancel);
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                builder.positiveStyle == PositiveButtonStyleOption.FRAMEWORK_DIALOG_POSITIVE_RED ? Color.RED : Color.BLUE));
        return dialog;
    }

    /** Sets the action that a button press hands its option to. */
    public void setDismissAction(com.custom.dynamic.uicomponents.utils.action.Action1<DismissOption> action) {
        builder.dismissAction = action;
    }

    private CharSequence textOr(String text, int defaultRes) {
        return TextUtils.isEmpty(text) ? getString(defaultRes) : text;
    }

    private void dismissWith(DismissOption option) {
        dismissAllowingStateLoss();
        if (builder.dismissAction != null) {
            builder.dismissAction.invoke(option);
        }
    }
}
