/*
 * Runs the camera path of the crop screen on real native bitmaps. A 400x400 JPEG capture is
 * written to the image dir and handed over as a FileProvider uri with is_camera set. The test then
 * crops it at 16:9, sends it on, waits for Paint to start and checks the saved bitmap's size.
 */
package com.talriren.watercolor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.talriren.watercolor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import utils.ImageFileHelper;
import utils.PathProvider;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {

    @Test
    public void capturedImageCroppedTo16by9IsSavedAndPaintOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clears FileProvider's cached roots so the uri is built against this test's storage dirs.
        TestSupport.forgetFileProviderRoots();
        // A 400x400 capture, written where the camera writes, with the uri Home passes on.
        File capture = new File(PathProvider.getImageDir(app), "capture_1.jpg");
        try (FileOutputStream out = new FileOutputStream(capture)) {
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".provider", capture);
        Intent intent = new Intent(app, CropActivity.class).putExtra("is_camera", true).putExtra("image_uri", uri);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, intent).setup().get();

        crop.findViewById(R.id.btnCrop16_9).performClick();
        crop.findViewById(R.id.next_main).performClick();
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it polled for.
        TestSupport.waitFor(() -> (next[0] = shadowOf(crop).getNextStartedActivity()) != null);
        assertEquals(PaintActivity.class.getName(), next[0].getComponent().getClassName());
        Bitmap saved = ImageFileHelper.loadBitmap(app);
        assertEquals(400, saved.getWidth());
        // A 16:9 crop of the full square keeps all 400 pixels of width and 400 * 9 / 16 = 225 of
        // height.
        assertEquals(225, saved.getHeight());
    }
}
