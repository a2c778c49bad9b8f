// Stand-in for GPUImage's GPUImageWhiteBalanceFilter (see FilterChain): shifts colour toward warm (red up, blue down) for a warmth above 0 and toward cool below it, -1..1 (0 leaves the image as it is).
package filters;

public class WarmthFilter implements FilterChain.Filter {

    private float warmth;

    public void setWarmth(float warmth) {
        this.warmth = warmth;
    }

    @Override
    public void apply(float[] rgb) {
        rgb[0] += 0.2f * warmth;
        rgb[1] += 0.05f * warmth;
        rgb[2] -= 0.2f * warmth;
    }
}
