package watercolor.filter;

import android.content.Context;

import com.talriren.watercolor.R;

public class DrawingToolFilter extends l7.e_2 {
    p7.g_2 inputNode;
    float strength;


    /**
     * The context must be non-null because the drawingtool1 texture is loaded through it.
     */
    public DrawingToolFilter(Context context) {
        // strength gets its value before the node is built, because the node takes it here.
        strength = 8.0f;
        inputNode = new p7.g_2(1, strength);
        n7.a_2 txInput = new n7.a_2();
        DrawingToolTexture textureBlend = new DrawingToolTexture(context, R.drawable.drawingtool1);
         m7.c_2 bgBlend = new m7.c_2();

        inputNode.w(textureBlend);
        txInput.w(bgBlend);
        textureBlend.w(bgBlend);

        bgBlend.F(textureBlend, 0);
        bgBlend.F(txInput, 1);

        bgBlend.w(this);
        E(inputNode);
        E(txInput);
        D(textureBlend);
        F(bgBlend);
    }

    @Override
    public void C(String identifier, float value) {
        if (identifier.equals(FilterPreset.STRENGTH)) {
            strength = value;
            inputNode.D(value);
        }
    }
}
