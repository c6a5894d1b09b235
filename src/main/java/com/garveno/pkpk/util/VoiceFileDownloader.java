package com.garveno.pkpk.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VoiceFileDownloader {
    private Context context;

    public VoiceFileDownloader(Context context) {
        this.context = context;
    }

    /**
     * Saves to the audios directory under the last path segment of the URL and returns the local
     * path; a null URL or an error status returns null.
     */
    public String download(String fileUrl) throws IOException {
        if (null == fileUrl) {
            return null;
        }
        // "a/b/c.amr" gives "c.amr"; a URL without "/" is used whole as the name.
        int indexOfFileName = fileUrl.lastIndexOf("/");
        String fileName = fileUrl.substring(indexOfFileName + 1);

        StorageManager sm = new StorageManager(context);
        File result = sm.getAudioFile(fileName);
        // An existing file of that name is returned as is, so each name is fetched at most once.
        if (result.exists()) {
            return result.getAbsolutePath();
        }
        try {
            result.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Logger.info("VoiceMessageUtil", fileName);
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        boolean complete = false;
        try {
            URL url = new URL(fileUrl);
            conn = (HttpURLConnection) url.openConnection();
            fos = new FileOutputStream(result);

            byte[] bfr = new byte[1024];
            int len, totalLen = 0;
            conn.connect();
            int code = conn.getResponseCode();
            // Codes 400 and up copy nothing; the file created above is removed below, so the next
            // call fetches it again.
            if (code < 400) {
                is = conn.getInputStream();
                while ((len = is.read(bfr)) != -1) {
                    fos.write(bfr, 0, len);
                    totalLen += len;
                    Logger.info("VoiceMessageUtil", result.getName() + "size is" + totalLen);
                }
                complete = true;
            } else {
                Logger.info("VoiceMessageUtil", "download voice message time out");
            }
        } finally {
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
            // An error status or a broken transfer leaves no file to be taken as fetched later.
            if (!complete) {
                result.delete();
            }
        }

        return complete ? result.getAbsolutePath() : null;
    }


}
