package com.wb.swasthyasathi.Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.wb.swasthyasathi.Database.PaperDBConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Pattern;

import io.paperdb.Paper;

public class UtilsJava {

    /** The form PDFs shipped in the assets; DocumentsDownloadFragment opens them by these names. */
    private static final String[] FORMS = {"Form_A.pdf", "Form_B.pdf", "Form_C.pdf", "Form_D.pdf"};
    /**
     * matches() needs the whole string to fit, so lower case, spaces or extra characters fail.
     */
    private static final Pattern PAN = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]");

    /**
     * Copies the form PDFs into the app's external Documents folder and, once all are there,
     * records it in Paper, so the splash screen does not copy them again. Paper must be initialised.
     */
    public void copyAssets(Activity activity) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (dir == null) return; // storage not available now; tried again on the next launch
        // If the folder cannot be made, opening the output throws IOException and the form counts
        // as not copied.
        dir.mkdirs();
        // One failed form keeps the flag unwritten, so all forms are copied again on the next
        // launch.
        boolean copied = true;
        for (String name : FORMS) {
            // Both streams are closed even when the copy fails; an existing file of the same name
            // is overwritten.
            try (InputStream in = activity.getAssets().open(name);
                 OutputStream out = new FileOutputStream(new File(dir, name))) {
                byte[] buffer = new byte[8192];
                // The loop stops when read returns -1 at the end of the stream.
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            } catch (IOException e) {
                Log.e("@ RES", "cannot copy " + name, e);
                copied = false;
            }
        }
        if (copied) Paper.book().write(PaperDBConstants.IS_RESOURCES_COPIED_FROM_ASSETS, "yes");
    }

    /** Hands the text to WhatsApp, where the user picks whom to send it to. */
    public void openWhatsApp(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Bound to the WhatsApp package, so no chooser is shown; if it is not installed,
        // startActivity throws ActivityNotFoundException.
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /** A PAN is five capital letters, four digits and a capital letter, e.g. ABCDE1234F. */
    public boolean validatePAN(String pan) {
        return pan != null && PAN.matcher(pan).matches();
    }
}
