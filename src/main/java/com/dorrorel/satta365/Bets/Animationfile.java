/*
 * Shows a layout for 1300 ms, then opens the home page and finishes itself so it does not stay on
 * the back stack.
 */
package com.dorrorel.satta365.Bets;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrorel.satta365.Home.HomePage;
import com.dorrorel.satta365.R;

public class Animationfile extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animationfile);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Animationfile.this, HomePage.class));
                finish();
            }
        }, 1300);
    }

    /**
     * Left empty, so the back key does nothing while the delay runs and the only way out is the
     * delayed jump to the home page.
     */
    @Override
    public void onBackPressed() {

    }
}
