/*
 * Displays a loaded bitmap, rotating it 90 degrees clockwise when it is wider than tall, so an
 * 800x600 image becomes 600x800; square and portrait bitmaps pass through unchanged, and the
 * bitmap shown is also returned.
 */
package com.garveno.pkpk.home;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

/*
 * 矫正图片旋转
 */
public class BitmapRotator implements BitmapDisplayer {

    @Override
    public Bitmap display(Bitmap source, ImageView iv, LoadedFrom loadedFrom) {
        int width = source.getWidth();
        int height = source.getHeight();

        if (width > height) {
            Matrix m = new Matrix();
            m.setRotate(90f);
            try {
                source = Bitmap.createBitmap(source, 0, 0, width, height, m, true);
                iv.setImageBitmap(source);
            } catch (OutOfMemoryError e) {
                iv.setImageBitmap(source);
            }
        } else
            iv.setImageBitmap(source);

        return source;
    }


}
