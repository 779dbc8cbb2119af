package com.jalnezo.widget.express.bean;

/** One tracked parcel: its number and the user's remark. */
public class ExpressItem {
    public String number;
    public String remark;

    public String getRemark() {
        return remark;
    }
}
