/*
 * Binds LogosAdapter rows directly, without a RecyclerView, and records what each tap reports
 * through LogoClick; it also checks the proportional fit in Constant.
 */
package com.galvedex.writeurdu.visiting.card.maker.editor.logo;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;

import com.galvedex.writeurdu.visiting.card.maker.editor.ScalingUtilities;
import com.galvedex.writeurdu.visiting.card.maker.editor.constant.Constant;
import com.galvedex.writeurdu.visiting.card.maker.editor.listener.LogoClick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LogosAdapterTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final List<String> clicks = new ArrayList<>();
    private final LogoClick logoClick = new LogoClick() {
        @Override
        public void clickLogoItems(String name, String folderName) {
            // Stores folder and name joined the way MainActivity joins them into an asset path.
            clicks.add(folderName + "/" + name);
        }
    };

    private LogosViewHolder bind(LogosAdapter adapter, int position) {
        // The FrameLayout serves only as the parent for the inflated row.
        LogosViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void tapReportsNameAndFolder_fontShapesByNumber() {
        String[] logos = {"logo1.png", "logo2.png", "logo3.png"};
        // Position 1 of the logos folder reports the list entry logo2.png.
        bind(new LogosAdapter(context, "logos", logos, logoClick), 1).itemView.performClick();
        // For the fontshape folder the tap reports f plus the position counted from 1, with no
        // extension, so position 2 gives f3.
        bind(new LogosAdapter(context, "fontshape", logos, logoClick), 2).itemView.performClick();
        assertEquals("logos/logo2.png", clicks.get(0));
        assertEquals("fontshape/f3", clicks.get(1));
    }

    @Test
    public void logoIsShownAtHalfSize() {
        LogosViewHolder holder = bind(new LogosAdapter(context, "logos", new String[]{"logo1.png"}, logoClick), 0);
        Bitmap bitmap = ((BitmapDrawable) holder.logoImage.getDrawable()).getBitmap();
        // The bound row holds a 60x40 bitmap, the half size the test name refers to.
        assertEquals(60, bitmap.getWidth());
        assertEquals(40, bitmap.getHeight());
    }

    @Test
    public void fitKeepsProportions() {
        Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // Aspect 2 is above the target's 1, so the width stays 50 and the height becomes round(50
        // / 2) = 25.
        Bitmap fitted = Constant.createScaledBitmap(wide, ScalingUtilities.ScalingLogic.FIT, 50, 50);
        assertEquals(50, fitted.getWidth());
        assertEquals(25, fitted.getHeight());
    }
}
