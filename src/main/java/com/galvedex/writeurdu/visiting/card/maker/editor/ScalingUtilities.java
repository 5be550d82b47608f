/*
 * Names the scaling modes callers pass to Constant.createScaledBitmap; FIT is the only one.
 */
package com.galvedex.writeurdu.visiting.card.maker.editor;

/**
 * How Constant.createScaledBitmap fits a bitmap into a requested size.
 */
public class ScalingUtilities {

    public enum ScalingLogic {
        /**
         * The whole source fits inside the requested size and keeps its proportions.
         */
        FIT
    }
}
