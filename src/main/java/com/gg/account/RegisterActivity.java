/*
 * Registration screen that finds its five views in onCreate, runs delayed checks on three fields
 * while they are edited, and on submit validates every input in a fixed order before sending it to
 * ApiClient. Each watcher cancels its pending task on every edit and reposts it three seconds
 * later only while the input still fails its check, so the task runs once typing pauses. The
 * shared handler runs that delayed work and the network result on the thread that created it in
 * onCreate. onCreate must run before bindListeners because every listener reads the view fields.
 */
package com.gg.account;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.common.ApiClient;
import app.common.ToastActivity;
import app.common.IdCardValidator;
import app.res.LayoutIds;
import app.res.IdRes;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 注册页面。
 */
public class RegisterActivity extends ToastActivity {
    // 日志标识
    public String logTag;
    // 昵称输入框
    public EditText usernameField;
    // 密码输入框
    public EditText passwordField;
    // 确认密码输入框
    public EditText confirmPasswordField;
    // 邮箱输入框
    public EditText emailField;
    // 关闭按钮
    public ImageView closeButton;
    // 注册按钮
    public ImageView submitButton;

    /** 构造函数。 */
    public RegisterActivity() {
        // Tag for the nickname watcher's info log, computed once per instance.
        logTag = StringDecoder.decode(new byte[]{}, 114);
    }

    // 绑定事件监听器
    public final void bindListeners() {
        usernameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Logs the trimmed nickname on every edit, before the delay logic runs.
                Log.i(logTag, StringDecoder.decode(new byte[]{}, 11) + s.toString().trim());
                // Cancelling first keeps at most one firstTask queued: typing "ab" and then "abc"
                // within three seconds leaves only the post from the last edit.
                handler.removeCallbacks(firstTask);
                // The task is rescheduled only while the trimmed text lacks the required
                // substring; once it appears, the removal above leaves nothing pending.
                if (!s.toString().trim().contains(StringDecoder.decode(new byte[]{}, 159))) {
                    handler.postDelayed(firstTask, 3000);
                }
            }
        });
        confirmPasswordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(secondTask);
                String password = passwordField.getText().toString();
                // Compares the raw, untrimmed texts, while submitForm compares trimmed values, so
                // a trailing space counts as a mismatch only here.
                if (!password.equals(s.toString())) {
                    handler.postDelayed(secondTask, 3000);
                }
            }
        });
        emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(pendingTask);
                // The validator's result is kept in pendingMessage on every edit, and submitForm
                // later shows it as the error text, so this field's last edit decides whether
                // submission can go ahead.
                pendingMessage = IdCardValidator.validateIdCard(s.toString().trim());
                // Only a result other than the given decoded value schedules pendingTask three
                // seconds later.
                if (!pendingMessage.equals(StringDecoder2.decode(new byte[]{}, 240))) {
                    handler.postDelayed(pendingTask, 3000);
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades the tapped view from transparent to opaque over 300 ms; finish() is called
                // at once, not after the animation ends.
                ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f).setDuration(300).start();
                finish();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same 300 ms fade; submitForm runs immediately and does all of its own
                // validation.
                ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f).setDuration(300).start();
                submitForm();
            }
        });
    }

    // 提交表单
    public final void submitForm() {
        // Checks run in a fixed order and stop at the first failure, each showing one toast and
        // returning: empty nickname, password, confirmation and email, then the nickname
        // substring, the password match and the last validator result.
        String username = usernameField.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            showToast(StringDecoder2.decode(new byte[]{}, 83));
            return;
        }
        String password = passwordField.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToast(StringDecoder2.decode(new byte[]{}, 83));
            return;
        }
        String confirmPassword = confirmPasswordField.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPassword)) {
            showToast(StringDecoder.decode(new byte[]{}, 205));
            return;
        }
        String email = emailField.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            showToast(StringDecoder2.decode(new byte[]{}, 113));
            return;
        }
        if (!username.contains(StringDecoder.decode(new byte[]{}, 73))) {
            showToast(StringDecoder2.decode(new byte[]{}, 122));
            return;
        }
        // 两次输入的密码必须相同
        if (!password.equals(confirmPassword)) {
            showToast(StringDecoder2.decode(new byte[]{}, 167));
            return;
        }
        // pendingMessage is set only by the email watcher, so its value here is whatever that
        // field's last edit produced.
        if (!pendingMessage.equals(StringDecoder2.decode(new byte[]{}, 138))) {
            showToast(pendingMessage);
            return;
        }
        // The dialog has an empty title and stays up until the response arrives; it is dismissed
        // in both branches below.
        progressDialog = ProgressDialog.show(RegisterActivity.this, "", StringDecoder2.decode(new byte[]{}, 168));
        // 调用注册接口
        ApiClient.getInstance().postTokenRequest(username, password, email, new ApiClient.ResponseCallback() {
            @Override
            public void onResponse(final int code, final String message, final int reason) {
                // The response is handed to handler so the dialog and toast work runs on the
                // thread that created handler in onCreate.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        // Code 0 counts as success; any other code shows a fixed prefix followed
                        // by the returned message.
                        if (code == 0) {
                            showToast(StringDecoder2.decode(new byte[]{}, 34));
                            // The one-second delay lets the success toast appear before the
                            // listener receives the trimmed nickname and the screen closes.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSuccess(username);
                                    finish();
                                }
                            }, 1000);
                        } else {
                            showToast(StringDecoder.decode(new byte[]{}, 33) + message);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById; otherwise each lookup returns null and
        // bindListeners fails on the first field.
        setContentView(LayoutIds.registerLayout);
        // 初始化视图
        closeButton = (ImageView) findViewById(IdRes.closeButton);
        usernameField = (EditText) findViewById(IdRes.usernameField);
        passwordField = (EditText) findViewById(IdRes.passwordField);
        confirmPasswordField = (EditText) findViewById(IdRes.confirmPasswordField);
        emailField = (EditText) findViewById(IdRes.emailField);
        submitButton = (ImageView) findViewById(IdRes.submitButton);
        // Created before bindListeners so that every watcher and click finds a handler; it is
        // bound to the thread running onCreate.
        handler = new Handler();
        bindListeners();
    }
}
