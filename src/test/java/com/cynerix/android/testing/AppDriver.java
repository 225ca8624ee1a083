package com.cynerix.android.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app as a user would, under Robolectric: starts an Activity (the launcher by default),
 * follows the Activities it starts, taps views by id or text, types, presses back, lets time pass,
 * prints the texts on screen and saves screenshots. Used by LaunchApp and by the tests.
 */
public class AppDriver {
    private static final String PKG = "com.cynerix.android";
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** For each Activity on the stack: the Intent and request code it was started with (-1: no result asked). */
    private final List<ShadowActivity.IntentForResult> started = new ArrayList<>();

    /**
     * A cold start: the app's static state that outlives its screens starts empty (the located city, the
     * once-per-run start-up loading and register prompt, the session), as in a new process.
     */
    public AppDriver() {
        try {
            for (String f : new String[] {"locationInfo", "instance", "binder"}) {
                reset(com.cynerix.android.util.LocationUtils.class, f, null);
            }
            reset(app.home.ui.InitDataService.class, "initialized", false);
            reset(com.cynerix.android.util.UserSessionManager.class, "instance", null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        com.cynerix.android.common.contract.Constants.registerPromptShown = false;
        // a device's shared storage is mounted (the start-up advert download writes there)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    private static void reset(Class<?> c, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field field = c.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Starts the stand-in web API and points the app's hosts at it (system property cynerix.api.base). */
    public static void startStubServer() {
        try {
            Class<?> server = Class.forName("com.cynerix.stubserver.StubServer");
            Object s = server.getMethod("start", int.class).invoke(null, 0);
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

    public Activity launch() {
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
            done.pause().stop().destroy();
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (how.requestCode >= 0) { // hands the result back to the Activity below, as the system would
                shadowOf(below.get()).receiveResult(how.intent,
                        shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
            }
            if (!below.get().isFinishing()) below.restart().resume();
        }
        return stack.isEmpty() ? null : top();
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** The Activity on top stops while another one opens over it. */
    private void cover() {
        if (!stack.isEmpty() && !top().isFinishing()) stack.get(stack.size() - 1).pause().stop();
    }

    /** Starts, on top, whatever Activity the current one asked for (the system would). */
    public void follow() {
        for (int guard = 0; guard < 10; guard++) {
            Activity top = current();
            if (top == null) return;
            Intent next = shadowOf(top).getNextStartedActivity();
            ShadowActivity.IntentForResult forResult = shadowOf(top).getNextStartedActivityForResult();
            if (next == null || next.getComponent() == null) {
                Intent forApp = next == null ? null : next;
                if (forApp != null) System.out.println("=> (not followed) " + forApp);
                return;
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

    /** Lets the main looper run, time passing by millis. */
    public void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the app's network answers come in (on their own threads) and the screens they open start,
     * until the condition holds; fails after 15 seconds.
     */
    public void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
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
            System.setErr(new PrintStream(log, true, "UTF-8"));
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

    /**
     * Starts the app, accepts the consent, and logs the member in with phone and password from the My
     * tab's login entry, as a user does; returns with the home screen on top, the member logged in.
     */
    public Activity logIn(String mobile, String password) throws IOException {
        launch();
        run("tap:Agree;wait:7000");
        if (dialog() != null) run("tap:id/iv_register_prompt_close");
        Activity home = current();
        run("tap:id/bottom_my_ll;wait:1000;tap:登录/注册");
        run("type:id/et_account:" + mobile + ";type:id/et_password:" + password
                + ";tap:id/agreeCheckBox;tap:id/btn_submit");
        waitFor(() -> current() == home);
        return home;
    }

    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private View topView() {
        android.widget.PopupWindow p = popup();
        if (p != null) return p.getContentView();
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : current().getWindow().getDecorView();
    }

    /** A popup window the current Activity shows (a signature pad, a picker), or null. */
    public android.widget.PopupWindow popup() {
        android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() && p.getContentView() != null && p.getContentView().getContext() == current()
                ? p : null;
    }

    /** Runs steps: tap:TEXT, tap:id/NAME, type:id/NAME:TEXT, swipe:id/NAME, back, wait:MILLIS, shot:FILE. */
    public void run(String steps) throws IOException {
        if (steps == null || steps.isEmpty()) return;
        for (String step : steps.split(";")) {
            step = step.trim();
            System.out.println("-- " + step);
            if (step.startsWith("tap:")) {
                View v = find(topView(), step.substring(4));
                if (v == null) throw new IllegalArgumentException("no view " + step.substring(4));
                if (!v.performClick()) tapRow(v);
            } else if (step.startsWith("type:")) {
                String[] p = step.substring(5).split(":", 2);
                View v = find(topView(), p[0]);
                if (!(v instanceof EditText)) throw new IllegalArgumentException("no field " + p[0]);
                ((EditText) v).setText(p[1]);
            } else if (step.equals("back")) {
                Dialog d = dialog();
                if (d != null) d.onBackPressed(); else current().onBackPressed();
            } else if (step.startsWith("swipe:")) { // a finger drawn across the view (a signature)
                View v = find(topView(), step.substring(6));
                if (v == null) throw new IllegalArgumentException("no view " + step.substring(6));
                long t = android.os.SystemClock.uptimeMillis();
                float y = v.getHeight() / 2f;
                int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
                        android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
                for (int i = 0; i < actions.length; i++) {
                    float x = v.getWidth() * (i + 1) / 5f;
                    android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + i * 20, actions[i], x, y + i * 5, 0);
                    v.dispatchTouchEvent(e);
                    e.recycle();
                }
            } else if (step.startsWith("wait:")) {
                idle(Long.parseLong(step.substring(5)));
            } else if (step.startsWith("shot:")) {
                screenshot(new File(step.substring(5)));
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            idle(0);
            follow();
        }
    }

    /** A tap on a row of a list (or grid) without its own listener goes to the list's item listener. */
    private static void tapRow(View v) {
        for (View row = v; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
    }

    /** A view by "id/NAME" or by its text, visible, in this tree. */
    public static View find(View root, String what) {
        if (what.startsWith("id/")) {
            int id = root.getResources().getIdentifier(what.substring(3), "id", PKG);
            View v = id == 0 ? null : root.findViewById(id);
            return v;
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

    /** The texts that a person sees: the current Activity's, then a dialog's on top. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(current().getWindow().getDecorView(), out);
        Dialog d = dialog();
        if (d != null) collect(d.getWindow().getDecorView(), out);
        android.widget.PopupWindow p = popup();
        if (p != null) collect(p.getContentView(), out);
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
