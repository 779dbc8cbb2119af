package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names the design editor (a DesignTabsFragment) of a widget type.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface WidgetDesign {
    Class<?> value();
}
