/*
 * Drives the tag picker against the stub server and checks both ways a city is picked: tapping a
 * search result, or pressing the search key on typed words. Either way the picker must finish with
 * result code 1433 and the city name in the "city" extra.
 */
package com.cynerix.android.view.product.aoyouhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.cynerix.android.testing.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The tag picker's city search: the city picked goes back to the screen that opened it (result 1433, "city"). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CynerixSelectTagActivityTest {

    @Test
    public void aTappedCityGoesBackToTheCaller() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        Activity picker = app.start(new Intent(RuntimeEnvironment.getApplication(), CynerixSelectTagActivity.class));
        // The box is found once, before the cities arrive, and the wait below types into this same
        // view on each poll.
        EditText box = (EditText) AppDriver.find(picker.getWindow().getDecorView(), "id/common_search_input");
        // the cities come in from the server; until then the words match none, so they are typed again
        app.waitFor(() -> {
            if (!app.shows("东京")) box.setText("东");
            return app.shows("东京");
        });
        app.run("tap:东京");
        assertTrue(picker.isFinishing());
        assertEquals(1433, shadowOf(picker).getResultCode());
        assertEquals("东京", shadowOf(picker).getResultIntent().getStringExtra("city"));
    }

    @Test
    public void theSearchKeySendsTheTypedCityBack() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        Activity picker = app.start(new Intent(RuntimeEnvironment.getApplication(), CynerixSelectTagActivity.class));
        // Nothing waits for the cities here. The typed words themselves must come back as the
        // city, with the same code and extra as a tap.
        app.run("type:id/common_search_input:东京;key:id/common_search_input");
        assertTrue(picker.isFinishing());
        assertEquals(1433, shadowOf(picker).getResultCode());
        assertEquals("东京", shadowOf(picker).getResultIntent().getStringExtra("city"));
    }
}
