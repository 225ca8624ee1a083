/*
 * Runs each job of a text file as its own parameterized Robolectric test: jobs() reads the jobs,
 * and tryJob() opens the app, runs the steps through AppDriver, and after every step prints the
 * screen and saves PNGs of the window and its popups under target/try. A job's failure shows only
 * as a "##### FAIL" line with the step number, never as a failed test.
 */
package com.cynerix.android;

import com.cynerix.android.testing.AppDriver;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TryReadme {
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> jobs() throws Exception {
        List<Object[]> out = new ArrayList<>();
        // The jobs property names the file. Blank lines and lines starting with "#" are skipped,
        // and every other line splits at its first "|" into a trimmed name and trimmed steps.
        for (String line : Files.readAllLines(new File(System.getProperty("jobs", "/tmp/h1jobs.txt")).toPath())) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] nj = line.split("\\|", 2);
            out.add(new Object[] {nj[0].trim(), nj[1].trim()});
        }
        return out;
    }

    private final String name, steps;

    public TryReadme(String name, String steps) {
        this.name = name;
        this.steps = steps;
    }

    @Test
    public void tryJob() throws Exception {
        AppDriver.startStubServer();
        // Each "P;" becomes three steps: tap "同意", wait 7000 ms, then close
        // id/iv_register_prompt_close.
        String s = steps.replace("P;", "tap:同意;wait:7000;tap:id/iv_register_prompt_close;");
        new File("target/try").mkdirs();
        System.out.println("##### JOB " + name + " : " + s);
        // The 1-based number of the running step, used in the file names and the FAIL line; a 0
        // there means the job failed before its first step.
        int i = 0;
        try {
            AppDriver app = new AppDriver();
            // A leading "M;" is dropped, and the launch is replaced by registering and logging in
            // a fixed member.
            if (s.startsWith("M;")) {
                s = s.substring(2);
                AppDriver.registerMember("13800000001", "secret123");
                app.logIn("13800000001", "secret123");
            } else app.launch();
            app.printScreen();
            for (String step : s.split(";")) {
                i++;
                try {
                    // Besides AppDriver.run, "tree" prints the view hierarchy and "see:TARGET"
                    // asks that view's parents to scroll it fully into view at once.
                    if (step.equals("tree")) {
                        dump(app.current().getWindow().getDecorView(), "");
                    } else if (step.startsWith("see:")) {
                        android.view.View v = AppDriver.find(app.current().getWindow().getDecorView(), step.substring(4));
                        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
                        app.idle(0);
                    } else app.run(step);
                } finally {
                    // Runs after each step, failed ones too; a screenshot error is swallowed so it
                    // cannot replace the step's own error.
                    app.printScreen();
                    try { app.screenshot(new File("target/try/" + name + "-" + i + ".png")); } catch (Throwable t) { }
                    int k = 0;
                    for (android.view.View pv : app.popups()) {
                        // k also counts the zero-size popups that are skipped, so file numbers
                        // follow the order of popups(); each popup is drawn over a light grey
                        // fill.
                        k++;
                        if (pv.getWidth() == 0 || pv.getHeight() == 0) continue;
                        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(pv.getWidth(), pv.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
                        android.graphics.Canvas c = new android.graphics.Canvas(b);
                        c.drawColor(0xFFDDDDDD);
                        pv.draw(c);
                        try (java.io.FileOutputStream o = new java.io.FileOutputStream("target/try/" + name + "-" + i + "-pop" + k + ".png")) {
                            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
                        }
                    }
                }
            }
            System.out.println("##### OK " + name);
        } catch (Throwable t) {
            // The loop stops at the failing step, but the exception is not rethrown, so the test
            // itself still passes.
            System.out.println("##### FAIL " + name + " step " + i + ": " + t);
        }
    }

    static void dump(android.view.View v, String ind) {
        // INVISIBLE and GONE views are skipped together with their subtree, and only positive ids
        // get a name. Each line gives the class, id name, position in the window, size and any
        // text, with one space of indent per depth.
        if (v.getVisibility() != android.view.View.VISIBLE) return;
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        String id = v.getId() > 0 ? (v.getResources().getResourceEntryName(v.getId())) : "";
        String t = v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText().toString() : "";
        System.out.println("TREE " + ind + v.getClass().getSimpleName() + " " + id + " " + xy[0] + "," + xy[1] + " " + v.getWidth() + "x" + v.getHeight() + " " + t);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
    }
}
