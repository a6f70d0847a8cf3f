/*
 * Activity whose onCreate only sets activity_type_click as its content view, with no further
 * logic.
 */
package com.dorrorel.satta365.Home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrorel.satta365.R;

public class TypeClick extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_click);
    }
}
