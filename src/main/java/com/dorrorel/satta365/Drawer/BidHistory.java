/*
 * Lists a phone's bets as plain text rows. onCreate binds an ArrayAdapter to an empty list, sends
 * the stored phone to the Drawer call named by call(), and fills the list from the JSON array
 * reply. A subclass changes only call(): WinHistory returns "WinHistory" and reuses everything
 * else. Each row joins game, session, digits, points, date and status over three lines, in the
 * order the server returns them.
 */
package com.dorrorel.satta365.Drawer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrorel.satta365.Home.HomePage;
import com.dorrorel.satta365.R;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in phone's bets, newest first, one line each. WinHistory lists the won ones the
 * same way through another call.
 */
public class BidHistory extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_history);
        String mob = getSharedPreferences("MobileNumber", MODE_PRIVATE).getString("Phone", "0");
        ListView bids = findViewById(R.id.BidRV);
        ArrayList<String> rows = new ArrayList<>();
        // The adapter wraps rows itself, so adding to rows and then calling notifyDataSetChanged
        // is enough to refresh the list.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        bids.setAdapter(adapter);

        RequestQueue rq = Volley.newRequestQueue(this);
        // call() is overridable, so a subclass's version is used here even though it inherits
        // onCreate unchanged.
        String url = "https://api.example/APIs/Drawer.asmx/" + call() + "?token=YOUR_API_TOKEN&phone=" + Uri.encode(mob);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        // An empty array leaves the list empty and shows no message.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject o = jsonArray.getJSONObject(i);
                            // Every key must be present; a missing one throws JSONException, and
                            // the refresh below is then skipped.
                            rows.add(o.getString("Gamename") + " | " + o.getString("Session") + "\nDigits: "
                                    + o.getString("Digits") + " | Points: " + o.getString("Points") + "\n"
                                    + o.getString("Date") + " | " + o.getString("Status"));
                        }
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> Toast.makeText(this, "" + error.getMessage(), Toast.LENGTH_SHORT).show());
        rq.add(stringRequest);
    }

    /**
     * Names the Drawer.asmx method used by onCreate; WinHistory overrides it.
     */
    String call() {
        return "BidHistory";
    }

    @Override
    public void onBackPressed() {
        // Back starts HomePage anew with no animation and closes this screen.
        startActivity(new Intent(this, HomePage.class));
        overridePendingTransition(0, 0);
        finish();
    }
}
