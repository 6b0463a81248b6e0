package com.mellador.tiptoe.common.entity;

/** Answer to the page: code 200 for success, 501 for a refusal, with optional data. */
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
