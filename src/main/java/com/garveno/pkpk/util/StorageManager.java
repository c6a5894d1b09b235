/*
 * Resolves and clears the app's own file storage. getSubDir uses the app-specific external files
 * directory when external storage is mounted and the internal files directory otherwise, and
 * creates the named subdirectory there. The image and audio helpers build file paths inside such
 * subdirectories. The clear methods wipe the contents of both root directories.
 */
package com.garveno.pkpk.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class StorageManager {
    private Context context;

    public StorageManager(Context context) {
        this.context = context;
    }

    /**
     * Deletes the contents of directory depth first, but not directory itself. A non-directory or
     * unreadable path lists as null and is left alone. The first file that cannot be deleted
     * throws, leaving later entries in place.
     */
    public static void deleteRecursively(File directory) throws IOException {
        File[] contents = directory.listFiles();

        if (contents != null) {
            for (File file : contents) {
                if (file.isDirectory()) {
                    deleteRecursively(file);
                }

                if (!file.delete()) {
                    throw new IOException("failed to delete file: " + file);
                }
            }
        }
    }

    private File getInternalDir() {
        return context.getFilesDir();
    }

    private File getExternalDir() {
        return context.getExternalFilesDir(null);
    }


    public File getSubDir(String subDirName) {
        File dir = null;
        String storageState = android.os.Environment.getExternalStorageState();
        if (storageState.equals(android.os.Environment.MEDIA_MOUNTED)) {
            dir = getExternalDir();
        } else {
            dir = getInternalDir();
        }

        dir = new File(dir, subDirName);

        // The result of mkdirs is not checked, so the returned File can name a directory that does
        // not exist.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public void clearAll() {
        clearInternal();
        clearExternal();
    }

    public File getImageFile(String fileName) {
        File dir = getSubDir("images");
        return new File(dir, fileName);
    }

    public void clearExternal() {
        File extRoot = getExternalDir();
        // getExternalFilesDir can return null when shared storage is unavailable, hence the null
        // check before clearing.
        if (extRoot != null && extRoot.exists()) {
            try {
                deleteRecursively(extRoot);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public File getImageFileByName(String fileName) {
        return getImageFile(fileName);
    }

    public void clearInternal() {
        File intRoot = getInternalDir();
        if (intRoot.exists()) {
            try {
                deleteRecursively(intRoot);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public File getAudioFile(String fileName) {
        File dir = getSubDir("audios");
        return new File(dir, fileName);
    }
}
