/*
 * Turns a byte count into a short label in binary units.
 */
package com.garveno.pkpk.util;

public final class FileSizeFormatter {

    /**
     * Picks the largest unit the size reaches, so 1536 gives 1.50K and 1023 gives 1023B. The
     * decimal separator follows the default locale.
     */
    public static String formatSize(long size) {
        String fileSize = null;
        if (size >= 1073741824) {
            fileSize = String.format("%.2fG", size * 1.0f / 1073741824);
        } else if (size >= 1048576) {
            fileSize = String.format("%.2fM", size * 1.0f / 1048576);
        } else if (size >= 1024) {
            fileSize = String.format("%.2fK", size * 1.0f / 1024);
        } else {
            fileSize = size + "B";
        }
        return fileSize;
    }

}
