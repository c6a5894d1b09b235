/*
 * Stores text files in a private app directory named CACHE and reads JSON objects back from them.
 * The singleton is set up once from the first context it receives and keeps only the application
 * context, so later contexts are ignored. saveString and readString turn a file name into a file
 * inside that directory. getObject and getObjectByType read that text and parse it with JsonUtils.
 * Every failure is printed and becomes null or a silent no-op; nothing is thrown to the caller.
 */
package com.garveno.pkpk.cache;

import android.content.Context;
import android.text.TextUtils;

import com.garveno.pkpk.util.FileUtils;
import com.garveno.pkpk.util.JsonUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;

/**
 * 文件缓存
 */
public final class FileCache {

    private static FileCache INSTANCE = new FileCache();

    private Context context;

    private File cacheDir;

    private FileCache() {}

    /**
     * init runs only while no context is stored, so every later call returns the same instance
     * with the same directory.
     */
    public static FileCache getInstance(Context context) {
        if (INSTANCE.context == null) {
            INSTANCE.init(context);
        }
        return INSTANCE;
    }

    private void init(Context context) {
        this.context = context.getApplicationContext();
        // getDir creates the directory when it is absent; mkdirs then has nothing left to do.
        this.cacheDir = this.context.getDir("CACHE", Context.MODE_PRIVATE);
        this.cacheDir.mkdirs();
    }

    public File getFile(String fileName) {
        return new File(cacheDir, fileName);
    }

    /**
     * Returns null when the file is missing, empty, unreadable, or not parseable as clazz, and
     * callers cannot tell these cases apart.
     */
    public <T> T getObject(String fileName, Class<T> clazz) {
        String json = readString(fileName);
        if (!TextUtils.isEmpty(json)) {
            try {
                return JsonUtils.fromJson(json, clazz);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    public <T> T getObjectByType(String fileName, Type type) {
        String json = readString(fileName);
        if (!TextUtils.isEmpty(json)) {
            try {
                return JsonUtils.fromJson(json, type);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    public void saveString(String fileName, String content) {
        File file = new File(cacheDir, fileName);
        try {
            // The boolean result is ignored, so a file that already exists is kept for the write
            // that follows.
            file.createNewFile();
            FileUtils.writeFile(file, content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String readString(String fileName) {
        File file = new File(cacheDir, fileName);
        if (file.exists()) {
            try {
                return FileUtils.readFile(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
