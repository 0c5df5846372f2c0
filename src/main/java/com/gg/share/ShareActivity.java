/*
 * Short-lived activity. It scans its extras for the first ShareMessage and opens a chooser for an
 * ACTION_SEND text intent, with the title as subject and the link as text. It finishes at once
 * whether or not a message was found.
 */
package com.gg.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import app.launcher.ShareMessage;

// Shares the link of the ShareMessage it is started with through the system share sheet.
public class ShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The class loader must be set before the extras are read, or unparceling ShareMessage
            // can fail to find its class.
            extras.setClassLoader(ShareMessage.class.getClassLoader());
            for (String key : extras.keySet()) {
                Parcelable value = extras.getParcelable(key);
                if (value instanceof ShareMessage) {
                    ShareMessage message = (ShareMessage) value;
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("text/plain");
                    send.putExtra(Intent.EXTRA_SUBJECT, message.title);
                    send.putExtra(Intent.EXTRA_TEXT, message.linkUrl);
                    // With a target set, the intent goes only to that package.
                    if (message.target != null) {
                        send.setPackage(message.target);
                    }
                    startActivity(Intent.createChooser(send, message.title));
                    break;
                }
            }
        }
        finish();
    }
}
