package views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import home.ResultCallback;
import home.SectionRenderer;

/**
 * Second header card of the older home screen. It has no content source of its own, so its
 * container stays hidden when loading fails and is shown (empty) once a sub-station id arrives.
 */
public class ViewUtils extends SectionRenderer implements ResultCallback {
    private LinearLayout container;

    public ViewUtils(Fragment fragment, Context context) {
        super(fragment, context);
    }

    @Override
    protected void inflateContent(LinearLayout container, LayoutInflater inflater) {
        this.container = container;
    }

    @Override
    public void onResult(Object result) {
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailed() {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }
}
