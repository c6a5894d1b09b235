// Stand-in for SwipeBackLayout's SwipeBackActivityHelper (me.imid.swipebacklayout, not served): puts the
// activity's content inside a SwipeBackLayout.
package me.imid.swipebacklayout.lib.app;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivityHelper {

    private final Activity activity;

    private SwipeBackLayout swipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        this.activity = activity;
    }

    /** Called from onCreate: makes the layout. */
    public void onActivityCreate() {
        // Unlike the library's helper, the window background is kept and the window is never made
        // translucent, so the activity below is not shown while the content slides.
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    /**
     * Called from onPostCreate: moves the window's content into the layout. The content takes the
     * window background, so it stays opaque while it slides.
     */
    public void onPostCreate() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        if (background != 0 && content.getBackground() == null) {
            content.setBackgroundResource(background);
        }
        decor.removeView(content);
        swipeBackLayout.addView(content);
        decor.addView(swipeBackLayout);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
