package com.galvedex.writeurdu.visiting.card.maker.editor.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * Being a page-change listener lets the indicator follow paging on the pager it is bound to.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

	void setViewPager(ViewPager view);

	/**
	 * Binds to the pager and starts the indicator at initialPosition.
	 */
	void setViewPager(ViewPager view, int initialPosition);

	void notifyDataSetChanged(); // If the viewpager count is changed, refresh the adapter

	/**
	 * @param item
	 *            The item number to make currently selected
	 */
	void setCurrentItem(int item);

	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
