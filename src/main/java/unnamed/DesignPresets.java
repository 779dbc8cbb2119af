package unnamed;

/**
 * Values that the design items offer.
 */
public class DesignPresets {

    /** The colours of a colour item. */
    public static final int[] colors = {0xFFFFFFFF, 0xFF000000, 0xFF303030, 0xFFE53935, 0xFFFDD835, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA};

    /** The background gradients by "bg_gradient"; the first is none. */
    public static final int[][] gradients = {null, {0xFFFF7E5F, 0xFFFEB47B}, {0xFF2193B0, 0xFF6DD5ED}};

    /** The clock's background: alpha, corner radius in dp. */
    public static final int[] clockPreset = {200, 24};
}
