/*
 * Downsamples image files while decoding them and writes bitmaps back out as full-quality JPEG.
 * createScaledFile reads the image bounds and picks a sample size from a pixel budget of reqWidth
 * times reqHeight, through computeRatio and calculateInSampleSize. It then decodes the image and
 * writes the result next to the source, named tmp_ plus the source's name.
 */
package com.garveno.pkpk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageUtils {

    /**
     * A ratio of 5 from computeRatio steps through 1, 2, 4 and 8 and returns 8; a ratio of 10
     * becomes (10+7)/8*8 = 16.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
            int reqHeight) {
        // Round up to a power of two up to 8, above that to a multiple of 8
        int inSampleSize = computeRatio(options, reqWidth, reqHeight);
        if (inSampleSize <= 8) {
            int powerOfTwo = 1;
            while (powerOfTwo < inSampleSize) {
                powerOfTwo = powerOfTwo << 1;
            }
            inSampleSize = powerOfTwo;
        } else {
            inSampleSize = (inSampleSize + 7) / 8 * 8;
        }
        return inSampleSize;
    }

    /**
     * The first decode only fills outWidth and outHeight; the second decodes the pixels. Width and
     * height matter only as their product, and any exception in the second decode yields null.
     */
    public static Bitmap decodeSampledBitmap(File file, int reqWidth, int reqHeight) {
        String photoPath = file.getAbsolutePath();
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, options);
        options.inSampleSize = calculateInSampleSize(options, -1, reqWidth * reqHeight);
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inJustDecodeBounds = false;
        try {
            bitmap = BitmapFactory.decodeFile(photoPath, options);
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * Scales within an 800 by 800 budget of 640000 pixels.
     */
    public static File createThumbnail(File file) {
        return createScaledFile(file, 800, 800);
    }

    /**
     * Compresses to JPEG at quality 100 in memory first, then writes the bytes; I/O errors are
     * only printed.
     */
    public static void saveBitmap(File file, Bitmap bitmap) {
        FileOutputStream out = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            out = new FileOutputStream(file);
            out.write(baos.toByteArray());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * lowerBound is the smallest whole ratio that keeps w*h divided by the ratio squared within
     * maxNumOfPixels. upperBound is the largest ratio that keeps each side at least minSideLength.
     * A value of -1 turns either limit off.
     */
    private static int computeRatio(BitmapFactory.Options options, int minSideLength,
            int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;

        // For a 4000x3000 image and 640000 pixels, sqrt(18.75) is about 4.33, so lowerBound is 5;
        // with minSideLength -1 that 5 is returned.
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h
                / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength),
                Math.floor(h / minSideLength));

        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * The source file is left untouched. If the image cannot be decoded, the tmp_ file is not
     * written, yet its File is still returned.
     */
    public static File createScaledFile(File file, int reqWidth, int reqHeight) {
        Bitmap bitmap = decodeSampledBitmap(file, reqWidth, reqHeight);
        return saveJpeg(new File(file.getParentFile(), "tmp_" + file.getName()), bitmap);
    }

    /**
     * The file is returned even when writing failed; I/O errors are only printed. A null bitmap,
     * from an image that could not be decoded, writes nothing.
     */
    public static File saveJpeg(File file, Bitmap bitmap) {
        if (bitmap == null) {
            return file;
        }
        FileOutputStream out = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            out = new FileOutputStream(file);
            out.write(baos.toByteArray());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        return file;
    }

}
