// Stand-in for SwipeBackLayout (me.imid.swipebacklayout, not served): a drag from the left edge slides the
// content to the right; let go past a third of the width, or flung, it finishes the activity.
package me.imid.swipebacklayout.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Nothing is drawn beside the sliding content, unlike the library's layout, which paints a shadow
 * along the content's edge and a scrim over the uncovered area.
 */
public class SwipeBackLayout extends FrameLayout {

    private static final int EDGE_DP = 20;
    private static final float FINISH_FRACTION = 0.3f;

    private boolean enableGesture = true;
    private final int edgeSize;
    private final int touchSlop;
    private final int minFlingVelocity;

    private boolean atEdge;
    private boolean dragging;
    private float downX;
    private float downY;
    private VelocityTracker velocityTracker;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        edgeSize = (int) (EDGE_DP * density + 0.5f);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 8;
    }

    /** Turns the drag from the left edge on or off. */
    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableGesture || content() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                atEdge = downX <= edgeSize;
                dragging = false;
                track(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (atEdge && !dragging) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    if (dx > touchSlop && dx > Math.abs(dy)) {
                        dragging = true;
                        downX = ev.getX();
                    }
                }
                track(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                atEdge = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (!enableGesture || content == null) {
            return super.onTouchEvent(ev);
        }
        track(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the touch: keep the events if it starts at the edge.
                downX = ev.getX();
                downY = ev.getY();
                atEdge = downX <= edgeSize;
                dragging = false;
                return atEdge;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && atEdge && ev.getX() - downX > touchSlop) {
                    dragging = true;
                    downX = ev.getX();
                }
                if (dragging) {
                    content.setTranslationX(Math.max(0, ev.getX() - downX));
                }
                return atEdge;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    float xVelocity = 0;
                    if (velocityTracker != null) {
                        velocityTracker.computeCurrentVelocity(1000);
                        xVelocity = velocityTracker.getXVelocity();
                    }
                    boolean finish = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && (content.getTranslationX() > getWidth() * FINISH_FRACTION || xVelocity > minFlingVelocity);
                    settle(content, finish);
                }
                dragging = false;
                atEdge = false;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                return true;
        }
        return atEdge;
    }

    private void track(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(ev);
    }

    /** Slides the content out and finishes the activity, or slides it back. */
    private void settle(View content, final boolean finish) {
        // The activity is finished without overridePendingTransition, so its normal close
        // animation still plays after the slide; the library calls overridePendingTransition(0, 0)
        // once the content is fully out.
        content.animate().translationX(finish ? getWidth() : 0).setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (finish && getContext() instanceof Activity) {
                            ((Activity) getContext()).finish();
                        }
                    }
                });
    }
}
