/*
 * Holds integer resource identifier constants as static fields for other code to reference.
 */
package app.resourceids;

public final class ResourceIds {
    public static final int resId7f110007 = 2131820551;
    public static final int resId7f110141 = 2131820865;
    public static final int resId7f11014d = 2131820877;
    public static final int resId7f11014e = 2131820878;
}
