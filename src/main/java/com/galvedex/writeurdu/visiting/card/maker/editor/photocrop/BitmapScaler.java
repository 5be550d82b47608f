/*
 * Builds Universal Image Loader display options with memory and disk caching either both on or
 * both off.
 */
package com.galvedex.writeurdu.visiting.card.maker.editor.photocrop;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Universal Image Loader options for the saved-card thumbnails.
 */
public class BitmapScaler {

    /**
     * @param cache whether loaded images are kept in the memory and disk caches
     */
    public static DisplayImageOptions getDisplayImageOptions(boolean cache) {
        // DetailImage asks with false, so the card it shows is cached neither in memory nor on
        // disk.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(cache)
                .cacheOnDisk(cache)
                .build();
    }
}
