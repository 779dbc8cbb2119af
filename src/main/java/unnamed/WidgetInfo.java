package unnamed;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describes a widget type: its ids, the name the picker lists, and its size in cells.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface WidgetInfo {
    int widgetId();

    int searchId();

    String widgetName();

    String widgetDescription();

    int needWidth();

    int needHeight();

    int previewWidth();

    int previewHeight();

    String[] tags() default {};

    boolean canHorResize() default true;

    boolean canVerResize() default true;
}
