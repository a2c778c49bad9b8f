/*
 * Tests Paint as it opens after Crop. setUp saves a solid 40x30 bitmap through ImageFileHelper,
 * starts Paint and runs the main looper until the preview shows a picture. The tests tap filter
 * thumbnails, save and wait for Adjust, save after a failed load, and leave through the back
 * dialog. They read private fields by reflection to reach the current filter, the preset list and
 * the temp file path.
 */
package com.talriren.watercolor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talriren.watercolor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import base.DefaultFilter;
import utils.ImageFileHelper;
import utils.PathProvider;
import watercolor.filter.FilterPreset;

/** Paint as Crop opens it: Crop has saved the cropped image, then starts Paint. */
@RunWith(RobolectricTestRunner.class)
public class PaintActivityTest {
    /**
     * One solid colour, so the width plus a single pixel tells the crop apart from any other
     * picture in these tests.
     */
    private final Bitmap crop = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    private ActivityController<PaintActivity> controller;
    private PaintActivity paint;
    private ImageView preview;

    @Before
    public void openAfterCrop() throws Exception {
        crop.eraseColor(Color.rgb(200, 60, 30));
        ImageFileHelper.saveBitmap(RuntimeEnvironment.getApplication(), crop);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaintActivity.class);
        controller = Robolectric.buildActivity(PaintActivity.class, intent).setup();
        paint = controller.get();
        preview = paint.findViewById(R.id.org_Img);
        // The crop loads on an AsyncTask; the first filter then sends it to the preview.
        for (int i = 0; i < 200 && preview.getDrawable() == null; i++) {
            // Up to 200 rounds of 20 ms, about 4 s, letting the background load finish and the
            // main looper deliver it.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void assertShowsCrop(Bitmap shown) {
        assertEquals(crop.getWidth(), shown.getWidth());
        assertEquals(crop.getPixel(5, 5), shown.getPixel(5, 5));
    }

    @SuppressWarnings("unchecked")
    private <T> T field(String name) throws Exception {
        // Reads a private field of the current paint instance by name. The cast is unchecked, so a
        // wrong T fails only where the value is used.
        java.lang.reflect.Field f = PaintActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(paint);
    }

    @Test
    public void loadsTheCropListsThumbnailsAndTappingOneWiresItsPreset() throws Exception {
        assertShowsCrop(((BitmapDrawable) preview.getDrawable()).getBitmap());
        RecyclerView list = paint.findViewById(R.id.recyclerFilter);
        assertEquals(28, list.getAdapter().getItemCount());
        DefaultFilter first = field("currentFilter");

        // Scrolling and idling first binds a holder for position 12, which
        // findViewHolderForAdapterPosition needs.
        list.scrollToPosition(12);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(12).itemView.performClick();

        // Glide clears the view at once and loads later; the pipeline's pass has already shown it.
        assertShowsCrop(((BitmapDrawable) preview.getDrawable()).getBitmap());
        List<FilterPreset> filters = field("filters");
        // assertSame requires createFilter to hand back the very instance now set as the current
        // filter.
        assertSame(filters.get(12).createFilter(), field("currentFilter"));
        // The old filter is unhooked from both outputs.
        Bitmap stale = Bitmap.createBitmap(7, 7, Bitmap.Config.ARGB_8888);
        // A 7-pixel image can't be mistaken for the 40-pixel crop, so a preview that isn't 7 wide
        // shows the old filter no longer reaches it.
        first.newImage(stale, null);
        assertNotEquals(7, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());
    }

    private Intent saveAndWaitForNext() throws Exception {
        paint.findViewById(R.id.save).performClick();
        Intent next = null;
        // Same 4-second polling as setUp; returns null if save starts nothing in that time.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(paint).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void saveWritesTheTempFileReadsItBackAndOpensAdjust() throws Exception {
        Intent next = saveAndWaitForNext();
        assertEquals(AdjustActivity.class.getName(), next.getComponent().getClassName());
        // imagePath names the temp file that save wrote; both it and the file ImageFileHelper
        // reads must hold the crop.
        File temp = new File((String) field("imagePath"));
        assertShowsCrop(BitmapFactory.decodeFile(temp.getPath()));
        assertShowsCrop(ImageFileHelper.loadBitmap(paint));

        // Destroying the activity must delete the temp file.
        controller.pause().stop().destroy();
        assertFalse(temp.exists());
    }

    @Test
    public void noFilterThumbnailAfterAFilterSavesTheUnfilteredPicture() throws Exception {
        RecyclerView list = paint.findViewById(R.id.recyclerFilter);
        // Position 2 applies a filter, and position 0 is the no-filter thumbnail.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The filter still wired to the file output hands on another picture.
        DefaultFilter filter = field("currentFilter");
        filter.newImage(Bitmap.createBitmap(7, 7, Bitmap.Config.ARGB_8888), null);

        assertEquals(AdjustActivity.class.getName(), saveAndWaitForNext().getComponent().getClassName());
        // The saved picture is still the 40-wide crop, not the 7x7 image the old filter emitted.
        assertShowsCrop(ImageFileHelper.loadBitmap(paint));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes a missing file to null, as a device does
    public void saveAfterTheImageFailedToLoadDoesNothing() throws Exception {
        // With the working image file gone, the fresh Paint below has nothing to load.
        new File(PathProvider.getOutputDir(paint), "working_image.png").delete();
        paint = Robolectric.buildActivity(PaintActivity.class).setup().get();
        // Waits while the latest dialog shows, up to about 4 s, so the failed load has finished
        // before saving.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(saveAndWaitForNext());
    }

    @Test
    public void backAsksBeforeLeaving() {
        paint.findViewById(R.id.back).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog alone must not finish Paint; only its positive button does, once the looper
        // has run.
        assertFalse(paint.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(paint.isFinishing());
    }
}
