/*
 * Drives HomeViewModel's requests against a StubServer, or against a socket that never answers.
 * The outcome is read from the view model's LiveData holders: the city list, the error response or
 * the exception. setUp marks the Robolectric network as having internet capability before any
 * request. Each test then sets the host property to a local port, fires one request and pumps the
 * main looper through await() until the watched holder has a value. tearDown clears the property
 * and closes whatever the test opened.
 */
package com.cynerix.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import androidx.lifecycle.LiveData;
import com.cynerix.android.model.home.HomeFragmentDeptVo;
import com.cynerix.lib_base.data.bean.ApiResponse;
import com.cynerix.stubserver.StubServer;
import com.garsatec.library.network.HostOverride;
import java.io.InterruptedIOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** HomeViewModel -> DataRepository (Retrofit) -> the stand-in server, and its two failure paths. */
@RunWith(RobolectricTestRunner.class)
public class HomeViewModelRequestTest {
    /**
     * Set only by tests that use the stub server; tearDown checks each of these fields for null.
     */
    private StubServer server;
    private ServerSocket silent;
    /**
     * Written by the acceptor thread and read by tearDown to close the connection the client
     * opened.
     */
    private Socket accepted;

    /** The device is online: without internet capability the app's cache interceptor answers from cache only. */
    @Before
    public void setUp() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A fresh capabilities object with only INTERNET added, attached to the active network so
        // the connectivity check sees the device as online.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(HostOverride.PROPERTY);
        if (server != null) server.stop();
        if (accepted != null) accepted.close();
        if (silent != null) silent.close();
    }

    private HomeViewModel onStubServer() throws Exception {
        // Port 0 lets the stub server pick a free port, which is read back through port().
        server = StubServer.start(0);
        System.setProperty(HostOverride.PROPERTY, "http://127.0.0.1:" + server.port());
        HomeViewModel vm = new HomeViewModel();
        // The view model gets the application context before use; the timeout test below builds
        // one without it.
        vm.addContext(RuntimeEnvironment.getApplication());
        return vm;
    }

    @Test
    public void departureCitiesOfTheHomeTabArriveAsModels() throws Exception {
        HomeViewModel vm = onStubServer();
        vm.getHomeDeptCity(-1);
        // Waits up to 15 s; await also returns on timeout, so a missing list fails at the loop
        // below instead.
        await(vm.getHomeDeptCityList(), 15000);

        List<String> names = new ArrayList<>();
        // getValue holds a raw list, and each element is cast to HomeFragmentDeptVo, so any other
        // element type fails here.
        for (Object o : (List<?>) vm.getHomeDeptCityList().getValue()) {
            names.add(((HomeFragmentDeptVo) o).getCityName());
        }
        // Requires at least two cities including the expected one; on failure the message prints
        // the names found.
        assertTrue(names.toString(), names.contains("北京") && names.size() > 1);
        assertNull(vm.getErrorResponse().getValue());
    }

    @Test
    public void aFailureAnswerReachesErrorResponse() throws Exception {
        HomeViewModel vm = onStubServer();
        vm.getLocalCityInfo(0.0, 0.0); // the server refuses a location of 0,0
        await(vm.getErrorResponse(), 15000);

        ApiResponse<?> failure = vm.getErrorResponse().getValue();
        assertTrue("no failure answer", failure != null && !failure.isSuccess());
        assertEquals("invalid location", failure.getMessage());
        // The error path must leave the location holder empty.
        assertNull("a failure must not publish the city", vm.getLocationCityInfo().getValue());
    }

    /** OkHttp's read timeout is 10 s, so this waits that long. */
    @Test
    public void aServerThatNeverAnswersReachesTheExceptionHolder() throws Exception {
        // Port 0 gives a free port, and the socket accepts but never writes, so the client blocks
        // on its read.
        silent = new ServerSocket(0);
        Thread acceptor = new Thread(() -> {
            try {
                accepted = silent.accept(); // accepted, never answered
            } catch (Exception ignored) {
            }
        });
        // A daemon thread, so a blocked accept cannot keep the JVM alive after the tests.
        acceptor.setDaemon(true);
        acceptor.start();
        System.setProperty(HostOverride.PROPERTY, "http://127.0.0.1:" + silent.getLocalPort());

        // Built with no context added and no stub server; only the exception holder is watched.
        HomeViewModel vm = new HomeViewModel();
        vm.getHotCityList();
        // 25 s leaves room above the 10 s read timeout.
        await(vm.getException(), 25000);

        Exception e = vm.getException().getValue();
        // A read timeout surfaces as SocketTimeoutException, which is a subclass of
        // InterruptedIOException.
        assertTrue("not a timeout: " + e, e instanceof InterruptedIOException);
    }

    /**
     * Polls every 20 ms, idling the paused main looper so that posted LiveData updates run, until
     * the holder is non-null or millis have passed. A final idle runs anything posted at the end.
     * It never throws on timeout, so callers learn of one through their assertions.
     */
    private static void await(LiveData<?> holder, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (holder.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
