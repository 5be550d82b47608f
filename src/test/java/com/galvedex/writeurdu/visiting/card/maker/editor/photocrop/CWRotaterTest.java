/*
 * Checks that CWRotater makes a quarter turn clockwise, using one marked pixel to tell the
 * direction.
 */
package com.galvedex.writeurdu.visiting.card.maker.editor.photocrop;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CWRotaterTest {

    @Test
    public void turnsClockwise() {
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        // A red top-left corner on white shows where the turn sends it.
        bitmap.setPixel(0, 0, Color.RED);
        Bitmap rotated = new CWRotater().rotate(bitmap);
        assertEquals(80, rotated.getWidth());
        assertEquals(120, rotated.getHeight());
        // Clockwise moves the top-left corner to the top-right, column 79 of the 80 wide result; a
        // counter-clockwise turn would put it at the bottom-left.
        assertEquals(Color.RED, rotated.getPixel(79, 0));
    }
}
