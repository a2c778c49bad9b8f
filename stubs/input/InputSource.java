// Stand-in for the GPU image-processing library (not served): no GL here, images pass through unchanged.
package input;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * A node that sends images on to its targets.
 */
public abstract class InputSource {

    /**
     * Anything that takes the images a source sends: filters and outputs.
     */
    public interface Target {
        void newImage(Bitmap image, InputSource source);
    }

    private final List<Target> targets = new ArrayList<>();

    public void addTarget(Target target) {
        if (!targets.contains(target)) {
            targets.add(target);
        }
    }

    public void removeTarget(Target target) {
        targets.remove(target);
    }

    protected void send(Bitmap image) {
        for (Target target : new ArrayList<>(targets)) {
            target.newImage(image, this);
        }
    }

    /**
     * One pass from this node, for a root of the pipeline; a node that only passes images on has
     * nothing of its own to send.
     */
    public void render() {
    }
}
