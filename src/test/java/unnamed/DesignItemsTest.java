/*
 * Tests design items through three test widgets, W, H and S, that differ only in the tab set their
 * @WidgetDesign annotation names. W's views put a blurred background and one text line into
 * bg_layout. The text line reads font size, gravity and square setting with their defaults, then
 * the settings store. Each test changes one item in the design and reads back either that line or
 * the background's centre pixel.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.*;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.DesignActivity;
import com.jalnezo.comm.widget.sdk.WidgetTester;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesignItemsTest {

    @WidgetInfo(widgetId = 900, searchId = 0, widgetName = "t", widgetDescription = "", needWidth = 2, needHeight = 2, previewWidth = 2, previewHeight = 2)
    @WidgetDesign(BackgroundFontTabs.class)
    public static class W extends BaseWidget {
        public W(Context c, int id) { super(c, id); }

        @Override
        public BaseRemoteViews createRemoteViews(WidgetParams p) {
            SettingsStore s = p.settings;
            BaseRemoteViews v = new BaseRemoteViews(this, R.layout.appwidget_constellation_air_condition), t = new BaseRemoteViews(this, android.R.layout.simple_list_item_1);
            // With nothing set, the line starts "14 17 true", where 17 is Gravity.CENTER (1 | 16).
            // The settings store's string form follows directly after.
            t.setTextViewText(android.R.id.text1, FontSizeSetting.get(s, 14) + " " + GravityStyle.getGravity(s, 17) + " " + SquareSetting.get(s, true) + s);
            // Clears the layout's own children so bg_layout holds just the background and the text
            // line.
            v.removeAllViews(R.id.bg_layout);
            v.addView(R.id.bg_layout, new BlurBackgroundViews(this, p, false, true));
            v.addView(R.id.bg_layout, t);
            return v;
        }
    }

    @WidgetDesign(HeadCountAlignInfoTabs.class)
    public static class H extends W {
        public H(Context c, int id) { super(c, id); }
    }

    @WidgetDesign(ShapeClockTouchTabs.class)
    public static class S extends W {
        public S(Context c, int id) { super(c, id); }
    }

    WidgetTester t;
    DesignActivity a;

    /** Places the widget on first use. */
    DesignItem item(Class<?> type, Class<?> widget) {
        if (t == null) {
            t = new WidgetTester(widget);
            a = Robolectric.buildActivity(DesignActivity.class, t.widget.createDesignIntent(null)).setup().get();
        }
        for (TabItem tab : a.fragment.tabs) for (DesignItem i : tab.items) if (type.isInstance(i)) return i;
        return null;
    }

    static View child(View v, int i) {
        return ((ViewGroup) v).getChildAt(i);
    }

    String shown() {
        return t.text(android.R.id.text1);
    }

    /**
     * Colour of the centre pixel of the background bitmap.
     */
    int bg() {
        Bitmap b = t.bitmap(R.id.bg_img);
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void eachFragmentShowsAllTabsAndItems() {
        Class<?>[] types = {W.class, H.class, S.class};
        // Resetting t forces a new widget for each class. W, H and S must show 2, 6 and 4 tabs,
        // and every item of a tab must be shown once that tab is clicked.
        for (int k = 0; k < 3; k++) {
            t = null;
            item(W.class, types[k]);
            assertEquals(new int[]{2, 6, 4}[k], a.fragment.tabs.size());
            for (TabItem tab : a.fragment.tabs) {
                tab.tabView.performClick();
                for (DesignItem i : tab.items) assertTrue(i.view.isShown());
            }
        }
    }

    @Test
    public void seekBarSetsFontSize() {
        ((SeekItem) item(FontSizeItem.class, W.class)).seekBar.setProgress(12);
        // Seek progress 12 yields font size 20 while the gravity stays 17.
        assertTrue(shown().startsWith("20 17 "));
    }

    @Test
    public void colourSwatchSetsTheDrawnBackground() {
        // The item view's child 1 is the swatch row; clicking swatch 3 must draw
        // DesignPresets.colors[3].
        child(child(item(BackgroundColorItem.class, W.class).view, 1), 3).performClick();
        assertEquals(DesignPresets.colors[3], bg());
    }

    @Test
    public void alignChoicesEachSetTheirPartOfTheGravity() {
        child(child(item(HorizontalAlignItem.class, H.class).view, 1), 2).performClick();
        // Horizontal choice 2 gives 21 = RIGHT (5) | CENTER_VERTICAL (16). Vertical choice 0 then
        // replaces only the vertical part, giving 53 = RIGHT (5) | TOP (48).
        assertTrue(shown().startsWith("14 21 "));
        child(child(item(VerticalAlignItem.class, H.class).view, 1), 0).performClick();
        assertTrue(shown().startsWith("14 53 "));
    }

    @Test
    public void switchHidesTheSquare() {
        ((ItemGroup) item(ShapeStyleItem.class, S.class)).parts.get(0).view.performClick();
        // The first part of the shape group turns the square off, so the line reads "14 17 false".
        assertTrue(shown().startsWith("14 17 false"));
    }

    @Test
    public void textSetsCountStart() {
        EditText edit = (EditText) child(item(CountStartItem.class, H.class).view, 1);
        edit.setText("7");
        edit.onEditorAction(6); // IME_ACTION_DONE
        // The settings string contains the key and number in JSON form.
        assertTrue(shown().contains("\"count_start\":7"));
    }

    @Test
    public void pickedPictureIsDrawn() {
        ((ItemGroup) item(BackgroundImageItem.class, W.class)).parts.get(0).view.performClick();
        // Answers the picker's request with a file URI; the picked image must then be drawn as the
        // background.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("src/main/res/drawable/ic_tab_font.png"))));
        assertEquals(0xFF3F51B5, bg());
    }

    @Test
    public void scaleListenerSavesFitOrCropOnly() {
        // Fit-center stores 3 and center-crop stores 6. An unrelated id such as bg_img changes
        // nothing, so 6 remains.
        ScaleRadioListener l = new ScaleRadioListener((PictureScaleItem) ((ItemGroup) item(BackgroundImageItem.class, W.class)).parts.get(1));
        l.onCheckedChanged(null, R.id.fit_center_rb);
        assertEquals(3, (int) a.settings.get("picture_scale", int.class, 0));
        l.onCheckedChanged(null, R.id.center_crop_rb);
        l.onCheckedChanged(null, R.id.bg_img);
        assertEquals(6, (int) a.settings.get("picture_scale", int.class, 0));
    }
}
