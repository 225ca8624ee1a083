package com.cynerix.hybrid;

/**
 * Resource ids read through this holder, each pointing at the resource of the same name.
 */
public abstract class ShareViewIds {
    public static int backButton = R.id.backButton;
    public static int cancel = R.id.cancel;
    public static int itemIcon = R.id.itemIcon;
    public static int itemLabel = R.id.itemLabel;
    public static int menuGrid = R.id.menuGrid;
    public static int overlay = R.id.overlay;
    public static int panel = R.id.panel;
    public static int panelContainer = R.id.panelContainer;
    public static int shareButton = R.id.shareButton;
    public static int shareGrid = R.id.shareGrid;
    public static int titleLayout = R.id.titleLayout;
    public static int titleText = R.id.titleText;
}
