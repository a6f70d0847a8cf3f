/*
 * Fetches the starline chart as a JSON array over HTTP and lists one row per day in a
 * RecyclerView. onCreate sets up the list with a linear layout and passes it to DisplayResults,
 * which queues a Volley GET. The response arrives on the main thread, where each object becomes a
 * stalineModel holding a date label and thirteen result strings. Parse errors and network errors
 * both show up only as a short toast carrying the exception message. Pressing back opens the
 * Starline activity and finishes this one, so the chart is not left on the back stack.
 */
package com.dorrorel.satta365.OtherGames;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class starlineChart extends AppCompatActivity {

    /**
     * The chart list, filled only when the request returns.
     */
    RecyclerView star;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline_chart);

        star = findViewById(R.id.StarlineRV);
        star.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that adapter changes never resize the view itself, so it can skip a
        // full layout pass.
        star.setHasFixedSize(true);

        DisplayResults(star);
    }

    /**
     * Builds a new request queue on each call. Rows are gathered into a local list that only the
     * adapters created in the response listener share.
     */
    void DisplayResults(RecyclerView rv){

        List<stalineModel> list = new ArrayList<>();

        RequestQueue rq = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "https://api.example/APIs/Drawer.asmx/starlinechart?token=YOUR_API_TOKEN",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The body must be a top-level JSON array. An object or malformed text
                            // throws JSONException, and no rows are shown.
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0;i<jsonArray.length();i++){
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Every object needs date, day and r1 to r13. getString throws on
                                // a missing key, and the catch below shows its message in a toast.
                                String Date = jsonObject.getString("date");
                                String day = jsonObject.getString("day");
                                String r1 = jsonObject.getString("r1");
                                String r2 = jsonObject.getString("r2");
                                String r3 = jsonObject.getString("r3");
                                String r4 = jsonObject.getString("r4");
                                String r5 = jsonObject.getString("r5");
                                String r6 = jsonObject.getString("r6");
                                String r7 = jsonObject.getString("r7");
                                String r8 = jsonObject.getString("r8");
                                String r9 = jsonObject.getString("r9");
                                String r10 = jsonObject.getString("r10");
                                String r11 = jsonObject.getString("r11");
                                String r12 = jsonObject.getString("r12");
                                String r13 = jsonObject.getString("r13");

                                stalineModel mm = new stalineModel();
                                // Joins both fields into one label: date X and day Y give "X(Y)".
                                mm.setDate(Date+"("+day+")");
                                mm.setR1(r1);
                                mm.setR2(r2);
                                mm.setR3(r3);
                                mm.setR4(r4);
                                mm.setR5(r5);
                                mm.setR6(r6);
                                mm.setR7(r7);
                                mm.setR8(r8);
                                mm.setR9(r9);
                                mm.setR10(r10);
                                mm.setR11(r11);
                                mm.setR12(r12);
                                mm.setR13(r13);

                                list.add(mm);
                                // A new adapter over the same list is set after each row, so the
                                // one set on the last pass holds every row. If a later row fails
                                // to parse, the rows read before it stay visible.
                                starlineAdapter adapter = new starlineAdapter(list, starlineChart.this);
                                rv.setAdapter(adapter);

                            }
                        } catch (JSONException e) {
                            // The ""+ prefix turns a null message into the text "null" instead of
                            // passing null to makeText.
                            Toast.makeText(starlineChart.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // When the Volley error carries no message, the toast reads "null".
                Toast.makeText(starlineChart.this, ""+error.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });

        // The request runs on Volley's worker threads, and both listeners are called back on the
        // main thread.
        rq.add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        // Back starts Starline instead of popping the stack. overridePendingTransition(0,0)
        // removes the animation, and finish drops this screen.
        Intent intent = new Intent(this,Starline.class);
        startActivity(intent);
        overridePendingTransition(0,0);
        finish();
    }
}
