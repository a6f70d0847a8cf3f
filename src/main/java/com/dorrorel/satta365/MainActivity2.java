package com.dorrorel.satta365;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrorel.satta365.Home.HomePage;

/**
 * The Jodi tile's screen: the market's name and the way on to the Jodi bet (MainActivity3),
 * which needs the market's open time and date. These come from the extras or, when the screen is
 * opened without them, from the market that MatchesAdapter stored in "Result".
 */
public class MainActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        SharedPreferences pr = getSharedPreferences("Result", MODE_PRIVATE);
        Intent i = getIntent();
        String Gamename = extra(i, "Gamename", pr.getString("Gamename", "0"));
        String opentime = extra(i, "opentime", pr.getString("Time", "0"));
        String date = extra(i, "DateTime", pr.getString("DateTime", "0"));

        TextView gametitle = findViewById(R.id.gametitle);
        gametitle.setText(Gamename);

        Button play = findViewById(R.id.button);
        play.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity2.this, MainActivity3.class);
            intent.putExtra("Gamename", Gamename);
            intent.putExtra("opentime", opentime);
            intent.putExtra("DateTime", date);
            startActivity(intent);
            finish();
        });
    }

    String extra(Intent i, String key, String fallback) {
        String value = i.getStringExtra(key);
        return value == null ? fallback : value;
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, HomePage.class));
        overridePendingTransition(0, 0);
        finish();
    }
}
