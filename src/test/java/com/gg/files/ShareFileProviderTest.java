package com.gg.files;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareFileProviderTest {

    @Test
    public void sharedFile_getsAContentUriThatReadsBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "save.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("slot-1".getBytes("UTF-8"));
        }
        Uri uri = FileProvider.getUriForFile(app, "com.gg.gjtcha.files", file);
        assertEquals("content://com.gg.gjtcha.files/files/save.txt", uri.toString());
        try (BufferedReader in = new BufferedReader(new InputStreamReader(app.getContentResolver().openInputStream(uri), "UTF-8"))) {
            assertEquals("slot-1", in.readLine());
        }
    }
}
