/*
 * Wraps a single int logOffStatus, which reads 0 when it was never set.
 */
package com.mellador.tiptoe.api.response;

public class LogOffStatusData {
    private int logOffStatus;

    public int getLogOffStatus() {
        return this.logOffStatus;
    }

    public void setLogOffStatus(int logOffStatus) {
        this.logOffStatus = logOffStatus;
    }
}
