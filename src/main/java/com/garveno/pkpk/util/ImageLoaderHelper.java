package com.garveno.pkpk.util;

import android.content.Context;
import android.widget.ImageView;

import com.d.a.b.d_2;
import com.garveno.pkpk.home.BitmapRotator;
import com.garveno.sjxyx.R;

/**
 * Every method except init and prepare needs init to have run first, because imageLoader stays
 * null until then.
 */
public class ImageLoaderHelper {

    private static com.d.a.b.g imageLoader;
    private static d_2 defaultOptions;
    private static d_2 displayOptions;
    private static d_2 roundedOptions;

    public static void clearCache() {
        imageLoader.c();
        imageLoader.e();
    }

    public static void init(Context context) {
        buildOptions(context);
    }

    public static void preloadImage(final String uri) {
        com.d.a.b.a.j.a(uri, imageLoader.b());
        com.d.a.b.a.a_2.a(uri, imageLoader.d());

    }

    public static void displayImage(final String uri, final ImageView view) {
        // uri must not be null; surrounding whitespace is removed before loading.
        String fullUrl = uri.trim();
        imageLoader.a(fullUrl, view);
    }

    public static void displayImage(String uri, ImageView view, d_2 options) {
        String fullUrl = uri.trim();
        imageLoader.a(fullUrl, view, options);
    }

    /**
     * Left empty; init is what builds the loader.
     */
    public static void prepare(final Context context) {
    }

    public static void displayWithDefault(String uri, ImageView view) {
        String fullUrl = uri.trim();
        imageLoader.a(fullUrl, view, defaultOptions);
    }

    private static void buildOptions(final Context context) {
        displayOptions = new com.d.a.b.f().a(new BitmapRotator()).a(true).b(true).a();
        roundedOptions = new com.d.a.b.f().a(true).b(true).a(new com.d.a.b.c.c(12)).a();
        d_2 emptyAvatarOptions = new com.d.a.b.f().a(R.drawable.app_default_icon)
                .b(R.drawable.app_default_icon).a(true).b(true).a();
        defaultOptions = new com.d.a.b.f().b(R.drawable.app_default_icon).a(true).b(true).a();
        // A quarter of the maximum heap
        int memClass = (int) Math.round(Runtime.getRuntime().maxMemory() * 0.25);
        com.d.a.b.h config = new com.d.a.b.j(context).a(emptyAvatarOptions).a(memClass).a();
        com.d.a.b.g.a().a(config);
        imageLoader = com.d.a.b.g.a();
    }

    public static void displayRounded(String urlMedium, ImageView image) {
        String fullUrl = urlMedium.trim();
        imageLoader.a(fullUrl, image, displayOptions);
    }
}
