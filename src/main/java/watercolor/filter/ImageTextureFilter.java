/*
 * Two-stage group with no adjustable settings: a p7.d_2 entry node feeds an ImageLayer built from
 * the caller's drawable and mode, which is the exit.
 */
package watercolor.filter;

import android.content.Context;

import base.GroupFilter;

public class ImageTextureFilter extends GroupFilter {

    public ImageTextureFilter(Context context, int drawableId,
                               int mode) {
        p7.d_2 inputNode = new p7.d_2(1,2.0f);
        ImageLayer bgImage = new ImageLayer(context, drawableId, mode);

        inputNode.addTarget(bgImage);

        bgImage.addTarget(this);

        registerInitialFilter(inputNode);
        registerTerminalFilter(bgImage);

    }
}
