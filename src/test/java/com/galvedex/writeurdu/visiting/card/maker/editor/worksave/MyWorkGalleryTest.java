/*
 * Covers the saved-cards gallery as reached from the start screen. Before each test, four PNG
 * cards are written to the UrduVisitingCard folder on external storage. The gallery loads the
 * folder in the background and lays the cards out in a grid padded with placeholders. It opens a
 * card in DetailImage for a result and reloads when that card is deleted. Further tests cover the
 * permission toast, a reused cell showing only its own entry, and leaving while the load is still
 * queued.
 */
package com.galvedex.writeurdu.visiting.card.maker.editor.worksave;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.galvedex.writeurdu.visiting.card.maker.editor.Idle;
import com.galvedex.writeurdu.visiting.card.maker.editor.MainActivity;
import com.galvedex.writeurdu.visiting.card.maker.editor.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyWorkGalleryTest {

    @Before
    public void fourSavedCards() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "UrduVisitingCard");
        folder.mkdirs();
        // A 40x20 blue bitmap is saved four times, as card1.png to card4.png.
        Bitmap card = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        card.eraseColor(Color.BLUE);
        for (int i = 1; i <= 4; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, "card" + i + ".png"))) {
                card.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private MyWorkGallery openFromStart(boolean permitted) {
        if (permitted) {
            // Granted before the start opens, so the gallery's permission check passes.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.myWork).performClick();
        // The gallery is built from the intent the start's myWork button sent.
        return Robolectric.buildActivity(MyWorkGallery.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private RecyclerView cells(MyWorkGallery gallery, final int count) throws Exception {
        final RecyclerView grid = gallery.findViewById(R.id.recyclerView);
        // The adapter is set only after the background load, and the cells appear on later frames,
        // so the test waits for both.
        Idle.until(() -> grid.getAdapter() != null && grid.getChildCount() == count);
        assertEquals(count, grid.getAdapter().getItemCount());
        return grid;
    }

    @Test
    public void fourCardsFillTwoRows_placeholderTapDoesNothing() throws Exception {
        MyWorkGallery gallery = openFromStart(true);
        // Four cards fill two rows of three: cells 0 to 3 are cards and cells 4 and 5 are
        // placeholders.
        RecyclerView grid = cells(gallery, 6);
        final ImageView first = grid.getChildAt(0).findViewById(R.id.imglesson);
        // Waits for the first thumbnail to load before tapping.
        Idle.until(() -> first.getDrawable() != null);

        // Cell 5 is a placeholder; tapping it starts no activity.
        grid.getChildAt(5).performClick();
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }

    @Test
    public void openedCardIsDeleted_andTheGalleryReloads() throws Exception {
        MyWorkGallery gallery = openFromStart(true);
        cells(gallery, 6).getChildAt(0).performClick();
        ShadowActivity.IntentForResult open = shadowOf(gallery).getNextStartedActivityForResult();
        // The gallery opens a card with request code 45.
        assertEquals(45, open.requestCode);

        DetailImage detail = Robolectric.buildActivity(DetailImage.class, open.intent).setup().get();
        final ImageView shown = detail.findViewById(R.id.detailImage);
        // The image is loaded before delete is pressed, as a user would see it.
        Idle.until(() -> shown.getDrawable() != null);
        detail.findViewById(R.id.deleteImage).performClick();
        // The file named by the ImgUrl extra is gone.
        assertFalse(new File(Uri.parse(open.intent.getStringExtra("ImgUrl")).getPath()).exists());

        // Passing DetailImage's RESULT_OK back makes the gallery reload the folder.
        shadowOf(gallery).receiveResult(open.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // The three cards left fill one row exactly, so there are three cells and no placeholder.
        cells(gallery, 3);
    }

    @Test
    public void withoutPermissionAToastAsksForIt() {
        openFromStart(false);
        // Without the grant the gallery shows this toast instead.
        assertEquals("First Enable Storage Permission.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recycledCellShowsOnlyItsOwnEntry() throws Exception {
        RecyclerView grid = cells(openFromStart(true), 6);
        // The grid's own loads end first: a second load of a URI still loading may be cancelled.
        for (int i = 0; i < 4; i++) {
            final ImageView cell = grid.getChildAt(i).findViewById(R.id.imglesson);
            Idle.until(() -> cell.getDrawable() != null);
        }
        SaveWorkAdapter adapter = (SaveWorkAdapter) grid.getAdapter();
        // A holder made apart from the grid, bound in turn to different positions as recycling
        // would bind it.
        final SaveGalleryViewHolder holder = adapter.onCreateViewHolder(grid, 0);
        adapter.onBindViewHolder(holder, 0);
        Idle.until(() -> holder.imglesson.getDrawable() != null);
        // Binding the placeholder clears the drawable at once.
        adapter.onBindViewHolder(holder, 5);
        assertNull(holder.imglesson.getDrawable());
        adapter.onBindViewHolder(holder, 0);
        // Binding an entry again leaves no background on the image.
        assertNull(holder.imglesson.getBackground());

        // With the memory cache cleared, entry 1 must load again on a worker thread, so the
        // placeholder binding happens while that load is running.
        ImageLoader.getInstance().clearMemoryCache();
        adapter.onBindViewHolder(holder, 1);
        adapter.onBindViewHolder(holder, 5);
        // Waits until the load of entry 1 has finished into the memory cache.
        Idle.until(() -> !ImageLoader.getInstance().getMemoryCache().keys().isEmpty());
        Thread.sleep(100);
        // Lets any display posted by that load reach the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        // The late image did not land on the cell that now shows the placeholder.
        assertNull(holder.imglesson.getDrawable());
    }

    @Test
    public void leavingWhileTheFolderLoadsClosesItsDialog() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Blocks AsyncTask's serial executor so the gallery's folder load stays queued.
        CountDownLatch busy = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        // The whole lifecycle runs while the load is still waiting.
        Robolectric.buildActivity(MyWorkGallery.class).setup().pause().stop().destroy();
        // Read before the load is released: the progress dialog shown on start must already be
        // closed.
        boolean showing = ShadowDialog.getLatestDialog().isShowing();
        busy.countDown();
        AtomicBoolean loaded = new AtomicBoolean();
        // Queued after the folder load on the serial executor, so it runs only once that load has
        // finished.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> loaded.set(true));
        Idle.until(loaded::get);
        // Runs the load's main-thread completion against the destroyed activity; the test fails if
        // that throws.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(showing);
    }
}
