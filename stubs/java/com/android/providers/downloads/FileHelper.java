// Stand-in for the download library bundled with the app (not served): file helper.
package com.android.providers.downloads;

import java.io.File;

public class FileHelper {

    /**
     * Makes a downloaded file readable by other apps (the package installer), and the folders above
     * it that this app owns passable.
     */
    public static void makeReadable(String path) {
        File file = new File(path);
        file.setReadable(true, false);
        File dir = file.getParentFile();
        while (dir != null && dir.setExecutable(true, false)) {
            dir = dir.getParentFile();
        }
    }
}
