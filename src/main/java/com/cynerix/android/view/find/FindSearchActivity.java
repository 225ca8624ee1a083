/*
 * Shows a search input with the base title bar hidden. Submitting a query opens OldWapTempActivity
 * with the trimmed, URL-encoded text in its "url" extra and closes this screen; tapping the cancel
 * area closes it without searching. bindListeners attaches listeners to the two views that
 * initViews looks up, so those fields must be set before it runs.
 */
package com.cynerix.android.view.find;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.OldWapTempActivity;

public class FindSearchActivity extends BaseActivity<HomeViewModel> {
    private EditText searchInput;
    private RelativeLayout cancelArea;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activityFindSearch);
        // baseTitleBar comes from BaseActivity; it is hidden after setContentView, so only this
        // layout's own controls show.
        baseTitleBar.setVisibility(View.GONE);
        initData();
    }

    @Override
    public void initViews() {
        searchInput = findViewById(ResourceIds2.findSearchInput);
        cancelArea = findViewById(ResourceIds2.findSearchCancel);
    }

    @Override
    public void bindListeners() {
        cancelArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before finish so that it does not stay open over the
                // screen returned to.
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0); //强制隐藏键盘
                finish();
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's Send or Search action, or a hardware Enter key-down. The
                // null check is needed because IME actions can arrive with no KeyEvent. Enter
                // key-up is not matched, so one press submits only once.
                if ((actionId == EditorInfo.IME_ACTION_SEND) || actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0); //强制隐藏键盘
                    Intent intent = new Intent(FindSearchActivity.this, OldWapTempActivity.class);
                    // The query is trimmed, then escaped with Uri.encode so spaces and reserved
                    // characters cannot break the query string; for example " a b " becomes
                    // "a%20b". An empty input still opens the page, with an empty key.
                    intent.putExtra("url", "http://m.travel.example/find.html/result?key=" + Uri.encode(searchInput.getText().toString().trim()));
                    startActivity(intent);
                    // finish removes the search screen, so going back from the result page skips
                    // it.
                    finish();
                    // Returning true marks the action as handled; returning false leaves other
                    // actions to the default handling.
                    return true;
                }
                return false;
            }
        });
    }
}
