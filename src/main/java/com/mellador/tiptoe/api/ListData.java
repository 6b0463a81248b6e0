/*
 * Generic holder for a list of items, whose equality and hash depend only on that list.
 */
package com.mellador.tiptoe.api;

import java.util.List;
import java.util.Objects;

/**
 * @description 列表数据类
 */
public class ListData<T> {
    private List<T> items;

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, a PagedList never equals a ListData with the same items;
        // two null lists count as equal.
        if (o == null || getClass() != o.getClass()) return false;

        ListData listData = (ListData) o;

        return Objects.equals(items, listData.items);
    }

    @Override
    public int hashCode() {
        // With items null, Objects.hash returns 31.
        return Objects.hash(items);
    }
}
