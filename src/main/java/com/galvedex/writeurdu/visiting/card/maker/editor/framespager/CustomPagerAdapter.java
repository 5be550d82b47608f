/*
 * Shows a fixed list of already-built views as the pages of a ViewPager, with a title and an icon
 * per page for a tab indicator. Each page view is its own key: instantiateItem attaches and
 * returns it, isViewFromObject compares by equality, and destroyItem detaches it again.
 */
package com.galvedex.writeurdu.visiting.card.maker.editor.framespager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.galvedex.writeurdu.visiting.card.maker.editor.R;
import com.galvedex.writeurdu.visiting.card.maker.editor.viewpagerindicator.IconPagerAdapter;

import java.util.Vector;

public class CustomPagerAdapter extends PagerAdapter implements IconPagerAdapter {

    private static final String[] CONTENT = new String[]{
            "First Type",
            "Second Type",
            "Thirld Type",
            "Fourth Type",
            "Fifth Type",
            "Sixth Type",
            "CCCCCCC",
    };

    private static final int[] ICONS = new int[]{
            R.drawable.cad_01,
            R.drawable.cad_02,
            R.drawable.cad_03,
            R.drawable.cad_04,
            R.drawable.cad_05,
            R.drawable.cad_06
    };

    private Vector<View> pages;

    public CustomPagerAdapter(Context context, Vector<View> pages) {
        // The vector is kept by reference, and its size fixes the page count.
        this.pages = pages;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View wv = pages.get(position);
        container.addView(wv);
        return wv;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo wraps the index, so a position past the last title reuses titles from the
        // start; for example, position 8 with seven titles gives index 1, "Second Type".
        return CONTENT[position % CONTENT.length];
    }

    @Override
    public int getIconResId(int index) {
        return ICONS[index];
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v.equals(o);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
