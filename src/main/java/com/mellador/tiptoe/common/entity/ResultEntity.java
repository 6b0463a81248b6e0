package com.mellador.tiptoe.common.entity;

/**
 * The answer handed back to a web page's JS call: a code (200 done, 501 refused) and data.
 */
public class ResultEntity {
    private final int code;
    private final String data;

    public ResultEntity(int code) {
        this(code, null);
    }

    public ResultEntity(int code, String data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
