/*
 * Shows a screen with two lists fetched at creation: game rates and the Delhi-type games. Each
 * comes from its own GET request whose JSON array reply is turned into model objects and handed to
 * an adapter. The bid and win buttons open the matching history screens and back opens HomePage;
 * each of these finishes this activity with no transition animation. The two requests run on their
 * own and may complete in either order.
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

public class GaliDisawar extends AppCompatActivity {
    RecyclerView raterv,matches;
    Button bidButton,winButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gali_disawar);

        raterv=findViewById(R.id.WinRatesRV);
        raterv.setLayoutManager(new LinearLayoutManager(this));
        raterv.setHasFixedSize(true);
        // Starts the rates request; the reply fills raterv later, on the main thread.
        DisplayRate(raterv);

        matches=findViewById(R.id.Games);
        matches.setHasFixedSize(true);
        matches.setLayoutManager(new LinearLayoutManager(this));
        // Games load the same way into matches, on a separate request.
        API();

        bidButton=findViewById(R.id.bidhistory);
        winButton=findViewById(R.id.winhistroy);

        bidButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GaliDisawar.this, BidHistory.class));
                // Zero resource ids turn off both the enter and the exit animation.
                overridePendingTransition(0,0);
                // Finishing takes this activity off the back stack.
                finish();
            }
        });
        winButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GaliDisawar.this, WinHistory.class));
                overridePendingTransition(0,0);
                finish();
            }
        });
    }
    /**
     * Requests games of type Delhi and builds one MatchesModel per array element.
     */
    void API()
    {
        List<MatchesModel> list=new ArrayList<>();
        // Each call creates its own Volley queue.
        RequestQueue rq= Volley.newRequestQueue(this);
        String url="https://api.results.example/APIs/Home.asmx/Games?token=YOUR_API_TOKEN&type=Delhi";
        StringRequest stringRequest=new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray=new JSONArray(response);
                    for (int i=0; i<jsonArray.length(); i++)
                    {
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        // getString throws JSONException when a key is absent, which ends the
                        // loop. Rows added before that stay on screen because the adapter is set
                        // inside the loop.
                        String Gamename=jsonObject.getString("Gamename");
                        String GameOpen=jsonObject.getString("GameOpen");
                        String Gameclose=jsonObject.getString("Gameclose");
                        String Results=jsonObject.getString("Results");
                        String Status=jsonObject.getString("Status");
                        String Type=jsonObject.getString("Type");
                        MatchesModel mm=new MatchesModel();

                        mm.setName(Gamename);
                        mm.setClose(Gameclose);
                        mm.setType(Type);
                        mm.setDate(jsonObject.getString("Date"));
                        // Only the exact value "Open" counts as running; any other status,
                        // including a different case, shows as closed.
                        if(Status.equals("Open")){
                            mm.setStatus("Market is Running");
                        }else{
                            mm.setStatus("Market is Closed");
                        }
                        mm.setOpen(GameOpen);
                        mm.setResult(Results);
                        list.add(mm);


                        // A new adapter is set after every element, so the last one holds the full
                        // list; an empty array leaves the list with no adapter.
                        MatchesAdapter adapter=new MatchesAdapter(list,GaliDisawar.this);
                        matches.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    Toast.makeText(GaliDisawar.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(GaliDisawar.this, ""+error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        rq.add(stringRequest);
    }
    /**
     * Fetches the rates for the type named in the URL into rv; name and points stay strings as
     * received.
     */
    void DisplayRate(RecyclerView rv){
        List<GameRateModel> list=new ArrayList<>();
        RequestQueue rq= Volley.newRequestQueue(this);
        String url="https://api.results.example/APIs/Drawer.asmx/GameRates?token=YOUR_API_TOKEN&type=Laxmi Day";
        StringRequest stringRequest=new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray=new JSONArray(response);
                    for (int i=0; i<jsonArray.length(); i++)
                    {
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        String name=jsonObject.getString("Name");
                        String Points=jsonObject.getString("Points");
                        GameRateModel mm=new GameRateModel();

                        mm.setGamePoints(Points);
                        mm.setGamename(name);
                        list.add(mm);
                        // As with games, the adapter is replaced for each element, and an empty
                        // reply sets none.
                        GameRateAdapter adapter=new GameRateAdapter(list);
                        rv.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    // Parse failures show as a toast with the exception message.
                    Toast.makeText(GaliDisawar.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors show their message, or "null" when there is none.
                Toast.makeText(GaliDisawar.this, ""+error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        rq.add(stringRequest);
    }
    @Override
    public void onBackPressed() {
        startActivity(new Intent(GaliDisawar.this, HomePage.class));
        overridePendingTransition(0,0);
        finish();
    }

}
