package com.jalnezo.comm.widget.global.app.bean;

/**
 * What the backend answers: a code (0 is success), a message to show, and the data.
 */
public class BaseResp<T> {
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
