package com.cynerix.android.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import android.widget.EditText;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app as a user would, under Robolectric: starts an Activity (the launcher by default),
 * follows the Activities it starts, taps views by id or text, types, presses back, lets time pass,
 * prints the texts on screen and saves screenshots. Used by LaunchApp and by the tests.
 */
public class AppDriver {
    private static final String PKG = "com.cynerix.android";
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    /** The pending permission request of a fragment (its Intent), and the Activity requests already answered. */
    private Intent asked;
    private final java.util.Set<Object> answered = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** For each Activity on the stack: the Intent and request code it was started with (-1: no result asked). */
    private final List<ShadowActivity.IntentForResult> started = new ArrayList<>();

    /**
     * A cold start: the app's static state that outlives its screens starts empty (the located city, the
     * once-per-run start-up loading and register prompt, the session), as in a new process, on a
     * device with what {@link Device} provides.
     */
    public AppDriver() {
        // the screens an earlier test left open close: their observers no longer take late answers
        // (which would, for one, make the session with that test's logged-in storage)
        closeAll();
        last = this;
        Device.setUp();
        coldStart();
    }

    /** Closes the screens the last driver left open (also when its test ends: ScreensClosedAfterTest). */
    public static void closeAll() {
        if (last == null) return;
        // the start-up's welcome advert downloads and rows finish in the test that started them (a row
        // stored later would land in the next test's database, which would then download nothing)
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement e : t.getValue()) {
                if (e.getClassName().startsWith("app.home.ui.InitDataService$")) {
                    try {
                        t.getKey().join(10000);
                    } catch (InterruptedException ignored) {
                        Thread.currentThread().interrupt();
                    }
                    break;
                }
            }
        }
        for (int i = last.stack.size() - 1; i >= 0; i--) {
            try {
                last.stack.get(i).destroy();
            } catch (Throwable ignored) {
                // a screen the earlier test already closed
            }
        }
        last.stack.clear();
        last.started.clear();
    }

    private static AppDriver last;

    private static void coldStart() {
        try {
            for (String f : new String[] {"locationInfo", "instance", "binder"}) {
                reset(com.cynerix.android.util.LocationUtils.class, f, null);
            }
            reset(app.home.ui.InitDataService.class, "initialized", false);
            reset(com.cynerix.android.view.common.HomeActivity.class, "currentFragmentTag", 0);
            reset(com.cynerix.android.util.UserSessionManager.class, "instance", null);
            reset(links.PublicKeyStore.class, "cachedKey", null); // this run's server has its own key
            reset(com.cynerix.android.dao.imp.DataBaseHelper.class, "instance", null); // kept an earlier run's database
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        com.cynerix.android.common.contract.Constants.registerPromptShown = false;
        // the app's content providers are made for this run's application (made on first use, one that a
        // late thread of an earlier test asked for would keep that test's database)
        Robolectric.setupContentProvider(com.cynerix.android.dao.imp.SqliteContentProvider.class,
                "com.cynerix.android.dao.imp.sqlitecontentprovider");
        Robolectric.setupContentProvider(com.cynerix.android.contentprovider.CynerixSqliteContentProvider.class,
                "com.cynerix.android.contentprovider.aoyousqlitecontentprovider");
        // a device's shared storage is mounted (the start-up advert download writes there)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // the device has its shared storage volume listed (all-files access is asked about it)
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("shared");
        // and its public folders (Pictures, ...) lie in it, as on a device
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(
                android.os.Environment.getExternalStorageDirectory().toPath());
    }

    private static void reset(Class<?> c, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field field = c.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Starts the stand-in web API and points the app's hosts at it (system property cynerix.api.base). */
    private static Object running;

    /**
     * The work an earlier test left going must not land in this one: its start-up loading (the app's
     * one background loader) is let finish, then its server stops, so its late answers fail.
     */
    private static void quietPreviousRun(Class<?> server) {
        try {
            java.lang.reflect.Field f = app.home.ui.InitDataService.class.getDeclaredField("ioExecutor");
            f.setAccessible(true);
            ((java.util.concurrent.ExecutorService) f.get(null)).submit(() -> { })
                    .get(10, java.util.concurrent.TimeUnit.SECONDS);
            if (running != null) server.getMethod("stop").invoke(running);
        } catch (Exception e) {
            System.out.println("earlier run not quiet: " + e);
        }
        running = null;
    }

    public static void startStubServer() {
        try {
            Class<?> server = Class.forName("com.cynerix.stubserver.StubServer");
            if (!(System.err instanceof LogTee)) System.setErr(new LogTee(System.err));
            quietPreviousRun(server);
            Object s = server.getMethod("start", int.class).invoke(null, 0);
            running = s;
            int port = (Integer) server.getMethod("port").invoke(s);
            System.setProperty("cynerix.api.base", "http://127.0.0.1:" + port);
            // the device is online: the app's cache interceptor goes cache-only without NET_CAPABILITY_INTERNET
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("stand-in server not available", e);
        }
    }

    /** stderr, kept as well: the stand-in prints the SMS codes and captchas it sends there. */
    private static final class LogTee extends PrintStream {
        final ByteArrayOutputStream kept = new ByteArrayOutputStream();

        LogTee(PrintStream out) {
            super(out, true);
        }

        @Override
        public synchronized void write(byte[] b, int off, int len) {
            super.write(b, off, len);
            kept.write(b, off, len);
        }
    }

    /**
     * Whether the stand-in's log holds this text (logged: an SMS code sent to a mobile, ...).
     * codes: the last SMS code the stand-in sent ({sms}) or the text of its last captcha ({captcha}), as a
     * person reads them off the phone or the picture; other text stays as it is.
     */
    public static boolean logged(String text) {
        return System.err instanceof LogTee && ((LogTee) System.err).kept.toString(StandardCharsets.UTF_8).contains(text);
    }

    public static String codes(String text) {
        if (!(System.err instanceof LogTee) || !text.contains("{")) return text;
        String log = ((LogTee) System.err).kept.toString(StandardCharsets.UTF_8);
        for (String[] c : new String[][] {{"{sms}", "SMS code for \\d+: (\\d+)"}, {"{captcha}", "captcha \\w+: (\\d+)"}}) {
            Matcher m = Pattern.compile(c[1]).matcher(log);
            String last = null;
            while (m.find()) last = m.group(1);
            if (last != null) text = text.replace(c[0], last);
        }
        return text;
    }

    /**
     * The user leaves the app and starts it again from its icon: every screen closes, the process
     * state starts empty, the stored settings, database and files stay.
     */
    public Activity restart() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            close(stack.get(i));
        }
        stack.clear();
        started.clear();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) d.dismiss();
        }
        coldStart();
        return launch();
    }

    public Activity launch() {
        try { // a late answer of an earlier test may have made the session with that test's (logged-in) context
            reset(com.cynerix.android.util.UserSessionManager.class, "instance", null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Context ctx = RuntimeEnvironment.getApplication();
        return start(ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName()));
    }

    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            cover();
            stack.add(Robolectric.buildActivity(cls, intent).setup().visible());
            started.add(new ShadowActivity.IntentForResult(intent, -1));
            idle(0);
            follow();
            return current();
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no such Activity: " + intent.getComponent(), e);
        }
    }

    /**
     * The Activity on top. Finished ones are closed first; the one they uncover gets their result (if it
     * asked for one), then restarts and resumes, as on a device.
     */
    public Activity current() {
        while (stack.size() > 1 && top().isFinishing()) {
            ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
            ShadowActivity.IntentForResult how = started.remove(started.size() - 1);
            close(done);
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (how.requestCode >= 0) { // hands the result back to the Activity below, as the system would
                shadowOf(below.get()).receiveResult(how.intent,
                        shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
            }
            if (!below.get().isFinishing() && !state(below.get()).isAtLeast(Lifecycle.State.STARTED)) below.restart().resume();
        }
        return stack.isEmpty() ? null : top();
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** The Activity on top stops while another one opens over it. */
    private void cover() {
        if (!stack.isEmpty() && !top().isFinishing() && state(top()).isAtLeast(Lifecycle.State.RESUMED)) {
            stack.get(stack.size() - 1).pause().stop();
        }
    }

    /** A closing Activity goes through the steps it has not been through yet: pause, stop, destroy. */
    private static void close(ActivityController<? extends Activity> c) {
        Lifecycle.State s = state(c.get());
        if (s.isAtLeast(Lifecycle.State.RESUMED)) c.pause();
        if (s.isAtLeast(Lifecycle.State.STARTED)) c.stop();
        if (s != Lifecycle.State.DESTROYED) c.destroy();
    }

    private static Lifecycle.State state(Activity a) {
        return a instanceof LifecycleOwner ? ((LifecycleOwner) a).getLifecycle().getCurrentState() : Lifecycle.State.RESUMED;
    }

    /**
     * Starts, on top, whatever Activities the current one asked for (the system would), oldest first
     * (startActivities asks for several at once). Intents for other apps (no component: dial, share,
     * browser) are not followed; they are kept in {@link #outside}.
     */
    public void follow() {
        for (int guard = 0; guard < 10; guard++) {
            if (stack.isEmpty()) return;
            // an Activity that started another one and finished at once hands over to it
            Activity top = top();
            List<Intent> intents = new ArrayList<>();
            List<ShadowActivity.IntentForResult> how = new ArrayList<>();
            for (Intent i; (i = shadowOf(top).getNextStartedActivity()) != null; ) {
                ShadowActivity.IntentForResult forResult = shadowOf(top).getNextStartedActivityForResult();
                if (REQUEST_PERMISSIONS.equals(i.getAction())) {
                    asked = i; // a fragment's permission request: the system's dialog is up
                    System.out.println("=> permission request " + java.util.Arrays.toString(i.getStringArrayExtra(NAMES)));
                    continue;
                }
                intents.add(0, i);
                how.add(0, forResult);
            }
            if (intents.isEmpty()) {
                if (current() != top) continue;
                return;
            }
            for (int k = 0; k < intents.size(); k++) {
                Intent next = intents.get(k);
                ShadowActivity.IntentForResult forResult = how.get(k);
                if (next.getComponent() == null) {
                    System.out.println("=> (not followed) " + next);
                    outside.add(next);
                    continue;
                }
                if (bringBack(next)) {
                    System.out.println("=> brought back " + next.getComponent().getClassName());
                    continue;
                }
                System.out.println("=> started " + next.getComponent().getClassName());
                try {
                    Class<? extends Activity> cls =
                            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    cover();
                    stack.add(Robolectric.buildActivity(cls, next).setup().visible());
                    started.add(forResult != null ? forResult : new ShadowActivity.IntentForResult(next, -1));
                    idle(0);
                } catch (ClassNotFoundException e) {
                    System.out.println("   (not in the build)");
                    return;
                }
            }
        }
    }

    /** The Intents for other apps that the app started (not followed), oldest first. */
    public final List<Intent> outside = new ArrayList<>();

    /**
     * A singleTask Activity (manifest launchMode) already on the stack comes back to the top, those
     * above it finishing, and gets the Intent through onNewIntent, as on a device.
     */
    private boolean bringBack(Intent next) {
        try {
            if (RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(next.getComponent(), 0)
                    .launchMode != android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) return false;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).get().getClass().getName().equals(next.getComponent().getClassName())) continue;
            for (int j = stack.size() - 1; j > i; j--) stack.get(j).get().finish();
            current();
            stack.get(i).newIntent(next);
            idle(0);
            return true;
        }
        return false;
    }

    /** Lets the main looper run, time passing by millis; then the windows are drawn (see frame). */
    public void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
        frame();
    }

    /**
     * A frame, as a device draws its windows: each view shown moves its scroll on (computeScroll, which
     * drawing calls and Robolectric never does), so a pager's page slides in and a smooth scroll ends.
     */
    private static void frame() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) scroll(root);
    }

    private static void scroll(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i));
        }
    }

    /**
     * A finger waits for the screen to come to rest (up to a second): new content laid out (the frame
     * after it came), a pager slid to its page.
     */
    private void rest() {
        for (int i = 0; i < 50 && (layoutPending(windows()) || sliding(windows())); i++) pass(20);
    }

    private static boolean layoutPending(List<View> windows) {
        for (View w : windows) if (w.isLayoutRequested()) return true;
        return false;
    }

    /** Whether a pager shown in these windows is sliding to its page. */
    private static boolean sliding(List<View> windows) {
        for (View w : windows) if (sliding(w)) return true;
        return false;
    }

    private static boolean sliding(View v) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof ViewPager) {
            try {
                java.lang.reflect.Field state = ViewPager.class.getDeclaredField("mScrollState");
                state.setAccessible(true);
                if (state.getInt(v) == ViewPager.SCROLL_STATE_SETTLING) return true;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (sliding(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    /**
     * Lets this much real time pass, as on a device: in short slices, the main looper running the same
     * span after each (a thread that sleeps on the app's clock, see ShadowAppClock, wakes in step).
     */
    private void pass(long millis) {
        for (long left = millis; left > 0; left -= 20) {
            try {
                Thread.sleep(Math.min(20, left));
                // a thread whose sleep on the app's clock is over wakes before the clock moves on
                for (int i = 0; i < 50 && ShadowAppClock.due(); i++) Thread.sleep(1);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            idle(Math.min(20, left));
            follow();
        }
    }

    /**
     * Lets the app's network answers come in (on their own threads) and the screens they open start,
     * until the condition holds; fails after 30 seconds (a loaded machine answers slower).
     */
    public void waitFor(BooleanSupplier condition) {
        long deadline = System.nanoTime() + 30_000_000_000L;
        while (System.nanoTime() < deadline && !condition.getAsBoolean()) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            idle(50);
            follow();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("not reached on " + current().getClass().getSimpleName() + ": " + texts());
        }
    }

    /** Whether a view that shows this text (or has this id/NAME) is on screen now, on the Activity or a dialog over it. */
    public boolean shows(String what) {
        View v = find(current().getWindow().getDecorView(), what);
        Dialog d = dialog();
        if ((v == null || !v.isShown()) && d != null) v = find(d.getWindow().getDecorView(), what);
        for (View p : popups()) if (v == null || !v.isShown()) v = find(p, what);
        return v != null && v.isShown();
    }

    /**
     * Registers a member through the stand-in web API's own routes (started with startStubServer); the
     * SMS code it sends is read off its log, as off a phone.
     */
    public static void registerMember(String mobile, String password) {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        try {
            System.setErr(new PrintStream(new java.io.OutputStream() { // the log kept goes on (see codes)
                @Override
                public void write(int b) {
                    log.write(b);
                    err.write(b);
                }

                @Override
                public void write(byte[] b, int off, int len) {
                    log.write(b, off, len);
                    err.write(b, off, len);
                }
            }, true, "UTF-8"));
            try {
                get("CrmMember/SendMemberMobileVerifyCode?mobile=" + mobile);
            } finally {
                System.setErr(err);
            }
            Matcher sms = Pattern.compile("SMS code for " + mobile + ": (\\d+) \\(validateCodeId (\\w+)\\)")
                    .matcher(log.toString("UTF-8"));
            if (!sms.find()) throw new AssertionError("no SMS code: " + log.toString("UTF-8"));
            String answer = get("CrmMember/RegisteredMember?mobile=" + mobile + "&verifyCode=" + sms.group(1)
                    + "&validateCodeId=" + sms.group(2) + "&password=" + password);
            if (!answer.contains("\"isSuccess\":true")) throw new AssertionError(answer);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A GET of a route of the stand-in web API, e.g. "CrmMember/RegisteredMember?mobile=...": its answer. */
    public static String get(String route) throws IOException {
        URL url = new URL(System.getProperty("cynerix.api.base") + "/api40/" + route);
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A JSON body posted to a route of the stand-in web API, as a page or another device would; its answer. */
    public static String post(String route, String json) throws IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new URL(System.getProperty("cynerix.api.base") + "/api40/" + route).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The first web view under the view (a web page's screen); null if none. */
    public static android.webkit.WebView webView(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** Starts the app, accepts the consent and closes the register prompt if it shows: the home screen. */
    public Activity startHome() throws IOException {
        launch();
        run("tap:同意");
        waitFor(() -> current() instanceof com.cynerix.android.view.common.HomeActivity);
        if (shows("id/iv_register_prompt_close")) run("tap:id/iv_register_prompt_close");
        return current();
    }

    /**
     * Starts the app, accepts the consent, and logs the member in with phone and password from the My
     * tab's login entry, as a user does; returns with the home screen on top, the member logged in.
     */
    public Activity logIn(String mobile, String password) throws IOException {
        Activity home = startHome();
        run("tap:id/bottom_my_ll;tap:登录/注册");
        // the password is sent encrypted with the server's key, which the home screen fetches at start
        waitFor(() -> links.PublicKeyStore.get(current()) != null);
        run("type:id/et_account:" + mobile + ";type:id/et_password:" + password
                + ";tap:id/agreeCheckBox;tap:id/btn_submit");
        waitFor(() -> current() == home);
        return home;
    }

    /** The dialog showing over the current Activity (one left over by a closed Activity is gone with it). */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && ofCurrent(d.getContext())) return d;
        }
        return null;
    }

    /** Whether a window made with this context belongs to the current Activity (or to none). */
    private boolean ofCurrent(Context c) {
        while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return !(c instanceof Activity) || c == current();
    }

    private View topView() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : current().getWindow().getDecorView();
    }

    /**
     * The view a finger can touch, by "id/NAME" or text, in the windows a person sees, the topmost first
     * (popups, dialogs, the Activity): of the views that match, the first that is shown, has a width and a
     * height, and shows some of itself inside its window (a list or scroll view scrolls it into view first,
     * as a finger does; a pager's other pages do not show). Null if none can be touched.
     */
    private View findOnScreen(String what) {
        List<View> matches = matches(what);
        for (View v : matches) if (inWindow(v)) return v;
        for (View v : matches) if (touchable(v)) return v;
        return null;
    }

    /** The views that match, window by window, the topmost first. */
    private List<View> matches(String what) {
        List<View> out = new ArrayList<>();
        for (View w : windows()) collectMatches(w, what, out);
        return out;
    }

    /** The windows a person sees, the topmost first: popups, dialogs, the current Activity. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>(popups());
        java.util.Collections.reverse(windows);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && ofCurrent(d.getContext())) windows.add(d.getWindow().getDecorView());
        }
        windows.add(current().getWindow().getDecorView());
        return windows;
    }

    private static void collectMatches(View v, String what, List<View> out) {
        if (what.startsWith("id/")) {
            int id = v.getResources().getIdentifier(what.substring(3), "id", PKG);
            if (id != 0 && v.getId() == id) out.add(v);
        } else if (v instanceof TextView && what.contentEquals(((TextView) v).getText())) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectMatches(g.getChildAt(i), what, out);
        }
    }

    /** Whether the view with this text (or id/NAME) stands on the current screen now, with a height. */
    public boolean onScreen(String what) {
        View v = find(current().getWindow().getDecorView(), what);
        return v != null && inWindow(v);
    }

    /** Shown, with a width and a height, and some of it inside its window now. */
    private static boolean inWindow(View v) {
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0
                && v.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** Whether a finger can touch the view, once the lists and scroll views holding it have scrolled it into view. */
    private boolean touchable(View v) {
        if (!v.isShown() || v.getWidth() <= 0 || v.getHeight() <= 0) return false;
        if (!inWindow(v)) {
            v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
            idle(0);
        }
        return inWindow(v);
    }

    /** Why no finger can touch the views that match (none of them: null). */
    private String untouchable(String what) {
        List<View> matches = matches(what);
        if (matches.isEmpty()) return null;
        View v = matches.get(0);
        String why = !v.isShown() ? "not shown" : v.getWidth() <= 0 || v.getHeight() <= 0
                ? "no width or no height (" + v.getWidth() + "x" + v.getHeight() + ")" : "outside its window";
        return what + " can't be touched: " + why + " (" + v.getClass().getSimpleName() + ", "
                + matches.size() + " match" + (matches.size() > 1 ? "es" : "") + ")";
    }

    /**
     * The view a person is about to touch: as a person waits for it to show up on screen (a screen
     * filled from the network, a dialog that opens, a pager's page sliding in), it is waited for, up to
     * 15 seconds, and after the first second the list or scroll view shown is scrolled down to it (see
     * scrollDown); a view that matches but can't be touched fails the step, named.
     */
    private View awaitOnScreen(String what) {
        rest();
        View v = findOnScreen(what);
        for (int i = 0; v == null && i < 150; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            idle(50);
            follow();
            if (i >= 20) scrollDown();
            v = findOnScreen(what);
        }
        if (v == null) {
            String why = untouchable(what);
            throw new IllegalArgumentException((why != null ? why : "no view " + what) + " on "
                    + current().getClass().getSimpleName() + ": " + texts());
        }
        return v;
    }

    /**
     * A finger's swipe up over the first list or scroll view of the top window that shows and can scroll
     * down: it scrolls about half its height down, its scroll listeners told as on a device (the finger
     * stops before it lifts: no fling). Nothing when none can scroll further.
     */
    private void scrollDown() {
        View s = scrollable(windows().get(0));
        if (s == null) return;
        android.graphics.Rect r = new android.graphics.Rect();
        s.getGlobalVisibleRect(r);
        // (the finger's first few pixels, as on a device: a pager under it lets the list have the swipe)
        float[] ys = {r.bottom - r.height() / 4f, r.bottom - r.height() / 4f - 20, r.centerY(), r.top + r.height() / 4f, r.top + r.height() / 4f};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 200, actions[i], r.centerX(), ys[i], 0);
            s.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        idle(0);
    }

    /** A finger pulls this pull-to-refresh list down from its top and lets go. */
    public static void pullDown(View pull) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = pull.getWidth() / 2f;
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 20; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 10, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 210, MotionEvent.ACTION_UP, x, 210, 0));
    }

    private static View scrollable(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if ((v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView || v instanceof NestedScrollView)
                && inWindow(v) && v.canScrollVertically(1)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View s = scrollable(((ViewGroup) v).getChildAt(i));
            if (s != null) return s;
        }
        return null;
    }

    /**
     * A finger's tap on this view, which the test found itself (a row of a list, a view inside another):
     * as a person waits for it to show (laid out with its content), up to 15 seconds; refused, naming
     * the view, when no finger can touch it.
     */
    public void tap(View v) {
        rest();
        for (int i = 0; i < 150 && !touchable(v); i++) pass(50);
        if (!touchable(v)) {
            throw new IllegalArgumentException(v.getClass().getSimpleName() + " "
                    + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + " can't be touched on "
                    + current().getClass().getSimpleName());
        }
        tapNearest(v);
        idle(0);
        follow();
        rest();
    }

    /** The popup windows showing over the current Activity, newest last. */
    public List<View> popups() {
        List<View> out = new ArrayList<>();
        IBinder token = current().getWindow().getDecorView().getWindowToken();
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(current().getWindowManager())).getViews()) {
            if (v.getClass().getName().endsWith("PopupDecorView") && v.isShown()
                    && ((WindowManager.LayoutParams) v.getLayoutParams()).token == token) {
                out.add(v);
            }
        }
        return out;
    }

    /**
     * Runs steps: tap:TEXT, tap:id/NAME (the nearest clickable view holding it, or its list row; one
     * below the shown part of a list is scrolled to, see awaitOnScreen),
     * type:id/NAME:TEXT ({sms}, {captcha}: see codes), key:id/NAME (the keyboard's action key in a
     * field), grant / deny (answers the system's permission request), swipe:id/NAME (a finger drawn across
     * the view), back, restart, wait:MILLIS (that much real time passes, see pass), shot:FILE. A step
     * ends once the screen has come to rest (see rest), as a person looks at what it shows.
     */
    public void run(String steps) throws IOException {
        if (steps == null || steps.isEmpty()) return;
        for (String step : steps.split(";")) {
            step = step.trim();
            System.out.println("-- " + step);
            if (step.startsWith("tap:")) {
                tapNearest(awaitOnScreen(step.substring(4)));
            } else if (step.startsWith("type:")) {
                String[] p = step.substring(5).split(":", 2);
                View v = awaitOnScreen(p[0]);
                if (!(v instanceof EditText)) throw new IllegalArgumentException("no field " + p[0]);
                focus(v);
                ((EditText) v).setText(codes(p[1]));
            } else if (step.equals("restart")) {
                restart();
            } else if (step.startsWith("key:")) {
                View v = awaitOnScreen(step.substring(4));
                if (!(v instanceof EditText)) throw new IllegalArgumentException("no field " + step.substring(4));
                focus(v); // the keyboard, and so its action key, is there for the focused field
                int action = ((EditText) v).getImeOptions() & EditorInfo.IME_MASK_ACTION;
                ((EditText) v).onEditorAction(action > EditorInfo.IME_ACTION_NONE ? action : EditorInfo.IME_ACTION_SEARCH);
            } else if (step.equals("grant") || step.equals("deny")) {
                answer(step.equals("grant"));
            } else if (step.equals("back")) {
                List<View> popups = popups();
                View popup = popups.isEmpty() ? null : popups.get(popups.size() - 1);
                Dialog d = dialog();
                if (popup != null && (((WindowManager.LayoutParams) popup.getLayoutParams()).flags
                        & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                    // a focusable popup window gets the key first
                    popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else if (d != null) {
                    d.onBackPressed();
                } else { // the back key, as the device hands it to the screen (web pages take it first)
                    current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
            } else if (step.startsWith("swipe:")) { // a finger drawn across the view (a signature)
                View v = awaitOnScreen(step.substring(6));
                long t = android.os.SystemClock.uptimeMillis();
                float y = v.getHeight() / 2f;
                int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
                        android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
                for (int i = 0; i < actions.length; i++) {
                    android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + i * 20, actions[i],
                            v.getWidth() * (i + 1) / 5f, y + i * 5, 0);
                    v.dispatchTouchEvent(e);
                    e.recycle();
                }
            } else if (step.startsWith("wait:")) {
                pass(Long.parseLong(step.substring(5)));
            } else if (step.startsWith("shot:")) {
                screenshot(new File(step.substring(5)));
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            idle(0);
            follow();
            rest();
        }
    }

    /** The field a finger taps takes the focus (Robolectric's Activity answers getCurrentFocus() only with what it was told). */
    private void focus(View v) {
        v.requestFocus();
        if (v.getRootView() == current().getWindow().getDecorView()) shadowOf(current()).setCurrentFocus(v);
    }

    /**
     * A finger's tap: the nearest view from this one up that takes clicks gets it (nothing happens when
     * that one is disabled); a row of a list (or grid) without its own listener goes to the list's item listener.
     */
    private static void tapNearest(View v) {
        for (View t = v; t != null; t = t.getParent() instanceof View ? (View) t.getParent() : null) {
            if (t.isClickable() || t.isLongClickable()) {
                if (t.isEnabled()) t.performClick();
                return;
            }
            if (t.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) t.getParent();
                int position = list.getPositionForView(t);
                list.performItemClick(t, position, list.getItemIdAtPosition(position));
                return;
            }
        }
    }

    /**
     * Answers the system's permission request on the current Activity as a device does: the permissions
     * are granted (or refused, and may be asked again), and the result goes to whoever asked, the
     * Activity (ActivityCompat.requestPermissions) or its fragment.
     */
    private void answer(boolean grant) {
        Activity a = current();
        ShadowActivity.PermissionsRequest last = shadowOf(a).getLastRequestedPermission();
        String[] names = asked != null ? asked.getStringArrayExtra(NAMES)
                : last != null && answered.add(last) ? last.requestedPermissions : null;
        if (names == null) throw new IllegalStateException("no permission request on " + a.getClass().getSimpleName());
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(names);
            for (String n : names) shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(n, true);
        }
        if (asked != null) {
            Intent request = asked;
            asked = null;
            shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(NAMES, names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        } else {
            a.onRequestPermissionsResult(last.requestCode, names, results);
        }
    }

    /** A view by "id/NAME" or by its text, visible, in this tree. */
    public static View find(View root, String what) {
        if (what.startsWith("id/")) {
            int id = root.getResources().getIdentifier(what.substring(3), "id", PKG);
            View v = id == 0 ? null : root.findViewById(id);
            View shown = v == null || v.isShown() ? v : shownById(root, id);
            return shown != null ? shown : v;
        }
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && what.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), what);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** A view with this id that is on screen (another with the same id may sit in a hidden fragment). */
    private static View shownById(View root, int id) {
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = shownById(g.getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The texts that a person sees: the current Activity's, then a dialog's and popups' on top. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(current().getWindow().getDecorView(), out);
        Dialog d = dialog();
        if (d != null) collect(d.getWindow().getDecorView(), out);
        for (View p : popups()) collect(p, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** The text of the last toast shown (null: none yet). */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) return null;
        View v = t.getView();
        View m = v == null ? null : v.findViewById(android.R.id.message);
        if (m == null && v instanceof TextView) m = v;
        return m instanceof TextView ? ((TextView) m).getText().toString()
                : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    public void printScreen() {
        System.out.println("=== " + current().getClass().getName()
                + (dialog() != null ? " + dialog" : "") + " : visible texts ===");
        for (String t : texts()) System.out.println("  " + t);
    }

    /** The current Activity with a showing dialog drawn over it, dimmed, as a PNG. */
    public void screenshot(File file) throws IOException {
        View root = current().getWindow().getDecorView();
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        Dialog d = dialog();
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            if (dv.getWidth() == 0) {
                dv.measure(View.MeasureSpec.makeMeasureSpec(w * 9 / 10, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
                dv.layout(0, 0, dv.getMeasuredWidth(), dv.getMeasuredHeight());
            }
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((w - dv.getWidth()) / 2f, (h - dv.getHeight()) / 2f);
            dv.draw(canvas);
            canvas.restore();
        }
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
