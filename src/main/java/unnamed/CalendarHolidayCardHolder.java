/*
 * Maps the calendar holiday card cell layout to typed view elements. Each element is kept both in
 * its own field and in the views map under its layout id. The static factory wraps a widget and
 * the cell layout in a LayoutHolder and passes that holder to the constructor.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import java.util.HashMap;
import java.util.Map;

public class CalendarHolidayCardHolder implements HolderBinding {

    public final LayoutHolder holder;
    /**
     * Filled only in the constructor. The keys are R.id values, so a later put with the same id
     * would replace the earlier element.
     */
    public final Map<Integer, ? super ViewElement> views = new HashMap<>();
    public FrameElement parentLayout;
    public ImageElement bgImage;
    public TextElement dayText;
    public TextElement lunarText;
    public CalendarHolidayCardHolder(LayoutHolder holder) {
        this.holder = holder;
        parentLayout = new FrameElement(holder, R.id.parent_layout);
        // Each helper registers the previous element under its id and creates the next one.
        bgImage = CommonUtils.putFrameAndCreateImage(views, R.id.parent_layout, parentLayout, holder, R.id.calendar_day_bg_img);
        dayText = CommonUtils.putImageAndCreateText(views, R.id.calendar_day_bg_img, bgImage, holder, R.id.calendar_day_tv);
        lunarText = CommonUtils.putTextAndCreateText(views, R.id.calendar_day_tv, dayText, holder, R.id.calendar_lunar_tv);
        // The lunar text is the last element and no helper call follows it, so it has to be put
        // directly or the map would lack its entry.
        views.put(R.id.calendar_lunar_tv, lunarText);
    }

    public static CalendarHolidayCardHolder create(BaseWidget widget) {
        LayoutHolder holder = new LayoutHolder(widget, R.layout.appwidget_calendar_holiday_card_cell);
        return new CalendarHolidayCardHolder(holder);
    }

    @Override
    public LayoutHolder getHolder() {
        return holder;
    }
}
