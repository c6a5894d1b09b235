/*
 * Lets the user pick up to 6 images from an album screen or the camera and shows them in a grid
 * with an empty view. The shown list, imagesList, is rebuilt by refreshList as album picks
 * followed by camera photos. Both sources start activities for results with request code 1 for the
 * album and 2 for the camera, so the host Activity must call setPickedList or onPhotoTaken when
 * results come back. The context must be an Activity because it is cast before
 * startActivityForResult.
 */
package com.garveno.pkpk.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.ImageLoaderHelper;
import com.garveno.pkpk.util.ImageUtils;
import com.garveno.pkpk.util.StorageManager;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.gamedetails.PictureAlbumActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImagePickView extends LinearLayout implements View.OnClickListener {

  Context context;
  private LinearLayout fromPhotoButton;
  private LinearLayout fromCameraButton;
  private GridView gridView;

  /**
   * Paths chosen in the album screen, replaced as a whole by setPickedList.
   */
  ArrayList<String> pickedList;
  /**
   * Camera photos taken in this view; they survive each setPickedList call.
   */
  ArrayList<String> newImagesList;
  ArrayList<String> imagesList;
  OnEmptyListener onNoPickedListener;
  private ImagePickAdapter imageAdapter;
  private OnImagesPickedListener onPickedListener;

  public ImagePickView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;

    initViews();

  }

  private LinearLayout emptyView;

  /**
   * Converts the EXIF orientation tag to clockwise degrees. A missing tag, an unlisted orientation
   * or an IOException all give 0.
   */
  public static int getExifRotation(String path) {
    try {
      ExifInterface exif = new ExifInterface(path);
      int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
          ExifInterface.ORIENTATION_NORMAL);
      switch (orientation) {
        case ExifInterface.ORIENTATION_ROTATE_270:
          return 270;
        case ExifInterface.ORIENTATION_ROTATE_180:
          return 180;
        case ExifInterface.ORIENTATION_ROTATE_90:
          return 90;
        default:
          return 0;
      }
    } catch (IOException ex) {
      ex.printStackTrace();
    }
    return 0;
  }

  public static Bitmap rotateBitmap(int rotation, Bitmap bitmap) {
    Matrix matrix = new Matrix();
    matrix.postRotate(rotation);
    // The true flag filters the pixels while they are rotated. A new bitmap is created even when
    // the rotation is 0.
    return Bitmap.createBitmap(bitmap, 0, 0,
        bitmap.getWidth(), bitmap.getHeight(), matrix, true);
  }


  void loadImage(String uri, ImageView imageView) {
    if (!uri.startsWith("file://")) {
      uri = "file://" + uri;
    }
    ImageLoaderHelper.displayWithDefault(uri, imageView);
  }

  private void initViews() {
    LayoutInflater inflater = LayoutInflater.from(context);
    View contentView = inflater.inflate(R.layout.layout_image_pick, this);

    fromPhotoButton = (LinearLayout) contentView.findViewById(R.id.from_photo);
    fromCameraButton = (LinearLayout) contentView.findViewById(R.id.from_camera);
    gridView = (GridView) contentView.findViewById(R.id.gridview);
    emptyView = (LinearLayout) contentView.findViewById(R.id.empty_view);

    fromPhotoButton.setOnClickListener(this);
    fromCameraButton.setOnClickListener(this);

    imagesList = new ArrayList<String>();
    pickedList = new ArrayList<String>();
    newImagesList = new ArrayList<String>();

    imageAdapter = new ImagePickAdapter(this);

    gridView.setEmptyView(emptyView);
    gridView.setAdapter(imageAdapter);
  }
  /**
   * Replaces the camera file with a smaller, upright JPEG. The EXIF rotation is read before
   * saveJpeg overwrites the file, while the original tags are still there.
   */
  private void saveThumbnail(String pathName) {
    //save a smaller size image
    BitmapFactory.Options options = new BitmapFactory.Options();
    // Decodes at one eighth of each dimension, so 4000x3000 becomes 500x375.
    options.inSampleSize = 8;
    File file = new File(pathName);
    Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
    int rotation = getExifRotation(file.getAbsolutePath());
    bitmap = rotateBitmap(rotation, bitmap);
    ImageUtils.saveJpeg(file, bitmap);
  }

  private String cameraFilePath;

  private void takePhoto() {
    // The limit of 6 is checked against the combined list, so album picks count toward it.
    if (imagesList.size() == 6) {
      $.toastL(context, getResources().getString(
          R.string.seleted_pictures_too_many_toast, 6));
      return;
    }

    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    String fileName = System.currentTimeMillis() + ".jpg";
    StorageManager storageManager = new StorageManager(context);
    File file = storageManager.getImageFileByName(fileName);
    // Kept so onPhotoTaken knows which file the camera wrote.
    cameraFilePath = file.getAbsolutePath();
    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
    ((Activity) context).startActivityForResult(cameraIntent, 2);
  }

  private void pickFromAlbum() {
    Intent intent = new Intent(context, PictureAlbumActivity.class);
    intent.putStringArrayListExtra("extra_urls", imagesList);
    ((Activity) context).startActivityForResult(intent, 1);
  }

  /**
   * Album picks come first, then camera photos. The picked listener fires only for a non-empty
   * result, but the grid is always notified.
   */
  private void refreshList() {
    imagesList.clear();
    imagesList.addAll(pickedList);
    imagesList.addAll(newImagesList);
    if (imagesList.size() != 0) {
      if (onPickedListener != null) {
        onPickedListener.onImagesPicked();
      }
    }
    imageAdapter.notifyDataSetChanged();
  }

  public void onPhotoTaken() {
    // Adds the photo only while the list holds fewer than 6 images, then clears the path so a
    // repeated call cannot add it twice. refreshList runs either way.
    if (cameraFilePath != null && imagesList.size() < 6) {
      newImagesList.add(cameraFilePath);
      saveThumbnail(cameraFilePath);
      cameraFilePath = null;
    }
    refreshList();
  }

  public void setPickedList(List<String> pickedList) {
    this.pickedList.clear();
    this.pickedList.addAll(pickedList);
    refreshList();
  }

  /**
   * Returns the live list that refreshList rebuilds, not a copy.
   */
  public ArrayList<String> getImagesList() {
    return imagesList;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.from_photo:
        pickFromAlbum();
        break;

      case R.id.from_camera:
        takePhoto();
        break;

      default:
        break;
    }
  }

  public void setOnNoPickedListener(OnEmptyListener onEmptyListener) {
    this.onNoPickedListener = onEmptyListener;
  }

  public void setOnPickedListener(OnImagesPickedListener pickedListener) {
    this.onPickedListener = pickedListener;
  }
}
