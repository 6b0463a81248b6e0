/*
 * Carries a single flag saying whether location permission is open; it stays false until set.
 */
package com.mellador.tiptoe.common.entity;

/**
 * 当前位置实体对象
 */

public class GetLocationEntity {

    private boolean openPermission;

    public boolean isOpenPermission() {
        return openPermission;
    }

    public void setOpenPermission(boolean openPermission) {
        this.openPermission = openPermission;
    }
}
