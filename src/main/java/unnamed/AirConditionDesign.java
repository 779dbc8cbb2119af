package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * The air-condition widget's design: one tab that sets the temperature.
 */
public class AirConditionDesign extends DesignTabsFragment {

    @Override
    public void setupTabs() {
        TabItem temperatureItem = addTab(R.drawable.ic_tab_temperature, getString(R.string.design_temperature_title));
        temperatureItem.addClass(TemperatureItem.class);
        temperatureItem.build();
    }
}
