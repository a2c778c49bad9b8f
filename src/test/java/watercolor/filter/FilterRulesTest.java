/*
 * Robolectric tests that pin how the watercolor filters and presets turn setting values into their
 * fields, reading them by reflection where they are not visible. They also check that each
 * preset's filter chain delivers an image. With the library's GPU work absent, filters pass images
 * on unchanged, so the chain test checks wiring only: one image in must come out exactly once at a
 * target. The last test checks that the text resource reader returns the whole shader file.
 */
package watercolor.filter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import base.DefaultFilter;

/** The settings mappings that the filters' and presets' comments state, and the groups' wiring. */
@RunWith(RobolectricTestRunner.class)
public class FilterRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * getDeclaredField looks only at the owner's exact class, so the named field must be declared
     * there rather than inherited; setAccessible lets private fields be read.
     */
    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * Going through Number returns int and float fields alike as float, so kernel sizes and
     * amounts share one assertion form.
     */
    private static float value(Object owner, String name) throws Exception {
        return ((Number) field(owner, name)).floatValue();
    }

    @Test
    public void colorAdjustMapsItsThreeSettings() throws Exception {
        // Each setting feeds one field: BLEND_AMOUNT 5 gives brightness 0 and 10 gives 0.3,
        // OPACITY 10 gives saturation 1, and STRENGTH 0 gives contrast 0.5.
        ColorAdjustFilter filter = new ColorAdjustFilter();
        filter.setParameter(FilterPreset.BLEND_AMOUNT, 5f);
        assertEquals(0f, value(filter, "brightness"), 1e-6f);
        filter.setParameter(FilterPreset.BLEND_AMOUNT, 10f);
        assertEquals(0.3f, value(filter, "brightness"), 1e-6f);
        filter.setParameter(FilterPreset.OPACITY, 10f);
        assertEquals(1f, value(filter, "saturation"), 0f);
        filter.setParameter(FilterPreset.STRENGTH, 0f);
        assertEquals(0.5f, value(filter, "contrast"), 0f);
    }

    @Test
    public void washFiltersMapKernelSizeBlendAndOpacity() {
        WashFilter wash = new WashFilter();
        // For the plain wash, kernel setting 3 becomes kernel size 6, blend 4 becomes 0.4 and
        // opacity 12 becomes 1.2, so both amounts are a tenth of the setting.
        wash.setParameter(FilterPreset.KERNEL_SIZE, 3f);
        wash.setParameter(FilterPreset.BLEND_AMOUNT, 4f);
        wash.setParameter(FilterPreset.OPACITY, 12f);
        assertEquals(6, wash.kernelSize);
        assertEquals(0.4f, wash.blendAmount, 1e-6f);
        assertEquals(1.2f, wash.opacity, 1e-6f);

        WatercolorBlendFilter blend = new WatercolorBlendFilter(context, com.talriren.watercolor.R.drawable.aquapaint, 1);
        // The blend filter maps differently: a kernel setting of 2.9 still gives 5, and blend 6
        // gives 0.35 rather than 0.6.
        blend.setParameter(FilterPreset.KERNEL_SIZE, 2.9f);
        blend.setParameter(FilterPreset.BLEND_AMOUNT, 6f);
        assertEquals(5, blend.kernelSize);
        assertEquals(0.35f, blend.blendAmount, 1e-6f);

        // Built with a null first argument, which construction and the setters must accept; blend
        // 3.5 gives 0.35 and kernel setting 2 gives 5.
        WatercolorWashFilter brighter = new WatercolorWashFilter(null, true);
        brighter.setParameter(FilterPreset.BLEND_AMOUNT, 3.5f);
        brighter.setParameter(FilterPreset.KERNEL_SIZE, 2f);
        assertEquals(0.35f, brighter.blendAmount, 1e-6f);
        assertEquals(5, brighter.kernelSize);
    }

    @Test
    public void filtersHandTheirStartingAndChangedSettingsToTheirNodes() throws Exception {
        WatercolorBlendFilter blend = new WatercolorBlendFilter(context, com.talriren.watercolor.R.drawable.aquapaint, 1);
        // Before any setter runs, the input node already holds amount 2, so the constructor pushes
        // the starting setting to its node.
        assertEquals(2f, value(blend.inputNode, "amount"), 0f);
        blend.setParameter(FilterPreset.STRENGTH, 3f);
        blend.setParameter(FilterPreset.OPACITY, 5f);
        blend.setParameter(FilterPreset.KERNEL_SIZE, 4f);
        blend.setParameter(FilterPreset.BLEND_AMOUNT, 10f);
        // Each setter reaches a different node: STRENGTH 3 goes to the input amount, OPACITY 5 to
        // a shadow value of 0.5, KERNEL_SIZE 4 to an edge kernel of 7, and BLEND_AMOUNT 10 to a
        // 0.45 grey in all three color channels.
        assertEquals(3f, value(blend.inputNode, "amount"), 0f);
        assertEquals(0.5f, value(blend.shadowNode, "value"), 1e-6f);
        assertEquals(7f, value(blend.edgeFilter, "kernelSize"), 0f);
        assertArrayEquals(new float[]{0.45f, 0.45f, 0.45f}, (float[]) field(blend.colorMatrix, "color"), 1e-6f);

        // Starting node values with no setter called are 8 for the drawing tool input and 0.003
        // for the curve; brushes and pencil map OPACITY 5 to a shadow value of 0.5, as the blend
        // filter does.
        assertEquals(8f, value(new DrawingToolFilter(context).inputNode, "amount"), 0f);
        assertEquals(0.003f, value(new CurveAdjustFilter(context).curve, "amount"), 1e-6f);
        BrushesFilter brushes = new BrushesFilter(context, com.talriren.watercolor.R.drawable.brushes2, 1);
        brushes.setParameter(FilterPreset.OPACITY, 5f);
        assertEquals(0.5f, value(brushes.shadowNode, "value"), 1e-6f);
        PencilFilter pencil = new PencilFilter(context);
        pencil.setParameter(FilterPreset.OPACITY, 5f);
        assertEquals(0.5f, value(pencil.shadowNode, "value"), 1e-6f);
    }

    @Test
    public void presetsStartFromTheSettingsTheirCommentsState() throws Exception {
        // createFilter must return the concrete class each cast names; a different class fails
        // with ClassCastException before any value is compared.
        CurveAdjustFilter grain = (CurveAdjustFilter) new GrainPreset(context).createFilter();
        assertEquals(0.6f, grain.opacity, 1e-6f);
        assertEquals(0f, value(grain.colorAdjust, "brightness"), 1e-6f);
        CurveAdjustFilter curve = (CurveAdjustFilter) new Filter18Preset(context).createFilter();
        assertEquals(0.005f, curve.sharpness, 1e-6f);
        assertEquals(0.7f, value(curve.colorAdjust, "saturation"), 1e-6f);
        WashFilter wash = (WashFilter) new Filter2Preset(context).createFilter();
        assertEquals(8, wash.kernelSize);
        WatercolorBlendFilter blend = (WatercolorBlendFilter) new Filter11Preset(context).createFilter();
        assertEquals(0.45f, blend.blendAmount, 1e-6f);
        assertEquals(3f, blend.inkLevel, 0f);
        ImageOverlayFilter overlay = (ImageOverlayFilter) new Filter5Preset(context).createFilter();
        assertEquals(1.1f, value(overlay.colorAdjust, "contrast"), 1e-6f);
        DrawingToolImage pencil = (DrawingToolImage) new PencilPreset(context).createFilter();
        assertEquals(0f, pencil.opacity, 0f);
        assertEquals(1.4f, pencil.strength, 1e-6f);
        assertEquals(0.8f, pencil.blendAmount, 1e-6f);
        assertEquals(1, pencil.mode);
    }

    @Test
    public void everyPresetsFilterHandsAnImageFromItsInputToItsTargetsOnce() {
        Context c = context;
        // All 28 presets are listed by hand, so a new preset is covered only once it is added
        // here; the two built without a context take none.
        List<FilterPreset> presets = Arrays.asList(new Filter1Preset(c), new Filter2Preset(c),
                new SketchPreset(c), new CarbonTexturePreset(c), new Filter5Preset(c), new Filter6Preset(c),
                new Filter7Preset(c), new Filter8Preset(c), new Filter9Preset(c), new Filter10Preset(c),
                new Filter11Preset(c), new AquaPaintPreset(c), new Filter13Preset(c), new PrismaPreset(c),
                new DefaultSketchPreset(), new GrainPreset(c), new DrawingToolPreset(c), new Filter18Preset(c),
                new Filter19Preset(c), new Filter20Preset(c), new SoftFocusPreset(c), new Filter22Preset(c),
                new SmudgePreset(), new Filter24Preset(c), new Filter25Preset(c), new Filter26Preset(c),
                new BrushesPreset(c), new PencilPreset(c));
        Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        for (FilterPreset preset : presets) {
            List<Bitmap> received = new ArrayList<>();
            DefaultFilter filter = preset.createFilter();
            // The target lambda records every image the filter sends, and a fresh list per preset
            // keeps the counts apart.
            filter.addTarget((bitmap, source) -> received.add(bitmap));
            // A null source differs from a registered terminal filter, so a group filter treats it
            // as outside input and hands it to its initial filters.
            filter.newImage(image, null);
            // The preset's class name is the failure message; an empty list means the chain
            // dropped the image, and two entries mean it reached a target twice.
            assertEquals(preset.getClass().getSimpleName(), Collections.singletonList(image), received);
        }
    }

    @Test
    public void prismaShaderIsReadWholeEndingInANewline() throws Exception {
        String shader = TextResourceReader.readRawResource(context, com.talriren.watercolor.R.raw.ctxprisma);
        // The expected text is read from the source tree by a path relative to the working
        // directory, so the test has to run from the module root.
        String raw = new String(Files.readAllBytes(Paths.get("src/main/res/raw/ctxprisma")), StandardCharsets.UTF_8);
        // Both sides are trimmed so that only whitespace at the ends may differ; the next line
        // then requires the reader's result to end with a newline.
        assertEquals(raw.trim(), shader.trim());
        assertTrue(shader.endsWith("\n"));
    }
}
