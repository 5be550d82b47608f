/*
 * Initialises the Universal Image Loader singleton with default settings when the process starts,
 * before any activity runs, so every later getInstance() caller finds it configured.
 */
package com.galvedex.writeurdu.visiting.card.maker.editor;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Configures Universal Image Loader once, before SaveWorkAdapter takes ImageLoader.getInstance().
 */
public class CardApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
