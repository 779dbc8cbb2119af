package com.jalnezo.comm.widget.global.app.bean;

/**
 * The message board: the picked friend's nickname and the message that friend wrote.
 */
public class MessageBoardGetResp extends BaseResp<MessageBoardGetResp.DataDTO> {

    public static class DataDTO {
        public String pickNick;
        public String pickUserMsg;

        public String getPickNick() {
            return pickNick;
        }

        public String getPickUserMsg() {
            return pickUserMsg;
        }
    }
}
