/*
 * Drives the card designs screen as the start opens it. The setup captures the request
 * MainActivity starts for a result, builds FramePagerActivity from that intent, then finds the
 * pager and the tab row. One test picks a thumbnail and hands the result back to the start; the
 * other checks that tabs and pager follow each other.
 */
package com.galvedex.writeurdu.visiting.card.maker.editor.framespager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvedex.writeurdu.visiting.card.maker.editor.Idle;
import com.galvedex.writeurdu.visiting.card.maker.editor.MainActivity;
import com.galvedex.writeurdu.visiting.card.maker.editor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FramePagerActivityTest {

    private MainActivity main;
    private ShadowActivity.IntentForResult request;
    private FramePagerActivity activity;
    private ViewPager pager;
    private ViewGroup tabs;

    @Before
    public void openFromStart() {
        main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.cardDesigns).performClick();
        request = shadowOf(main).getNextStartedActivityForResult();
        activity = Robolectric.buildActivity(FramePagerActivity.class, request.intent).setup().get();
        pager = activity.findViewById(R.id.viewpager);
        // The indicator's first child is the strip that holds one tab per page.
        tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(0);
    }

    /** The grid of the pager's current page, once it has been laid out (no frame is drawn to scroll there). */
    private GridView shownGrid() {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Pages sit side by side, page n starting at n times the pager width; page 2 of a 1080
            // wide pager starts at 2160. A zero width means the page has not been laid out.
            if (page.getWidth() > 0 && page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return (GridView) page;
            }
        }
        return null;
    }

    @Test
    public void secondThumbOfThirdTabIsReturned_andShownByTheStart() throws Exception {
        tabs.getChildAt(2).performClick();
        // Waits for page 2 to be current, laid out and showing its two thumbnails.
        Idle.until(() -> pager.getCurrentItem() == 2 && shownGrid() != null && shownGrid().getChildCount() == 2);
        GridView grid = shownGrid();
        // Position 1 is the second thumbnail, returned as ImageNam 2, so image numbers count from
        // 1.
        grid.performItemClick(grid.getChildAt(1), 1, 1);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("thirdCategory", result.getStringExtra("FolderNam"));
        assertEquals(2, result.getIntExtra("ImageNam", 0));

        // Hands the result to the start as the framework would; its onActivityResult then loads
        // thirdCategory/2.png into the preview.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result);
        Bitmap card = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.preview)).getDrawable()).getBitmap();
        // The card asset is 350 pixels wide and is shown at that size.
        assertEquals(350, card.getWidth());
        assertEquals(0xFF28602A, card.getPixel(0, 0));
    }

    @Test
    public void tabsFollowThePager() throws Exception {
        // Six categories give six tabs.
        assertEquals(6, tabs.getChildCount());
        TextView third = (TextView) tabs.getChildAt(2);
        assertEquals("Thirld Type", third.getText().toString());
        // Index 1 is the top drawable, present because the adapter supplies icons.
        assertNotNull(third.getCompoundDrawables()[1]);
        // After the build the first page is current, so its tab is selected.
        assertTrue(tabs.getChildAt(0).isSelected());

        third.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(third.isSelected());

        pager.setCurrentItem(4);
        // Moving the pager itself, not a tab, still moves the selection.
        assertTrue(tabs.getChildAt(4).isSelected());
        assertTrue(!third.isSelected());
    }
}
