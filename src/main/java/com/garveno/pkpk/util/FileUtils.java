/*
 * Reads a whole file into a String, and replaces an existing file's content with a String, both in
 * the default character set.
 */
package com.garveno.pkpk.util;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public final class FileUtils {

    /**
     * Returns null when the file does not exist. Otherwise it reads 1024-char chunks until read
     * returns -1 and closes the reader in finally, even if reading throws.
     */
    public static String readFile(File file) throws IOException {
        String buffer = null;
        if (file.exists()) {
            FileReader reader = null;
            try {
                reader = new FileReader(file);
                StringBuilder sb = new StringBuilder();
                char[] arr = new char[1024];
                int l = 0;
                while ((l = reader.read(arr)) != -1) {
                    sb.append(arr, 0, l);
                }
                buffer = sb.toString();
            } finally {
                if (reader != null) {
                    reader.close();
                }
            }
        }
        return buffer;
    }

    /**
     * Does nothing when the file does not exist. Otherwise FileWriter truncates the file before
     * writing, so the old content is replaced.
     */
    public static void writeFile(File file, String content) throws IOException {
        if (file.exists()) {
            FileWriter writer = null;
            try {
                writer = new FileWriter(file);
                writer.write(content);
            } finally {
                if (writer != null) {
                    writer.close();
                }
            }
        }
    }
}
