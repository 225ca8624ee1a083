/*
 * Base Activity that calls finish() as soon as onCreate has run the framework setup, so every
 * subclass closes right after it starts.
 */
package app.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * 执行Activity完成工作
 */
public abstract class FinishActivity extends Activity {

    /**
     * 创建后立即调用finish()结束Activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.finish();
    }
}
