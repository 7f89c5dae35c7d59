package com.ray.common.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Root activity: reads the intent extras, sets the content view, binds ButterKnife views and then
 * lets the subclass set up its screen.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    protected Context mContext;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        setContentView(getContentViewLayoutID());
        // Bound after setContentView has returned, so ButterKnife's click listeners replace the
        // ones the title bar set while the content view was built.
        unbinder = ButterKnife.bind(this);
        initViewsAndEvents(savedInstanceState);
    }

    /**
     * Layout id of the screen.
     */
    protected abstract int getContentViewLayoutID();

    /**
     * Sets up views and events; runs after the views are bound.
     */
    protected abstract void initViewsAndEvents(Bundle savedInstanceState);

    /**
     * Called with the intent extras before the content view is set, only when there are extras.
     */
    protected void getBundleExtras(Bundle extras) {
    }

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
