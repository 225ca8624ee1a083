package com.cynerix.android.view.qiang;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.cynerix.android.model.qiang.QiangParamVo;
import com.cynerix.android.testing.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The flash-sale search, as the search page's 抢游惠 row opens it for a destination label: the label's
 * offers under the screen's bar (its box, back and 更多).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QiangSearchActivityTest {

    @Test
    public void theLabelsOffersShowUnderTheBar() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        QiangParamVo label = new QiangParamVo();
        label.setCityName("日本");
        label.setLabelID(3001);
        app.start(new Intent(RuntimeEnvironment.getApplication(), QiangSearchActivity.class).putExtra("LABEL_ID", label));
        app.waitFor(() -> app.shows("日本本州经典6日游"));
        app.run("tap:更多");
        assertFalse(app.popups().isEmpty());
        app.run("back;tap:id/backButton");
        assertTrue(app.current().isFinishing());
    }
}
