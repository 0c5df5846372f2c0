/*
 * Drives a registration screen: onCreate looks up the views, creates the Handler and calls
 * bindListeners, which attaches debounced text watchers, click handlers for the two image buttons
 * and clickable spans in the agreement text. Both buttons check agreeCheckBox first and, when it
 * is unticked, offer a dialog that ticks it before continuing. submitRegistration checks the
 * fields in a fixed order, stopping with a toast at the first failure, then sends them through
 * ApiClient and, on a zero code, reports the username to ToastActivity.listener and closes. The
 * watchers and submit share the inherited handler and pendingMessage, so the phone field watcher's
 * latest result gates submission.
 */
package com.gg.app;

import app.ads.splash.SplashAdManager;
import app.common.IdCardValidator;
import app.common.ToastActivity;
import app.common.ApiClient;
import app.res.LayoutIds;
import app.res.IdRes;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class RegisterActivity extends ToastActivity {

    /**
     * Decoded once per instance at construction and used as the Log tag in the username watcher.
     */
    public String logTag = StringDecoder.decode(new byte[]{}, 238);
    public ImageView closeButton;
    public EditText usernameField;
    public EditText passwordField;
    public EditText confirmPasswordField;
    public EditText verifyCodeField;
    public EditText phoneField;
    public ImageView submitButton;
    public TextView agreementText;
    public CheckBox agreeCheckBox;

    /**
     * Reads each field as trimmed text and returns early with a toast on the first failed rule:
     * username, password, confirm, verify code and phone must be non-empty in that order; then the
     * username must contain a decoded substring, the two passwords must match, and pendingMessage
     * must equal a decoded expected value. Only after all of these pass does it show a progress
     * dialog and call ApiClient.register.
     */
    public final void submitRegistration() {
        String username = usernameField.getText().toString().trim();
        if (username.length() == 0) {
            showToast(StringDecoder.decode(new byte[]{}, 230));
            return;
        }
        String password = passwordField.getText().toString().trim();
        if (password.length() == 0) {
            showToast(StringDecoder2.decode(new byte[]{}, 39));
            return;
        }
        String confirmPassword = confirmPasswordField.getText().toString().trim();
        if (confirmPassword.length() == 0) {
            showToast(StringDecoder2.decode(new byte[]{}, 175));
            return;
        }
        String verifyCode = verifyCodeField.getText().toString().trim();
        if (verifyCode.length() == 0) {
            showToast(StringDecoder2.decode(new byte[]{}, 137));
            return;
        }
        String phone = phoneField.getText().toString().trim();
        if (phone.length() == 0) {
            showToast(StringDecoder.decode(new byte[]{}, 79));
            return;
        }
        if (!username.contains(StringDecoder2.decode(new byte[]{}, 141))) {
            showToast(StringDecoder.decode(new byte[]{}, 87));
            return;
        }
        // Compared after trimming, so passwords that differ only in outer spaces pass here even
        // though the confirm watcher compares raw text.
        if (!password.equals(confirmPassword)) {
            showToast(StringDecoder2.decode(new byte[]{}, 192));
            return;
        }
        // pendingMessage holds the last validation result of the phone field
        if (!pendingMessage.equals(StringDecoder.decode(new byte[]{}, 102))) {
            showToast(pendingMessage);
            return;
        }
        // Kept in the inherited progressDialog so the callback can dismiss it; it is dismissed on
        // every response before any result is shown.
        progressDialog = ProgressDialog.show(this, "", StringDecoder.decode(new byte[]{}, 248));
        ApiClient.getInstance().register(username, password, verifyCode, phone, new ApiClient.ResponseCallback() {
            @Override
            public void onResponse(int code, String message, int extra) {
                progressDialog.dismiss();
                // Results are delayed by one second; on a zero code the success toast is followed
                // by another second before onRegistered(username) and finish, so the screen closes
                // about two seconds after the response. Any other code shows a decoded prefix
                // followed by the server message and leaves the screen open for another try.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            showToast(StringDecoder2.decode(new byte[]{}, 64));
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ToastActivity.listener.onRegistered(username);
                                    finish();
                                }
                            }, 1000L);
                            return;
                        }
                        showToast(StringDecoder.decode(new byte[]{}, 109) + message);
                    }
                }, 1000L);
            }
        });
    }

    /**
     * Wraps the agreement text's current content in two clickable spans and installs
     * LinkMovementMethod, without which taps on a ClickableSpan are not dispatched.
     */
    public final void setupAgreementText() {
        SpannableStringBuilder text = new SpannableStringBuilder(agreementText.getText().toString());
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                SplashAdManager.getInstance().showSplashSkip();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.RED);
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                SplashAdManager.getInstance().openPrivacyPolicy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.RED);
            }
        };
        // Offsets are fixed: characters 6 to 9 and 11 to 14 become red links, so the layout text
        // must be at least 15 characters long or setSpan throws, and rewording that text shifts
        // which words are linked.
        text.setSpan(agreementSpan, 6, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        text.setSpan(privacySpan, 11, 15, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(text);
    }

    /**
     * Must run after the views are found in onCreate, since every listener set here dereferences
     * them.
     */
    public final void bindListeners() {
        usernameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i(logTag, StringDecoder.decode(new byte[]{}, 58) + s.toString().trim());
                // Cancelling before reposting makes this a debounce: firstTask runs only after
                // three seconds without further edits, and not at all once the trimmed text
                // contains the decoded substring.
                handler.removeCallbacks(firstTask);
                if (!s.toString().trim().contains(StringDecoder2.decode(new byte[]{}, 0))) {
                    handler.postDelayed(firstTask, 3000L);
                }
            }
        });
        confirmPasswordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(secondTask);
                // Compares untrimmed text against the password as it is at this moment; edits to
                // the password field itself do not reschedule secondTask.
                if (!passwordField.getText().toString().equals(s.toString())) {
                    handler.postDelayed(secondTask, 3000L);
                }
            }
        });
        phoneField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(pendingTask);
                // Each edit reruns IdCardValidator on the trimmed text and stores the result,
                // which submitRegistration later requires to equal a decoded value.
                pendingMessage = IdCardValidator.validateIdCard(s.toString().trim());
                if (!pendingMessage.equals(StringDecoder.decode(new byte[]{}, 164))) {
                    handler.postDelayed(pendingTask, 3000L);
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fades the tapped view from transparent to opaque over 300 ms as tap feedback;
                // the animation does not delay the rest of the click.
                ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f).setDuration(300L).start();
                // With the box unticked, a non-cancelable dialog offers either dismissal or
                // ticking the box and closing the screen; with it ticked, the screen closes at
                // once.
                if (!agreeCheckBox.isChecked()) {
                    new AlertDialog.Builder(RegisterActivity.this).setTitle(StringDecoder.decode(new byte[]{}, 11)).setMessage(StringDecoder.decode(new byte[]{}, 232)).setCancelable(false).setNeutralButton(StringDecoder.decode(new byte[]{}, 189), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(StringDecoder2.decode(new byte[]{}, 161), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            agreeCheckBox.setChecked(true);
                            dialog.dismiss();
                            finish();
                        }
                    }).create().show();
                    return;
                }
                finish();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f).setDuration(300L).start();
                // Same gate as the close button, except that its positive choice ticks the box and
                // submits instead of closing.
                if (!agreeCheckBox.isChecked()) {
                    new AlertDialog.Builder(RegisterActivity.this).setTitle(StringDecoder.decode(new byte[]{}, 149)).setMessage(StringDecoder2.decode(new byte[]{}, 239)).setCancelable(false).setNeutralButton(StringDecoder.decode(new byte[]{}, 231), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(StringDecoder2.decode(new byte[]{}, 68), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            agreeCheckBox.setChecked(true);
                            dialog.dismiss();
                            submitRegistration();
                        }
                    }).create().show();
                } else {
                    submitRegistration();
                }
            }
        });
        // Run last, once all listeners are attached, so the spans are built from the text the
        // layout supplied.
        setupAgreementText();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_register);
        closeButton = (ImageView) findViewById(IdRes.iv_close);
        usernameField = (EditText) findViewById(IdRes.et_username);
        passwordField = (EditText) findViewById(IdRes.et_password);
        confirmPasswordField = (EditText) findViewById(IdRes.et_confirm_password);
        verifyCodeField = (EditText) findViewById(IdRes.et_verify_code);
        phoneField = (EditText) findViewById(IdRes.et_phone);
        submitButton = (ImageView) findViewById(IdRes.iv_submit);
        agreementText = (TextView) findViewById(IdRes.tv_agreement);
        agreeCheckBox = (CheckBox) findViewById(IdRes.cb_agree);
        // Handler() binds to the calling thread's Looper, here the main thread, so the delayed
        // toasts and posted tasks run on the UI thread.
        handler = new Handler();
        bindListeners();
    }

    public static EditText getPasswordField(RegisterActivity activity) {
        return activity.passwordField;
    }

    public static String getLogTag(RegisterActivity activity) {
        return activity.logTag;
    }

    public static CheckBox getAgreeCheckBox(RegisterActivity activity) {
        return activity.agreeCheckBox;
    }

    /**
     * Runs the same field checks and request as the submit button but skips the agreement dialog.
     */
    public static void submitFrom(RegisterActivity activity) {
        activity.submitRegistration();
    }
}
