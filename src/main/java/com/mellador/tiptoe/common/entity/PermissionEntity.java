package com.mellador.tiptoe.common.entity;

/** A web page's request for a permission, by name (camera, location, ...). */
public class PermissionEntity {
    private String name;

    public String getName() {
        return name;
    }
}
