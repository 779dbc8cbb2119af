/*
 * Builds a vertical root with a tab bar over a scroll view and lets the subclass fill tabs through
 * addTab. It then shows the tab whose title equals startTab, or else the first tab. settings and
 * startTab must be set before the view is created. Item edits reach DesignActivity through
 * onSettingsChanged. A picture item sets picking so that onActivityResult can hand it the picked
 * Uri.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jalnezo.comm.widget.sdk.DesignActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A design screen made of tabs of items. Subclasses add their tabs in setupTabs.
 */
public abstract class DesignTabsFragment extends Fragment {

    public SettingsStore settings;
    /** The title of the tab to show first; null shows the first tab. */
    public String startTab;
    public final List<TabItem> tabs = new ArrayList<>();
    public LinearLayout tabBar;
    public ScrollView content;
    /** The picture item that waits for the picker's answer. */
    public PictureItem picking;

    public abstract void setupTabs();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        // tabBar must exist before setupTabs runs, because addTab adds each tab's view to it.
        tabBar = new LinearLayout(getActivity());
        root.addView(tabBar);
        content = new ScrollView(getActivity());
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The view can be created again; without clearing, the old tabs would stay in the list
        // next to the new ones.
        tabs.clear();
        setupTabs();
        TabItem first = tabs.isEmpty() ? null : tabs.get(0);
        for (TabItem tab : tabs) {
            // A null startTab matches no title, so the first tab stays; if several tabs share the
            // title, the last one wins.
            if (tab.title.equals(startTab)) {
                first = tab;
            }
        }
        // With no tabs, the content area stays empty.
        if (first != null) {
            selectTab(first);
        }
        return root;
    }

    public TabItem addTab(int iconRes, String title) {
        TabItem tab = new TabItem(this, iconRes, title);
        tabs.add(tab);
        // A width of 0 with weight 1 makes all tabs share the bar's width equally.
        tabBar.addView(tab.tabView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return tab;
    }

    public void selectTab(TabItem tab) {
        // A ScrollView accepts only one direct child, so the previous tab's layout must be removed
        // first.
        content.removeAllViews();
        content.addView(tab.layout);
        for (TabItem t : tabs) {
            t.tabView.setSelected(t == tab);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any successful result goes to the waiting picture
        // item; a cancelled pick changes nothing.
        if (resultCode == Activity.RESULT_OK && picking != null) {
            picking.onPicked(data.getData());
        }
    }

    /**
     * The fragment must be hosted by DesignActivity, because this casts its activity to that type.
     */
    public void onSettingsChanged() {
        ((DesignActivity) getActivity()).onSettingsChanged();
    }
}
