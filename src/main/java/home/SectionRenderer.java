/*
 * Base for page sections: render records the container, creates a LayoutInflater from the stored
 * context and passes both to the subclass's inflateContent, which adds the section's views.
 * Subclasses get the fragment, the context and an AppUtils instance as protected fields.
 */
package home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.links.AppUtils;

/**
 * 版块渲染器基类
 */
public abstract class SectionRenderer {
    protected Fragment fragment;
    protected Context context;
    protected AppUtils util = new AppUtils();
    private LayoutInflater inflater;
    private LinearLayout container;

    public SectionRenderer(Fragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * The container and inflater fields stay null until this runs, so render must come before any
     * use of them.
     */
    public void render(LinearLayout container, ViewGroup anchor) {
        this.container = container;
        this.inflater = LayoutInflater.from(context);
        inflateContent(container, inflater);
    }

    /**
     * 在当前版块中填充内容
     */
    protected abstract void inflateContent(LinearLayout container, LayoutInflater inflater);
}
