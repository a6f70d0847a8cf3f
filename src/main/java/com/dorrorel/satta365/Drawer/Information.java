/*
 * Shows the app's terms from the Terms string resource rather than from the server; back returns
 * to HomePage instead of the previous screen.
 */
package com.dorrorel.satta365.Drawer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrorel.satta365.Home.HomePage;
import com.dorrorel.satta365.R;

/**
 * The terms and conditions.
 */
public class Information extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        TextView terms = findViewById(R.id.textView);
        terms.setText(R.string.Terms);
    }

    @Override
    public void onBackPressed() {
        // Starts HomePage anew with no animation, then closes this screen.
        startActivity(new Intent(this, HomePage.class));
        overridePendingTransition(0, 0);
        finish();
    }
}
