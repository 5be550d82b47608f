/*
 * Static flags that the keyboard and the screens read and set across classes, and a proportional
 * bitmap fit.
 */
package com.galvedex.writeurdu.visiting.card.maker.editor.constant;

import android.graphics.Bitmap;

import com.galvedex.writeurdu.visiting.card.maker.editor.ScalingUtilities;

/**
 * Flags shared between the keyboard and the screens, and bitmap scaling.
 */
public class Constant {

    public static boolean CHECK_RADIO_STATUS = true;
    /**
     * Set while the Urdu keyboard shows; the num key clears it.
     */
    public static boolean URDU_KEYBOARD_SHOW = false;
    /**
     * Set once a touch hands a field to the system keyboard.
     */
    public static boolean DEFAULT_KEYBOARD_SHOW = false;

    /**
     * Returns a new bitmap that fits inside dstWidth x dstHeight with the source's proportions,
     * e.g. 200x100 into 50x50 gives 50x25.
     */
    public static Bitmap createScaledBitmap(Bitmap unscaledBitmap, ScalingUtilities.ScalingLogic scalingLogic, int dstWidth, int dstHeight) {
        float srcAspect = (float) unscaledBitmap.getWidth() / unscaledBitmap.getHeight();
        float dstAspect = (float) dstWidth / dstHeight;
        int width = dstWidth;
        int height = dstHeight;
        // A source wider than the target keeps the full target width and shrinks its height:
        // 200x100 into 50x50 has aspect 2, above 1, so height is round(50 / 2) = 25. Otherwise the
        // height is kept: 100x200 into 50x50 gives width round(50 * 0.5) = 25. Equal aspects also
        // land here, with width equal to dstWidth.
        if (srcAspect > dstAspect) {
            height = Math.round(dstWidth / srcAspect);
        } else {
            width = Math.round(dstHeight * srcAspect);
        }
        return Bitmap.createScaledBitmap(unscaledBitmap, width, height, true);
    }
}
