/*
 * Wraps the shared ImageLoader singleton. init configures it once, with a memory cache sized from
 * the heap, and builds the display option sets; the display and cache methods then forward to it.
 * Every other method reads the static imageLoader field, which is assigned only at the end of
 * init, so init must run before any of them. The display methods trim the uri first, so it must
 * not be null.
 */
package com.garveno.pkpk.util;

import android.content.Context;
import android.widget.ImageView;

import com.garveno.pkpk.home.BitmapRotator;
import com.garveno.sjxyx.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.DiscCacheUtil;
import com.nostra13.universalimageloader.core.assist.MemoryCacheUtil;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageLoaderHelper {

    private static ImageLoader imageLoader;
    private static DisplayImageOptions defaultOptions;
    private static DisplayImageOptions rotatedOptions;
    private static DisplayImageOptions roundedOptions;

    public static void clearCache() {
        imageLoader.clearMemoryCache();
        imageLoader.clearDiscCache();
    }

    public static void init(Context context) {
        buildOptions(context);
    }

    /**
     * Evicts one uri from both the memory cache and the disc cache, so the next display loads it
     * again.
     */
    public static void removeFromCache(final String uri) {
        MemoryCacheUtil.removeFromCache(uri, imageLoader.getMemoryCache());
        DiscCacheUtil.removeFromCache(uri, imageLoader.getDiscCache());

    }

    /**
     * Without options, the loader-wide default set in init applies; it shows app_default_icon
     * while loading and for an empty uri.
     */
    public static void displayImage(final String uri, final ImageView view) {
        String fullUrl = uri.trim();
        imageLoader.displayImage(fullUrl, view);
    }

    public static void displayImage(String uri, ImageView view, DisplayImageOptions options) {
        String fullUrl = uri.trim();
        imageLoader.displayImage(fullUrl, view, options);
    }

    public static void prepare(final Context context) {
    }

    /**
     * Unlike the loader-wide default, defaultOptions shows app_default_icon only for an empty uri,
     * not as a stub while loading.
     */
    public static void displayWithDefault(String uri, ImageView view) {
        String fullUrl = uri.trim();
        imageLoader.displayImage(fullUrl, view, defaultOptions);
    }

    private static void buildOptions(final Context context) {
        rotatedOptions = new DisplayImageOptions.Builder().displayer(new BitmapRotator()).cacheInMemory(true).cacheOnDisc(true).build();
        roundedOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(12)).build();
        DisplayImageOptions emptyAvatarOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.app_default_icon)
                .showImageForEmptyUri(R.drawable.app_default_icon).cacheInMemory(true).cacheOnDisc(true).build();
        defaultOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.app_default_icon).cacheInMemory(true).cacheOnDisc(true).build();
        // A quarter of the maximum heap
        int memoryCacheSize = (int) Math.round(Runtime.getRuntime().maxMemory() * 0.25);
        // emptyAvatarOptions becomes the loader-wide default used by calls that pass no options.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(emptyAvatarOptions).memoryCacheSize(memoryCacheSize).build();
        ImageLoader.getInstance().init(config);
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Uses rotatedOptions, whose displayer is a BitmapRotator.
     */
    public static void displayRotated(String uri, ImageView image) {
        String fullUrl = uri.trim();
        imageLoader.displayImage(fullUrl, image, rotatedOptions);
    }
}
