/*
 * Collects points typed against each leading digit and each trailing digit and shows a running
 * sum. On Play it fetches the balance, spreads each entry across the ten two-digit numbers that
 * share that digit, and posts them together as one batch. A handler compares the clock with the
 * "opentime" extra every ten seconds and shows a blocking dialog once they match. onResume starts
 * that check and registers a receiver for time changes, and onPause removes both, so the two calls
 * must stay paired. betsInProgress is set before sending and cleared in each response path; while
 * it is set, back presses and repeated placeBets calls are refused.
 */
package com.dorrorel.satta365.NewPack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dorrorel.satta365.Home.HomePage;
import com.dorrorel.satta365.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Haruf extends AppCompatActivity {

    /**
     * Leading-digit inputs, where index i holds the view for digit i; onCreate fills every slot,
     * and the other loops dereference each one without a null check.
     */
    private EditText[] leftEditTexts = new EditText[10];

    /**
     * Trailing-digit inputs, looked up in onCreate by the ids "bh" + i + "p".
     */
    private EditText[] rightEditTexts = new EditText[10];



    private TextView resultText;

    private Button btnPlay;

    private AlertDialog progressDialog;
    private SharedPreferences sharedPreferences;
    private String mob;


    /**
     * Sum of every parseable input, before any rounding; updateLiveTotal recomputes it on each
     * text change, and checkBalanceAndPlaceBets compares the fetched balance against it.
     */
    private int totalOriginalPoints;

    private int totalRequests = 0;
    /**
     * Counter advanced by checkIfAllBetsCompleted as each single-bet request finishes; it is
     * compared with totalRequests to decide when the batch is done.
     */
    private AtomicInteger completedRequests = new AtomicInteger(0);
    /**
     * Guard against overlapping submissions; volatile so a write from any callback is seen by the
     * next read.
     */
    private volatile boolean betsInProgress = false;

    /**
     * Holds whichever blocking dialog is up, either the times-up dialog or the automatic-time
     * dialog; both builders check isShowing first, so repeated checks never stack dialogs, and
     * onPause dismisses it.
     */
    private AlertDialog currentDialog;



    private Handler handler;
    private Runnable runnable;
    /**
     * Milliseconds between clock checks, and also the wait before the first check after onResume.
     */
    private int delay = 10000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_haruf);
        handler = new Handler();
        sharedPreferences = getSharedPreferences("MobileNumber", MODE_PRIVATE);
        // Falls back to "0" when no phone number has been stored; the value is sent as the phone
        // parameter of every request.
        mob = sharedPreferences.getString("Phone", "0");

        Bundle extras = getIntent().getExtras();
        // getExtras returns null when no extras were passed, which would throw here; the value
        // must match the "hh:mm a" uppercase form, e.g. "07:30 PM", because the runnable compares
        // the two strings exactly.
        String time = extras.getString("opentime");

        runnable = new Runnable() {
            @Override
            public void run() {
                // Get the current time in 12-hour format (e.g., "07:42 PM")
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                // Upper-casing keeps a lowercase "pm" from failing the exact match with "PM".
                String currentTime = sdf.format(new Date()).toUpperCase(Locale.getDefault());

                // Log for debugging
                Log.d("TimeCheck", "Current Time: " + currentTime);

                // Compare with the time string you have (e.g., "07:30 PM")
                if (currentTime.equals(time)) {
                    // Show AlertDialog if times match
                    if (currentDialog == null || !currentDialog.isShowing()) {
                        currentDialog = new AlertDialog.Builder(Haruf.this)
                                .setTitle("Times Up")
                                .setMessage("⏰ The time has reached: " + time)
                                .setCancelable(false)
                                .setPositiveButton("OK", (dialog, which) -> {
                                    dialog.dismiss();
                                    // Goes through the override below, so while bets are in flight
                                    // this only shows a toast and the screen stays.
                                    onBackPressed();
                                })
                                .show();


                    }

                    // Stop further checks
                    handler.removeCallbacks(this);
                } else {
                    // Schedule next check after 10 seconds
                    handler.postDelayed(this, delay);
                }
            }
        };

        // Initialize arrays for left & right digits
        for (int i = 0; i < 10; i++) {
            // The left-hand ids mix spellings: digits 1 to 7 use words and 0, 8 and 9 use
            // numerals, so digit 3 resolves to "anthreep". A name that is not found gives id 0,
            // findViewById returns null, and adding the listener below then throws.
            String digitName;
            switch (i) {
                case 0: digitName = "0"; break;
                case 1: digitName = "one"; break;
                case 2: digitName = "two"; break;
                case 3: digitName = "three"; break;
                case 4: digitName = "four"; break;
                case 5: digitName = "five"; break;
                case 6: digitName = "six"; break;
                case 7: digitName = "seven"; break;
                case 8: digitName = "8"; break;
                default: digitName = "9"; break;
            }

            int anResId = getResources().getIdentifier("an" + digitName + "p", "id", getPackageName());
            int bhResId = getResources().getIdentifier("bh" + i + "p", "id", getPackageName());

            leftEditTexts[i] = findViewById(anResId);
            rightEditTexts[i] = findViewById(bhResId);
        }

        resultText = findViewById(R.id.tvTotal);
        btnPlay = findViewById(R.id.btnPlay);

        for (EditText et : leftEditTexts) {
            // Every keystroke in any of the twenty fields recomputes the whole total.
            et.addTextChangedListener(new SimpleTextWatcher(this::updateLiveTotal));
        }
        for (EditText et : rightEditTexts) {
            et.addTextChangedListener(new SimpleTextWatcher(this::updateLiveTotal));
        }

        btnPlay.setOnClickListener(v -> checkBalanceAndPlaceBets());
    }

    /**
     * Skips blank and unparseable fields. Example: left 3 = "25" and right 7 = "40" with the rest
     * empty gives 65.
     */
    private void updateLiveTotal() {
        totalOriginalPoints = 0;

        for (EditText et : leftEditTexts) {
            String val = et.getText().toString().trim();
            if (!val.isEmpty()) {
                try {
                    totalOriginalPoints += Integer.parseInt(val);
                } catch (NumberFormatException ignored) {}
            }
        }

        for (EditText et : rightEditTexts) {
            String val = et.getText().toString().trim();
            if (!val.isEmpty()) {
                try {
                    totalOriginalPoints += Integer.parseInt(val);
                } catch (NumberFormatException ignored) {}
            }
        }

        resultText.setText("Total : " + totalOriginalPoints + " Points");
        Log.d("lolo", "Total Points: " + totalOriginalPoints);
    }

    private void checkBalanceAndPlaceBets() {
        RequestQueue rq= Volley.newRequestQueue(this);
        // The balance lookup is keyed only by the stored phone number.
        String url ="https://api.example/APIs/Drawer.asmx/DisplayFunds?token=YOUR_API_TOKEN&phone="+mob;
        StringRequest stringRequest=new StringRequest(Request.Method.GET, url, response -> {
            try {
                JSONArray jsonArray= new JSONArray(response);
                for(int i=0;i<jsonArray.length();i++)
                {
                    JSONObject jsonObject=jsonArray.getJSONObject(i);
                    // Spendable balance is Points plus WithdrawPoints; non-numeric values throw
                    // NumberFormatException, which the JSONException catch does not handle.
                    int k= Integer.parseInt(jsonObject.getString("Points")) + Integer.parseInt(jsonObject.getString("WithdrawPoints"));

                    // This compares against the unrounded total; placeBets checks again against
                    // the rounded total, which can be higher.
                    if(k<totalOriginalPoints)
                    {
                        Toast.makeText(this, "Insufficient Balance", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        // Runs once per array element, and the betsInProgress guard turns away any
                        // call made after the first batch has started.
                        placeBets(k);
                    }

                }
            } catch (JSONException e) {
                Toast.makeText(this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            Toast.makeText(this, ""+error.getMessage(), Toast.LENGTH_SHORT).show();
        });
        rq.add(stringRequest);
    }

    /**
     * The balance is passed in so the rounded amount can be checked against it before anything is
     * sent.
     */
    private void placeBets(int balance) {
        if (betsInProgress) {
            Toast.makeText(this, "Bets are already in progress. Please wait.", Toast.LENGTH_SHORT).show();
            return;
        }

        int[] leftPoints = new int[10];
        int[] rightPoints = new int[10];
        boolean hasInput = false;

        // Round leftPoints down to nearest 10, min 10
        for (int i = 0; i < 10; i++) {
            String text = leftEditTexts[i].getText().toString().trim();
            if (!text.isEmpty()) {
                try {
                    int value = Integer.parseInt(text);
                    // Examples: 25 becomes 20, 7 becomes 10, and 0 or negative input becomes 10.
                    // Writing the value back fires the watcher, so the live total shows the
                    // rounded sum.
                    int finalValue = Math.max(10, (value / 10) * 10); // round down, min 10
                    leftPoints[i] = finalValue;
                    leftEditTexts[i].setText(String.valueOf(finalValue));
                    hasInput = true;
                } catch (NumberFormatException e) {
                    // Input that cannot be parsed, such as a value too large for int, is bet as
                    // 10.
                    leftPoints[i] = 10;
                    leftEditTexts[i].setText("10");
                    hasInput = true;
                }
            }
        }

        // Round rightPoints down to nearest 10, min 10
        for (int i = 0; i < 10; i++) {
            String text = rightEditTexts[i].getText().toString().trim();
            if (!text.isEmpty()) {
                try {
                    int value = Integer.parseInt(text);
                    int finalValue = Math.max(10, (value / 10) * 10); // round down, min 10
                    rightPoints[i] = finalValue;
                    rightEditTexts[i].setText(String.valueOf(finalValue));
                    hasInput = true;
                } catch (NumberFormatException e) {
                    rightPoints[i] = 10;
                    rightEditTexts[i].setText("10");
                    hasInput = true;
                }
            }
        }

        if (!hasInput) {
            Toast.makeText(this, "⚠️ Please enter points for at least one digit.", Toast.LENGTH_SHORT).show();
            return;
        }

        // --- Spreading logic ---
        HashMap<Integer, Integer> digitPointMap = new HashMap<>();
        // This local shadows the field and sums the rounded values that are actually bet.
        int totalOriginalPoints = 0;

        // Spread tens-of points over 10 numbers
        for (int tens = 0; tens < 10; tens++) {
            if (leftPoints[tens] <= 0) continue;
            int eachShare = leftPoints[tens];
            // Every entry is a multiple of 10 after rounding, so remainder is 0 and each of the
            // ten numbers gets entry / 10. Example: left digit 2 at 30 puts 3 on each of 20 to 29.
            int perDigit = (eachShare / 10);
            int remainder = eachShare % 10;

            totalOriginalPoints += eachShare;

            for (int ones = 0; ones < 10; ones++) {
                int digit = tens * 10 + ones;
                int pointsToAdd = perDigit + ((remainder > 0) ? 1 : 0);
                if (remainder > 0) remainder--;

                // Left and right spreads add up on shared numbers. With left 2 = 30 and right 5 =
                // 20, number 25 gets 3 + 2 = 5.
                int existing = digitPointMap.getOrDefault(digit, 0);
                digitPointMap.put(digit, existing + pointsToAdd);
            }
        }

        // Spread ones-point over 10 numbers
        for (int ones = 0; ones < 10; ones++) {
            if (rightPoints[ones] <= 0) continue;
            int eachShare = rightPoints[ones];
            int perDigit = (eachShare / 10);
            int remainder = eachShare % 10;

            totalOriginalPoints += eachShare;

            for (int tens = 0; tens < 10; tens++) {
                // A trailing digit spreads over numbers with the same last digit: for 5 those are
                // 05, 15 and so on up to 95.
                int digit = tens * 10 + ones;
                int pointsToAdd = perDigit + ((remainder > 0) ? 1 : 0);
                if (remainder > 0) remainder--;

                int existing = digitPointMap.getOrDefault(digit, 0);
                digitPointMap.put(digit, existing + pointsToAdd);
            }
        }

        // Validate all points after spreading
        for (Map.Entry<Integer, Integer> entry : digitPointMap.entrySet()) {
            // Any entry of at least 10 puts a share of at least 1 on each of its numbers.
            if (entry.getValue() < 1) {
                Toast.makeText(this, "Minimum Amount is 1!", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Each entry was raised to at least 10: the balance must cover what is bet, not what was typed
        if (balance < totalOriginalPoints) {
            Toast.makeText(this, "Insufficient Balance", Toast.LENGTH_SHORT).show();
            return;
        }

        // Set before the dialog and the request, so back presses and further Play taps are refused
        // until a response handler clears it.
        betsInProgress = true;

        // Show loading dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.animboxload, null);
        builder.setView(view);
        builder.setCancelable(false);
        // Non-cancelable, so only the response, error and exception paths in sendAllBetsToAPI
        // dismiss it.
        progressDialog = builder.create();
        progressDialog.show();

        String formattedDate = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date());

        // --- Send all bets to API ---
        sendAllBetsToAPI(digitPointMap, formattedDate);
    }

    private void sendAllBetsToAPI(HashMap<Integer, Integer> digitPointMap, String date) {
        try {
            JSONArray betArray = new JSONArray();

            for (Map.Entry<Integer, Integer> entry : digitPointMap.entrySet()) {
                JSONObject bet = new JSONObject();
                // Keys are zero-padded to two digits, so 5 is sent as "05".
                bet.put("digits", String.format(Locale.getDefault(), "%02d", entry.getKey()));
                bet.put("points", entry.getValue());
                bet.put("type", "Jodi Digit");
                // These fields carry the literal text "null", not a JSON null.
                bet.put("opendigit", "null");
                bet.put("closepanna", "null");
                bet.put("openpanna", "null");
                bet.put("session","Jodi Digit");
                bet.put("gamename", getGameName());
                bet.put("status", "Pending");
                betArray.put(bet);
            }

            String url = "https://api.example/APIs/Home.asmx/PlaceMultipleBets";
            RequestQueue queue = Volley.newRequestQueue(this);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    response -> {
                        try {
                            JSONObject obj = new JSONObject(response);
                            String msg = obj.getString("message");
                            Toast.makeText(this, ""+msg, Toast.LENGTH_SHORT).show();
                            // Success is detected only by the substring "Successfully" in the
                            // message; in that case the screen goes to HomePage and closes, and
                            // otherwise it stays open with the inputs kept.
                            if (msg.contains("Successfully")) {
                                startActivity(new Intent(Haruf.this, HomePage.class));
                                finish();
                            }
                            betsInProgress = false;
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(this, "⚠️ Error placing bets!", Toast.LENGTH_SHORT).show();
                            betsInProgress = false;
                            // Dismissed without the null and isShowing checks the other paths use.
                            progressDialog.dismiss();
                        }
                    },
                    error -> {
                        Toast.makeText(this, "⚠️ Error placing bets!", Toast.LENGTH_SHORT).show();
                        betsInProgress = false;
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.e("BETS_API", "Error: " + error.toString());
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    // Sent as a form-encoded POST body; the whole batch travels as one JSON array
                    // string in betsJson.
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

            // 20 s timeout and up to two retries; a multiplier of 1.0 keeps every retry at 20 s.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    20000, 2, 1.0f));

            queue.add(stringRequest);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Error preparing bets: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            betsInProgress = false;
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }





    /**
     * Builds a GET request for one number, with the time string in the type field and the values
     * appended as they are, and hands it to sendBetRequest for completion counting.
     */
    private void sendBetToAPI2(String formattedDate, String currentTime, int digit, int totalPoints) {
        String url = "https://api.example/APIs/Home.asmx/PlaceBet?"
                + "token=YOUR_API_TOKEN"
                + "&date=" + formattedDate
                + "&digits=" + String.format(Locale.getDefault(), "%02d", digit)
                + "&points=" + totalPoints
                + "&type=" + currentTime
                + "&opendigit=Null"
                + "&closepanna=Null"
                + "&openpanna=Null"
                + "&session=Jodi Digit"
                + "&gamename=" + getGameName()
                + "&status=Pending"
                + "&ph=" + mob;

        sendBetRequest(url, digit);
    }


    /**
     * Success and error both count toward completion, so the batch ends even when some requests
     * fail.
     */
    private void sendBetRequest(String url, int digit) {
        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    checkIfAllBetsCompleted();
                },
                error -> {
                    checkIfAllBetsCompleted();
                });
        // 10 s timeout and one retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000, 1, 1.0f));
        queue.add(stringRequest);
    }

    private void checkIfAllBetsCompleted() {
        // incrementAndGet gives each finished request a distinct count; the first count at or
        // above totalRequests shows the dialog.
        int finished = completedRequests.incrementAndGet();
        if (finished >= totalRequests) {
            // Dialog and flag updates are posted to the UI thread.
            runOnUiThread(() -> {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                betsInProgress = false;
                new AlertDialog.Builder(Haruf.this)
                        .setTitle("Bet Placement")
                        .setMessage("✅ All Bets Placed Successfully")
                        .setCancelable(false)
                        .setPositiveButton("OK", (d, w) -> {
                            d.dismiss();
                            startActivity(new Intent(Haruf.this, HomePage.class));
                            finish();
                        })
                        .show();
            });
        }
    }



    private String getGameName() {
        // Get game name from intent
        Bundle extras = getIntent().getExtras();
        // Returns null when the launching intent has no "Gamename" extra; every bet carries this
        // value.
        String gameName = extras.getString("Gamename");
        return gameName;
    }

    @Override
    public void onBackPressed() {
        // Blocks leaving while a batch is in flight, so its response handlers still have a live
        // activity to update.
        if (betsInProgress) {
            Toast.makeText(this, "⏳ Please wait, bets are being placed...", Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Adapts a Runnable to TextWatcher and fires on onTextChanged, so programmatic setText calls
     * in placeBets also refresh the total.
     */
    private static class SimpleTextWatcher implements TextWatcher {
        private final Runnable callback;

        SimpleTextWatcher(Runnable callback) {
            this.callback = callback;
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            callback.run();
        }
        @Override public void afterTextChanged(Editable s) {}
    }

    /**
     * Acts only when automatic time is off; when it is on, no dialog is shown and any open one is
     * left as it is.
     */
    private void checkAndShowDialog() {
        // If automatic time OFF -> only show one dialog
        if (!isAutomaticTimeEnabled(this)) {
            if (currentDialog == null || !currentDialog.isShowing()) {
                currentDialog = new AlertDialog.Builder(this)
                        .setTitle("Enable Automatic Date & Time")
                        .setMessage("You cannot use this App. Please Enable Automatic Date and Time in Settings.")
                        .setCancelable(false) // User must take action
                        .setPositiveButton("Open Settings", (dialog, which) -> {
                            // Opening settings pauses this activity, so onPause dismisses the
                            // dialog, and onResume checks again on return.
                            startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                            // Lock will be triggered again when user returns (via onResume + timeChangeReceiver)
                        })
                        .setNegativeButton("Exit", (dialog, which) -> {
                            finish(); // Close activity
                        })
                        .show();
            }
            return;
        }
    }



    /**
     * Reads Settings.Global.AUTO_TIME, where 1 means the device takes its time from the network.
     */
    public static boolean isAutomaticTimeEnabled(Context context) {
        try {
            int autoTime = Settings.Global.getInt(context.getContentResolver(),
                    Settings.Global.AUTO_TIME);
            return autoTime == 1; // 1 = ON, 0 = OFF
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false; // If we cannot check, assume OFF
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stop the periodic time check when activity is paused
        handler.removeCallbacks(runnable);
        // Paired with the registration in onResume; Android throws IllegalArgumentException when
        // unregistering a receiver that is not registered.
        unregisterReceiver(timeChangeReceiver);

        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start the periodic time check and listen for time changes when activity is resumed
        handler.postDelayed(runnable, delay);
        checkAndShowDialog();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        registerReceiver(timeChangeReceiver, filter);
    }

    /**
     * Created with the activity, so the same instance is registered in onResume and unregistered
     * in onPause.
     */
    private BroadcastReceiver timeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Whenever time is changed, re-check lock
            checkAndShowDialog();
        }
    };


}
