/*
 * Shows the saved paintings from the "Paint Water Color" folder under the public Pictures
 * directory in a grid, and lets the user delete them through MediaStore. The image list lives in
 * the static ImageStore.images, and the CreationAdapter is built on that same list, so reloading
 * the list and calling notifyDataSetChanged is how the grid is refreshed. onCreate calls
 * initViews, which loads the list when storage permission is already held and otherwise asks for
 * it; a later grant arrives in onPermissionResult, which reloads. A delete goes through
 * onDeleteRequested, then confirmDelete, then showDeleteDialog, then deleteImage. When Android 11
 * or later needs user consent first, the request takes a detour through onActivityResult using the
 * stored pending fields.
 */
package com.talriren.watercolor.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.talriren.watercolor.R;

import java.io.File;

import compat.RecoverableActionHelper;
import adapters.CreationAdapter;
import utils.ImageStore;
import app.ads.BannerAds;

public class CollectionActivity extends AppCompatActivity implements CreationAdapter.OnDeleteListener {

    // root view references
    private ImageView backButton;
    private ImageView emptyImageView;
    private GridView gridView;

    /**
     * Built over ImageStore.images itself rather than a copy, so clearing and refilling that list
     * changes what the grid shows once notifyDataSetChanged runs.
     */
    private CreationAdapter adapter;

    // store delete request while waiting for system permission
    private String pendingPath;
    private Dialog pendingDialog;
    /**
     * pendingPath, pendingDialog and pendingPosition are written only by onDeleteRequested and
     * read only by onActivityResult. A second delete request before consent returns overwrites
     * them.
     */
    private int pendingPosition;

    /**
     * Registered as a field initializer because the androidx result API requires registration
     * before the activity reaches STARTED; registering later, for example in a click handler,
     * throws.
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> onPermissionResult(isGranted));

    //managing storage permission
    private static void openAppSettings(Context context, DialogInterface dialog, int which) {
        // Opens this app's details page in system settings, the only way left to grant the
        // permission once the system prompt is no longer shown. The dialog and which arguments are
        // not used.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * On denial, the settings dialog appears only when shouldShowRequestPermissionRationale is
     * false, which after a denial means the prompt will not be offered again. Both version
     * branches do the same thing, and below Android 6 a denial shows nothing.
     */
    private void onPermissionResult(Boolean isGranted) {
        if (isGranted) {
            loadImageList();
            // The result arrives after initViews, so the grid and the empty image are set again.
            showImagesOrEmpty();
            adapter.notifyDataSetChanged();
        } else {

            // Android 13 and later ask for READ_MEDIA_IMAGES; older versions ask for
            // WRITE_EXTERNAL_STORAGE.
            String storagePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!shouldShowRequestPermissionRationale(storagePermission))
                    showPermissionDialog(this, getString(R.string.external_storage_permission));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!shouldShowRequestPermissionRationale(storagePermission))
                    showPermissionDialog(this, getString(R.string.external_storage_permission));
            }
        }


    }

    /**
     * The system prompt is launched unless a rationale should be shown; then the settings dialog
     * explains the need instead. Below Android 6 this method does nothing.
     */
    private void requestStoragePermission() {
        String storagePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES)) {
                    showPermissionDialog(this, getString(R.string.external_storage_permission));
                } else {
                    permissionLauncher.launch(storagePermission);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (shouldShowRequestPermissionRationale(storagePermission)) {
                    showPermissionDialog(this, getString(R.string.external_storage_permission));
                } else {
                    permissionLauncher.launch(storagePermission);
                }
        }
    }

    /**
     * Empty-state visibility is decided from whatever ImageStore.images holds right after
     * checkPermissions returns, and again in onPermissionResult when a grant comes later.
     */
    private void initViews() {
        emptyImageView = findViewById(R.id.novideoimg);
        gridView = findViewById(R.id.lstList);

        // checkPermissions must run before showImagesOrEmpty, because when permission is already
        // held it fills ImageStore.images synchronously, and the visibility choice reads that
        // list.
        checkPermissions();
        showImagesOrEmpty();

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener((View it) -> onBackClicked(it) );

        // The adapter gets this activity as its OnDeleteListener, so delete taps in the grid come
        // back to onDeleteRequested.
        adapter = new CreationAdapter(this, ImageStore.images, this);
        gridView.setAdapter(adapter);

    }

    /** Shows the grid when ImageStore.images holds any image, else the empty image. */
    private void showImagesOrEmpty() {
        if (ImageStore.images.size() > 0) {
            emptyImageView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        } else {
            emptyImageView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 111 is the one confirmDelete passes to startIntentSenderForResult. After
        // the user accepts the system consent, the confirmation opens again with the pending
        // values. A cancel does nothing.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            showDeleteDialog(pendingPosition, pendingDialog, pendingPath);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        initViews();

        BannerAds.Companion.getInstance().loadBanner(this, null);
    }

    /**
     * Opening a write descriptor on the MediaStore uri and closing it at once is a probe. If it
     * succeeds, the app may already modify the item and the confirmation opens directly.
     */
    private void confirmDelete(int position, Dialog dialog, String path) {
        ContentResolver resolver = getContentResolver();
        File file = new File(path);
        try {
            resolver.openFileDescriptor(getMediaStoreUri(file), "w").close();
            showDeleteDialog(position, dialog, path);

        } catch (SecurityException e) {
            // Below Android 11 a SecurityException ends the request with no dialog and nothing
            // logged. Any other exception is only printed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                IntentSender intentSender = RecoverableActionHelper.fromException((RecoverableSecurityException) e)
                        .getActionIntent().getIntentSender();
                try {
                    // Launches the system consent screen. Its result returns to onActivityResult
                    // with code 111.
                    startIntentSenderForResult(intentSender, 111, null, 0, 0, 0, null);
                } catch (IntentSender.SendIntentException intentSenderException) {
                    intentSenderException.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean hasStoragePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED :
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * imageDialog is the full-size image dialog the delete was tapped in. It is closed together
     * with this confirmation once a delete is attempted, while "no" closes only the confirmation.
     */
    private void showDeleteDialog(int position, Dialog imageDialog, String path) {
        // A translucent theme plus a transparent window background lets the delete_confirmation
        // layout draw its own shape without a dialog frame.
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delete_confirmation);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touching outside cancels only this confirmation; the image dialog behind it stays open.
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.delete_yes).setOnClickListener(
                (View view) -> deleteImage(path, position, dialog, imageDialog, view));
        dialog.findViewById(R.id.delete_no).setOnClickListener((View view) -> dismissDialog(dialog, view));
        dialog.show();
    }

    private void showPermissionDialog(
            final Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setTitle(context.getString(R.string.need_permission));
        builder.setMessage(message);
        builder.setPositiveButton(
                context.getString(R.string.yes),
                (DialogInterface dialog, int which) -> CollectionActivity.openAppSettings(context, dialog, which));
        builder.create().show();
    }

    /**
     * Clearing first means a reload, such as after a late permission grant, starts from an empty
     * list instead of keeping earlier entries.
     */
    private void loadImageList() {
        ImageStore.images.clear();
        ImageStore.loadFrom(
                new File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        "Paint Water Color"));
    }

    private void checkPermissions() {
        if (hasStoragePermission()) {
            loadImageList();
        } else {
            requestStoragePermission();
        }
    }

    /**
     * The grid item is removed only when exactly one MediaStore row was deleted. Both dialogs are
     * dismissed whatever the result, and scanFile asks the media scanner to re-read the path so
     * the index matches the disk.
     */
    private void deleteImage(String path, int position, Dialog dialog, Dialog imageDialog, View view) {
        ContentResolver resolver = getContentResolver();
        File file = new File(path);
        int result = resolver.delete(
                getMediaStoreUri(file), null, null);
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
        if (result == 1) {
            adapter.removeItem(position);
        }
        dialog.dismiss();
        imageDialog.dismiss();
    }


    /**
     * Looks up the image row whose DATA column equals the file's absolute path. If none matches
     * and the file exists, a new row is inserted for it; a missing file yields null.
     */
    public Uri getMediaStoreUri(File file) {
        ContentResolver contentResolver = getContentResolver();
        String path = file.getAbsolutePath();

        Cursor cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{path}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
            int imageId = cursor.getInt(columnIndex);
            cursor.close();
            // For example, a matching row with _ID 42 gives EXTERNAL_CONTENT_URI with "/42"
            // appended.
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + imageId);
        }
        if (cursor != null) {
            cursor.close();
        }

        if (file.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                ContentResolver resolver = getContentResolver();
                Uri uri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
                values.put(MediaStore.Images.Media.DATA, path);
                // IS_PENDING is 1 while the row is inserted, then the update sets it to 0 so the
                // item becomes visible to other apps.
                values.put(MediaStore.Images.Media.IS_PENDING, 1);

                Uri insertUri = resolver.insert(uri, values);
                values.clear();
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                resolver.update(insertUri, values, null, null);

                return insertUri ;
            } else {
                // Before Android 10 there is no IS_PENDING column, so only the path is recorded.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, path);
                return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        } else {
            return null;
        }
    }

    /**
     * Used by the "no" button; it closes only the confirmation, leaving the image dialog open.
     */
    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * The arguments are stored before confirmDelete runs because the consent path comes back
     * through onActivityResult, which receives no delete details of its own.
     */
    @Override
    public void onDeleteRequested(int position, Dialog dialog, String path) {
        this.pendingPath = path;
        this.pendingDialog = dialog;
        this.pendingPosition = position;
        confirmDelete(position, dialog, path);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super, which skips the default back handling.
        finish();
    }
}
