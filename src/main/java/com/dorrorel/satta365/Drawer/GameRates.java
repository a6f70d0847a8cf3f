/*
 * Shows what each game type of the main markets pays. onCreate sets a vertical list and sends one
 * GET to the GameRates call with type=Main. Each JSON entry's Name and Points become a
 * GameRateModel, and a GameRateAdapter is attached only after the list is filled. On a network
 * error a toast shows and the list stays empty.
 */
package com.dorrorel.satta365.Drawer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.satta365.Home.HomePage;
import com.dorrorel.satta365.R;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What each game type of the main markets pays, from the GameRates call.
 */
public class GameRates extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_rates);
        RecyclerView rates = findViewById(R.id.RateRV);
        rates.setLayoutManager(new LinearLayoutManager(this));

        // Filled inside the response callback, which Volley runs on the main thread after onCreate
        // has returned.
        List<GameRateModel> list = new ArrayList<>();
        RequestQueue rq = Volley.newRequestQueue(this);
        String url = "https://api.example/APIs/Drawer.asmx/GameRates?token=YOUR_API_TOKEN&type=Main";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            GameRateModel mm = new GameRateModel();
                            mm.setGamename(jsonObject.getString("Name"));
                            mm.setGamePoints(jsonObject.getString("Points"));
                            list.add(mm);
                        }
                        // Attached after the loop, so the adapter never sees a half-built list. A
                        // JSONException in any entry skips this line, and no rows are shown.
                        rates.setAdapter(new GameRateAdapter(list));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> Toast.makeText(GameRates.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show());
        rq.add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        // Back starts HomePage anew with no animation and closes this screen.
        startActivity(new Intent(this, HomePage.class));
        overridePendingTransition(0, 0);
        finish();
    }
}
