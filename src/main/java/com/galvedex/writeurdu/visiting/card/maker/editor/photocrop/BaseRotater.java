/*
 * Turns a bitmap through a rotation Matrix by the angle each subclass stores in mDegree.
 */
package com.galvedex.writeurdu.visiting.card.maker.editor.photocrop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Turns a bitmap by the degree that each subclass sets in setmDegree().
 */
public abstract class BaseRotater {

    int mDegree;

    abstract void setmDegree();

    /**
     * Returns a new bitmap turned by mDegree degrees; positive degrees turn clockwise.
     */
    public Bitmap rotate(Bitmap bmap) {
        Matrix matrix = new Matrix();
        // rotate reads mDegree as it stands, and at 0 the bitmap is not turned. A 90 degree turn
        // of 120x80 gives 80x120.
        matrix.postRotate(mDegree);
        return Bitmap.createBitmap(bmap, 0, 0, bmap.getWidth(), bmap.getHeight(), matrix, true);
    }
}
