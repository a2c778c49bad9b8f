package utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The saved paintings' paths, shared by the collection screen and its grid.
 */
public class ImageStore {

    public static final List<String> images = new ArrayList<>();

    /**
     * Adds the image files of dir, newest first. A missing folder adds nothing.
     */
    public static void loadFrom(File dir) {
        File[] files = dir.listFiles((File f) -> f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp)"));
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        for (File file : files) {
            images.add(file.getAbsolutePath());
        }
    }
}
