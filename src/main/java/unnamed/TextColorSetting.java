package unnamed;

public class TextColorSetting {

    /** The text colour as ARGB: the chosen RGB with the chosen alpha. */
    public static int get(WidgetParams params, int rgbDefault, int alphaDefault) {
        return AlphaSettings.getAlpha(params.settings, alphaDefault) << 24
                | ColorSettings.getColor(params.settings, rgbDefault) & 0xFFFFFF;
    }
}
