package com.mellador.tiptoe.common.entity;

/** Argument of the page's "openPermission" call: "camera", "album" or "location". */
public class PermissionEntity {
    private String name;

    public String getName() {
        return name;
    }
}
