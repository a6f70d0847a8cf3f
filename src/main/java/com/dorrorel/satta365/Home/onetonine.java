/*
 * Places a run of two-digit bets, one GET request per value from the start digit to the end digit,
 * and also watches the clock. The requests run in a chain: each success response sends the next
 * value's request. Today's date uses callAPI with the on-screen date and the current time. Any
 * other date uses callAPI2 with the passed date and a fixed time. isApiRunning and progressDialog
 * last for the whole chain and block back navigation. onResume starts a 10-second poll against the
 * "opentime" extra and a time-change receiver, and onPause must undo both.
 */
package com.dorrorel.satta365.Home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dorrorel.satta365.Auth.ValidationClass;
import com.dorrorel.satta365.Bets.JodiDigit;
import com.dorrorel.satta365.R;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class onetonine extends AppCompatActivity {
    MaterialButton proceedButton;
    /**
     * digit is the start value, digit2 the end value (inclusive), point the points sent with every
     * bet, and date shows today's date, which the same-day path sends as the bet date.
     */
    TextInputEditText digit, digit2, point, date;
    AlertDialog progressDialog;
    String Gamename,mobileNumber;
    /**
     * The time-up dialog and the automatic-time dialog share this reference, and each checks
     * isShowing first, so neither is stacked on a dialog already showing.
     */
    private AlertDialog currentDialog;
    private Handler handler;
    private Runnable runnable;

    /**
     * True from the start of a chain until success, a rejected bet, a parse failure or a network
     * error; onBackPressed refuses to leave while it is true.
     */
    boolean isApiRunning = false;
    /**
     * Created on the first request and reused by every later request in the chain; onDestroy stops
     * it.
     */
    RequestQueue rq;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onetonine);

        handler = new Handler();

        SharedPreferences prefs = getSharedPreferences("Result", MODE_PRIVATE);
        // Falls back to "0" when no game name was stored, and that value is then sent as gamename.
        Gamename = prefs.getString("Gamename", "0");
        ValidationClass validationClass = new ValidationClass();

        SharedPreferences sharedPreferences = getSharedPreferences("MobileNumber", MODE_PRIVATE);
        mobileNumber = sharedPreferences.getString("Phone", "0");

        // Must be written in the same form the runnable produces ("hh:mm a", uppercased, e.g.
        // "03:45 PM"), because the match is an exact string comparison.
        String time = getIntent().getExtras().getString("opentime");

        runnable = new Runnable() {
            @Override
            public void run() {
                // Get current time in 12-hour format
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                // At 3:45 pm this yields "03:45 PM"; minute precision means the poll below matches
                // on several ticks within that one minute.
                String currentTime = sdf.format(new Date()).toUpperCase(Locale.getDefault());

                Log.d("TimeCheck", "Current Time: " + currentTime);

                // Only an exact match ends the poll; if the screen stays paused through the whole
                // target minute, the dialog never appears for that day.
                if (currentTime.equals(time)) {
                    // Show the dialog only if none is currently showing
                    if (currentDialog == null || !currentDialog.isShowing()) {

                        currentDialog = new AlertDialog.Builder(onetonine.this)
                                .setTitle("Times Up")
                                .setMessage("⏰ The time has reached: " + time)
                                .setCancelable(false)
                                .setPositiveButton("OK", (dialog, which) -> {
                                    dialog.dismiss();
                                    onetonine.this.onBackPressed();
                                })
                                .show();
                    }

                    // Stop checking once the time is reached
                    handler.removeCallbacks(this);

                } else {
                    // delay is a field initializer, so it is already 10000 when the first tick
                    // runs.
                    handler.postDelayed(this, delay);
                }
            }
        };

        Button jodiButton = findViewById(R.id.button2);
        Button rangeButton = findViewById(R.id.button3);
        Button crossingButton = findViewById(R.id.button4);

        jodiButton.setOnClickListener(v -> {
            Intent in = new Intent(onetonine.this, JodiDigit.class);
            // Copies every extra, including "opentime" and "DateTime", so the next screen gets the
            // same inputs this one got.
            in.putExtras(getIntent());
            startActivity(in);
            // Saves Gamename in the "MobileNumber" preferences file, not in "Result", where it was
            // read from.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("Gamename", Gamename);
            editor.apply();
            // Finishing removes this screen from the back stack, and the zero transition makes the
            // swap look instant.
            onetonine.this.finish();
            overridePendingTransition(0, 0);
        });

        crossingButton.setOnClickListener(v -> {
            Intent in = new Intent(onetonine.this, Combined.class);
            in.putExtras(getIntent());
            startActivity(in);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("Gamename", Gamename);
            editor.apply();
            onetonine.this.finish();
            overridePendingTransition(0, 0);
        });

        // Initialize UI elements
        date = findViewById(R.id.Date);
        digit = findViewById(R.id.Digits);
        digit2 = findViewById(R.id.Digits2);
        point = findViewById(R.id.Points);
        proceedButton = findViewById(R.id.Proceed);

        Date currentDate = new Date();
        // Today's date in "dd MMM yyyy" form with the device locale; callAPI sends this displayed
        // text as the bet date.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        String formattedDate = dateFormat.format(currentDate);
        date.setText(formattedDate);

        // Expected in "yyyy-MM-dd" form so it can be compared with todayDate below.
        String date1 = getIntent().getStringExtra("DateTime");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String todayDate = sdf.format(new Date());

        // Picks the flow once at startup: same day sends with the current time, and any other day
        // sends the passed date with a fixed time.
        if (date1.equals(todayDate)){
            // Handle selection for Proceed button
            proceedButton.setOnClickListener(v -> {
                if (validationClass.Digits(digit, 2) && validationClass.Digits(digit2,2) && validationClass.Points(point)) {
                    int startVal = Integer.parseInt(digit.getText().toString());
                    int endVal = Integer.parseInt(digit2.getText().toString());

                    // An equal start and end places one bet; e.g. start 05 and end 08 produce four
                    // requests: 05, 06, 07, 08.
                    if (startVal > endVal){
                        Toast.makeText(this, "Start Digit should be Less than or Equal to End Digit", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    startAPICalls(Gamename);

                }
            });

        }
        else
        {

            proceedButton.setOnClickListener(v -> {
                if (validationClass.Digits(digit, 2) && validationClass.Digits(digit2,2) && validationClass.Points(point)) {
                    int startVal = Integer.parseInt(digit.getText().toString());
                    int endVal = Integer.parseInt(digit2.getText().toString());

                    if (startVal > endVal){
                        Toast.makeText(this, "Start Digit should be Less than or Equal to End Digit", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // "23:58:00" is passed as the type parameter for every bet in a chain for
                    // another day.
                    startAPICalls2(Gamename,date1,"23:58:00");

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Also reached from the success dialog's OK button, after the flag has been cleared, which
        // sends the user to HomePage.
        if (isApiRunning) {
            Toast.makeText(this, "Please wait, bet placing in progress...", Toast.LENGTH_SHORT).show(); // Prevent going back
        } else {
            startActivity(new Intent(onetonine.this, HomePage.class));
            overridePendingTransition(0, 0);
            finish();
        }
    }


    /**
     * Parses both fields again, shows a loading dialog the user cannot cancel, raises the running
     * flag and starts the chain at the start value.
     */
    public void startAPICalls(String gamename) {
        int startValue = Integer.parseInt(digit.getText().toString());
        int endValue = Integer.parseInt(digit2.getText().toString());

        // Show loading dialog
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.animboxload, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        progressDialog = builder.create();
        progressDialog.show();

        isApiRunning = true; // Mark API process as running

        callAPI(gamename,startValue, endValue);
    }

    void callAPI(String gamename,int startValue, int endValue) {
        // Pads to two digits, so 7 becomes "07" and 12 stays "12".
        String formattedNumber = String.format("%02d", startValue);
        if (rq == null) rq = Volley.newRequestQueue(this);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        // 24-hour send time such as "15:04:09", taken again for each request, so each bet in a
        // chain carries its own time.
        String currentTime = timeFormat.format(new Date());
        // Free-text values go through Uri.encode so spaces and symbols don't break the query; the
        // padded digits need no encoding.
        String url = "https://api.example/APIs/Home.asmx/PlaceBet?token=YOUR_API_TOKEN"
                + "&date=" + Uri.encode(date.getText().toString())
                + "&digits=" + formattedNumber
                + "&points=" + Uri.encode(point.getText().toString())
                + "&type=" + Uri.encode(currentTime)
                + "&opendigit=Null"
                + "&closepanna=Null"
                + "&openpanna=Null"
                + "&session=" + Uri.encode("Jodi Digit")
                + "&gamename=" + Uri.encode(gamename)
                + "&status=Pending"
                + "&ph=" + Uri.encode(mobileNumber);


        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("message");

                        // Only this exact message counts as success; any other text ends the chain
                        // here, shows that text, and sends no request for the remaining values.
                        if (msg.equals("Bet Placed!")) {
                            Log.d("BET_LOG", "Bet placed on: " + formattedNumber);

                            if (startValue < endValue) {
                                // Not stack recursion: the next request is queued from this
                                // response callback, so bets go out one at a time in order, and
                                // each waits for the previous reply.
                                callAPI(gamename,startValue + 1, endValue); // Recursive call for next number
                            } else {
                                isApiRunning = false; // Mark API process as complete
                                // The loading dialog is dismissed on every terminal branch
                                // (success, rejection, parse error, network error), together with
                                // clearing isApiRunning.
                                progressDialog.dismiss();
                                new AlertDialog.Builder(this)
                                        .setTitle("Success")
                                        .setMessage("✅ All Bets Placed Successfully.")
                                        .setCancelable(false)
                                        .setPositiveButton("OK", (dialog, which) -> {
                                            dialog.dismiss();
                                            onBackPressed();
                                        })
                                        .show();
                            }
                        } else {
                            isApiRunning = false; // Mark API process as complete
                            progressDialog.dismiss();
                            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        isApiRunning = false; // Mark API process as complete
                        progressDialog.dismiss();
                        Toast.makeText(this, "Error parsing response", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    // A network or HTTP failure on any value stops the chain at that value.
                    isApiRunning = false; // Mark API process as complete
                    progressDialog.dismiss();
                    Toast.makeText(this, "API Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                });

        // Volley delivers the listeners on the main thread, which lets them touch dialogs and
        // toasts directly.
        rq.add(stringRequest);
    }

    /**
     * Same setup as startAPICalls, but for the chain that sends a given date and time instead of
     * the on-screen date and the current time.
     */
    public void startAPICalls2(String gamename, String date, String time) {
        int startValue = Integer.parseInt(digit.getText().toString());
        int endValue = Integer.parseInt(digit2.getText().toString());

        // Show loading dialog
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.animboxload, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        progressDialog = builder.create();
        progressDialog.show();

        isApiRunning = true; // Mark API process as running

        callAPI2(gamename, startValue, endValue, date, time);
    }

    void callAPI2(String gamename, int startValue, int endValue, String d, String t) {
        String formattedNumber = String.format("%02d", startValue);
        if (rq == null) rq = Volley.newRequestQueue(this);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        String currentTime = timeFormat.format(new Date());
        // d and t are sent unchanged as date and type for every value in the range.
        String url = "https://api.example/APIs/Home.asmx/PlaceBet?token=YOUR_API_TOKEN"
                + "&date=" + Uri.encode(d)
                + "&digits=" + formattedNumber
                + "&points=" + Uri.encode(point.getText().toString())
                + "&type=" + Uri.encode(t)
                + "&opendigit=Null"
                + "&closepanna=Null"
                + "&openpanna=Null"
                + "&session=" + Uri.encode("Jodi Digit")
                + "&gamename=" + Uri.encode(gamename)
                + "&status=Pending"
                + "&ph=" + Uri.encode(mobileNumber);

        // Built once per request and given to the StringRequest; it has the same effect as the
        // inline error handler in callAPI.
        Response.ErrorListener handleError = error -> {
            isApiRunning = false; // Mark API process as complete
            progressDialog.dismiss();
            Toast.makeText(this, "API Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        };

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("message");

                        if (msg.equals("Bet Placed!")) {
                            Log.d("BET_LOG", "Bet placed on: " + formattedNumber);

                            if (startValue < endValue) {
                                // Passes d and t along unchanged, so the whole range shares one
                                // date and time.
                                callAPI2(gamename, startValue + 1, endValue, d, t); // Recursive call for next number
                            } else {
                                isApiRunning = false; // Mark API process as complete
                                progressDialog.dismiss();
                                new AlertDialog.Builder(this)
                                        .setTitle("Success")
                                        .setMessage("All Bets Placed Successfully.")
                                        .setCancelable(false)
                                        .setPositiveButton("OK", (dialog, which) -> {
                                            dialog.dismiss();
                                            onBackPressed();
                                        })
                                        .show();
                            }
                        } else {
                            isApiRunning = false; // Mark API process as complete
                            progressDialog.dismiss();
                            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        isApiRunning = false; // Mark API process as complete
                        progressDialog.dismiss();
                        Toast.makeText(this, "Error parsing response", Toast.LENGTH_SHORT).show();
                    }
                },
                handleError);

        rq.add(stringRequest);
    }

    /**
     * Reruns on every resume and on every time-change broadcast; the duplicate guard keeps an
     * already showing dialog from being stacked.
     */
    private void checkAndShowDialog() {
        if (!isAutomaticTimeEnabled(this)) {

            // Prevent duplicate dialog
            if (currentDialog != null && currentDialog.isShowing()) return;

            currentDialog = new AlertDialog.Builder(this)
                    .setTitle("Enable Automatic Date & Time")
                    .setMessage("You cannot use this App. Please Enable Automatic Date and Time in Settings.")
                    .setCancelable(false)
                    .setPositiveButton("Open Settings", (dialog, which) -> {
                        // The button press also dismisses the dialog, and onResume checks the
                        // setting again when the user returns from Settings.
                        startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                    })
                    .setNegativeButton("Exit", (dialog, which) -> finish())
                    .show();
        }
    }

    /**
     * Reads the global AUTO_TIME setting, where 1 means enabled; a missing setting counts as
     * disabled, so the dialog is shown.
     */
    public static boolean isAutomaticTimeEnabled(Context context) {
        try {
            return Settings.Global.getInt(context.getContentResolver(),
                    Settings.Global.AUTO_TIME) == 1;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Registered in onResume and unregistered in onPause, so it only reacts while this screen is
     * in the foreground.
     */
    private BroadcastReceiver timeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Fires when user changes time/date
            checkAndShowDialog();
        }
    };


    /**
     * Interval between clock polls in milliseconds.
     */
    private int delay = 10000; // 10 seconds


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers, so a chain still in progress sends no further requests.
        if (rq != null) rq.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stop repeating time checks
        handler.removeCallbacks(runnable);

        // Unregister receiver
        unregisterReceiver(timeChangeReceiver);

        // Close dialog if open
        if (currentDialog != null && currentDialog.isShowing()) {
            // The automatic-time dialog is built again by checkAndShowDialog on resume if it is
            // still needed; the time-up dialog only returns if the clock still matches.
            currentDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restart repeating delay-based time checking
        handler.postDelayed(runnable, delay);

        // Check automatic time again
        checkAndShowDialog();

        // Register broadcast receiver
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // Any manual change to the time, date or zone triggers checkAndShowDialog while this
        // screen is resumed.
        registerReceiver(timeChangeReceiver, filter);
    }

}
