/*
 * Shows one month's results chart for several games. On opening, the month box holds the current
 * month name and the OK button is clicked in code, so the chart loads at once; picking another
 * month in the dialog only changes the box until OK is pressed again. OK turns the chosen month
 * into the first day of that month in the current year and passes it to APIChart. APIChart fetches
 * the results, keeps those in the selected month, groups them by day into ChartModel rows with one
 * column per game, pads missing days with blank rows, and shows them sorted by day. selectedMonth
 * is shared by the dialog, the click handler and the response parser.
 */
package com.dorrorel.satta365.OtherGames;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Charts extends AppCompatActivity {
    RecyclerView chart;
    String  gamename;
    Button okBtn;
    EditText monthBox;
    /**
     * Full month name in the default locale, matched by getMonthIndex against DateFormatSymbols
     * names. The response parser reads it when the reply arrives, so it holds the month chosen at
     * that moment, not at request time.
     */
    String selectedMonth = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charts);
        gamename = getIntent().getExtras().getString("Gamename");
        chart = findViewById(R.id.normalchart);
        chart.setHasFixedSize(true);
        chart.setLayoutManager(new LinearLayoutManager(this));

        monthBox = findViewById(R.id.monthBox);
        okBtn = findViewById(R.id.okBtn);

        Calendar cal = Calendar.getInstance(); // For current month selection
        // Formats with the same default locale that DateFormatSymbols uses, so getMonthIndex can
        // find this name.
        selectedMonth = new SimpleDateFormat("MMMM", Locale.getDefault()).format(cal.getTime());
        monthBox.setText(selectedMonth);

        monthBox.setOnClickListener(v -> showMonthDialog());

        okBtn.setOnClickListener(v -> {
            // Generate a proper start date based on selected month
            Calendar selectedCal = Calendar.getInstance();
            // A name that is not recognised falls back to index 0, which is January.
            int monthIndex = getMonthIndex(selectedMonth);
            // Only the month and day are set, so the year stays the current one. Choosing "March"
            // gives index 2 and a start date on the first of March this year.
            selectedCal.set(Calendar.MONTH, monthIndex);
            selectedCal.set(Calendar.DAY_OF_MONTH, 1);
            String startDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(selectedCal.getTime());
            APIChart(startDate);
        });

        // performClick runs the listener above, so the first load takes the same path as a user
        // tap.
        okBtn.performClick(); // auto load on opening
    }

    private void showMonthDialog() {
        String[] months = new DateFormatSymbols().getMonths();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Month");

        // which is the index of the tapped row in months, so the stored name is exactly one that
        // getMonthIndex can look up.
        builder.setItems(months, (dialog, which) -> {
            selectedMonth = months[which];
            monthBox.setText(selectedMonth);
        });

        builder.show();
    }

    /**
     * Linear search by exact, case-sensitive name; returns the zero-based Calendar month.
     */
    private int getMonthIndex(String monthName) {
        String[] months = new DateFormatSymbols().getMonths();
        for (int i = 0; i < months.length; i++) {
            if (months[i].equals(monthName)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The argument is appended to the URL as startDate; the OK handler passes a yyyy-MM-dd string.
     * Each call makes a new request queue and a fresh list, and a successful reply replaces the
     * adapter.
     */
    void APIChart(String gamename) {
        List<ChartModel> list = new ArrayList<>();
        RequestQueue rq = Volley.newRequestQueue(this);
        String url = "https://api.results.example/APIs/Home.asmx/GetAllChartResults?token=YOUR_API_TOKEN&startDate=" + gamename;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            Map<String, ChartModel> map = new HashMap<>();

                            // Records outside this month are skipped. Only the month is compared,
                            // not the year.
                            int selectedMonthIndex = getMonthIndex(selectedMonth);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                String date = jsonObject.getString("Date");
                                String gname = jsonObject.getString("Gamename");
                                String result = jsonObject.getString("Result");


                                // Keeps only the date part when the value has a time after a
                                // space.
                                if (date.contains(" ")) {
                                    date = date.split(" ")[0];
                                }

                                SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                // An unparseable date throws ParseException, which the catch below
                                // turns into a toast, and no chart is built from this reply.
                                Date d = input.parse(date);


                                Calendar cal = Calendar.getInstance();
                                cal.setTime(d);
                                if (cal.get(Calendar.MONTH) != selectedMonthIndex) continue;

                                // Day of month without a leading zero, so the seventh becomes "7".
                                // This string keys the map and matches String.valueOf(day) in the
                                // padding loop.
                                String onlyDay = new SimpleDateFormat("d", Locale.getDefault()).format(d);

                                ChartModel mm;
                                // Several games share one day, so an existing row is reused and
                                // only this game's column is set.
                                if (map.containsKey(onlyDay)) {
                                    mm = map.get(onlyDay);
                                } else {
                                    mm = new ChartModel();
                                }

                                mm.setDate(onlyDay);

                                // Each known game fills a fixed column, R1 through R6; any other
                                // name still creates the day row but sets no result.
                                if (gname.equals("Disawar")) {
                                    mm.setR1(result);
                                } else if (gname.equals("Delhi Bazaar")) {
                                    mm.setR2(result);
                                } else if (gname.equals("Shree Ganesh")) {
                                    mm.setR3(result);
                                } else if (gname.equals("Faridabad")) {
                                    mm.setR4(result);
                                } else if (gname.equals("Ghaziabad")) {
                                    mm.setR5(result);
                                } else if (gname.equals("Gali")) {
                                    mm.setR6(result);
                                }

                                map.put(onlyDay, mm);
                            }

                            // Fill missing dates
                            Calendar cal = Calendar.getInstance();
                            // Month is set before day 1 so getActualMaximum counts the selected
                            // month's days: 30 for April, or 28 or 29 for February depending on
                            // the current year.
                            cal.set(Calendar.MONTH, selectedMonthIndex);
                            cal.set(Calendar.DAY_OF_MONTH, 1);
                            int maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

                            for (int day = 1; day <= maxDay; day++) {
                                String dayStr = String.valueOf(day);
                                // Days with no result get a row of blanks, so every day of the
                                // month appears.
                                if (!map.containsKey(dayStr)) {
                                    ChartModel mm = new ChartModel();
                                    mm.setDate(dayStr);
                                    mm.setR1("");
                                    mm.setR2("");
                                    mm.setR3("");
                                    mm.setR4("");
                                    mm.setR5("");
                                    mm.setR6("");
                                    map.put(dayStr, mm);
                                }
                            }

                            list.clear();
                            list.addAll(map.values());
                            // HashMap values come back in no set order, so rows are sorted
                            // numerically by day; plain string order would put "10" before "2".
                            Collections.sort(list, (a, b) -> Integer.parseInt(a.getDate()) - Integer.parseInt(b.getDate()));


                            // A new adapter is set on each successful reply, replacing any
                            // previous month's rows.
                            ChartAdapter adapter = new ChartAdapter(list);
                            chart.setAdapter(adapter);

                        } catch (Exception e) {
                            // Any JSON or date error lands here and leaves the previously shown
                            // chart in place.
                            e.printStackTrace();
                            Toast.makeText(Charts.this, "Error parsing data", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failures show Volley's message; a null message shows as
                        // "null" because of the string concatenation.
                        Toast.makeText(Charts.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        rq.add(stringRequest);
    }
}
