package com.dorrivik.qlyigou1.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Base of the mall's activities: a FragmentActivity whose subclasses set up the status bar
 * through mImmersionBar.
 */
public class BaseFragAct extends AppCompatActivity {
    protected ImmersionBar mImmersionBar;
}
