package com.cynerix.android.view.myaoyou.chainstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import com.cynerix.android.testing.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The My tab's 门店 opens the chain stores: the app asks for the location (its own dialog, then the
 * system's), and lists the stores of the departure city that the server holds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCynerixChainStoreActivityTest {

    @Test
    public void theStoresOfTheCityAreListed() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        app.launch();
        app.run("tap:同意;wait:7000;tap:id/iv_register_prompt_close;tap:id/bottom_my_ll;tap:门店");
        assertTrue(app.current() instanceof MyCynerixChainStoreActivity);
        app.run("tap:id/permissionDialogConfirm;grant");
        // 北京's two stores in the catalogue, and none of another city
        app.waitFor(() -> app.texts().contains("北京王府井门店"));
        RecyclerView stores = (RecyclerView) AppDriver.find(app.current().getWindow().getDecorView(), "id/storeRecyclerView");
        assertEquals(2, stores.getAdapter().getItemCount());
        assertFalse(app.texts().contains("上海南京路门店"));
    }
}
