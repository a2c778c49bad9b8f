/*
 * Drives the home screen's photo sources and drawer. Picking from the gallery or the camera must
 * open Crop with the right uri and flag. The collection button must move two old folders from the
 * external storage root into Pictures. A second camera denial must offer app settings, and drawer
 * items must share the app or mail contact unless there is no network. The helpers open Home with
 * chosen permissions, answer its result requests, deny the camera and fire drawer items, all on
 * the home field that open sets.
 */
package com.talriren.watercolor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.talriren.watercolor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HomePhotoFlowTest {

    private Application app;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // The camera output uri comes from FileProvider, whose static root cache would otherwise
        // still hold an earlier test's dirs.
        TestSupport.forgetFileProviderRoots();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Permissions not named stay ungranted; open() with no arguments grants none, so the camera
     * button has to ask.
     */
    private HomeActivity open(String... granted) {
        shadowOf(app).grantPermissions(granted);
        return home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    // Answers Home's request with RESULT_OK and data; returns the crop intent Home opens.
    private Intent answer(ShadowActivity.IntentForResult request, int code, Intent data) {
        // 101 is the gallery request and 100 the camera request, as the two tests pass them.
        assertEquals(code, request.requestCode);
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, data);
        Intent crop = shadowOf(home).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        return crop;
    }

    @Test
    public void galleryResultOpensCropWithPickedUri() {
        open(Manifest.permission.READ_MEDIA_IMAGES).findViewById(R.id.llGallery).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        Uri picked = Uri.parse("content://media/picked/1");
        Intent crop = answer(request, 101, new Intent().setData(picked));
        // The default of true makes the assertion fail if the extra is missing.
        assertFalse(crop.getBooleanExtra("is_camera", true));
        assertEquals(picked, crop.getParcelableExtra("image_uri"));
    }

    @Test
    public void cameraResultOpensCropWithCaptureUri() {
        open(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES).findViewById(R.id.llCamera).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(app.getPackageName() + ".provider", output.getAuthority());
        // No data intent: the camera writes to EXTRA_OUTPUT, and Crop must receive that same uri.
        Intent crop = answer(request, 100, null);
        assertTrue(crop.getBooleanExtra("is_camera", false));
        assertEquals(output, crop.getParcelableExtra("image_uri"));
    }

    @Test
    public void collectionMovesBothOldRootFoldersIntoPictures() throws Exception {
        String[] names = {"Watercolor", "Paint Water Color"};
        for (String name : names) {
            File old = new File(Environment.getExternalStorageDirectory(), name);
            old.mkdirs();
            // Three bytes each, so the wait below can tell a full copy from an empty or missing
            // file, whose length is 0.
            Files.write(new File(old, name + ".jpeg").toPath(), new byte[]{1, 2, 3});
        }
        open(Manifest.permission.READ_MEDIA_IMAGES).findViewById(R.id.llCollection).performClick();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        for (String name : names) {
            File moved = new File(new File(pictures, name), name + ".jpeg");
            // Polls until the file sits in Pictures with all its bytes and the old root folder is
            // gone.
            TestSupport.waitFor(() -> moved.length() == 3 && !new File(Environment.getExternalStorageDirectory(), name).exists());
        }
    }

    // Denies the camera request; rationale tells whether the system would still ask again.
    private void denyCamera(boolean rationale) {
        // With rationale true the system would still show its prompt. False stands for a user who
        // can no longer be asked.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, rationale);
        home.findViewById(R.id.llCamera).performClick();
        // Delivers the denial straight to Home, using the request code it just asked with.
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void secondCameraDenialShowsSettingsDialog() {
        open();
        denyCamera(true);
        // A first denial that can still be asked again shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        denyCamera(false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the button's work is done before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    private Intent drawer(int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // Null when the item starts nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void drawerSharesAppAndMailsContactOrToastsWithoutNetwork() {
        open();
        Intent share = drawer(R.id.nav_share_app);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(app.getPackageName()));
        Intent mail = drawer(R.id.nav_contact);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + app.getString(R.string.email_address), mail.getDataString());

        // Removing the active network makes the contact item start nothing and show a toast
        // instead.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertNull(drawer(R.id.nav_contact));
        assertEquals(app.getString(R.string.network_message), ShadowToast.getTextOfLatestToast());
    }
}
