/*
 * Drives both register screens through Robolectric: a submit with empty fields, field entries
 * whose checks show toasts after a delay, and a full submit. The com.gg.app screen also needs its
 * agreement, which it asks for in a dialog when the box is unticked. Assertions read either the
 * latest toast or whether a given toast was shown, through ShadowToast.
 */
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

import com.gg.gjtcha.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// Both register screens: the fields' delayed checks, then submit up to its first hidden-string stop,
// the check that the name contains a hidden string (no name can pass it, README)
@RunWith(RobolectricTestRunner.class)
public class RegisterScreensTest {

    @Test
    public void accountRegister_checksTheFieldsThenStopsAtTheNameCheck() {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // An empty form fails its first check as soon as submit is pressed.
        screen.submitButton.performClick();
        assertEquals("StringDecoder2#83", ShadowToast.getTextOfLatestToast());

        screen.usernameField.setText("player");
        screen.passwordField.setText("secret");
        screen.confirmPasswordField.setText("other");
        // an id number of the wrong length: the validator's first rule
        screen.emailField.setText("12345");
        // Three seconds is long enough for every field check to fire. Each message is a separate
        // toast, so the earlier ones are found with showedToast and only the last is read as the
        // latest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.g2b_username_invalid)));
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.g2b_password_mismatch)));
        assertEquals("StringDecoder2#201", ShadowToast.getTextOfLatestToast());

        // With every field filled in, submit gets past the field checks and stops with the name
        // check's toast.
        screen.submitButton.performClick();
        assertEquals("StringDecoder2#122", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appRegister_asksForTheAgreementThenStopsAtTheNameCheck() {
        com.gg.app.RegisterActivity screen = Robolectric.buildActivity(com.gg.app.RegisterActivity.class).setup().get();
        Spanned agreement = (Spanned) screen.agreementText.getText();
        // The agreement text carries two clickable spans.
        assertEquals(2, agreement.getSpans(0, agreement.length(), ClickableSpan.class).length);

        screen.agreeCheckBox.setChecked(true);
        // With the box ticked but every field empty, submit stops with a toast before any dialog
        // is shown.
        screen.submitButton.performClick();
        assertEquals("StringDecoder#230", ShadowToast.getTextOfLatestToast());

        screen.usernameField.setText("player");
        screen.passwordField.setText("secret");
        screen.confirmPasswordField.setText("secret");
        screen.verifyCodeField.setText("1234");
        screen.phoneField.setText("123");
        screen.agreeCheckBox.setChecked(false);
        // With the fields filled but the box unticked, submit opens a dialog; its positive button
        // ticks the box, the latest toast is then the name check's stop, and the screen stays
        // open.
        screen.submitButton.performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.agreeCheckBox.isChecked());
        assertEquals("StringDecoder#87", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
