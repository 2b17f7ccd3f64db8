// Stand-in for CarouselView (not served): a ViewPager of pageCount pages, each page's view made by
// the ViewListener.
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Pages here move only by swiping or setCurrentItem, and no page indicator is drawn, where the
 * library's view slides on a timer unless autoPlay is off and shows indicator dots; layout
 * attributes reach only FrameLayout.
 */
public class CarouselView extends FrameLayout {
    private final ViewPager pager;
    private int pageCount;
    private ViewListener viewListener;
    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() { return pageCount; }

        @Override
        public boolean isViewFromObject(View view, Object object) { return view == object; }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = viewListener.setViewForPosition(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
    };

    public CarouselView(Context context) { this(context, null); }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(adapter);
    }

    public int getPageCount() { return pageCount; }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        adapter.notifyDataSetChanged();
    }

    public void setViewListener(ViewListener viewListener) { this.viewListener = viewListener; }

    public int getCurrentItem() { return pager.getCurrentItem(); }

    public void setCurrentItem(int item) { pager.setCurrentItem(item); }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) { pager.addOnPageChangeListener(listener); }
}
