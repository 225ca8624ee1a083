/*
 * Checks that the exception clause SeaControllerImp fetches over the network reaches the listener
 * registered on it. AppDriver starts the stub server, the test registers a listener that stores
 * the clause and fires the request, then it pumps the main looper until a value arrives or the
 * wait ends.
 */
package com.cynerix.android.controller.imp.overseapay;

import static org.junit.Assert.assertNotNull;

import com.cynerix.android.model.overseapay.ExceptionClauseVo;
import com.cynerix.android.network.volley.VolleyRequestTest;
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
        // clause::set stores whatever the controller passes in, so a null answer leaves the holder
        // empty and the assertion below fails.
        controller.setOnExceptionClauseResultReceivedCallback(clause::set);
        controller.getExceptionClause();

        // the stand-in answers BankInfo/GetExceptionClause with the catalogue's clause
        VolleyRequestTest.awaitMain(clause);
        // awaitMain gives up after 15 s without throwing, so a clause that never arrives shows up
        // here as a null failure rather than a timeout.
        assertNotNull("the clause is handed on", clause.get());
    }
}
