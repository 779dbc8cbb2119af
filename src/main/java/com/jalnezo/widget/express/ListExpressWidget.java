/*
 * Stores a widget's parcel list as one JSON array under the key express_list of the given
 * DataStore, read and written whole with Gson.
 */
package com.jalnezo.widget.express;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnezo.widget.express.bean.ExpressItem;

import java.util.List;

import unnamed.DataStore;

/** The express list of a widget, kept as JSON in its store. */
public class ListExpressWidget {

    public static List<ExpressItem> getExpressList(DataStore store) {
        // A store without the key yields "[]", and so an empty list; each call decodes afresh, so
        // changes to the returned list are kept only after saveExpressList.
        return new Gson().fromJson(store.getString("express_list", "[]"), new TypeToken<List<ExpressItem>>() {}.getType());
    }

    public static void saveExpressList(DataStore store, List<ExpressItem> items) {
        store.putString("express_list", new Gson().toJson(items));
    }
}
