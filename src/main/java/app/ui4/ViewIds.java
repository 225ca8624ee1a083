/*
 * Holds two public static, non-final int view ids that any code can read or reassign.
 */
package app.ui4;

public abstract class ViewIds {
   public static int listViewId = 2131362736;
   public static int emptyViewId = 2131364164;
}
