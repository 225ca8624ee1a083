/*
 * Favourites screen that sets a fixed title, wires the back view to finish the activity and prints
 * every Intent extra as a "key: value" line in a text view. Each of the three view lookups is
 * null-checked, so a layout without one of those ids still opens. NavigateItem is a plain holder
 * for one navigation entry, and the activity code here does not use it.
 */
package com.cynerix.android.view.myaoyou;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

/**
 * 我的收藏页（需已登录，由跟团游首页进入）：显示调用方传入的参数
 */
public class MyFavouriteListActivity extends BaseActivity<HomeViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favourite_list);
        TextView title = (TextView) findViewById(R.id.my_favourite_list_title);
        if (title != null) {
            title.setText("我的收藏");
        }
        View back = findViewById(R.id.my_favourite_list_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        TextView content = (TextView) findViewById(R.id.my_favourite_list_content);
        if (content != null) {
            content.setText(describeExtras());
        }
    }

    /**
     * 调用方通过 Intent 传入的参数，逐行显示 "键: 值"
     */
    private String describeExtras() {
        StringBuilder sb = new StringBuilder();
        // A null Intent, or one with no extras, yields an empty string and leaves the content text
        // blank.
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                // A newline goes before every entry except the first. Two extras a=1 and b=2 give
                // "a: 1\nb: 2" with no trailing newline, and the line order follows the Bundle's
                // key set iteration.
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                // String.valueOf prints a null value as the text null instead of throwing.
                sb.append(key).append(": ").append(String.valueOf(extras.get(key)));
            }
        }
        return sb.toString();
    }

    /**
     * 收藏页左侧导航的一项：显示名、产品类型、类型（1 为产品类型项）
     */
    public static class NavigateItem {
        private String displayName;
        private int productType;
        private int type;

        /**
         * Values are stored exactly as given, with no checks, so any int is kept for productType
         * and type. The empty constructor leaves displayName null and both ints 0.
         */
        public NavigateItem() {
        }

        public NavigateItem(String displayName, int productType, int type) {
            this.displayName = displayName;
            this.productType = productType;
            this.type = type;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
