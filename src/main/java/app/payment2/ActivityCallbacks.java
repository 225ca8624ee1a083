/*
 * Contract for a host that its screens call to adjust the title bar, the about entry and
 * navigation, such as swapping the shown screen by intent.
 */
package app.payment2;

import android.content.Intent;
import android.view.View;

public interface ActivityCallbacks {

    void changeTitleButton(String s, View.OnClickListener listener);

    void backToMerchant();

    void quitNotice();

    void aboutEnable(boolean s);

    void changeSubActivity(Intent intent);


}
