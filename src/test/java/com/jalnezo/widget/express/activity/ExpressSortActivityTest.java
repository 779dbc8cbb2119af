package com.jalnezo.widget.express.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.WidgetTester;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SerialStorage;

@RunWith(RobolectricTestRunner.class)
public class ExpressSortActivityTest {

    SerialStorage store = new SerialStorage("s1");
    ExpressSortActivity screen;
    ListView list;

    /** Starts the screen on a store holding that JSON (null: nothing) and returns the titles it lists. */
    String start(String json) {
        store.putString("express_list", json);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpressSortActivity.class)
                .putExtra("_system_widget_id", 3).putExtra("_serial_id", "s1");
        screen = Robolectric.buildActivity(ExpressSortActivity.class, intent).setup().get();
        list = screen.findViewById(R.id.sort_list);
        return titles();
    }

    String titles() {
        WidgetTester.idle();
        String s = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            s += ((TextView) list.getChildAt(i).findViewById(R.id.sort_title)).getText() + ";";
        }
        return s;
    }

    String saved() {
        screen.findViewById(R.id.sort_save).performClick();
        assertTrue(screen.isFinishing());
        return store.getString("express_list", null);
    }

    void up(int row) {
        list.getChildAt(row).findViewById(R.id.sort_up).performClick();
    }

    @Test
    public void movingTheThirdToTheTopSavesTheNewOrder() {
        String a = "{\"number\":\"1\",\"remark\":\"书\"}", b = "{\"number\":\"2\",\"remark\":\"鞋\"}", c = "{\"number\":\"3\",\"remark\":\"茶\"}";
        assertEquals("书;鞋;茶;", start("[" + a + "," + b + "," + c + "]"));
        up(2);
        assertEquals("书;茶;鞋;", titles());
        up(1);
        assertEquals("茶;书;鞋;", titles());
        assertEquals("[" + c + "," + a + "," + b + "]", saved());
    }

    @Test
    public void anEmptyStoreListsNothingAndSavesAnEmptyList() {
        assertEquals("", start(null));
        assertEquals("[]", saved());
    }
}
