package com.cynerix.android.view.product.aoyouhelp.thumbnails;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.cynerix.android.R;
import com.cynerix.android.testing.AppDriver;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The thumbnail list over picture files: each row shows its file's picture and name. */
@RunWith(RobolectricTestRunner.class)
// native graphics cannot read the files the loader decodes here (it needs java.io opened to it)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ListAdapterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void eachFileShowsInItsRow() throws Exception {
        File picture = folder.newFile("trip.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppDriver app = new AppDriver();
        Activity host = app.start(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        ListView list = new ListView(host);
        host.setContentView(list);
        // the first rows come with no view to reuse: each is made from the row layout
        list.setAdapter(new ListAdapter(new File[] {picture}, host, list));
        // the picture is decoded on the loader's thread; the row takes it and the file's name when it comes back
        app.waitFor(() -> list.getChildCount() == 1
                && ((TextView) list.getChildAt(0).findViewById(R.id.name)).length() > 0);
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString().startsWith("trip.png"));
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.icon)).getDrawable());
    }
}
