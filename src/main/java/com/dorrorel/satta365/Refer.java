/*
 * Shows the signed-in account's refer code, fetched once in onCreate with a Volley GET to the
 * Profile call keyed by the stored phone, and lets the user share it through the system chooser.
 * The share text reads the code view at click time, so a tap before the reply arrives shares
 * whatever the layout shows.
 */
package com.dorrorel.satta365;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrorel.satta365.Home.HomePage;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Menu's "Refer and Earn": the account's refer code from the Profile call, and a share button
 * that sends it.
 */
public class Refer extends AppCompatActivity {
    TextView code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer);
        // When MobileNumber holds no Phone, the default "0" is sent as the phone.
        String mob = getSharedPreferences("MobileNumber", MODE_PRIVATE).getString("Phone", "0");
        code = findViewById(R.id.ReferCode);
        Button share = findViewById(R.id.shareBtn);

        share.setOnClickListener(v -> {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Join with my refer code " + code.getText() + ": http://app-site.example/");
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        });

        RequestQueue rq = Volley.newRequestQueue(this);
        // Uri.encode percent-encodes the phone so its characters can't break the query string.
        String url = "https://api.example/APIs/Drawer.asmx/Profile?token=YOUR_API_TOKEN&phone=" + Uri.encode(mob);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        // Each object's ReferCode overwrites the one before, so the last one wins;
                        // an empty array leaves the view as it was.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            code.setText(jsonArray.getJSONObject(i).getString("ReferCode"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> Toast.makeText(Refer.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show());
        rq.add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        // Back returns to HomePage with no transition and finishes this screen.
        startActivity(new Intent(this, HomePage.class));
        overridePendingTransition(0, 0);
        finish();
    }
}
