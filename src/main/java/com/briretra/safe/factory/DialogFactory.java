/*
 * Builds two confirmation dialogs on the shared dialog builder, both with a red positive button
 * and no close image. Each dialog passes its dismiss option to the caller's callback when one is
 * given. Without a callback, a negative choice finishes the host activity, and the persuade dialog
 * also posts an event bus message first. The persuade dialog takes all its text from string
 * resources, while the app info dialog uses a caller-supplied title and message builder. The class
 * holds no state and is never instantiated.
 */
package com.briretra.safe.factory;

import android.app.Activity;

import androidx.annotation.StringRes;
import androidx.core.util.Pair;

import com.custom.dynamic.uicomponents.DialogBuilder;
import com.custom.dynamic.uicomponents.DialogMessageBuilder;
import com.custom.dynamic.uicomponents.DynamicDialogFragment;
import com.custom.dynamic.uicomponents.option.DismissOption;
import com.custom.dynamic.uicomponents.option.PositiveButtonStyleOption;
import com.custom.dynamic.uicomponents.utils.action.Action1;
import com.briretra.safe.StringFog;
import com.briretra.safe.utils.bus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

public class DialogFactory {

    /**
     * Blocks instantiation: any call, including a reflective one, throws IllegalStateException
     * with the class name appended to the message.
     */
    private DialogFactory() {
        throw new IllegalStateException(StringFog.decrypt("")
                + DialogFactory.class.getName());
    }

    /**
     * Each id is resolved against the activity, so it must be a valid string resource for that
     * context or getString throws. The callback may be null, which selects the built-in dismiss
     * handling below.
     */
    public static DynamicDialogFragment createPersuadeDialog(Activity context,
                                                             @StringRes int title,
                                                             @StringRes int content,
                                                             @StringRes int positiveButtonText,
                                                             @StringRes int negativeButtonText,
                                                             final Action1<DismissOption> callback) {
        DialogBuilder builder = DialogBuilder.create(context.getString(title))
                .message(DialogMessageBuilder.create()
                        .addMessage(context.getString(content)))
                .positiveButtonStyleOption(PositiveButtonStyleOption.FRAMEWORK_DIALOG_POSITIVE_RED)
                .positiveButtonText(context.getString(positiveButtonText))
                .negativeButtonText(context.getString(negativeButtonText))
                .showCloseImage(false)
                .dismissAction(option -> {
                    // A non-null callback fully replaces the default handling, so the event post
                    // and finish below never run.
                    if (null != callback) {
                        callback.invoke(option);
                    } else {
                        switch (option) {
                            case NEGATIVE:
                                // Posts event code 1051 with a (1, 1) pair before finishing, so
                                // subscribers hear of the negative choice while the activity is
                                // still alive.
                                EventBus.getDefault().post(new EventBusMessage<>(1051, new Pair<>(1, 1)));
                                context.finish();
                                break;
                            // Positive and any other option only close the dialog and leave the
                            // activity running.
                            case POSITIVE:
                            default:
                                break;
                        }
                    }
                });

        // The cast relies on the builder producing a DynamicDialogFragment; any other type would
        // throw ClassCastException here.
        return (DynamicDialogFragment) builder.build();
    }

    /**
     * 创建应用信息弹框
     */
    public static DynamicDialogFragment createAppInfoDialog(Activity context,
                                                            String title,
                                                            DialogMessageBuilder dialogMessageBuilder,
                                                            final Action1<DismissOption> callback) {
        // Unlike the persuade dialog, the title and message are used as given, and both button
        // labels come from fixed strings rather than resources.
        DialogBuilder builder = DialogBuilder.create(title)
                .message(dialogMessageBuilder)
                .positiveButtonStyleOption(PositiveButtonStyleOption.FRAMEWORK_DIALOG_POSITIVE_RED)
                .positiveButtonText(StringFog.decrypt(""))
                .negativeButtonText(StringFog.decrypt(""))
                .showCloseImage(false)
                .dismissAction(option -> {
                    if (null != callback) {
                        callback.invoke(option);
                    } else {
                        switch (option) {
                            case NEGATIVE:
                                // Without a callback, a negative choice finishes the activity but
                                // posts no event, unlike createPersuadeDialog.
                                context.finish();
                                break;
                            case POSITIVE:
                            default:
                                break;
                        }
                    }
                });

        return (DynamicDialogFragment) builder.build();
    }

}
