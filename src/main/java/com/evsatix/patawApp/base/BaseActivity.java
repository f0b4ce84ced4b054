/*
 * Empty AppCompatActivity subclass used as a common parent type for activities.
 */
package com.evsatix.patawApp.base;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
