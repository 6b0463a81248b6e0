/*
 * Tracks one small card's id, whether it was closed and how many times it was clicked, and uses
 * the last two to decide whether to show it.
 */
package com.mellador.tiptoe.common.entity;

/**
 * @description: 小卡片显示状态
 */
public class SmallCardStatus {
    private String smallCardId;
    private boolean closed;
    private int clickCount;

    public int getClickCount() {
        return clickCount;
    }

    public String getSmallCardId() {
        return smallCardId;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public void setSmallCardId(String smallCardId) {
        this.smallCardId = smallCardId;
    }

    /**
     * 未被关闭，且点击次数不足3次
     */
    public boolean shouldShown() {
        // clickCount 2 with closed false gives true; clickCount 3, or closed true, gives false.
        return !closed && clickCount < 3;
    }
}
