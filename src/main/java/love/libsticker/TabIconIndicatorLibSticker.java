/*
 * Shows a horizontally scrolling row of tabs, one per page of a bound ViewPager, each with the
 * page title and an icon downloaded with Glide. setViewPager makes this view the pager's
 * page-change listener and calls populateTabs, which rebuilds the tabs. Tab clicks only move the
 * pager, and the pager's onPageSelected callback then calls setCurrentItem to mark the tab and
 * post a scroll that centres it. onMeasure computes tabWidth, which each tab reads in its own
 * measure pass. setFolderIcon must come before setViewPager, and setLayoutHeight before icons
 * arrive, since it sizes them.
 */
package love.libsticker;

import app.resources.AppConfig;
import app.resources.MenuIds;
import indicator.OnTabReselectedListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class TabIconIndicatorLibSticker extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private static final CharSequence EMPTY_TITLE = "";
    private final TabContainerLayout tabContainer;
    private String[] folderIcons;
    /**
     * Icons are drawn as squares half this tall; left at 0 they get zero-size bounds.
     */
    private int layoutHeight = 0;
    /**
     * Base tab width from onMeasure, or -1 when the width is unconstrained or there are no tabs.
     */
    private int tabWidth;
    private int currentItem;


    private final View.OnClickListener tabClickListener;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Scroll queued by scrollToTab and not yet run; it sets this back to null when it runs.
     */
    private Runnable pendingScroll;

    public TabIconIndicatorLibSticker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.tabClickListener = new TabClickListener();
        this.setHorizontalScrollBarEnabled(false);
        this.tabContainer = new TabContainerLayout(context, MenuIds.menuId);
        // Wrap-content width lets the tab row grow wider than this view so it can scroll.
        this.addView(this.tabContainer, new FrameLayout.LayoutParams(-2, -1));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.pendingScroll != null) {
            // Callbacks posted while detached may be dropped, so the queued scroll is posted again
            // once attached.
            this.post(this.pendingScroll);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.pendingScroll != null) {
            this.removeCallbacks(this.pendingScroll);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        boolean lockedExpanded = widthMode == MeasureSpec.EXACTLY;
        this.setFillViewport(lockedExpanded);

        int childCount = this.tabContainer.getChildCount();

        if (childCount > 0 && (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)) {
            // With a 1000 px width, one or two tabs get 500 each (650 after the tab's own 1.3
            // factor) and three or more get 160 each (208), so more tabs overflow and scroll.
            if (childCount <= 2) {
                this.tabWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
            } else {
                this.tabWidth = (int) ((float) MeasureSpec.getSize(widthMeasureSpec) * 0.16f);
            }
        } else {
            this.tabWidth = -1;
        }

        int oldWidth = this.getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int newWidth = this.getMeasuredWidth();
        // A new fixed width changes tab positions, so the selected tab is centred again; this
        // calls setCurrentItem, which needs a bound pager.
        if (lockedExpanded && oldWidth != newWidth) {
            this.setCurrentItem(this.currentItem);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (this.pageChangeListener != null) {
            this.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (this.pageChangeListener != null) {
            this.pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        this.setCurrentItem(position);
        if (this.pageChangeListener != null) {
            this.pageChangeListener.onPageSelected(position);
        }
    }

    /**
     * Moves the pager, then marks only the child at position as selected and centres it; a
     * position outside the current tabs leaves none selected. Throws if no pager is bound.
     */
    public void setCurrentItem(int position) {
        if (this.viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        } else {
            this.currentItem = position;
            viewPager.setCurrentItem(position);
            int tabCount = this.tabContainer.getChildCount();

            for (int i = 0; i < tabCount; ++i) {
                View child = this.tabContainer.getChildAt(i);
                boolean isSelected = i == position;
                child.setSelected(isSelected);
                if (isSelected) {
                    this.scrollToTab(position);
                }
            }

        }
    }

    private void addTab(int index, CharSequence text, int iconResId) {
        TabTextView tabTextView = new TabTextView(this.getContext());
        tabTextView.tabIndex = index;
        tabTextView.setFocusable(true);
        tabTextView.setOnClickListener(this.tabClickListener);
        tabTextView.setText(text);
        // Builds the icon URL from the configured domain and this page's folderIcons entry, so
        // folderIcons needs an entry for every page index.
        loadIcon(AppConfig.domainUrl + "/" + folderIcons[index], tabTextView);
        this.tabContainer.addView(tabTextView, new LinearLayout.LayoutParams(0, -1, 1.0f));
    }

    /**
     * Needs a bound pager with an adapter; clears the old tabs first so calling it again does not
     * duplicate them.
     */
    public void populateTabs() {
        this.tabContainer.removeAllViews();
        PagerAdapter adapter = this.viewPager.getAdapter();
        int count = adapter.getCount();

        CharSequence title;
        for (int i = 0; i < count; ++i) {
            title = adapter.getPageTitle(i);
            if (title == null) {
                title = EMPTY_TITLE;
            }
            addTab(i, title, 0);
        }

        // Only a stored index greater than count is pulled back; for example with 3 pages and
        // currentItem 5 it becomes 2.
        if (this.currentItem > count) {
            this.currentItem = count - 1;
        }

        this.setCurrentItem(this.currentItem);
        this.requestLayout();
    }

    /**
     * Rebinding the same pager does nothing; a new pager must have an adapter, and the old pager's
     * listener is cleared first.
     */
    public void setViewPager(ViewPager view) {
        if (this.viewPager != view) {
            if (this.viewPager != null) {
                this.viewPager.setOnPageChangeListener(null);
            }

            PagerAdapter adapter = view.getAdapter();
            if (adapter == null) {
                throw new IllegalStateException("ViewPager does not have adapter instance.");
            } else {
                this.viewPager = view;
                view.setOnPageChangeListener(this);
                this.populateTabs();
            }
        }
    }

    public void setFolderIcon(String[] icons) {
        this.folderIcons = icons;
    }

    public void setLayoutHeight(int layoutHeight) {
        this.layoutHeight = layoutHeight;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setOnTabReselectedListener(OnTabReselectedListener tabReselectedListener) {
    }

    /**
     * Posts the scroll so it runs after layout, when the tab's left and width are known, and
     * cancels any earlier queued scroll so only the latest target is used.
     */
    private void scrollToTab(int tabIndex) {
        final View tabView = this.tabContainer.getChildAt(tabIndex);
        if (this.pendingScroll != null) {
            this.removeCallbacks(this.pendingScroll);
        }

        this.post(this.pendingScroll = new Runnable() {
            public void run() {
                // Centres the tab: with tab left 480, tab width 208 and strip width 1000, the
                // scroll goes to 480 - 396 = 84.
                int scrollPos = tabView.getLeft() - (TabIconIndicatorLibSticker.this.getWidth() - tabView.getWidth()) / 2;
                TabIconIndicatorLibSticker.this.smoothScrollTo(scrollPos, 0);
                TabIconIndicatorLibSticker.this.pendingScroll = null;
            }
        });
    }

    public static boolean isContextAlive(Context context) {
        if (context == null) return false;

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }

        // Với Context không phải là Activity (ví dụ: ApplicationContext)
        return true;
    }

    private void loadIcon(String url, final TabTextView tabTextView) {
        // Skips the load when the host is gone, since Glide refuses to start a load for a
        // destroyed Activity.
        if (!isContextAlive(getContext())) return;

        Glide.with(getContext())
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        try {
                            // Icon side is half the strip height, for example 60 px when
                            // layoutHeight is 120.
                            int width = layoutHeight / 2;;
                            int height = layoutHeight / 2;;

                            Drawable unwrappedDrawable = new BitmapDrawable(getContext().getResources(), resource);
                            Drawable wrapDrawable = unwrappedDrawable;
                            // setCompoundDrawables draws the drawable at its own bounds, so they
                            // must be set first; the icon goes above the text.
                            wrapDrawable.setBounds(0, 0, width, height);
                            tabTextView.setCompoundDrawables(null, wrapDrawable, null, null);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private class TabTextView extends AppCompatTextView {

        private int tabIndex;

        public int getIndex() {
            return this.tabIndex;
        }

        public TabTextView(Context context) {
            super(context, null, MenuIds.menuId);
            this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            this.setSingleLine();
        }

        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Ignores the width the row offers and forces exactly tabWidth plus 30 percent.
            super.onMeasure(MeasureSpec.makeMeasureSpec((int) ((float) tabWidth + (float) tabWidth * 0.3F), MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /**
     * Routes a tab tap to the pager only; selection and scrolling follow from the pager's
     * onPageSelected callback.
     */
    class TabClickListener implements OnClickListener {

        public void onClick(View v) {
            TabTextView tabTextView = (TabTextView) v;
            int oldSelected = TabIconIndicatorLibSticker.this.viewPager.getCurrentItem();
            int newSelected = tabTextView.getIndex();
            TabIconIndicatorLibSticker.this.viewPager.setCurrentItem(newSelected);

        }
    }
}
