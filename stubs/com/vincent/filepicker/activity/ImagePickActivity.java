/*
 * Stand-in for com.vincent.filepicker.activity.ImagePickActivity of the MultiType-FilePicker library, which no
 * registry reachable here serves. The app starts it for a result with the extras "IsNeedCamera" and
 * "MaxNumber" (always 1) and reads back getParcelableArrayListExtra("ResultPickImage") as ImageFile entries
 * whose path it opens as a plain file. This one asks the system for one image (ACTION_GET_CONTENT), copies it
 * into the app's cache folder and returns that file. Nothing of its own is shown, so the camera extra is not
 * used. Manifest: <activity android:name="com.vincent.filepicker.activity.ImagePickActivity"
 * android:theme="@android:style/Theme.Translucent.NoTitleBar" />
 */
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.vincent.filepicker.filter.entity.ImageFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImagePickActivity extends Activity {

    public static final String IS_NEED_CAMERA = "IsNeedCamera";
    public static final String MAX_NUMBER = "MaxNumber";
    public static final String RESULT_PICK_IMAGE = "ResultPickImage";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // after a re-creation the pick is already under way
        if (savedInstanceState != null) return;
        // MaxNumber is not read here, so this stub returns exactly one image. The library lets the
        // user pick up to MaxNumber images.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(pick, "Select image"), REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app to pick an image", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = data == null ? null : data.getData();
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || uri == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            ArrayList<ImageFile> files = new ArrayList<>();
            files.add(new ImageFile(copyToCache(uri).getAbsolutePath()));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(RESULT_PICK_IMAGE, files));
        } catch (IOException e) {
            Toast.makeText(this, "Cannot read the image", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private File copyToCache(Uri uri) throws IOException {
        File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("cannot open " + uri);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        }
        return file;
    }
}
