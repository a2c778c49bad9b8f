/*
 * Robolectric tests of the adjust screen, run with native graphics so bitmaps hold real pixels.
 * Setup saves an 8x8 grey bitmap through ImageFileHelper for the activity to load and waits until
 * it is shown. The helpers move a slider and read the first pixel of the image shown next, or tap
 * Next and return the saved file. The tests check brightness, what cancel keeps and resets, and
 * where and how Next saves.
 */
package com.talriren.watercolor.activity;

import static com.talriren.watercolor.activity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.talriren.watercolor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import utils.ImageFileHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdjustActivityTest {

    private AdjustActivity adjust;
    private ImageView image;

    @Before
    public void openWithPaintResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap original = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // All three channels are equal, so reading red is enough to follow any brightness or
        // contrast change.
        original.eraseColor(Color.rgb(100, 100, 100));
        ImageFileHelper.saveBitmap(app, original);
        adjust = Robolectric.buildActivity(AdjustActivity.class, new Intent(app, AdjustActivity.class)).setup().get();
        image = adjust.findViewById(R.id.image);
        // The load dismisses its progress dialog; the loaded image is shown through Glide.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && image.getDrawable() != null);
    }

    // Runs the action and returns the first pixel of the image shown after it.
    private int shownAfter(Runnable action) throws InterruptedException {
        Object before = image.getDrawable();
        action.run();
        // The drawable is compared by identity, so the wait ends when a new image object is shown,
        // even if its pixels match the old one.
        waitFor(() -> image.getDrawable() != before);
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
    }

    // Moves the slider to p and lifts the finger.
    private int release(int seekId, int p) throws InterruptedException {
        SeekBar seek = adjust.findViewById(seekId);
        return shownAfter(() -> {
            seek.setProgress(p);
            // onStopTrackingTouch is called directly, as on a finger lift, because setProgress
            // does not fire that callback.
            adjust.onStopTrackingTouch(seek);
        });
    }

    @Test
    public void brightnessReleasedAbove25Brightens() throws Exception {
        // The brightness panel shows first: its slider works before any panel button is tapped.
        assertTrue(Color.red(release(R.id.seek_bright, 40)) > 100);
    }

    @Test
    public void cancelReplaysOnlyTheOtherChangedSliders() throws Exception {
        adjust.findViewById(R.id.btn_brightness).performClick();
        release(R.id.seek_bright, 50);
        adjust.findViewById(R.id.btn_contrast).performClick();
        release(R.id.seek_contrast, 0);

        // After cancel, the brightness slider is back at its starting value of 25, and only the
        // contrast change is applied again.
        int afterCancel = shownAfter(() -> adjust.findViewById(R.id.btn_cancel1).performClick());
        assertEquals(25, ((SeekBar) adjust.findViewById(R.id.seek_bright)).getProgress());
        // Contrast alone pulls grey 100 toward 128; with brightness replayed it passes 128.
        assertTrue(Color.red(afterCancel) > 100 && Color.red(afterCancel) < 128);
    }

    @Test
    public void cancelOnAnUntouchedPanelKeepsTheOtherAdjustmentsInTheSave() throws Exception {
        adjust.findViewById(R.id.btn_brightness).performClick();
        release(R.id.seek_bright, 50);
        adjust.findViewById(R.id.btn_contrast).performClick();
        int shown = release(R.id.seek_contrast, 0);
        adjust.findViewById(R.id.btn_hue).performClick();
        // Cancel is tapped after opening the hue panel, which nothing changed, and the brightness
        // and contrast already shown must reach the saved file.
        adjust.findViewById(R.id.btn_cancel5).performClick();

        Bitmap saved = BitmapFactory.decodeFile(saveWithNext().getPath());
        assertTrue(Color.red(shown) > 110);
        // A tolerance of 2 allows for rounding in the JPEG that the save writes.
        assertTrue(Math.abs(Color.red(saved.getPixel(0, 0)) - Color.red(shown)) <= 2);
    }

    // Taps Next, confirms, and returns the file that the opened share screen receives.
    private File saveWithNext() throws InterruptedException {
        adjust.findViewById(R.id.adjust_Next).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] next = new Intent[1];
        // The one-element array carries the intent out of the lambda, which can only capture
        // effectively final locals; the first non-null read has to be kept because
        // getNextStartedActivity removes it.
        waitFor(() -> (next[0] = shadowOf(adjust).getNextStartedActivity()) != null);
        assertEquals(ShareActivity.class.getName(), next[0].getComponent().getClassName());
        return new File(next[0].getStringExtra("file_path"));
    }

    @Test
    public void nextSavesJpegInPicturesAndOpensShare() throws Exception {
        File saved = saveWithNext();
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Paint Water Color"),
                saved.getParentFile());
        // The name must be eight digits, an underscore, six digits and a .jpeg suffix.
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.jpeg"));
        assertEquals((byte) 0xD8, Files.readAllBytes(saved.toPath())[1]); // JPEG start marker
    }
}
