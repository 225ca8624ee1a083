/*
 * Copies R.id values into static fields when the class initializes. The fields are not final, so
 * reassigning one changes it for every reader, and the copies do not follow R.id afterwards.
 */
package app.ui.common;

import com.cynerix.android.R;

public abstract class IdRes {
    public static int idRoot = R.id.idRoot;
    public static int idContainer = R.id.idContainer;
    public static int idList = R.id.idList;
    public static int idButton = R.id.idButton;
    public static int idIcon = R.id.idIcon;
    public static int idLabel = R.id.idLabel;
    public static int idTitle = R.id.idTitle;
    public static int idSubtitle = R.id.idSubtitle;
    public static int idImage = R.id.idImage;
    public static int idProgress = R.id.idProgress;
    public static int idEmpty = R.id.idEmpty;
    public static int idDivider = R.id.idDivider;
    public static int idBadge = R.id.idBadge;
    public static int idHint = R.id.idHint;
    public static int idPrice = R.id.idPrice;
    public static int idDate = R.id.idDate;
    public static int idCount = R.id.idCount;
    public static int idAnimLayer = R.id.idAnimLayer;
    public static int idBottom = R.id.idBottom;
}
