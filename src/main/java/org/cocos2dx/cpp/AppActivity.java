/*
 * Publishes the running activity and a new root RelativeLayout through static fields, for static
 * code that holds no activity reference of its own.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

/**
 * The app's start activity. It is the context the bridges post to, and its shared layout is the
 * content view that the banner is added to.
 */
public class AppActivity extends Activity {

    public static AppActivity cppSharedContext;

    private static RelativeLayout sharedLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both statics stay null until onCreate runs, and each new instance replaces them.
        cppSharedContext = this;
        sharedLayout = new RelativeLayout(this);
        setContentView(sharedLayout);
    }

    public static RelativeLayout getSharedLayout() {
        return sharedLayout;
    }
}
