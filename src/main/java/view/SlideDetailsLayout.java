package view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two full-size pages stacked vertically, as on the goods detail: the first child (the goods
 * info) is shown, and pulling up at its bottom slides the second child (the picture-and-text
 * detail) in. Pulling down at the top of the second page slides back. A pull of more than a fifth
 * of the height switches pages, a shorter one springs back.
 */
public class SlideDetailsLayout extends ViewGroup {

    /** CLOSE shows the first page, OPEN the second. */
    public enum Status {
        OPEN, CLOSE
    }

    public interface OnSlideDetailsListener {
        /** Called when the layout switches to {@code status}. */
        void onStatusChanged(Status status);
    }

    private static final float SWITCH_PERCENT = 0.2f;
    private static final long DURATION = 300;

    private final int touchSlop;
    private View frontView;
    private View behindView;
    private Status status = Status.CLOSE;
    /** Vertical shift of both pages: 0 when closed, -height when open. */
    private float offset;
    private float downX;
    private float downY;
    private ValueAnimator animator;
    private OnSlideDetailsListener onSlideDetailsListener;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        onSlideDetailsListener = listener;
    }

    /**
     * Shows the second page, animated when {@code smooth}.
     */
    public void smoothOpen(boolean smooth) {
        switchTo(Status.OPEN, smooth);
    }

    /**
     * Shows the first page, animated when {@code smooth}.
     */
    public void smoothClose(boolean smooth) {
        switchTo(Status.CLOSE, smooth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 2) {
            throw new IllegalStateException("SlideDetailsLayout holds exactly two pages");
        }
        frontView = getChildCount() > 0 ? getChildAt(0) : null;
        behindView = getChildCount() > 1 ? getChildAt(1) : null;
        int width = r - l;
        int height = b - t;
        if (frontView != null) {
            frontView.layout(0, 0, width, height);
        }
        if (behindView != null) {
            behindView.layout(0, height, width, height * 2);
        }
        if (animator == null || !animator.isRunning()) {
            setOffset(status == Status.OPEN ? -height : 0);
        } else {
            setOffset(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (frontView == null || behindView == null || (animator != null && animator.isRunning())) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(dx)) {
                    return false;
                }
                boolean intercept = false;
                if (status == Status.CLOSE && dy < 0) {
                    // Pull up once the first page is scrolled to its end.
                    intercept = !canScroll(frontView, 1, ev.getX(), ev.getY());
                } else if (status == Status.OPEN && dy > 0) {
                    // Pull down once the second page is scrolled to its top.
                    intercept = !canScroll(behindView, -1, ev.getX(), ev.getY());
                }
                if (intercept) {
                    downY = ev.getY();
                }
                return intercept;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (frontView == null || behindView == null) {
            return super.onTouchEvent(ev);
        }
        int height = getHeight();
        float base = status == Status.OPEN ? -height : 0;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float target = base + ev.getY() - downY;
                setOffset(Math.max(-height, Math.min(0, target)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = offset - base;
                if (status == Status.CLOSE) {
                    switchTo(-moved > height * SWITCH_PERCENT ? Status.OPEN : Status.CLOSE, true);
                } else {
                    switchTo(moved > height * SWITCH_PERCENT ? Status.CLOSE : Status.OPEN, true);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Moves both pages to the position of {@code target} and reports a change of status.
     */
    private void switchTo(Status target, boolean smooth) {
        float to = target == Status.OPEN ? -getHeight() : 0;
        if (animator != null) {
            animator.cancel();
        }
        if (smooth && offset != to) {
            animator = ValueAnimator.ofFloat(offset, to);
            animator.setDuration(DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setOffset((Float) animation.getAnimatedValue());
                }
            });
            animator.start();
        } else {
            setOffset(to);
        }
        if (status != target) {
            status = target;
            if (onSlideDetailsListener != null) {
                onSlideDetailsListener.onStatusChanged(target);
            }
        }
    }

    private void setOffset(float value) {
        offset = value;
        if (frontView != null) {
            frontView.setTranslationY(value);
        }
        if (behindView != null) {
            behindView.setTranslationY(value);
        }
    }

    /**
     * Whether {@code v}, or a view inside it under the point (x, y) given in the coordinates of
     * v's parent, can still scroll vertically in {@code direction} (1 = towards the end).
     */
    private static boolean canScroll(View v, int direction, float x, float y) {
        float left = v.getLeft() + v.getTranslationX();
        float top = v.getTop() + v.getTranslationY();
        if (x < left || x >= left + v.getWidth() || y < top || y >= top + v.getHeight()) {
            return false;
        }
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            float cx = x - left + group.getScrollX();
            float cy = y - top + group.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }
}
