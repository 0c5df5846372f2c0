package com.gg.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// Both register screens: validation, submit through the account service client (unreachable here)
@RunWith(RobolectricTestRunner.class)
public class RegisterScreensTest {

    @Test
    public void accountRegister_validatesThenSubmits() {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        screen.submitButton.performClick();
        assertEquals("StringDecoder2#83", ShadowToast.getTextOfLatestToast());

        screen.usernameField.setText("player StringDecoder#73");
        screen.passwordField.setText("secret");
        screen.confirmPasswordField.setText("other");
        screen.emailField.setText("12345");
        screen.submitButton.performClick();
        assertEquals("StringDecoder2#167", ShadowToast.getTextOfLatestToast());

        screen.confirmPasswordField.setText("secret");
        screen.submitButton.performClick();
        // the id number's validation result
        assertEquals(screen.pendingMessage, ShadowToast.getTextOfLatestToast());
        assertFalse(screen.pendingMessage.isEmpty());

        // a valid id number as the validator would report it
        screen.pendingMessage = "StringDecoder2#138";
        screen.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.progressDialog.isShowing());
        assertEquals("StringDecoder#33no network", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void appRegister_needsTheAgreementAndSubmits() {
        com.gg.app.RegisterActivity screen = Robolectric.buildActivity(com.gg.app.RegisterActivity.class).setup().get();
        Spanned agreement = (Spanned) screen.agreementText.getText();
        assertEquals(2, agreement.getSpans(0, agreement.length(), ClickableSpan.class).length);

        screen.agreeCheckBox.setChecked(true);
        screen.submitButton.performClick();
        assertEquals("StringDecoder#230", ShadowToast.getTextOfLatestToast());

        screen.usernameField.setText("StringDecoder2#141 player");
        screen.passwordField.setText("secret");
        screen.confirmPasswordField.setText("secret");
        screen.verifyCodeField.setText("1234");
        screen.phoneField.setText("123");
        screen.pendingMessage = "StringDecoder#102";
        screen.agreeCheckBox.setChecked(false);
        screen.submitButton.performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.agreeCheckBox.isChecked());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("StringDecoder#109no network", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
