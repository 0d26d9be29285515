/*
 * Downloads a URL's body into a local file in one blocking call. It opens an HttpURLConnection and
 * copies the stream in 1 MiB chunks. Nested finally blocks then close the output, the input and
 * the connection, in that order. Errors are only printed, and the method returns normally either
 * way.
 */
package com.ixtetia.helperplaceapp.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader {
    private static final int MEGABYTE = 1024 * 1024;

    public static void downloadFile(String fileUrl, File directory) {
        try {
            URL url = new URL(fileUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            try {
                urlConnection.connect();
                InputStream inputStream = urlConnection.getInputStream();
                try {
                    // directory must name the target file itself; FileOutputStream creates it or
                    // truncates it.
                    FileOutputStream fileOutputStream = new FileOutputStream(directory);
                    try {
                        urlConnection.getContentLength();

                        byte[] buffer = new byte[MEGABYTE];
                        int bufferLength = 0;
                        // read returns -1 at the end of the stream, which ends the loop.
                        while ((bufferLength = inputStream.read(buffer)) > 0) {
                            fileOutputStream.write(buffer, 0, bufferLength);
                        }
                    } finally {
                        fileOutputStream.close();
                    }
                } finally {
                    inputStream.close();
                }
            } finally {
                urlConnection.disconnect();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
