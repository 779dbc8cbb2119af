package com.jalnezo.comm.widget.global.app.bean;

/**
 * Today's heart taps of the user and of the picked friend.
 */
public class RedHeartMatchGetResp extends BaseResp<RedHeartMatchGetResp.DataDTO> {

    public static class DataDTO {
        public int selfClickCount;
        public int pickClickCount;

        public int getSelfClickCount() {
            return selfClickCount;
        }

        public int getPickClickCount() {
            return pickClickCount;
        }
    }
}
