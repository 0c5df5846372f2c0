/*
 * Shows a centered, immersive agreement screen and passes the user's accept or decline choice to
 * the shared VipChecker instance. onCreate builds the linked agreement text and reveals permission
 * notes from AppConfig's blocked-apps list. It picks an age badge from the ad type and shows the
 * negative button only for remote statuses 4, 5 and 6. onClick tells the buttons apart by their
 * view tags. Depending on the status, a close or decline either ends the flow at once or opens a
 * confirmation dialog, which hides the root layout while it is shown. Accepting calls
 * acceptAgreement and then onConfirm, declining calls clearState and then onClose, and both paths
 * finish the activity.
 */
package com.ralmevio.ui;

import app.res.ResStyle;
import app.res.IdRes;
import app.res.LayoutIds;
import app.res.StringResources;
import app.res.DrawableIds;
import app.agreement.VipChecker;
import app.agreement.widget.SizedDialog;
import app.strings.AuxStringDecoder;
import app.strings.StringDecoder;
import app.android.helpers.AppLog;
import app.android.helpers.DeviceInfoHelper;
import app.config5.AppConfig;
import app.ads.splash.EventRecorder;
import app.config6.RemoteConfig;
import lib.ui.base.TextCodec;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Clicks on the three buttons are told apart by the integer tags set in onCreate: 1 for close, 2
 * for positive and 3 for negative. The age badge has no tag, so it is matched by its id instead.
 */
public class UserAgreementActivity extends TextCodec implements View.OnClickListener {

    private Button closeBtn;

    /**
     * Visible only when getAgreementFlag returns 4, 5 or 6.
     */
    private Button nagativeBtn;

    private Button positiveBtn;

    /**
     * Recreated on each showCancelDialog call. The dialog's listeners read this field, so it must
     * be assigned before any of its controls can be clicked.
     */
    private Dialog cancelDialog;

    private ImageView ageAppropriateTips;

    /**
     * Made INVISIBLE while the confirmation dialog is up, and made VISIBLE again when the user
     * backs out of that dialog to the agreement.
     */
    private View rootView = null;

    /**
     * Holds the ad type from AppConfig. It chooses the age badge image and is passed to
     * resolveMessage when the badge is tapped.
     */
    public int flag = 0;

    /**
     * Read from the launching intent, with a default of 0, and passed to both page-opening calls
     * in the clickable spans.
     */
    public int companyIndex = 0;

    private final String TAG = StringDecoder.decode(new byte[]{}, 182);

    public void onCreate(Bundle bundle) {
        // With a target SDK of 28 or higher on a device running API 26 or 27, the orientation is
        // only logged and never requested. In every other case it is set from AppConfig before
        // super.onCreate.
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.P
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P)) {
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, 39), StringDecoder.decode(new byte[]{}, 65));
        } else {

            setRequestedOrientation(AppConfig.getInstance().getVersionCode());
        }
        AppConfig.getInstance().applyFullScreen(this);
        super.onCreate(bundle);

        setContentView(LayoutIds.activity_user_agreement);

        rootView = findViewById(IdRes.root_layout);

        // Width fills the screen while height wraps the content, so the window is sized to its
        // layout instead of the whole display.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置窗口显示位置
        getWindow().setGravity(Gravity.CENTER);


        TextView deviceTV = (TextView) findViewById(IdRes.device_text);

        TextView installedTV = (TextView) findViewById(IdRes.installed_text);

        TextView gpsTV = (TextView) findViewById(IdRes.gps_text);

        // All three notes start hidden, and the loop below reveals only those whose marker string
        // appears in some blocked-apps entry.
        deviceTV.setVisibility(View.GONE);

        installedTV.setVisibility(View.GONE);

        gpsTV.setVisibility(View.GONE);

        String[] blockedApps = AppConfig.getInstance().getBlockedApps();
        // A null or empty list falls back to showing just the installed-apps note.
        if (null != blockedApps && blockedApps.length > 0) {

            // One entry can reveal several notes. A note matched by more than one entry is simply
            // set again with the same text.
            for (int i = 0; i < AppConfig.getInstance().getBlockedApps().length; i++) {
                String data = AppConfig.getInstance().getBlockedApps()[i];
                if (data.contains(AuxStringDecoder.decode(new byte[]{}, 204))) {
                    installedTV.setVisibility(View.VISIBLE);
                    installedTV.setText(getResources().getString(StringResources.installed_title) + getResources().getString(StringResources.installed_desc));
                }
                if (data.contains(AuxStringDecoder.decode(new byte[]{}, 189))) {
                    deviceTV.setVisibility(View.VISIBLE);
                    deviceTV.setText(getResources().getString(StringResources.device_title) + getResources().getString(StringResources.device_desc));
                }
                if (data.contains(StringDecoder.decode(new byte[]{}, 17))) {
                    gpsTV.setVisibility(View.VISIBLE);
                    gpsTV.setText(getResources().getString(StringResources.gps_title) + getResources().getString(StringResources.gps_desc));
                }

            }
        } else {

            installedTV.setVisibility(View.VISIBLE);
            installedTV.setText(getResources().getString(StringResources.installed_title) + getResources().getString(StringResources.installed_desc));
        }

        Intent intent = getIntent();
        companyIndex = intent.getIntExtra(StringDecoder.decode(new byte[]{}, 100), 0);
        TextView agreementTV = (TextView) findViewById(IdRes.agreement_text);
        agreementTV.setMovementMethod(LinkMovementMethod.getInstance()); // 设置该行，点击才有响应
        // Mode 0 selects the main agreement text and its span offsets in createSpannableString.
        agreementTV.setText(createSpannableString(0), TextView.BufferType.SPANNABLE);

        closeBtn = (Button) findViewById(IdRes.close_btn);
        closeBtn.setTag(1);

        nagativeBtn = (Button) findViewById(IdRes.negative_btn);
        nagativeBtn.setTag(3);

        positiveBtn = (Button) findViewById(IdRes.positive_btn);
        positiveBtn.setTag(2);

        ageAppropriateTips = (ImageView) findViewById(IdRes.age_appropriate_tips);

        AppLog.logDebug(AuxStringDecoder.decode(new byte[]{}, 172), StringDecoder.decode(new byte[]{}, 109) + AppConfig.getInstance().getAdType());

        // Ad types 1 to 3 select a badge image. Any other value hides the badge, although its
        // click listener is still attached below.
        flag = AppConfig.getInstance().getAdType();
        switch (flag) {
            case 1:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(DrawableIds.age_tips_level1));
                break;
            case 2:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(DrawableIds.age_tips_level2));
                break;
            case 3:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(DrawableIds.age_tips_level3));
                break;
            default:
                ageAppropriateTips.setVisibility(View.GONE);

                break;
        }

        closeBtn.setOnClickListener(this);

        nagativeBtn.setOnClickListener(this);

        positiveBtn.setOnClickListener(this);

        ageAppropriateTips.setOnClickListener(this);

        int agreementFlag = getAgreementFlag();

        if (agreementFlag == 4 || agreementFlag == 5 || agreementFlag == 6) {
            nagativeBtn.setVisibility(View.VISIBLE);
        } else {
            nagativeBtn.setVisibility(View.GONE);
        }

        DeviceInfoHelper.setFullScreenImmersive(UserAgreementActivity.this);

        EventRecorder.record(AuxStringDecoder.decode(new byte[]{}, 85));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return false;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the user can leave only through the screen's buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A remote status of -1 is treated as 6, and every other value passes through unchanged.
     * Callers fetch it again on each click, so a status change after onCreate alters what close
     * and negative do, but not whether the negative button is visible.
     */
    private int getAgreementFlag() {

        int status = RemoteConfig.obtain().getStatus();

        if (status == -1) {
            return 6;
        }

        return status;
    }

    public void onClick(View v) {

        if (v.getTag() != null) {
            // This local flag shadows the ad-type field, which is used only in the untagged branch
            // below.
            int flag = (int) v.getTag();
            switch (flag) {
                case 1:
                    EventRecorder.record(AuxStringDecoder.decode(new byte[]{}, 96));
                    int agreementFlag = getAgreementFlag();

                    // Close with status 2, 3, 5 or 6 asks for confirmation first. Any other
                    // status, such as 4, ends the flow immediately.
                    if (agreementFlag == 2 || agreementFlag == 3 || agreementFlag == 5 || agreementFlag == 6) {
                        showCancelDialog(agreementFlag);
                    } else {
                        closeDialog();
                    }


                    break;
                case 2:
                    EventRecorder.record(AuxStringDecoder.decode(new byte[]{}, 111));
                    // acceptAgreement runs before the optional onConfirm callback, and the
                    // activity then finishes.
                    VipChecker.getInstance(UserAgreementActivity.this).acceptAgreement();

                    if (VipChecker.getInstance(UserAgreementActivity.this).callback != null){
                        VipChecker.getInstance(UserAgreementActivity.this).callback.onConfirm();
                    }
                    finish();
                    break;

                case 3:
                    EventRecorder.record(StringDecoder.decode(new byte[]{}, 72));
                    int agreementFlag1 = getAgreementFlag();
                    // Only statuses 5 and 6 ask for confirmation here. Status 4, the other value
                    // that shows this button, closes at once.
                    if (agreementFlag1 == 5 || agreementFlag1 == 6) {
                        showCancelDialog(agreementFlag1);
                    } else {
                        closeDialog();
                    }

                    break;
            }
        } else {
            if (v.getId() == IdRes.age_appropriate_tips) {
                // If resolveMessage returns null or empty text, no dialog is shown.
                String tips = AppConfig.getInstance().resolveMessage(UserAgreementActivity.this, flag);
                if (!TextUtils.isEmpty(tips))
                    AppConfig.getInstance().showMessageDialog(UserAgreementActivity.this, tips);
            }
        }

    }

    /**
     * Builds a fresh confirmation dialog with three handlers and hides the agreement until the
     * user leaves the dialog. For example, with status 6 the dialog's back button ends the whole
     * flow, while with status 2 or 5 it returns to the agreement.
     */
    private void showCancelDialog(final int agreementFlag) {
        EventRecorder.record(AuxStringDecoder.decode(new byte[]{}, 155));

        // The confirm button accepts the agreement exactly as the positive button does, after
        // cancelling this dialog.
        View.OnClickListener listener1 = new View.OnClickListener() {
            public void onClick(View v) {
                EventRecorder.record(StringDecoder.decode(new byte[]{}, 140));
                cancelDialog.cancel();

                VipChecker.getInstance(UserAgreementActivity.this).acceptAgreement();
                if (VipChecker.getInstance(UserAgreementActivity.this).callback != null){
                    VipChecker.getInstance(UserAgreementActivity.this).callback.onConfirm();
                }
                finish();
            }
        };
        View.OnClickListener listener2 = new View.OnClickListener() {
            public void onClick(View v) {
                EventRecorder.record(StringDecoder.decode(new byte[]{}, 79));

                // Statuses 3 and 6 end the flow through closeDialog. Other statuses, such as 2 and
                // 5, dismiss only this dialog and reveal the agreement again.
                if (agreementFlag == 3 || agreementFlag == 6) {
                    closeDialog();
                } else {
                    cancelDialog.cancel();
                    rootView.setVisibility(View.VISIBLE);
                }

            }
        };
        // The close icon always returns to the agreement, whatever the status.
        View.OnClickListener listener3 = new View.OnClickListener() {
            public void onClick(View v) {
                EventRecorder.record(StringDecoder.decode(new byte[]{}, 149));
                cancelDialog.cancel();
                rootView.setVisibility(View.VISIBLE);
            }
        };

        // The third and fourth arguments become the labels of the confirm and back buttons, not
        // dialog text.
        cancelDialog = createMyDialog(UserAgreementActivity.this, "", getString(StringResources.cancel_dialog_confirm),
                UserAgreementActivity.this.getString(StringResources.cancel_dialog_back), listener1, listener2, listener3);

        // Neither the back key nor an outside touch dismisses it, so one of its three controls
        // must be used.
        cancelDialog.setCancelable(false);
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();

        // Hidden after the dialog is shown, so only the dialog stays visible. INVISIBLE keeps the
        // layout's space for when it is revealed again.
        rootView.setVisibility(View.INVISIBLE);
    }


    private Dialog createMyDialog(Context context, String title, String message, String btnLeft, View.OnClickListener listener1, View.OnClickListener listener2, View.OnClickListener listener3) {
        Dialog dialog = new SizedDialog(context, 330.0F, -2.0F, LayoutIds.dialog_agreement_cancel, ResStyle.dialog_style);
        dialog.setContentView(LayoutIds.dialog_agreement_cancel);
        TextView msgTv = (TextView) dialog.findViewById(IdRes.dialog_message);
        Button button1 = (Button) dialog.findViewById(IdRes.dialog_btn_confirm);
        Button button2 = (Button) dialog.findViewById(IdRes.dialog_btn_back);
        // These lookups go through the dialog, so each id must exist in its layout. Otherwise the
        // later setText or setOnClickListener calls fail with a NullPointerException.
        ImageView cancel = (AppCompatImageView) dialog.findViewById(IdRes.dialog_close);

        msgTv.setMovementMethod(LinkMovementMethod.getInstance()); // 设置该行，点击才有响应
        msgTv.setText(createSpannableString(1), TextView.BufferType.SPANNABLE);

        button1.setText(message);

        button2.setText(btnLeft);

        // A null listener leaves that control without a click handler. The only caller passes all
        // three listeners.
        if (listener1 != null)
            button1.setOnClickListener(listener1);

        if (listener2 != null)
            button2.setOnClickListener(listener2);

        if (listener3 != null) {
            cancel.setOnClickListener(listener3);
        }

        return dialog;
    }


    /**
     * Ends the decline path by clearing VipChecker state, notifying onClose when a callback is
     * set, and finishing the activity rather than just a dialog.
     */
    private void closeDialog() {
        VipChecker.getInstance(UserAgreementActivity.this).clearState();


        if (VipChecker.getInstance(UserAgreementActivity.this).callback != null) {
            VipChecker.getInstance(UserAgreementActivity.this).callback.onClose();
        }

        finish();

    }

    /**
     * Colors two equal-length ranges of a resource string and makes them clickable. Mode 1 uses
     * the cancel-dialog text with ranges [2,6) and [7,11), and any other mode uses the agreement
     * text with [7,13) and [14,20). The offsets are fixed, so the text must be at least 11 or 20
     * characters long with its two link words at those positions. Otherwise setSpan throws, or the
     * wrong words are marked.
     */
    private SpannableStringBuilder createSpannableString(int flag) {
        int start;

        int startRegister;

        int length;

        String string = getResources().getString(StringResources.agreement_content);

        if (flag == 1) {
            string = getResources().getString(StringResources.cancel_dialog_content);
            startRegister = 2;
            start = 7;
            length = 4;
        } else {
            startRegister = 7;
            start = 14;
            length = 6;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(string);

        ForegroundColorSpan protocolService = new ForegroundColorSpan(Color.parseColor(AuxStringDecoder.decode(new byte[]{}, 21)));
        // SPAN_EXCLUSIVE_INCLUSIVE lets the color extend to text inserted at the range's end. The
        // clickable spans below use flag 0 instead.
        builder.setSpan(protocolService, startRegister, startRegister + length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        ForegroundColorSpan privacyPolicyForeColor = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 151)));
        builder.setSpan(privacyPolicyForeColor, start, start + length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        ClickableSpan protocolServiceClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                EventRecorder.record(StringDecoder.decode(new byte[]{}, 15));
                // The first range opens the page chosen by companyIndex through openPage, after
                // the click is recorded.
                RemoteConfig.obtain().openPage(UserAgreementActivity.this, companyIndex);
            }

            @Override
            public void updateDrawState(TextPaint p) {
                super.updateDrawState(p);
                p.setColor(Color.parseColor(AuxStringDecoder.decode(new byte[]{}, 133)));
                // The color is set per draw here, replacing the default link color, and the
                // underline is removed so the ranges look like plain colored text.
                p.setUnderlineText(false);
            }
        };

        builder.setSpan(protocolServiceClickableSpan, startRegister, startRegister + length, 0);


        ClickableSpan privacyPolicyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                // The second range calls openBasePage and records its event after the page call,
                // the reverse of the order in the first span.
                RemoteConfig.obtain().openBasePage(UserAgreementActivity.this, companyIndex);


                EventRecorder.record(StringDecoder.decode(new byte[]{}, 94));

            }

            @Override
            public void updateDrawState(TextPaint p) {
                super.updateDrawState(p);
                p.setColor(Color.parseColor(AuxStringDecoder.decode(new byte[]{}, 57)));
                p.setUnderlineText(false);
            }
        };

        builder.setSpan(privacyPolicyClickableSpan, start, start + length, 0);

        return builder;
    }
}
