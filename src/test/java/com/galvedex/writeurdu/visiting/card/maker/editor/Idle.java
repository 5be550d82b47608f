/*
 * Test helper that polls a condition while advancing the paused main looper.
 */
package com.galvedex.writeurdu.visiting.card.maker.editor;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the paused main looper, frames included, until a condition holds, while background work
 * (AsyncTask, Universal Image Loader) goes on.
 */
public final class Idle {

    public static void until(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds, each 20 ms of looper time plus 5 ms of real sleep that lets worker
        // threads progress, so about 6 s of looper time in all.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        // Fails the test if the condition still does not hold.
        assertTrue(done.getAsBoolean());
    }
}
