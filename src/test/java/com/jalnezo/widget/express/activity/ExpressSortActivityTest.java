/*
 * Tests the express sort screen against a SerialStorage for serial s1. start writes a JSON list
 * and launches the screen with that serial, then reads the row texts. A row click moves that row
 * up one, and the save button must write the new order back and finish the screen.
 */
package com.jalnezo.widget.express.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.WidgetTester;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.SerialStorage;

@RunWith(RobolectricTestRunner.class)
public class ExpressSortActivityTest {

    SerialStorage store = new SerialStorage("s1");
    ExpressSortActivity screen;
    ListView list;

    /** Starts the screen on a store holding that JSON (null: nothing); returns the titles listed. */
    String start(String json) {
        store.putString("express_list", json);
        // The _serial_id extra has to match the store's s1 so that the screen reads the list
        // written just above.
        screen = Robolectric.buildActivity(ExpressSortActivity.class, new Intent().putExtra("_system_widget_id", 3).putExtra("_serial_id", "s1")).setup().get();
        list = screen.findViewById(R.id.sort_list);
        return titles();
    }

    String titles() {
        // Idles first so the list view has laid out its rows. Visible child views are read, not
        // adapter items.
        WidgetTester.idle();
        String s = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            s += ((TextView) list.getChildAt(i)).getText() + ";";
        }
        return s;
    }

    String saved() {
        screen.findViewById(R.id.sort_save).performClick();
        // Saving must also close the screen.
        assertTrue(screen.isFinishing());
        return store.getString("express_list", null);
    }

    @Test
    public void movingTheThirdToTheTopSavesTheNewOrder() {
        String a = "{\"number\":\"1\",\"remark\":\"书\"}", b = "{\"number\":\"2\",\"remark\":\"鞋\"}", c = "{\"number\":\"3\",\"remark\":\"茶\"}";
        assertEquals("书;鞋;茶;", start("[" + a + "," + b + "," + c + "]"));
        // Clicking row 2 moves 茶 above 鞋.
        shadowOf(list).performItemClick(2);
        assertEquals("书;茶;鞋;", titles());
        // Clicking row 1, which now holds 茶, moves it to the top.
        shadowOf(list).performItemClick(1);
        assertEquals("茶;书;鞋;", titles());
        // The saved JSON keeps each entry's text exactly as given, only reordered as c, a, b.
        assertEquals("[" + c + "," + a + "," + b + "]", saved());
    }

    @Test
    public void anEmptyStoreListsNothingAndSavesAnEmptyList() {
        // A null store value lists nothing and saves [] rather than null.
        assertEquals("", start(null));
        assertEquals("[]", saved());
    }
}
