package com.galvedex.writeurdu.visiting.card.maker.editor.viewpagerindicator;

/**
 * Adapter that supplies an icon for each page.
 */
public interface IconPagerAdapter {
	/**
	 * Get icon representing the page at {@code index} in the adapter.
	 */
	int getIconResId(int index);
	
	/**
	 * Number of pages the adapter holds.
	 */
	int getCount();
}
