/*
 * Adds pull-to-refresh and load-more to a ListView. A drag while row 0 is in sight grows the
 * header container's height. On release, a header taller than its content height starts a refresh
 * through PullToRefreshListener.onRefresh, and the Scroller animates the height back, step by
 * step, in computeScroll. The footer calls onLoadMore when it is clicked or when a scroll reaches
 * the last row. The refreshing and loadingMore flags hold each state until the caller ends it with
 * stopRefresh, stopLoadMore or showLoadMoreFailed.
 */
package cn.welsadex.course.common.widget.listview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import cn.welsadex.course.R;

/**
 * ListView with pull-down refresh and a load-more footer. The pull header is always row 0. The
 * footer loads the next page when it is clicked or when the user scrolls to the end of the list.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

    /**
     * Milliseconds the header takes to scroll back after a release or after stopRefresh.
     */
    private static final int SCROLL_DURATION = 400;
    /** The finger moves the header by its distance divided by this. */
    private static final float OFFSET_RATIO = 1.8f;

    /**
     * Drives the header height animation; resetHeaderHeight starts it and computeScroll applies
     * each step.
     */
    private final Scroller scroller;
    private OnScrollListener userScrollListener;
    private PullToRefreshListener listener;
    /**
     * Last state given to onScrollStateChanged; onScroll loads more only when this is not idle, so
     * calls made while the list rests start nothing.
     */
    private int scrollState = SCROLL_STATE_IDLE;
    /**
     * Raw Y of the previous touch event, or -1 when unknown; the next event then takes its own Y,
     * so its delta is 0.
     */
    private float lastY = -1;

    private LinearLayout headerView;
    private View headerContainer;
    private View headerContent;
    private TextView headerHint;
    private View headerProgress;
    /**
     * A pull past this many pixels arms a refresh, and while refreshing the header rests at this
     * height.
     */
    private int headerContentHeight;

    private View footerView;
    private View footerContent;
    private TextView footerHint;
    private View footerProgress;
    /**
     * Guards prepare so the footer is added only once.
     */
    private boolean footerAdded;

    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean refreshing;
    private boolean loadingMore;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        // The list's own scroll listener is always this view; setOnScrollListener is overridden to
        // keep the caller's listener apart instead of replacing this one.
        super.setOnScrollListener(this);
        LayoutInflater inflater = LayoutInflater.from(context);

        // The list sizes a row of height 0 to its content, so the row wraps a container whose
        // height is the part of the header in sight.
        headerView = new LinearLayout(context);
        // Inflated against headerView without attaching, so its layout params are LinearLayout
        // ones, whose height setHeaderHeight later edits.
        headerContainer = inflater.inflate(R.layout.xlistview_header, headerView, false);
        headerView.addView(headerContainer);
        headerContent = headerView.findViewById(R.id.xlistview_header_content);
        headerHint = (TextView) headerView.findViewById(R.id.xlistview_header_hint_textview);
        headerProgress = headerView.findViewById(R.id.xlistview_header_progressbar);
        headerContentHeight = getResources().getDimensionPixelSize(R.dimen.xlistview_header_height);
        // The header starts collapsed to 0 pixels.
        setHeaderHeight(0);
        // Added as not selectable, so the header row is not clicked or selected as an item.
        addHeaderView(headerView, null, false);

        // Inflated with this list as parent but not attached; prepare adds it later.
        footerView = inflater.inflate(R.layout.xlistview_footer, this, false);
        footerContent = footerView.findViewById(R.id.xlistview_footer_content);
        footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
        footerProgress = footerView.findViewById(R.id.xlistview_footer_progressbar);
        footerContent.setOnClickListener(this);
        // Load-more stays off, with the footer content GONE, until the caller enables it.
        setPullLoadEnable(false);
    }

    /**
     * Adds the load-more footer now, after the list's own headers, instead of in setAdapter.
     */
    public void prepare() {
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView, null, false);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer has to be in place before the adapter is set; prepare does nothing if it
        // already ran.
        prepare();
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Held and fed from onScrollStateChanged and onScroll, after this view's own handling.
        userScrollListener = l;
    }

    public void setXListViewListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        // INVISIBLE rather than GONE keeps the content's space; onTouchEvent also stops pulls
        // while this is off.
        headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        // Clears any pending load, so a later stopLoadMore does nothing and startLoadMore can run
        // again.
        loadingMore = false;
        if (enable) {
            footerContent.setVisibility(View.VISIBLE);
            setFooterState(false, R.string.xlistview_footer_hint_normal);
        } else {
            footerContent.setVisibility(View.GONE);
        }
    }

    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            setHeaderState(false, R.string.xlistview_header_hint_normal);
            // With refreshing already false, the header scrolls back to 0.
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            setFooterState(false, R.string.xlistview_footer_hint_normal);
        }
    }

    /**
     * Ends a failed page load; the footer says so, and a click on it tries again.
     */
    public void showLoadMoreFailed() {
        // Clears the flag without checking it, so a click on the footer runs startLoadMore again.
        loadingMore = false;
        setFooterState(false, R.string.xlistview_hint_loadfailed);
    }

    @Override
    public void onClick(View v) {
        startLoadMore();
    }

    private void startLoadMore() {
        // Only one load runs at a time, and a disabled footer ignores clicks and scrolls.
        if (!pullLoadEnabled || loadingMore) {
            return;
        }
        loadingMore = true;
        setFooterState(true, R.string.xlistview_hint_loading);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void setFooterState(boolean loading, int hint) {
        footerProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        footerHint.setText(hint);
    }

    private void setHeaderState(boolean loading, int hint) {
        headerProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        headerHint.setText(hint);
    }

    private int getHeaderHeight() {
        // Reads the requested height from the layout params, not the measured one, so it follows
        // setHeaderHeight at once.
        return headerContainer.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
        // Clamped at 0, so an upward drag can't give a negative height.
        lp.height = Math.max(0, height);
        headerContainer.setLayoutParams(lp);
    }

    private void updateHeaderHeight(float delta) {
        // The delta is cut to an int toward zero: a finger move of 3 px gives 3 / 1.8 = 1.67, so
        // the header grows 1 px.
        setHeaderHeight(getHeaderHeight() + (int) delta);
        // While refreshing, the hint keeps its loading text.
        if (!refreshing) {
            setHeaderState(false, getHeaderHeight() > headerContentHeight
                    ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
        }
        // Keeps row 0 at the top, so a growing header pushes the rows down instead of scrolling
        // away.
        setSelection(0);
    }

    /** Scrolls the header back: to its full height while refreshing, else out of sight. */
    private void resetHeaderHeight() {
        int height = getHeaderHeight();
        // With a content height of 100: when refreshing at 160, the header scrolls to 100; when
        // not refreshing at 160, it scrolls to 0.
        int target = refreshing && height > headerContentHeight ? headerContentHeight : 0;
        // A refreshing header at or below its full height stays where it is.
        if (refreshing && height <= headerContentHeight) {
            return;
        }
        // Animates from the current height by target minus height; each frame, computeScroll turns
        // the current Y into the height.
        scroller.startScroll(0, height, 0, target - height, SCROLL_DURATION);
        // The redraw calls computeScroll, which starts the first step.
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each step sets the height, and postInvalidate asks for the next frame until the
            // scroller finishes.
            setHeaderHeight(scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The first event after a reset has no previous Y to compare with.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastY = ev.getRawY();
            break;
        // When a finger joins or leaves, the next event measures from its own position, so the
        // header does not jump.
        case MotionEvent.ACTION_POINTER_DOWN:
        case MotionEvent.ACTION_POINTER_UP:
            lastY = -1;
            break;
        case MotionEvent.ACTION_MOVE:
            float deltaY = ev.getRawY() - lastY;
            lastY = ev.getRawY();
            // Pulls act only when the header row is first visible and either the header is open or
            // the finger moves down; an upward drag with the header closed scrolls the list as
            // usual.
            if (pullRefreshEnabled && getFirstVisiblePosition() == 0
                    && (getHeaderHeight() > 0 || deltaY > 0)) {
                // A finger moving 90 px down grows the header by 50 px.
                updateHeaderHeight(deltaY / OFFSET_RATIO);
            }
            break;
        // UP, CANCEL and any other action end the drag.
        default:
            lastY = -1;
            if (getFirstVisiblePosition() == 0) {
                // refreshing is set before onRefresh, so the resetHeaderHeight that follows stops
                // at the content height instead of closing the header.
                if (pullRefreshEnabled && !refreshing && getHeaderHeight() > headerContentHeight) {
                    refreshing = true;
                    setHeaderState(true, R.string.xlistview_hint_loading);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
                resetHeaderHeight();
            }
            break;
        }
        // The list still handles every event, so its normal scrolling continues.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The user scrolled to the footer: load the next page.
        if (scrollState != SCROLL_STATE_IDLE && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
        if (userScrollListener != null) {
            // The caller's listener gets every call after this view's own check.
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
