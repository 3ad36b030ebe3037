/*
 * Saves the body of an HTTP GET to a file. downloadFile opens a connection with one-minute connect
 * and read timeouts. It copies the stream in 8 KB chunks inside try-with-resources, so both
 * streams get closed, and it disconnects in finally whatever happens.
 */
package com.wb.swasthyasathi.Utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {

    private static final int TIMEOUT_MILLIS = 60000;

    /**
     * Blocking HTTP GET of fileUrl into file; run it off the main thread. A null URL or a failed
     * download is only logged.
     */
    public static void downloadFile(String fileUrl, File file) {
        if (fileUrl == null) return;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(fileUrl).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            // The input stream is opened before the file, so an error status that makes
            // getInputStream throw leaves the file neither created nor truncated.
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.e("FileDownloader", "download failed: " + fileUrl, e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
