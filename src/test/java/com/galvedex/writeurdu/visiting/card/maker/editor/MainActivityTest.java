/*
 * Checks that tapping a logo from assets fills the start's preview and that rotate swaps its width
 * and height.
 */
package com.galvedex.writeurdu.visiting.card.maker.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * Reads the bitmap currently set on the preview; the cast fails if the preview holds another
     * kind of drawable.
     */
    private static Bitmap shown(MainActivity activity) {
        ImageView preview = activity.findViewById(R.id.preview);
        return ((BitmapDrawable) preview.getDrawable()).getBitmap();
    }

    @Test
    public void logoTapFillsPreview_rotateTurnsIt() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        final RecyclerView logos = activity.findViewById(R.id.logos);
        // The logo row lays out on frames, so the test waits until position 1 has a holder.
        Idle.until(() -> logos.findViewHolderForAdapterPosition(1) != null);
        assertEquals(3, logos.getAdapter().getItemCount());

        logos.findViewHolderForAdapterPosition(1).itemView.performClick();
        Bitmap logo = shown(activity);
        // The preview shows the logo at 120x80, not as a scaled copy.
        assertEquals(120, logo.getWidth());
        assertEquals(80, logo.getHeight());
        assertEquals(0xFF6D4C41, logo.getPixel(0, 0));

        activity.findViewById(R.id.rotate).performClick();
        // One clockwise turn makes 120x80 into 80x120.
        assertEquals(80, shown(activity).getWidth());
        assertEquals(120, shown(activity).getHeight());
    }
}
