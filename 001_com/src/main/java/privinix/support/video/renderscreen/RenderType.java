/*
 * Value key naming a render target. Instances with equal names are equal, so new RenderType("Ktv")
 * matches KTV as a map key.
 */
package privinix.support.video.renderscreen;

import android.text.TextUtils;

public class RenderType {
    public static final RenderType NORMAL = new RenderType("Normal");
    public static final RenderType KTV = new RenderType("Ktv");
    public static final RenderType ALL = new RenderType("All");
    public static final RenderType ADV = new RenderType("ADV");

    String name;

    public RenderType(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RenderType)) return false;
        RenderType other = (RenderType) obj;
        return TextUtils.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        if (name == null) return super.hashCode();
        // Equal strings intern to one instance, so hashing the interned name by identity gives
        // equal names equal hash codes, consistent with equals.
        return System.identityHashCode(name.intern());
    }

    @Override
    public String toString() {
        return name;
    }
}
