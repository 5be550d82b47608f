/*
 * Keeps a row of tab views in step with a ViewPager in both directions. setViewPager registers the
 * indicator as a page listener on the pager and builds one tab per adapter page. A tab click moves
 * the pager, and the pager's onPageSelected calls selectTab, which marks that tab and scrolls it
 * to the middle. All three page events are then passed on to the listener given to
 * setOnPageChangeListener.
 */
package com.galvedex.writeurdu.visiting.card.maker.editor.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvedex.writeurdu.visiting.card.maker.editor.R;

/**
 * One tab for each page of the bound pager, labelled with the page title and, where the adapter
 * is an IconPagerAdapter, its icon. The tabs scroll sideways when they do not fit.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {

    /**
     * Holds one tab per page in page order, so child i belongs to page i; selectTab relies on that
     * match.
     */
    private final LinearLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Outside listener that receives every page event after the indicator has handled it; while it
     * is null, events stop here.
     */
    private ViewPager.OnPageChangeListener mListener;

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabLayout = new LinearLayout(context);
        addView(mTabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Detaching from a previous pager stops it from moving these tabs.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        // The pager must already have its adapter, since the rebuild reads it at once.
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        // setViewPager runs first, so the tabs exist before one is selected.
        setCurrentItem(initialPosition);
    }

    @Override
    public void notifyDataSetChanged() {
        // Dropping every old tab keeps child indexes equal to page numbers after the adapter
        // changes.
        mTabLayout.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            if (adapter instanceof IconPagerAdapter) {
                // The icon goes in the top slot, above the title.
                tab.setCompoundDrawablesWithIntrinsicBounds(0, ((IconPagerAdapter) adapter).getIconResId(i), 0, 0);
            }
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 8, 24, 8);
            tab.setBackgroundResource(R.drawable.main_bg);
            // Copied to a final local so each click listener keeps its own page number.
            final int page = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(page);
                }
            });
            mTabLayout.addView(tab);
        }
        // Restores the selection to the pager's current page after the rebuild.
        selectTab(mViewPager.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
        // Selecting here as well covers the case where the page does not change, for which the
        // pager sends no onPageSelected.
        selectTab(item);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    /**
     * Marks the tab of the given page selected and scrolls it to the middle.
     */
    private void selectTab(int page) {
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            // Exactly one tab ends up selected. A page outside the row selects none, and the null
            // child below then skips the scroll.
            mTabLayout.getChildAt(i).setSelected(i == page);
        }
        final View tab = mTabLayout.getChildAt(page);
        if (tab != null) {
            // Posted so the scroll runs after pending layout, when the tab's left and width are
            // known. Example: a tab at left 600 with width 200, in a 1000 wide strip, scrolls to
            // 600 - (1000 - 200) / 2 = 200. That places the tab from 400 to 600 on screen,
            // centred.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The tab is updated before the outside listener hears of the page.
        selectTab(position);
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
