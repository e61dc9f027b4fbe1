package com.pririnia.android.internal.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base class for all activities used in applications.
 *
 */
public class BaseActivity extends AppCompatActivity {

}
