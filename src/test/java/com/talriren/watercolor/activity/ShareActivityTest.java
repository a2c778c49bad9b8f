/*
 * Opens the share screen for an empty painting file in the Pictures "Paint Water Color" folder,
 * passed as the file_path extra. It checks that sharing sends a chooser with a FileProvider
 * content uri. It also checks that back asks for a rating once, opens a link containing the
 * package name on yes, and finishes on the next back.
 */
package com.talriren.watercolor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.talriren.watercolor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    private ShareActivity share;

    @Before
    public void openWithSavedPainting() throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
        Application app = RuntimeEnvironment.getApplication();
        // On a device Pictures lies in external storage; Robolectric keeps the two apart.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Making Pictures' parent the external storage root puts the painting inside external
        // storage, as on a device.
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        // Runs after the storage change so FileProvider rebuilds its roots from the new directory.
        TestSupport.forgetFileProviderRoots();
        File dir = new File(pictures, "Paint Water Color");
        dir.mkdirs();
        File painting = new File(dir, "20240101_120000.jpeg");
        painting.createNewFile();
        Intent intent = new Intent(app, ShareActivity.class).putExtra("file_path", painting.getPath());
        share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    @Test
    public void shareSendsChooserWithFileProviderUri() {
        share.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The authority is the package name plus ".provider", the same one the Home test expects
        // for the camera uri.
        assertEquals(share.getPackageName() + ".provider", stream.getAuthority());
    }

    @Test
    public void backAsksForRatingUntilRated() {
        share.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the activity the button starts is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(share).getNextStartedActivity().getData().toString().contains(share.getPackageName()));

        share.onBackPressed();
        // No new dialog appears after rating: the latest is still the first one, and back now
        // finishes.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertTrue(share.isFinishing());
    }
}
