package com.mellador.tiptoe.api.entity;

//占位用的空类
public final class EntityPlaceholder {
}
