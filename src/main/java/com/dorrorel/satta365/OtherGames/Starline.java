/*
 * Shows the Starline screen: game rates and the list of Starline games, each loaded by its own GET
 * request at creation and shown through GameRateAdapter and MatchesAdapter. The chart, bid and win
 * buttons each start another activity and finish this one with no animation; back goes to HomePage
 * the same way. Response handling follows GaliDisawar's, differing only in the type in each URL
 * and the layout ids.
 */
package com.dorrorel.satta365.OtherGames;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.satta365.Drawer.BidHistory;
import com.dorrorel.satta365.Drawer.GameRateAdapter;
import com.dorrorel.satta365.Drawer.GameRateModel;
import com.dorrorel.satta365.Drawer.WinHistory;
import com.dorrorel.satta365.Home.HomePage;
import com.dorrorel.satta365.Home.MatchesAdapter;
import com.dorrorel.satta365.Home.MatchesModel;
import com.dorrorel.satta365.R;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Starline extends AppCompatActivity {
    Button chartButton,bidButton,winButton;
    RecyclerView raterv,matches;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline);

        raterv=findViewById(R.id.Rates);



        // This button opens the starlineChart activity.
        chartButton=findViewById(R.id.Chart);
        raterv.setLayoutManager(new LinearLayoutManager(this));
        raterv.setHasFixedSize(true);
        // The rates request starts before the buttons are wired; its reply is delivered later on
        // the main thread.
        DisplayRate(raterv);

        matches=findViewById(R.id.Games);
        matches.setHasFixedSize(true);
        matches.setLayoutManager(new LinearLayoutManager(this));
        // The games request runs alongside the rates one, and either may finish first.
        API();
        bidButton=findViewById(R.id.BID);
        winButton=findViewById(R.id.WIN);

        bidButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Starline.this, BidHistory.class));
                overridePendingTransition(0,0);
                // Finishing takes this screen off the back stack.
                finish();
            }
        });
        winButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Starline.this, WinHistory.class));
                overridePendingTransition(0,0);
                finish();
            }
        });

        chartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves for the chart screen without keeping this one underneath.
                startActivity(new Intent(Starline.this, starlineChart.class));
                overridePendingTransition(0,0);
                finish();
            }
        });
    }

    /**
     * Loads the Starline rates. Each array element needs Name and Points, or the loop stops at the
     * first missing key.
     */
    void DisplayRate(RecyclerView rv){
        List<GameRateModel> list=new ArrayList<>();
        RequestQueue rq= Volley.newRequestQueue(this);
        String url="https://api.results.example/APIs/Drawer.asmx/GameRates?token=YOUR_API_TOKEN&type=Starline";
        StringRequest stringRequest=new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray=new JSONArray(response);
                    // For an empty array the loop never runs and no adapter is set.
                    for (int i=0; i<jsonArray.length(); i++)
                    {
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        String name=jsonObject.getString("Name");
                        String Points=jsonObject.getString("Points");
                        GameRateModel mm=new GameRateModel();

                        mm.setGamePoints(Points);
                        mm.setGamename(name);
                        list.add(mm);
                        // The adapter is rebuilt after each element over the same growing list, so
                        // the last one shows every rate. If parsing fails partway, the rows
                        // already added stay visible.
                        GameRateAdapter adapter=new GameRateAdapter(list);
                        rv.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    Toast.makeText(Starline.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(Starline.this, ""+error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        rq.add(stringRequest);
    }
    /**
     * Loads the Starline games. Every field read below must be present, or JSONException ends
     * parsing with a toast.
     */
    void API(){
        List<MatchesModel> list=new ArrayList<>();
        RequestQueue rq= Volley.newRequestQueue(this);
        String url="https://api.results.example/APIs/Home.asmx/Games?token=YOUR_API_TOKEN&type=Starline";
        StringRequest stringRequest=new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray=new JSONArray(response);
                    for (int i=0; i<jsonArray.length(); i++)
                    {
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        String Gamename=jsonObject.getString("Gamename");
                        String GameOpen=jsonObject.getString("GameOpen");
                        String Gameclose=jsonObject.getString("Gameclose");
                        String Status=jsonObject.getString("Status");
                        String Results=jsonObject.getString("Results");
                        String Type=jsonObject.getString("Type");
                        MatchesModel mm=new MatchesModel();
                        mm.setName(Gamename);
                        mm.setClose(Gameclose);
                        mm.setOpen(GameOpen);
                        // Only an exact match on "Open" counts as running; every other status
                        // shows as closed.
                        if(Status.equals("Open")){
                            mm.setStatus("Market is Running");
                        }else{
                            mm.setStatus("Market is Closed");
                        }
                        mm.setResult(Results);
                        mm.setType(Type);
                        mm.setDate(jsonObject.getString("Date"));
                        list.add(mm);


                        // Same per-element adapter replacement as the rates list; the adapter gets
                        // this activity as its context.
                        MatchesAdapter adapter=new MatchesAdapter(list,Starline.this);
                        matches.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    Toast.makeText(Starline.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error toast shows Volley's message, or "null" if there is none.
                Toast.makeText(Starline.this, ""+error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        rq.add(stringRequest);
    }
    @Override
    public void onBackPressed() {
        startActivity(new Intent(Starline.this, HomePage.class));
        overridePendingTransition(0,0);
        finish();
    }
}
