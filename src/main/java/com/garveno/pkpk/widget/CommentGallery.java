/*
 * Shows the images of one comment as square thumbnails. setData splits a comma-separated string,
 * keeps entries UrlUtils accepts as image URLs, resolves them, and rebuilds the child views. One
 * to three images go in one row; exactly four form a 2x2 grid; five or more give a row of three
 * plus a row of up to three. Each thumbnail carries its index in imageUrls as its tag and shares
 * one click listener.
 */
package com.garveno.pkpk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garveno.pkpk.api.UrlUtils;
import com.garveno.pkpk.util.ImageLoaderHelper;
import com.garveno.sjxyx.R;

import java.util.ArrayList;

/**
 * 评论图片，1-3张横向显示，4张显示为2x2网格，更多则分两行显示（最多6张）
 */
public class CommentGallery extends LinearLayout{

    /**
     * Replaced in the constructor by a dimension resource, and the height is set equal to it, so
     * thumbnails are square. imageMargin is in raw pixels and goes on the right and bottom of each
     * image.
     */
    private int imageWidth=128;
    private int imageHeight=128;
    private int imageMargin=10;
    Context context;
    ArrayList<String> imageUrls;
    private CommentGalleryClickListener clickListener;
    /**
     * The only constructor takes XML attributes, so the view is meant to be inflated from a
     * layout.
     */
    public CommentGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context   =context;
        imageWidth     =getResources().getDimensionPixelSize(R.dimen.comment_image_width);
        imageHeight    =imageWidth;
        clickListener=new CommentGalleryClickListener(this);
    }
    /**
     * Removes the old children first so repeated setData calls do not stack rows, then sets the
     * orientation again for the chosen arrangement.
     */
    private void layoutImages(){
        int size=imageUrls.size();
        removeAllViews();
        LinearLayout line1;
        LinearLayout line2;
        int max;
        if(size==4){
            setOrientation(LinearLayout.VERTICAL);
             line1=new LinearLayout(context);
            line1.setOrientation(LinearLayout.HORIZONTAL);
             line2=new LinearLayout(context);
            line2.setOrientation(LinearLayout.HORIZONTAL);
            addView(line1);
            addView(line2);
            for(int i=0;i<2;i++){
                ImageView imageView=new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LayoutParams layoutParams=new LayoutParams(imageWidth,imageHeight);
                layoutParams.rightMargin=imageMargin;
                layoutParams.bottomMargin=imageMargin;
                imageView.setLayoutParams(layoutParams);
                imageView.setOnClickListener(clickListener);imageView.setTag(i);
                ImageLoaderHelper.displayWithDefault(imageUrls.get(i),imageView);
                line1.addView(imageView);
            }
            for(int i=2;i<4;i++){
                ImageView imageView=new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LayoutParams layoutParams=new LayoutParams(imageWidth,imageHeight);
                layoutParams.rightMargin=imageMargin;
                layoutParams.bottomMargin=imageMargin;
                imageView.setLayoutParams(layoutParams);
                imageView.setOnClickListener(clickListener);imageView.setTag(i);
                ImageLoaderHelper.displayWithDefault(imageUrls.get(i),imageView);
                line2.addView(imageView);
            }
        }else if(imageUrls.size()>3){
            setOrientation(LinearLayout.VERTICAL);
            line1=new LinearLayout(context);
            line1.setOrientation(LinearLayout.HORIZONTAL);
            line2=new LinearLayout(context);
            line2.setOrientation(LinearLayout.HORIZONTAL);
            addView(line1);
            addView(line2);
            for(int i=0;i<3;i++){
                ImageView imageView=new ImageView(context);imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LayoutParams layoutParams=new LayoutParams(imageWidth,imageHeight);
                layoutParams.rightMargin=imageMargin;layoutParams.bottomMargin=imageMargin;
                imageView.setLayoutParams(layoutParams);imageView.setOnClickListener(clickListener);imageView.setTag(i);
                ImageLoaderHelper.displayWithDefault(imageUrls.get(i),imageView);
                line1.addView(imageView);
            }
            max=imageUrls.size()>=6?6:imageUrls.size();
            for(int i=3;i<max;i++){
                ImageView imageView=new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LayoutParams layoutParams=new LayoutParams(imageWidth,imageHeight);
                layoutParams.rightMargin=imageMargin;layoutParams.bottomMargin=imageMargin;
                imageView.setLayoutParams(layoutParams);imageView.setOnClickListener(clickListener);imageView.setTag(i);
                ImageLoaderHelper.displayWithDefault(imageUrls.get(i),imageView);
                line2.addView(imageView);
            }
        }else{
            setOrientation(LinearLayout.HORIZONTAL);
            max=imageUrls.size()>3?3:imageUrls.size();
            for(int i=0;i<max;i++){
                ImageView imageView=new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LayoutParams layoutParams=new LayoutParams(imageWidth,imageHeight);
                layoutParams.rightMargin=imageMargin;
                layoutParams.bottomMargin=imageMargin;
                imageView.setLayoutParams(layoutParams);
                imageView.setOnClickListener(clickListener);
                imageView.setTag(i);
                ImageLoaderHelper.displayWithDefault(imageUrls.get(i),imageView);
                addView(imageView);
            }
        }
    }
    /**
     * str must be non-null because split is called on it. Example: "a.jpg,b.jpg,c.txt", with the
     * third entry rejected by isImageUrl, gives two thumbnails in one row.
     */
    public  void setData(String str){
        if(imageUrls!=null){
            imageUrls=null;
        }
        imageUrls=new ArrayList<>();
        String[] urls=str.split(",");
        imageUrls.clear();
        for(String url:urls){
            if(UrlUtils.isImageUrl(url)){
                imageUrls.add(UrlUtils.resolveApiUrl(url));
            }
        }
        layoutImages();
    }
}
