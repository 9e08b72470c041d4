/*
 * Stand-in for SmartRefreshLayout 1.0.x (not served here; keeps its "Loadmore" names): a container
 * around one scrolling view. Pulling down while the content is at its top runs the refresh
 * listener; pulling up while it is at its end runs the load-more listener. A line of text above
 * or below the content tells the state until finishRefresh / finishLoadmore.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Each state change here takes effect at once, through setTranslationY on the content and the
 * visibility of two plain text lines. The library instead animates its header and footer in and
 * out.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int trigger;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableLoadmore = true;
    private int state = IDLE;
    private float downY;
    private int dragging; // 1 down, -1 up, 0 none

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        header = label(context, Gravity.TOP);
        footer = label(context, Gravity.BOTTOM);
    }

    private TextView label(Context context, int gravity) {
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER);
        t.setTextColor(Color.DKGRAY);
        t.setBackgroundColor(0xFFF2F2F2);
        t.setPadding(0, trigger / 4, 0, trigger / 4);
        t.setVisibility(GONE);
        addView(t, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return t;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    /** A list scrolled by the user down to its end also loads more, as a pull up there would. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View c = content();
        // Reaching the end by scrolling loads more only when the content is a RecyclerView. Any
        // other content loads more here only through a pull up, while the library's automatic
        // load-more also follows the scrolling of other content views.
        if (c instanceof RecyclerView) {
            ((RecyclerView) c).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && state == IDLE && enableLoadmore && loadmoreListener != null
                            && !rv.canScrollVertically(1)) {
                        state = LOADING;
                        show(footer, "正在加载...", 0);
                        loadmoreListener.onLoadmore(SmartRefreshLayout.this);
                    }
                }
            });
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    /** Shows the refreshing state and runs the refresh listener on the next turn of the main loop. */
    public boolean autoRefresh() {
        if (state != IDLE) {
            return false;
        }
        state = REFRESHING;
        show(header, "正在刷新...", 1);
        // The header is shown at once and the listener runs on the next turn of the main loop,
        // without the library's pull-down animation before the refresh.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (state == REFRESHING && refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            // The header and footer vanish at once, without the library's closing animation.
            settle();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        if (state == LOADING) {
            state = IDLE;
            settle();
        }
        return this;
    }

    private void show(TextView label, String text, int direction) {
        label.setText(text);
        label.setVisibility(VISIBLE);
        label.bringToFront();
        View c = content();
        if (c != null) {
            label.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 1), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            c.setTranslationY(direction * label.getMeasuredHeight());
        }
    }

    private void settle() {
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
        View c = content();
        if (c != null) {
            c.setTranslationY(0);
        }
    }

    /** 1 for a pull down at the top, -1 for a pull up at the end, 0 when neither applies. */
    private int direction(View c, float dy) {
        if (dy > touchSlop && refreshListener != null && !c.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && enableLoadmore && loadmoreListener != null && !c.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View c = content();
        if (c == null || state != IDLE) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging = direction(c, ev.getY() - downY);
            return dragging != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View c = content();
        if (c == null || state != IDLE) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    dragging = direction(c, dy);
                    if (dragging == 0) {
                        return true;
                    }
                }
                boolean far = Math.abs(dy) >= trigger;
                TextView label = dragging > 0 ? header : footer;
                label.setText(dragging > 0 ? (far ? "释放立即刷新" : "下拉可以刷新") : (far ? "释放立即加载" : "上拉加载更多"));
                label.setVisibility(VISIBLE);
                label.bringToFront();
                c.setTranslationY(dragging > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                return true;
            case MotionEvent.ACTION_UP:
                int dir = dragging;
                dragging = 0;
                settle();
                if (dir > 0 && dy >= trigger) {
                    state = REFRESHING;
                    show(header, "正在刷新...", 1);
                    refreshListener.onRefresh(this);
                } else if (dir < 0 && -dy >= trigger) {
                    state = LOADING;
                    show(footer, "正在加载...", -1);
                    loadmoreListener.onLoadmore(this);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                settle();
                return true;
            default:
                return true;
        }
    }
}
