/*
 * Shows the activity_jodi layout and nothing more; this code wires up no inputs or actions.
 */
package com.dorrorel.satta365.NewPack;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrorel.satta365.R;

public class Jodi extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jodi);
    }
}
