package com.cynerix.android.controller.imp.overseapay;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.cynerix.android.model.overseapay.ExceptionClauseVo;
import com.cynerix.android.testing.AppDriver;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The overseas-pay requests as SeaControllerImp hands their answers to its listeners. */
@RunWith(RobolectricTestRunner.class)
public class SeaControllerImpTest {

    @Test
    public void theExceptionClauseReachesItsListener() throws Exception {
        AppDriver.startStubServer();
        AtomicReference<ExceptionClauseVo> clause = new AtomicReference<>();
        SeaControllerImp controller = new SeaControllerImp(RuntimeEnvironment.getApplication());
        controller.setOnExceptionClauseResultReceivedCallback(clause::set);
        controller.getExceptionClause();

        // the stand-in answers BankInfo/GetExceptionClause with the catalogue's clause
        long deadline = System.nanoTime() + 20_000_000_000L;
        while (clause.get() == null && System.nanoTime() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the clause is handed on", clause.get());
    }
}
