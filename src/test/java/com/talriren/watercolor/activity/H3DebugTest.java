package com.talriren.watercolor.activity;
import android.os.Environment;
import androidx.core.content.ContextCompat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
@RunWith(RobolectricTestRunner.class)
public class H3DebugTest {
    @Test public void t() throws Exception {
        System.out.println("EXT " + Environment.getExternalStorageDirectory());
        System.out.println("PUB " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        System.out.println("FILES " + java.util.Arrays.toString(ContextCompat.getExternalFilesDirs(RuntimeEnvironment.getApplication(), null)));
    }
}
