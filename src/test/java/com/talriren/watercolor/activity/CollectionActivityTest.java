package com.talriren.watercolor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    /** MediaStore images, as far as the collection uses them: file i has _ID i + 1. */
    public static class MediaProvider extends ContentProvider {
        static final List<File> files = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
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
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        private File file(Uri uri) { return files.get(Integer.parseInt(uri.getLastPathSegment()) - 1); }
    }

    private final File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Paint Water Color");

    @Before
    public void setUp() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        MediaProvider.files.clear();
    }

    private CollectionActivity open() {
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

        grid.getAdapter().getView(0, null, grid).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_yes).performClick();
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(1, dir.listFiles().length);
    }

    @Test
    public void showsEmptyImageWithNoSavedImages() {
        CollectionActivity collection = open();
        assertEquals(View.VISIBLE, collection.findViewById(R.id.novideoimg).getVisibility());
        assertEquals(View.GONE, collection.findViewById(R.id.lstList).getVisibility());
    }
}
