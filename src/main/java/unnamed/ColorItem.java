/*
 * Builds a titled column holding one square swatch per DesignPresets colour. A tap writes that
 * colour's ARGB value under key through saveInt, which also tells the design that the settings
 * changed.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of colour swatches; a tap sets the colour setting.
 */
public class ColorItem extends DesignItem {

    public final int title;
    public final String key;

    public ColorItem(int title, String key) {
        this.title = title;
        this.key = key;
    }

    @Override
    public View onCreateView(Context context) {
        LinearLayout layout = column(context, context.getString(title));
        LinearLayout row = new LinearLayout(context);
        // Each swatch is 32 dp square; at density 2 that is 64 px.
        int size = Math.round(32 * context.getResources().getDisplayMetrics().density);
        for (int color : DesignPresets.colors) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            // Each listener captures its own loop colour, so every swatch saves the colour it
            // shows.
            swatch.setOnClickListener(v -> saveInt(key, color));
            row.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
        layout.addView(row);
        return layout;
    }
}
