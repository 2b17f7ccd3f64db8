/*
 * Data holder for one product tile: an id, a product name, a class name string and an icon
 * drawable id. Only the id and the icon are exposed through getters, and nothing changes the
 * fields after construction.
 */
package com.example.commoncodelibrary.utils;

import org.jetbrains.annotations.NotNull;

public final class ProductItem
{
    private int id ;
    @NotNull
    private String productName;
    @NotNull
    private  String className;
    private int iconRes;

    public final int getIconRes() {
        return this.iconRes;
    }

    public final int getId() {
        return this.id;
    }

    public ProductItem(int id, @NotNull String productName, @NotNull String className, int iconRes) {
        this.id = id;
        this.productName = productName;
        this.className = className;
        this.iconRes = iconRes;
    }
}
