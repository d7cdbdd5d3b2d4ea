/*
 * Feedback screen. BaseActivity inflates the layout and then calls attachActivity, which shows the
 * back icon, sets the title and wires the submit button. On submit, empty text shows a toast and
 * the screen stays open. Otherwise the text goes out as a plain-text ACTION_SEND through a chooser
 * and the screen closes.
 */
package com.briretra.safe.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.briretra.safe.R;
import com.briretra.safe.base.BaseActivity;

/**
 * The user writes feedback here and sends it with an app of their choice (mail, messenger).
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.feedback_title));
        EditText content = findViewById(R.id.feedback_content);
        findViewById(R.id.feedback_submit).setOnClickListener(v -> {
            // Trimming makes whitespace-only input count as empty.
            String text = content.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_title));
            send.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(send, getString(R.string.feedback_title)));
            // The screen closes as soon as the chooser opens, whether or not the user goes on to
            // send.
            finish();
        });
    }
}
