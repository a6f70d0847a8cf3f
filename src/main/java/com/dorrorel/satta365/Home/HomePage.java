/*
 * The home screen. onCreate lists the main markets from the Games call and wires six buttons to
 * other screens. API builds a MatchesModel from each JSON entry and attaches a MatchesAdapter only
 * once all entries are read. The Notice and HowToPlay buttons open the same Privacy screen, with a
 * different "Type" extra. Back closes the whole task through finishAffinity, so the other screens
 * return here by starting it anew.
 */
package com.dorrorel.satta365.Home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.satta365.Drawer.Menu;
import com.dorrorel.satta365.Drawer.Privacy;
import com.dorrorel.satta365.OtherGames.GaliDisawar;
import com.dorrorel.satta365.OtherGames.Starline;
import com.dorrorel.satta365.R;
import com.dorrorel.satta365.Roulette.Screen1;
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
 * The hub: the main markets, and the ways to the menu, Starline, Gali Disawar, the roulette and
 * the notice and how-to-play texts.
 */
public class HomePage extends AppCompatActivity {
    RecyclerView matches;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);

        matches = findViewById(R.id.Matches);
        // The layout manager is set before API runs, so the list can lay out as soon as the
        // adapter arrives.
        matches.setLayoutManager(new LinearLayoutManager(this));
        API();

        // Each Intent is built once here and reused on every click of its button.
        open(R.id.Menu, new Intent(this, Menu.class));
        open(R.id.Starline, new Intent(this, Starline.class));
        open(R.id.Gali, new Intent(this, GaliDisawar.class));
        open(R.id.Roulette, new Intent(this, Screen1.class));
        open(R.id.Notice, new Intent(this, Privacy.class).putExtra("Type", "Notice"));
        // Same target class as Notice; only the "Type" extra differs.
        open(R.id.HowToPlay, new Intent(this, Privacy.class).putExtra("Type", "How To Play"));
    }

    void open(int id, Intent intent) {
        Button button = findViewById(id);
        // The lambda captures the Intent, so each button keeps its own target.
        button.setOnClickListener(v -> startActivity(intent));
    }

    void API() {
        List<MatchesModel> list = new ArrayList<>();
        RequestQueue rq = Volley.newRequestQueue(this);
        String url = "https://api.example/APIs/Home.asmx/Games?token=YOUR_API_TOKEN&type=Main";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            MatchesModel mm = new MatchesModel();
                            mm.setName(jsonObject.getString("Gamename"));
                            mm.setOpen(jsonObject.getString("GameOpen"));
                            mm.setClose(jsonObject.getString("Gameclose"));
                            mm.setResult(jsonObject.getString("Results"));
                            mm.setStatus(jsonObject.getString("Status"));
                            // Keys are case-sensitive ("GameOpen" but "Gameclose"). A missing key
                            // throws JSONException, and then no list is shown.
                            mm.setType(jsonObject.getString("Type"));
                            mm.setDate(jsonObject.getString("Date"));
                            list.add(mm);
                        }
                        // The activity is passed as the adapter's context.
                        matches.setAdapter(new MatchesAdapter(list, HomePage.this));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> Toast.makeText(HomePage.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show());
        rq.add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        // Finishes this and every activity below it in the task, so back from home exits instead
        // of returning to Login or SecurityPIn.
        finishAffinity();
    }
}
