package com.garveno.pkpk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that drops its image when detached, clearing both the drawable and the bitmap
 * before the superclass handles the detach.
 */
public class RoundedImageView extends ImageView {

  public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public RoundedImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RoundedImageView(Context context) {
    super(context);
  }

  @Override
  protected void onDetachedFromWindow() {
    setImageDrawable(null);
    setImageBitmap(null);
    super.onDetachedFromWindow();
  }

}
