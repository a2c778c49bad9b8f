/*
 * Checks the painting collection screen against a fake MediaStore. A content provider registered
 * under the MediaStore authority serves image ids, file streams, deletes and inserts from a static
 * list of files. Each test puts JPEG files in the Pictures "Paint Water Color" folder and may
 * register them with the fake. It then opens the activity and checks the grid, the empty image,
 * the delete dialogs or the read-permission flow. setUp must run before each test because the file
 * list and ImageStore's images are static and outlive a test.
 */
package com.talriren.watercolor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import utils.ImageStore;

@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    /** MediaStore images, as far as the collection uses them: file i has _ID i + 1. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static because Robolectric builds the provider itself, and setUp clears it. Entries are
         * never removed, so ids stay fixed after a delete: with two files, deleting id 1 still
         * leaves id 2 mapped to files.get(1).
         */
        static final List<File> files = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Returns only the _ID column, with one row for each listed file whose path equals the
         * first selection argument. A path that was never listed, as in the unindexed-painting
         * test, gives an empty cursor.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID});
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i).getPath().equals(args[0])) cursor.addRow(new Object[]{i + 1});
            }
            return cursor;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }
        @Override public int delete(Uri uri, String selection, String[] args) { return file(uri).delete() ? 1 : 0; }
        @Override public String getType(Uri uri) { return null; }
        /** A new row names its file by DATA, or else by RELATIVE_PATH and DISPLAY_NAME, created empty. */
        @Override public Uri insert(Uri uri, ContentValues values) {
            String data = values.getAsString(MediaStore.Images.Media.DATA);
            File file = data != null ? new File(data) : new File(Environment.getExternalStorageDirectory(),
                    values.getAsString(MediaStore.Images.Media.RELATIVE_PATH) + "/" + values.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
            // Missing folders are made first, or createNewFile would throw for a fresh relative
            // path. If creation still fails, the insert returns null instead of a uri.
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                return null;
            }
            files.add(file);
            // The new file is last in the list, so its id is the new size. With two files listed,
            // an insert returns .../3, which file(uri) maps back to index 2.
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + files.size());
        }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        /**
         * Reverses the id rule: the last path segment minus one is the list index, and an id
         * outside the list throws IndexOutOfBoundsException.
         */
        private File file(Uri uri) { return files.get(Integer.parseInt(uri.getLastPathSegment()) - 1); }
    }

    private final File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Paint Water Color");

    @Before
    public void setUp() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Routes resolver calls for the MediaStore authority to the fake provider above.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        MediaProvider.files.clear();
        ImageStore.images.clear();
    }

    private CollectionActivity open() {
        // setup() takes the activity through create, start and resume, so the screen is showing
        // when it returns.
        return Robolectric.buildActivity(CollectionActivity.class).setup().get();
    }

    @Test
    public void listsSavedImagesAndConfirmedDeleteDropsOne() throws Exception {
        dir.mkdirs();
        for (String name : new String[]{"20240101_120000.jpeg", "20240102_120000.jpeg"}) {
            File file = new File(dir, name);
            file.createNewFile();
            MediaProvider.files.add(file);
        }
        CollectionActivity collection = open();
        GridView grid = collection.findViewById(R.id.lstList);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getCount());

        // Tapping the first cell opens its dialog, view_delete asks for confirmation and
        // delete_yes confirms. After that, both the adapter and the folder must hold one file.
        grid.getAdapter().getView(0, null, grid).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_yes).performClick();
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(1, dir.listFiles().length);
    }

    @Test
    public void deletingAPaintingTheMediaStoreHasNotIndexedDeletesItsFile() throws Exception {
        dir.mkdirs();
        File saved = new File(dir, "20240101_120000.jpeg");
        saved.createNewFile();
        // The file is on disk but not in the fake's list, so its id lookup finds no row. The
        // delete must still remove it from the grid and from disk.
        GridView grid = open().findViewById(R.id.lstList);

        grid.getAdapter().getView(0, null, grid).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_yes).performClick();
        assertEquals(0, grid.getAdapter().getCount());
        assertFalse(saved.exists());
    }

    @Test
    public void firstOpenAsksForThePermissionAndAGrantShowsTheSavedImages() throws Exception {
        dir.mkdirs();
        new File(dir, "20240101_120000.jpeg").createNewFile();
        // Denied before opening, so the activity has to request READ_MEDIA_IMAGES when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        CollectionActivity collection = open();
        ShadowActivity.PermissionsRequest request = shadowOf(collection).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, request.requestedPermissions[0]);

        // The grant is recorded before the result is delivered, so any permission check made while
        // handling the result sees it as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        collection.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        GridView grid = collection.findViewById(R.id.lstList);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, collection.findViewById(R.id.novideoimg).getVisibility());
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void showsEmptyImageWithNoSavedImages() {
        // With no files and nothing registered, the empty image shows and the grid is hidden.
        CollectionActivity collection = open();
        assertEquals(View.VISIBLE, collection.findViewById(R.id.novideoimg).getVisibility());
        assertEquals(View.GONE, collection.findViewById(R.id.lstList).getVisibility());
    }
}
