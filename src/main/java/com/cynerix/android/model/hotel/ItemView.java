/*
 * Mutable id-and-name pair; RoomView keeps a list of these as its room facility list.
 */
package com.cynerix.android.model.hotel;

/**
 * 酒店信息酒店设备等信息
 */
public class ItemView {
    private int ItemId;
    private String ItemName;

    public ItemView() {
    }

    public int getItemId() {
        return ItemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemId(int itemId) {
        ItemId = itemId;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    /**
     * Sets both fields at once, whereas the no-argument constructor leaves ItemId at 0 and
     * ItemName null until the setters run.
     */
    public ItemView(int id, String itemName) {
        ItemId = id;
        ItemName = itemName;
    }
}
