/*
 * Serves as the home screen: taps on the tiles and drawer items are routed through onClick and
 * onNavigationItemSelected to the camera, the gallery picker, the saved collection, the ads
 * screen, email, sharing and rating. Camera and storage access are chained through four permission
 * launchers. Each launcher's callback either continues the action or falls into a denied handler,
 * which uses flags in the "PaintPhoto" preferences to decide when to send the user to the app
 * settings. Picked or captured images come back through onActivityResult and are forwarded to
 * CropActivity. While storage permission is held, old folders at the storage root are moved into
 * Pictures on background threads through moveDirectory and moveFile.
 */
package com.talriren.watercolor.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.talriren.watercolor.R;
import com.talriren.watercolor.ads.AdsActivity;
import com.talriren.watercolor.language.SettingLanguageActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import app.ads.NativeAds;

import utils.ImageHelper;
import utils.NetworkUtils;
import utils.RateHelper;

/**
 * Implements both listener interfaces itself, so bindViews and setupDrawer can register this
 * activity and all tap handling stays in onClick and onNavigationItemSelected.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * The launchers are registered in field initializers because registerForActivityResult must be
     * called before the activity is started; registering one later, inside a click handler, would
     * throw. Each launcher hands its grant flag to a matching on...Result method.
     */
    private final ActivityResultLauncher<String> cameraPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            this::onCameraPermissionResult
    );
    /**
     * Second step of the camera flow, used when camera access is held but storage is not; its
     * callback opens the camera directly.
     */
    private final ActivityResultLauncher<String> cameraStoragePermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            this::onCameraStoragePermissionResult
    );
    /**
     * On a grant its callback opens CollectionActivity, and the gallery launcher below opens the
     * picker.
     */
    private final ActivityResultLauncher<String> collectionPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            this::onCollectionPermissionResult
    );
    private final ActivityResultLauncher<String> galleryPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            this::onGalleryPermissionResult
    );
    private LinearLayout cameraLayout;

    private LinearLayout collectionLayout;
    /**
     * Assigned in setupDrawer, and both onClick and onNavigationItemSelected dereference it, so
     * setupDrawer must run in onCreate before any tap can arrive.
     */
    private DrawerLayout drawerLayout;
    private LinearLayout galleryLayout;

    private LinearLayout moreLayout;


    private ImageView menuImage;

    /**
     * Addresses this app's details page in system settings with a package URI built from the
     * package name. From there the user can grant a permission that can no longer be requested in
     * the app. The dialog and which parameters match the button listener's signature.
     */
    private static void openAppSettings(Context context, DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    /**
     * On a grant the pending folders are moved first and then the collection opens. On a denial
     * the shared storage handler decides whether the settings dialog is shown.
     */
    private void onCollectionPermissionResult(Boolean isGranted) {
        if (isGranted) {
            maybeMoveSavedFiles();
            Intent intent = new Intent(this, CollectionActivity.class);
            startActivity(intent);
            return;
        }
        handleStoragePermissionDenied();
    }

    private void onGalleryPermissionResult(Boolean isGranted) {
        if (isGranted) {
            maybeMoveSavedFiles();
            // openGalleryPicker checks the permission again, and since it was just granted, it
            // goes straight to ImageHelper instead of requesting once more.
            openGalleryPicker();
            return;
        }
        handleStoragePermissionDenied();
    }

    private void onCameraStoragePermissionResult(Boolean isGranted) {
        if (isGranted) {
            maybeMoveSavedFiles();
            ImageHelper.getInstance().openCamera(this);
            return;
        }
        handleStoragePermissionDenied();
    }


    /**
     * Camera access alone is not enough here. Storage is checked next, and if it is missing the
     * flow continues through requestCameraStoragePermission, whose callback opens the camera.
     */
    private void onCameraPermissionResult(Boolean isGranted) {
        if (isGranted) {
            if (!hasStoragePermission()) {
                requestCameraStoragePermission();
                return;
            } else {
                maybeMoveSavedFiles();
                ImageHelper.getInstance().openCamera(this);
                return;
            }
        }
        handleCameraPermissionDenied();
    }


    /**
     * Every entry point goes through this guard, so the folder move only starts with storage
     * access. onCreate and the tile taps also call it, so the move is tried again each time while
     * the old folders still exist.
     */
    private void maybeMoveSavedFiles() {
        if (hasStoragePermission()) {
            moveSavedFilesToPictures();
        }
    }


    /**
     * Requests the same permission that hasStoragePermission checks at this API level, so a grant
     * here makes that check pass afterward. Below API 23 nothing is launched, because runtime
     * requests do not exist there.
     */
    private void requestCollectionPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            collectionPermissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            collectionPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private void requestGalleryPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            galleryPermissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            galleryPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Requests the same permission choice as hasStoragePermission; the result goes to
     * onCameraStoragePermissionResult, which opens the camera on a grant.
     */
    private void requestCameraStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            cameraStoragePermissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            cameraStoragePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Without a connection it returns early with a toast. ACTION_SENDTO with a mailto URI limits
     * the handlers to mail apps. The body template is filled with the device's Android release and
     * a fixed second value. If no app can handle the intent, the failure is only logged.
     */
    private void sendContactEmail() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.network_message), Toast.LENGTH_SHORT).show();
            return;
        }
        String email = getString(R.string.email_address);
        String subject = getString(R.string.email_subject);
        String body = getString(R.string.email_content, Build.VERSION.RELEASE, "27");
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            Log.d("error", "cannot send email");
        }
    }

    private void shareApp() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        // The package name is appended directly after the share message text, with no separator
        // added here.
        String shareBody = getString(R.string.share_message) + getPackageName();
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.nav_menu_share_app));
        // createChooser shows the app picker every time instead of letting a default app take the
        // share.
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_using)));
    }

    /**
     * Shown in place of the default back action. Only the tvExit view finishes the activity, and
     * cancelling merely dismisses the dialog.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog_exit);
        View view = getLayoutInflater().inflate(R.layout.dialog_exit, null);
        builder.setView(view);
        builder.setCancelable(true);

        view.findViewById(R.id.tvExit).setOnClickListener(v -> onExitClicked(v));
        // The native ad is loaded into the inflated dialog view before the dialog is created,
        // under the placement name dialog_exit_app.
        NativeAds.Companion.getInstance().loadNativeAd(this, view, "dialog_exit_app");

        Dialog dlg = builder.create();
        if (dlg.getWindow() != null) {
            // Pins the exit dialog to the bottom edge.
            dlg.getWindow().setGravity(Gravity.BOTTOM);
        }

        // Showing a dialog for an activity that is finishing or destroyed fails with a window
        // token error, so in that state the dialog is built but not shown.
        if (!isFinishing() && !isDestroyed()) {
            dlg.show();
        }
    }


    /**
     * Tells an ordinary denial from a permanent one. After an ordinary denial the rationale check
     * is true, so first_request_camera is stored. Once the user has chosen not to be asked again,
     * the rationale check turns false, and with the stored flag set the settings dialog appears.
     * With the flag unset it returns quietly. Example: deny once, the flag is stored; deny
     * permanently, the dialog is shown.
     */
    private void handleCameraPermissionDenied() {
        SharedPreferences prefs = getSharedPreferences("PaintPhoto", MODE_PRIVATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                boolean requested = prefs.getBoolean("first_request_camera", false);
                if (requested) {
                    showPermissionDialog(this, getString(R.string.camera_permission));
                    return;
                }
                return;
            }
            prefs.edit().putBoolean("first_request_camera", true).apply();
        }
    }

    /**
     * Uses the same two-step scheme as the camera handler, with the first_request_storage key in
     * the same preferences. It checks READ_MEDIA_IMAGES on API 33 and above and
     * WRITE_EXTERNAL_STORAGE on API 23 to 32, and does nothing below 23.
     */
    private void handleStoragePermissionDenied() {
        SharedPreferences prefs = getSharedPreferences("PaintPhoto", MODE_PRIVATE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES)) {
                boolean requested = prefs.getBoolean("first_request_storage", false);
                if (requested) {
                    showPermissionDialog(this, getString(R.string.external_storage_permission));
                    return;
                }
                return;
            }
            prefs.edit().putBoolean("first_request_storage", true).apply();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                boolean requested = prefs.getBoolean("first_request_storage", false);
                if (requested) {
                    showPermissionDialog(this, getString(R.string.external_storage_permission));
                    return;
                }
                return;
            }
            prefs.edit().putBoolean("first_request_storage", true).apply();
        }
    }

    // Moves folders kept at the storage root into the public Pictures directory.
    private void moveSavedFilesToPictures() {
        // The catch covers only building paths and starting threads; failures during the move are
        // printed inside moveDirectory.
        try {
            File oldFolder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
            if (oldFolder.exists()) {
                // The destination folder in Pictures keeps the name of the old folder, which comes
                // from the app_name string.
                File newFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), oldFolder.getName());
                // Each existing folder gets its own thread, which keeps file copying off the main
                // thread. Both threads call the synchronized moveDirectory on this activity, so
                // the two folders are moved one after the other.
                new Thread(() -> moveAppFolderAsync(oldFolder, newFolder)).start();
            }
            File waterOldFolder = new File(Environment.getExternalStorageDirectory(), "Paint Water Color");
            if (waterOldFolder.exists()) {
                File waterNewFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Paint Water Color");
                new Thread(() -> moveWaterColorFolderAsync(waterOldFolder, waterNewFolder)).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The menu icon and every tile share onClick, which tells them apart by view id.
     */
    private void bindViews() {
        menuImage = findViewById(R.id.imgMenu);
        menuImage.setOnClickListener(this);
        galleryLayout = findViewById(R.id.llGallery);
        galleryLayout.setOnClickListener(this);
        cameraLayout = findViewById(R.id.llCamera);
        cameraLayout.setOnClickListener(this);
        collectionLayout = findViewById(R.id.llCollection);
        collectionLayout.setOnClickListener(this);
        moreLayout = findViewById(R.id.llMore);
        moreLayout.setOnClickListener(this);
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * API 33+ needs READ_MEDIA_IMAGES. Older levels need WRITE_EXTERNAL_STORAGE.
     */
    private boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            return true;
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only item taps are wired here; opening the drawer is done in onClick when the menu icon is
     * tapped.
     */
    private void setupDrawer() {
        drawerLayout = findViewById(R.id.my_drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Only a positive button is set, so cancelling or tapping outside leaves the permission denied
     * with no further action.
     */
    private void showPermissionDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setTitle(context.getString(R.string.need_permission));
        builder.setMessage(message);

        builder.setPositiveButton(context.getString(R.string.yes), (dialog, which) ->
                openAppSettings(context, dialog, which)
        );

        builder.create().show();
    }

    /**
     * Builds a storage access framework request for any image that can be opened as a stream. With
     * storage access it hands the request to ImageHelper; without it, it asks for the permission,
     * and the grant callback calls this method again.
     */
    private void openGalleryPicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        
        if (hasStoragePermission()) {
            ImageHelper.getInstance().openGallery(this, intent);
        } else {
            requestGalleryPermission();
        }
    }

    /**
     * Passes the image to CropActivity under the extra image_uri, with is_camera telling a capture
     * apart from a gallery pick.
     */
    public void openCropActivity(Uri uri, boolean isCameraCapture) {
        Intent cropIntent = new Intent(this, CropActivity.class);
        cropIntent.putExtra("is_camera", isCameraCapture);
        cropIntent.putExtra("image_uri", uri);
        startActivity(cropIntent);
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.nav_contact:
                sendContactEmail();
                break;
            case R.id.nav_language:
                startActivity(new Intent(this, SettingLanguageActivity.class));
                break;
            case R.id.nav_other:
                startActivity(new Intent(this, AdsActivity.class));
                break;
            case R.id.nav_policy:
                startActivity(new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://privacy-policy.example/")));
                break;
            // The Play Store app URI is tried first, and when no app handles it the store's web
            // page opens instead. The thank-you toast and the RateHelper dialog follow in both
            // cases.
            case R.id.nav_rate:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                Toast.makeText(this, getResources().getString(R.string.thank_toast), Toast.LENGTH_SHORT).show();
                RateHelper.showRateDialog(this);
                break;
            case R.id.nav_share_app:
                shareApp();
                break;
        }
        // The drawer closes for every item, including ids not listed above, and returning true
        // marks the item as selected.
        drawerLayout.closeDrawers();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Request code 101 is handled as a gallery pick and 100 as a camera capture; results for
        // any other code are ignored here.
        switch (requestCode) {
            case 101:
                // A pick carries the image URI in the returned intent, so a cancelled pick or a
                // result without a URI is dropped.
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    openCropActivity(data.getData(), false);
                }
                break;
                
            case 100:
                if (resultCode == RESULT_OK) {
                    // The capture URI is read from ImageHelper rather than from the returned
                    // intent, so it must still be the one set when openCamera launched the camera.
                    openCropActivity(ImageHelper.getInstance().getCameraUri(), true);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.imgMenu) {
            switch (id) {
                // The camera needs two grants in order: camera first through
                // cameraPermissionLauncher, then storage. When both are already held, the camera
                // opens at once.
                case R.id.llCamera:
                    if (hasCameraPermission()) {
                        if (hasStoragePermission()) {
                            maybeMoveSavedFiles();
                            ImageHelper.getInstance().openCamera(this);
                            return;
                        }
                        requestCameraStoragePermission();
                        return;
                    }
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
                    return;
                case R.id.llCollection:
                    if (hasStoragePermission()) {
                        maybeMoveSavedFiles();
                        Intent intent = new Intent(this, CollectionActivity.class);
                        startActivity(intent);
                        return;
                    }
                    requestCollectionPermission();
                    return;
                case R.id.llGallery:
                    // No permission check is made here: maybeMoveSavedFiles does nothing without
                    // storage access, and openGalleryPicker requests it if needed.
                    maybeMoveSavedFiles();

                    openGalleryPicker();
                    return;
                case R.id.llMore:
                    startActivity(new Intent(this, AdsActivity.class));
                    return;
                default:
                    return;
            }
        } else {
            // The navigation drawer opens from the start side.
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before setupDrawer and bindViews look up their views;
        // otherwise findViewById returns null and the listener calls fail.
        setContentView(R.layout.activity_start);
        setupDrawer();
        bindViews();
        maybeMoveSavedFiles();
        // Requests the home screen native ad under the placement screen_home, passing no view.
        NativeAds.Companion.getInstance().loadNativeAd(this, null, "screen_home");
    }

    /**
     * The whole source is copied into a file of the same name in destinationDir, replacing any
     * existing file there. The source is deleted only after transferFrom returns. An exception
     * before that leaves the source in place and is printed, not thrown.
     */
    public void moveFile(File source, File destinationDir) throws IOException {
        // During a directory move this runs for every child, but only the first call actually
        // creates the destination.
        if (!destinationDir.exists()) {
            destinationDir.mkdirs();
        }
        File destinationFile = new File(destinationDir, source.getName());
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            inputChannel = new FileInputStream(source).getChannel();
            outputChannel = new FileOutputStream(destinationFile).getChannel();
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
            source.delete();
            // Both paths are scanned, so the media store drops its entry for the deleted source
            // and indexes the new copy.
            MediaScannerConnection.scanFile(this, new String[]{source.getAbsolutePath(), destinationFile.getAbsolutePath()}, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing happens in finally, so an IOException from a close reaches the caller,
            // unlike errors during the copy itself.
            if (inputChannel != null) {
                inputChannel.close();
            }
            if (outputChannel != null) {
                outputChannel.close();
            }
        }
    }


    /**
     * Only the direct children of sourceDir are moved. File.delete fails on a non-empty directory,
     * so sourceDir remains if any child was left behind. listFiles returns null when sourceDir is
     * not a readable directory. Synchronized, so moves started by taps in quick succession run
     * one after another instead of on the same files at once.
     */
    public synchronized void moveDirectory(File sourceDir, File destinationDir) {
        try {
            File[] files = sourceDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    // An IOException thrown while closing a child's channels ends the loop, so the
                    // children after it stay in sourceDir.
                    moveFile(file, destinationDir);
                }
            }
            sourceDir.delete();
            // Both directories are scanned once after the whole batch, in addition to the per-file
            // scans in moveFile.
            MediaScannerConnection.scanFile(this, new String[]{sourceDir.getAbsolutePath(), destinationDir.getAbsolutePath()}, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void onExitClicked(View view) {
        finish();
    }

    /**
     * Runs on the thread started by moveSavedFilesToPictures, so the synchronized moveDirectory
     * executes off the main thread.
     */
    private void moveAppFolderAsync(File oldFolder, File newFolder) {
        moveDirectory(oldFolder, newFolder);
    }

    private void moveWaterColorFolderAsync(File waterOldFolder, File waterNewFolder) {
        moveDirectory(waterOldFolder, waterNewFolder);
    }

    /**
     * Back presses never finish the activity directly; the exit dialog decides whether it closes.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }
}
