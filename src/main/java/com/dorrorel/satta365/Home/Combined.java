/*
 * Builds two-digit combination bets from up to twenty entered numbers and submits them after a
 * balance check. On Proceed, the entries are trimmed and de-duplicated, then paired with each
 * other (a value with itself only when the first radio button is checked). The total, pairs times
 * points, is compared with the balance fetched from the server, and the sorted list is shown for
 * confirmation in Dialog. Confirming shows a progress dialog and sendNumbersToAPI posts all pairs
 * in one request. While resumed, a runnable polls the clock against the "opentime" extra and a
 * receiver checks for automatic device time; both show their alert through the shared
 * currentDialog field.
 */
package com.dorrorel.satta365.Home;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dorrorel.satta365.Auth.ValidationClass;
import com.dorrorel.satta365.Bets.JodiDigit;
import com.dorrorel.satta365.R;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields because the click lambdas, Volley callbacks and the Volley
 * subclass's getParams read it after onCreate returns.
 */
public class Combined extends AppCompatActivity {
    /**
     * Holds either the times-up alert or the automatic-time alert; both paths check isShowing
     * first, so a second alert is not stacked over a visible one through this field. onPause
     * dismisses it.
     */
    private AlertDialog currentDialog;
    TextInputEditText date, point;
    /**
     * mob is read once in onCreate for the balance request; dateStr is set in sendNumbersToAPI so
     * the request's getParams can read it later.
     */
    String dateStr, mob;
    /**
     * Created by showProgressDialog and dismissed in the response and error branches of the three
     * request methods.
     */
    AlertDialog progressDialog;
    /**
     * The twenty number inputs, always read in this fixed order by both the Proceed handler and
     * getCurrentNumberList.
     */
    EditText ed1, ed2, ed3, ed4, ed5, ed6, ed7, ed8, ed9, ed10,
            ed11, ed12, ed13, ed14, ed15, ed16, ed17, ed18, ed19, ed20;
    MaterialButton proceedButton;
    /**
     * When firstRadio is checked, a number may pair with itself (for example 3 gives 33);
     * otherwise same-value pairs are skipped.
     */
    RadioButton firstRadio, secondRadio;
    /**
     * Registered in onResume for time, date and timezone changes, so a manual clock change
     * re-checks the automatic-time setting at once.
     */
    private BroadcastReceiver timeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkAndShowDialog();
        }
    };

    private Handler timeHandler;
    private Runnable runnable;
    /**
     * Poll interval in milliseconds for the opentime check, also used as the first delay in
     * onResume.
     */
    private int delay = 10000;
    /**
     * Separate from timeHandler; used only for the one-second follow-up posts in API_POST and
     * API2.
     */
    private Handler handler = new Handler();
    /**
     * Reset to 0 when the user confirms and incremented after each single-bet success in API_POST
     * and API2.
     */
    private int requestIndex = 0;
    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combined);
        // "0" is the fallback when no phone number has been saved.
        mob = getSharedPreferences("MobileNumber", MODE_PRIVATE)
                .getString("Phone", "0");
        // getExtras() returns null when the launching intent has no extras, and this call would
        // then throw, so callers must always pass at least the opentime extra.
        String time = getIntent().getExtras().getString("opentime");
        runnable = new Runnable() {
            @Override
            public void run() {
                // Produces strings such as "09:05 PM"; opentime must use exactly this form,
                // because the comparison below is plain string equality.
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                String currentTime = sdf.format(new Date()).toUpperCase(Locale.getDefault());
                Log.d("TimeCheck", "Current Time: " + currentTime);
                // The match is per minute. With a ten-second poll, at least one run falls inside
                // the target minute as long as the runnable keeps being reposted.
                if (currentTime.equals(time)) {
                    if ((currentDialog == null || !currentDialog.isShowing())) {
                        currentDialog = new AlertDialog.Builder(Combined.this).setTitle("Times Up").setMessage("\u23f0 The time has reached: " + time).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                onBackPressed();
                            }
                        }).show();
                    }
                    // Stops polling after a match; the else branch reposts this runnable, which
                    // keeps the check running.
                    timeHandler.removeCallbacks(this);
                } else {
                    timeHandler.postDelayed(this, delay);
                }
            }
        };
        // Assigned after the runnable is built but before it can run, since the first post happens
        // in onResume, which follows onCreate.
        timeHandler = new Handler();

        ValidationClass validationClass = new ValidationClass();
        date = findViewById(R.id.Date);
        point = findViewById(R.id.Points);
        proceedButton = findViewById(R.id.Proceed);
        firstRadio = findViewById(R.id.radioButton);
        secondRadio = findViewById(R.id.radioButton1);

        firstRadio.setChecked(true);

        ed1 = findViewById(R.id.textField1);
        ed2 = findViewById(R.id.textField2);
        ed3 = findViewById(R.id.textField3);
        ed4 = findViewById(R.id.textField4);
        ed5 = findViewById(R.id.textField5);
        ed6 = findViewById(R.id.textField6);
        ed7 = findViewById(R.id.textField7);
        ed8 = findViewById(R.id.textField8);
        ed9 = findViewById(R.id.textField9);
        ed10 = findViewById(R.id.textField10);
        ed11 = findViewById(R.id.textField11);
        ed12 = findViewById(R.id.textField12);
        ed13 = findViewById(R.id.textField13);
        ed14 = findViewById(R.id.textField14);
        ed15 = findViewById(R.id.textField15);
        ed16 = findViewById(R.id.textField16);
        ed17 = findViewById(R.id.textField17);
        ed18 = findViewById(R.id.textField18);
        ed19 = findViewById(R.id.textField19);
        ed20 = findViewById(R.id.textField20);
        Button jodiButton = findViewById(R.id.button2);
        Button rangeButton = findViewById(R.id.button3);

        // Forwards every extra of this screen's intent, opentime included, to the next betting
        // screen. finish() keeps the back stack flat, and (0,0) turns off the transition
        // animation.
        jodiButton.setOnClickListener(v -> {
            startActivity(new Intent(this, JodiDigit.class).putExtras(getIntent()));
            finish();
            overridePendingTransition(0,0);
        });
        rangeButton.setOnClickListener(v -> {
            startActivity(new Intent(this, onetonine.class).putExtras(getIntent()));
            finish();
            overridePendingTransition(0,0);
        });

        // Display only: the date actually sent with the bets comes from the DateTime extra or
        // today's date in sendNumbersToAPI.
        Date currentDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        String formattedDate = dateFormat.format(currentDate);
        date.setText(formattedDate);
        proceedButton.setOnClickListener(v -> {

            // Stops here when the points field fails validation, before any list is built or
            // request sent.
            if(!validationClass.Points(point))
                return;
            // The set drops repeated entries, such as two fields both holding 5, but loses input
            // order; the list is sorted later before display.
            Set<String> uniqueNumbers = new HashSet<>();

            EditText[] allFields = {
                    ed1, ed2, ed3, ed4, ed5, ed6, ed7, ed8, ed9, ed10,
                    ed11, ed12, ed13, ed14, ed15, ed16, ed17, ed18, ed19, ed20
            };

            for (EditText field : allFields) {
                String value = field.getText().toString().trim();
                if (!value.isEmpty()) {
                    uniqueNumbers.add(value);
                }
            }

            ArrayList<String> numberList = new ArrayList<>(uniqueNumbers);
            ArrayList<String> combinedList = new ArrayList<>();

            // Example: entries 1 and 2 with firstRadio checked give 11, 12, 21, 22 (four pairs);
            // with secondRadio they give 12 and 21.
            for (String first : numberList) {
                for (String second : numberList) {
                    if (!firstRadio.isChecked() && first.equals(second)) {
                        continue;
                    }
                    String comb = first + second;
                    // Different entries can still join to the same string, for example 1+11 and
                    // 11+1 both give 111, so each joined string is added only once.
                    if (!combinedList.contains(comb)) {
                        combinedList.add(comb);
                    }
                }
            }

            // An unparsable points value leaves the amount at 0, which makes the total 0.
            int enteredAmount = 0;
            try {
                enteredAmount = Integer.parseInt(point.getText().toString().trim());
            } catch (NumberFormatException e) {
            }

            // Example: four pairs at 10 points each give a total of 40, which is checked against
            // the balance below.
            int totalAmount = combinedList.size() * enteredAmount;

            RequestQueue rq = Volley.newRequestQueue(this);
            // Fetches the user's balance; the phone number is URL-encoded into the query string.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://api.example/APIs/Drawer.asmx/DisplayFunds?token=YOUR_API_TOKEN&phone=" + Uri.encode(mob), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        // Each element of the returned array is checked on its own, so each one
                        // produces either the confirmation dialog or an insufficient-balance
                        // toast.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String Points = jsonObject.getString("Points");
                            String WithdrawablePoints = jsonObject.getString("WithdrawPoints");
                            int p = Integer.parseInt(Points);
                            int w = Integer.parseInt(WithdrawablePoints);
                            // Deposited points and withdrawable points together must cover the
                            // total; for example, 30 plus 15 covers a total of 40.
                            if (p + w >= totalAmount) {
                                // Sorts as strings, so the order is lexicographic: 12 comes before
                                // 2.
                                Collections.sort(combinedList);
                                Dialog(combinedList);
                            } else {
                                Toast.makeText(Combined.this, "Insufficient Balance!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        // Joining with "" yields a String even when getMessage() returns null, in
                        // which case the toast shows "null".
                        Toast.makeText(Combined.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(Combined.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
            rq.add(stringRequest);
        });
    }

    /**
     * Recomputes the total from the points field and the list size, so the figure shown matches
     * what will be posted.
     */
    void Dialog(ArrayList<String> numberList) {
        AlertDialog.Builder al = new AlertDialog.Builder(this);
        int enteredAmount = 0;
        try {
            enteredAmount = Integer.parseInt(point.getText().toString().trim());
        } catch (NumberFormatException e) {
        }
        int totalAmount = numberList.size() * enteredAmount;

        StringBuilder message = new StringBuilder();
        // The list's toString gives the bracketed, comma-separated form, for example [11, 12, 21].
        message.append("").append(numberList.toString());
        message.append("\n\nAmount Per Number: \u20b9").append(enteredAmount);
        message.append("\nTotal Amount: \u20b9").append(totalAmount);

        al.setMessage(message.toString());
        al.setTitle("Please Check Your Numbers");
        // The progress dialog is shown before the request so it covers the wait; requestIndex
        // restarts at 0 for this submission.
        al.setPositiveButton("Yes", (dialog, which) -> {
            showProgressDialog();
            requestIndex = 0;
            sendNumbersToAPI(numberList);
        });
        al.setNegativeButton("No", (dialog, which) -> dialog.dismiss());
        al.create().show();
    }

    void showProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is not cancelable, so it stays up until one of the response or error branches
        // dismisses it.
        View view = getLayoutInflater().inflate(R.layout.animboxload, null);
        builder.setView(view);
        builder.setCancelable(false);
        progressDialog = builder.create();
        progressDialog.show();
    }

    /**
     * Sends every pair in one POST: each pair becomes one JSON object with the same points, and
     * the whole array goes in the betsJson form field.
     */
    void sendNumbersToAPI(ArrayList<String> numberList) {
        String pointStr = point.getText().toString().trim();

        // Re-checks the raw points text because this method is also reached from the one-second
        // follow-ups, not only from the confirmation dialog.
        if (pointStr.isEmpty()) {
            Toast.makeText(this, "Points cannot be empty", Toast.LENGTH_SHORT).show();
            return;
        }

        String Gamename = getSharedPreferences("Result", MODE_PRIVATE)
                .getString("Gamename", "0");

        // This local shadows the mob field and is the value captured by getParams below.
        String mob = getSharedPreferences("MobileNumber", MODE_PRIVATE)
                .getString("Phone", "0");

        // The DateTime extra takes precedence. Without it, today's date is sent as four-digit
        // year, month and day joined by hyphens.
        dateStr = getIntent().getStringExtra("DateTime");
        if (dateStr == null || dateStr.isEmpty()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            dateStr = sdf.format(new Date());
        }

        JSONArray betArray = new JSONArray();
        try {

            for (String digit : numberList) {
                JSONObject bet = new JSONObject();
                bet.put("digits", digit);
                bet.put("points", pointStr);
                // Type and session are both the literal "Jodi Digit". The three panna and digit
                // fields are sent as JSON null, not as the text "null".
                bet.put("type", "Jodi Digit");
                bet.put("opendigit", JSONObject.NULL);
                bet.put("closepanna", JSONObject.NULL);
                bet.put("openpanna", JSONObject.NULL);
                bet.put("session", "Jodi Digit");
                bet.put("gamename", Gamename);
                bet.put("status", "Pending");

                betArray.put(bet);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error preparing bets JSON", Toast.LENGTH_SHORT).show();
            return;
        }

        String url = "https://api.example/APIs/Home.asmx/PlaceMultipleBets";

        RequestQueue requestQueue = Volley.newRequestQueue(this);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            try {
                JSONObject jsonResponse = new JSONObject(response);
                String msg = jsonResponse.getString("message");
                Log.d("APIResponse", msg);
                // Success is detected by a substring of the server's message; every branch
                // dismisses the progress dialog before reporting.
                if (msg.contains("All Bets Placed")) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    showSuccessDialog();
                } else {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(this, "Error parsing response", Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Toast.makeText(this, "API Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            Log.e("BETS_API", error.toString());
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", "YOUR_API_TOKEN");
                params.put("date", dateStr);
                params.put("ph", mob);
                params.put("betsJson", betArray.toString());
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };

        requestQueue.add(stringRequest);
    }

    /**
     * Posts a single pair to the same endpoint using the given date. On success, after a
     * one-second delay, it advances requestIndex and calls sendNumbersToAPI with the list rebuilt
     * from the fields.
     */
    void API_POST(String digit, String date) {
        String pointStr = point.getText().toString().trim();
        if (pointStr.isEmpty()) {
            Toast.makeText(this, "Points cannot be empty", Toast.LENGTH_SHORT).show();
            return;
        }
        String Gamename = getSharedPreferences("Result", MODE_PRIVATE).getString("Gamename", "0");
        String mob = getSharedPreferences("MobileNumber", MODE_PRIVATE).getString("Phone", "0");

        JSONArray betArray = new JSONArray();
        try {
            JSONObject bet = new JSONObject();
            bet.put("digits", digit);
            bet.put("points", pointStr);
            bet.put("type", "Jodi Digit");
            bet.put("opendigit", JSONObject.NULL);
            bet.put("closepanna", JSONObject.NULL);
            bet.put("openpanna", JSONObject.NULL);
            bet.put("session", "Jodi Digit");
            bet.put("gamename", Gamename);
            bet.put("status", "Pending");
            betArray.put(bet);
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error preparing bet JSON", Toast.LENGTH_SHORT).show();
            return;
        }

        String url = "https://api.example/APIs/Home.asmx/PlaceMultipleBets";
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            try {
                JSONObject jsonResponse = new JSONObject(response);
                String msg = jsonResponse.getString("message");
                Log.d("APIResponse", msg);
                if (msg.contains("All Bets Placed")) {
                    // The delay runs on the main-thread handler, so the follow-up call can safely
                    // read the views.
                    handler.postDelayed(() -> {
                        requestIndex++;
                        sendNumbersToAPI(getCurrentNumberList());
                    }, 1000);
                } else {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(this, "Error parsing response", Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Toast.makeText(this, "API Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            Log.e("BETS_API", error.toString());
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", "YOUR_API_TOKEN");
                params.put("date", date);
                params.put("ph", mob);
                params.put("betsJson", betArray.toString());
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };

        requestQueue.add(stringRequest);
    }

    /**
     * Not cancelable, so the user must press OK, which returns to HomePage and closes this screen.
     */
    void showSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Success");
        builder.setMessage("\u2705 All Bets have been Placed Successfully.");
        builder.setCancelable(false);
        builder.setPositiveButton("OK", (dialog, which) -> {
            startActivity(new Intent(Combined.this, HomePage.class));
            overridePendingTransition(0, 0);
            finish();
        });
        builder.show();
    }

    /**
     * Places one bet by GET with every field in the query string. The type parameter takes the
     * time argument, and success requires the message "Bet Placed!" in any letter case.
     */
    void API2(String digit, String date, String time) {
        String pointStr = point.getText().toString().trim();
        if (date.isEmpty() || pointStr.isEmpty()) {
            Toast.makeText(this, "Date and Points cannot be empty", Toast.LENGTH_SHORT).show();
            return;
        }

        String Gamename = getSharedPreferences("Result", MODE_PRIVATE).getString("Gamename", "0");
        String mob = getSharedPreferences("MobileNumber", MODE_PRIVATE).getString("Phone", "0");

        // Date, digit, points, time, game name and phone are each passed through Uri.encode before
        // they are joined into the query.
        String url = "https://api.example/APIs/Home.asmx/PlaceBet?token=YOUR_API_TOKEN" + "&date=" + Uri.encode(date) + "&digits=" + Uri.encode(digit) + "&points=" + Uri.encode(pointStr) + "&type=" + Uri.encode(time) + "&opendigit=Null&closepanna=Null&openpanna=Null&session=Jodi Digit" + "&gamename=" + Uri.encode(Gamename) + "&status=Pending" + "&ph=" + Uri.encode(mob);

        RequestQueue requestQueue = Volley.newRequestQueue(this);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> {
            try {
                JSONObject jsonResponse = new JSONObject(response);
                String msg = jsonResponse.getString("message");

                Log.d("APIResponse", msg);

                if (msg.equalsIgnoreCase("Bet Placed!")) {
                    handler.postDelayed(() -> {
                        requestIndex++;
                        sendNumbersToAPI(getCurrentNumberList());
                    }, 1000);
                } else {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(this, "Error parsing response", Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Toast.makeText(this, "API Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        });

        requestQueue.add(stringRequest);
    }

    // Helper to re-generate the same filtered and combined list
    private ArrayList<String> getCurrentNumberList() {
        // Reads the fields and the radio button at call time, so edits made after confirmation
        // change the list. The result is sorted, as on the Proceed path.
        Set<String> uniqueNumbers = new HashSet<>();
        EditText[] allFields = {
                ed1, ed2, ed3, ed4, ed5, ed6, ed7, ed8, ed9, ed10,
                ed11, ed12, ed13, ed14, ed15, ed16, ed17, ed18, ed19, ed20
        };
        for (EditText field : allFields) {
            String value = field.getText().toString().trim();
            if (!value.isEmpty()) {
                uniqueNumbers.add(value);
            }
        }
        ArrayList<String> numberList = new ArrayList<>(uniqueNumbers);
        ArrayList<String> combinedList = new ArrayList<>();
        for (String first : numberList) {
            for (String second : numberList) {
                // Same self-pairing rule as the Proceed handler, so both paths produce the same
                // list from the same inputs.
                if (!firstRadio.isChecked() && first.equals(second)) {
                    continue;
                }
                String comb = first + second;
                if (!combinedList.contains(comb)) {
                    combinedList.add(comb);
                }
            }
        }
        Collections.sort(combinedList);
        return combinedList;
    }

    @Override
    public void onBackPressed() {
        // Back always opens a new HomePage and finishes this screen rather than returning to
        // whatever screen came before.
        Intent intent = new Intent(Combined.this, HomePage.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    private void checkAndShowDialog() {
        // Shows a blocking alert only when automatic time is off, and not while another alert held
        // in currentDialog is showing.
        if (!isAutomaticTimeEnabled(this)) {
            if (currentDialog != null && currentDialog.isShowing()) {
                return;
            }
            // Open Settings leads to the system date settings, and Exit finishes the screen;
            // because the alert is not cancelable, the user must pick one.
            currentDialog = new AlertDialog.Builder(this).setTitle("Enable Automatic Date & Time").setMessage("You cannot use this App. Please Enable Automatic Date and Time in Settings.").setCancelable(false).setPositiveButton("Open Settings", (dialog, which) -> startActivity(new Intent(Settings.ACTION_DATE_SETTINGS))).setNegativeButton("Exit", (dialog, which) -> finish()).show();
        }
    }

    public static boolean isAutomaticTimeEnabled(Context context) {
        try {
            // A value of 1 for the global automatic-time setting means enabled; a missing setting
            // is treated as disabled.
            return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME) == 1;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume: polling stops and the receiver is unregistered. They must stay paired,
        // because unregistering a receiver that was never registered throws.
        timeHandler.removeCallbacks(runnable);
        unregisterReceiver(timeChangeReceiver);
        // Dismissing here lets onResume or the next poll create a fresh alert instead of leaving a
        // stale one attached.
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling restarts after one interval, while the automatic-time check runs immediately on
        // every return to the screen.
        timeHandler.postDelayed(runnable, delay);
        checkAndShowDialog();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        registerReceiver(timeChangeReceiver, filter);
    }
}
