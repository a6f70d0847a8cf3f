/*
 * Shows a splash layout under a black status bar for three seconds, then opens Game and finishes
 * itself. The pending launch is cancelled in onDestroy.
 */
package com.dorrorel.satta365.Roulette;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrorel.satta365.R;

public class Screen1 extends AppCompatActivity {
    /**
     * Tied to the looper of the thread that creates the activity, and holds the delayed launch.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.BLACK);
        setContentView(R.layout.activity_screen1);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent in = new Intent(Screen1.this, Game.class);
                startActivity(in);
                finish();
            }
        },3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending launch, so leaving the splash early does not still open Game.
        handler.removeCallbacksAndMessages(null);
    }
}
