package com.cynerix.android.view.product.aoyouhelp;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import com.cynerix.android.testing.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The destination-city picker: the names of the server's outbound destinations are filtered by the
 * words in its box.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CynerixSelectCityActivityTest {

    @Test
    public void emptyingTheBoxEmptiesTheList() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        app.start(new Intent(RuntimeEnvironment.getApplication(), CynerixSelectCityActivity.class));
        app.waitFor(() -> app.dialog() == null); // the destinations have come in
        // the box sits under the list, which takes the screen's height, so the words go straight into it
        EditText box = (EditText) AppDriver.find(app.current().getWindow().getDecorView(), "id/common_search_input");
        box.setText("泰");
        app.waitFor(() -> app.shows("泰国"));
        // the words deleted: the list empties (it was emptied without telling the list, which kept showing the row)
        box.setText("");
        app.idle(0);
        assertFalse(app.texts().toString(), app.shows("泰国"));
    }
}
