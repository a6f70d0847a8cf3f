/*
 * Shows the roulette results for one day, today or yesterday, fetched as a JSON array from an
 * endpoint that takes the date as a query value. onCreate connects one list to one adapter and
 * loads today's results, and the two buttons call loadResults with a date from getDateString. Each
 * load cancels earlier requests tagged with this activity. A successful response then refills the
 * shared list in place and notifies the adapter. The request queue lives as long as the activity
 * and is stopped in onDestroy.
 */
package com.dorrorel.satta365.Roulette;

import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.satta365.R;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class ChartRoulette extends AppCompatActivity {
    private Button btnToday, btnYesterday;
    private RecyclerView recyclerResults;
    private ResultAdapter adapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<RouletteResult> resultList;
    private RequestQueue queue;
    /**
     * The date is appended unencoded, so it must already be in yyyy-MM-dd form.
     */
    private String  BASE_URL = "https://api.example/APIs/Home.asmx/GetRouletteResultsByDate?date=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_roulette);

        recyclerResults = findViewById(R.id.recyclerResults);
        btnToday = findViewById(R.id.btnToday);
        btnYesterday = findViewById(R.id.btnYesterday);

        recyclerResults.setLayoutManager(new LinearLayoutManager(this));
        resultList = new ArrayList<>();
        adapter = new ResultAdapter(resultList);
        recyclerResults.setAdapter(adapter);

        // The queue must exist before the first loadResults call just below, which uses it.
        queue = Volley.newRequestQueue(this);
        loadResults(getDateString(0));

        btnToday.setOnClickListener(v -> loadResults(getDateString(0)));
        btnYesterday.setOnClickListener(v -> loadResults(getDateString(-1)));
    }

    /**
     * offsetDays counts calendar days from the device's current time, so -1 gives yesterday.
     * Calendar rolls over months and years: the first of a month minus one day becomes the last
     * day of the previous month.
     */
    private String getDateString(int offsetDays) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, offsetDays);
        // Locale.ENGLISH keeps the digits Latin whatever the device locale is.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return sdf.format(cal.getTime());
    }

    private void loadResults(String date) {
        String url = BASE_URL + date;
        // Only the date asked last may fill the list.
        queue.cancelAll(this);
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null,
                response -> {
                    // The list is cleared only on success, so a failed request leaves the previous
                    // rows on screen.
                    resultList.clear();
                    try {
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject obj = response.getJSONObject(i);
                            RouletteResult res = new RouletteResult();
                            // id must be an integer and Result and Roundid must be present; a
                            // failure here is logged, and the rows read before it are shown.
                            res.id = obj.getInt("id");
                            res.Result = obj.getString("Result");
                            res.Roundid = obj.getString("Roundid");
                            resultList.add(res);
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The list was already cleared above, so the adapter must still be told
                        // that its contents changed.
                        adapter.notifyDataSetChanged();
                    }
                },
                error -> Toast.makeText(this, "Failed to load data", Toast.LENGTH_SHORT).show());

        // This tag is what cancelAll(this) matches when the next date is requested.
        request.setTag(this);
        queue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatch threads once the activity is gone.
        queue.stop();
    }
}
