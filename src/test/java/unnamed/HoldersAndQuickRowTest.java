/*
 * Tests two things: that holder classes index each of their ViewHandles by view id, and the radio
 * row that QuickRowFeature puts into a design. Host is a minimal widget whose design has a single
 * tab holding QuickRowFeature. A host is reached by registering its class name under an id in
 * WidgetProvider.types(), so that getWidget constructs it. Separate negative ids keep the two
 * tests' widgets apart.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.DesignActivity;
import com.jalnezo.comm.widget.sdk.WidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HoldersAndQuickRowTest {

    /** A test-only widget whose design shows QuickRowFeature. */
    @WidgetInfo(widgetId = 1, searchId = 1, widgetName = "", widgetDescription = "", needWidth = 1, needHeight = 1, previewWidth = 1, previewHeight = 1)
    @WidgetDesign(Design.class)
    public static class Host extends BaseWidget {
        public Host(Context c, int id) { super(c, id); }
        public BaseRemoteViews createRemoteViews(WidgetParams p) { return new BaseRemoteViews(this, R.layout.appwidget_loading); }
    }

    public static class Design extends DesignTabsFragment {
        public void setupTabs() { TabItem t = addTab(0, "行"); t.addClass(QuickRowFeature.class); t.build(); }
    }

    BaseWidget host(int id) {
        // getWidget finds the class through this entry, keyed by the id as a string.
        WidgetProvider.types().putString("" + id, Host.class.getName());
        return WidgetProvider.getWidget(RuntimeEnvironment.getApplication(), id);
    }

    void holds(Map<Integer, ?> views, ViewHandle... elements) {
        // The size check catches extra entries, and assertSame catches missing entries and handles
        // stored under the wrong id.
        assertEquals(elements.length, views.size());
        for (ViewHandle e : elements) {
            assertSame(e, views.get(e.viewId));
        }
    }

    @Test
    public void holdersKeepEachElementUnderItsId() {
        BaseWidget w = host(-2);
        CalendarHolidayCardHolder c = CalendarHolidayCardHolder.create(w);
        holds(c.views, c.parentLayout, c.bgImage, c.dayText, c.lunarText);
        // PayScanHolder is built on the same LayoutHolder as the music holder.
        MusicPlayerHolder m = new MusicPlayerHolder(new LayoutHolder(w, R.layout.appwidget_loading));
        holds(m.views, m.parentLayout, m.musicBgImage, m.shapeImage, m.shapeImage2, m.albumBgImage,
                m.albumImage, m.playBgImage, m.playButton, m.titleText, m.tipsText, m.nextButton);
        PayScanHolder p = new PayScanHolder(m.holder);
        holds(p.views, p.parentLayout, p.payBgImage, p.boxScan, p.boxQrcode);
    }

    /** Labels of the row buttons, starred when checked. */
    String rows(RadioGroup g) {
        // Reads the first five buttons; the checked one is marked with "*".
        String s = "";
        for (int i = 0; i < 5; i++) {
            RadioButton b = (RadioButton) g.getChildAt(i);
            s += b.getText() + (b.isChecked() ? "* " : " ");
        }
        return s;
    }

    RadioGroup design(BaseWidget w) {
        return Robolectric.buildActivity(DesignActivity.class, w.createDesignIntent(null)).setup().get().findViewById(R.id.row_num_toggle_group);
    }

    @Test
    public void quickRowChecksThreeUntilTheUserChecksAnother() {
        BaseWidget w = host(-3);
        RadioGroup g = design(w);
        // With nothing stored, button 3 is checked and carries the 行 suffix. Clicking the fifth
        // button stores 5 and moves both the check and the suffix to it.
        assertEquals("1 2 3行* 4 5 ", rows(g));
        g.getChildAt(4).performClick();
        assertEquals(5, (int) w.getSettings().get("quick_row", int.class, 0));
        assertEquals("1 2 3 4 5行* ", rows(g));
        // A stored 7 matches no button, so a fresh design checks none and shows no suffix.
        w.getSettings().putInt("quick_row", 7);
        assertEquals("1 2 3 4 5 ", rows(design(w)));
    }
}
