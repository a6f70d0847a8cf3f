/*
 * Runs a bet-entry screen: the user types an amount and a number, confirms in a dialog, and the
 * bet goes out as a Volley GET request to a PlaceBet endpoint, with the result shown as a toast. A
 * Handler task polls the clock every delay milliseconds and, once the "opentime" extra matches the
 * current minute, shows a blocking "Times Up" dialog that leaves the screen. The screen also
 * blocks use with a dialog whenever the system automatic-time setting is off. It checks this on
 * resume and whenever the time, date or time zone changes. onResume starts the polling and
 * registers the receiver, and onPause removes both, so these calls must stay paired.
 */
package com.dorrorel.satta365;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainActivity3 extends AppCompatActivity {
    /**
     * Both fields are read trimmed by the add button and cleared only after a successful bet
     * response.
     */
    EditText amountInput,numberInput;

    private Handler handler;
    private Runnable runnable;
    /**
     * Registered in onResume and unregistered in onPause, so it only re-checks the automatic-time
     * setting while the screen is in the foreground.
     */
    private BroadcastReceiver timeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkAndShowDialog();
        }
    };

    /**
     * One reference is shared by the time-up dialog and the automatic-time dialog. Each builder
     * first checks isShowing, so while either dialog is up the other is not created.
     */
    private AlertDialog currentDialog;
    /**
     * Milliseconds, used both for the first post in onResume and for each re-post of the polling
     * task.
     */
    private int delay = 10000; // 10 seconds

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread, so the runnable may show dialogs directly.
        handler = new Handler();
        SharedPreferences pr = getSharedPreferences("Result", Activity.MODE_PRIVATE);
        // This value, defaulting to "0", is captured by the back button listener below.
        String Gamename = pr.getString("Gamename", "0");

        Intent i=getIntent();
        Bundle e=i.getExtras();
        // Compared as an exact string with the formatted clock, so it must be in the same "hh:mm
        // a" uppercase form, for example "03:30 PM".
        String time=e.getString("opentime");
        runnable = new Runnable() {
            @Override
            public void run() {
                // Get current time and format it
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                // At 3:30 in the afternoon this gives "03:30 PM". Because only minutes are
                // formatted and polling runs every 10 seconds, a match is caught during any
                // resumed moment of that minute.
                String currentTime = sdf.format(new Date()).toUpperCase(Locale.getDefault());

                Log.d("TimeCheck", "Current Time: " + currentTime);

                if (currentTime.equals(time)) {
                    // If another dialog is already showing, none is created here, but polling
                    // still stops below.
                    if (currentDialog == null || !currentDialog.isShowing()) {
                        currentDialog = new AlertDialog.Builder(MainActivity3.this)
                                .setTitle("Times Up")
                                .setMessage("⏰ The time has reached: " + time)
                                .setCancelable(false) // User cannot dismiss by tapping outside
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Leaves the screen through normal back handling after the
                                        // user acknowledges the time is up.
                                        onBackPressed(); // Or finish(); if needed
                                    }
                                })
                                .show();
                    }
                    // Stop checking once the time has been reached
                    handler.removeCallbacks(this);
                } else {
                    // Continue checking every 10 seconds
                    handler.postDelayed(this, delay);
                }
            }
        };


        amountInput=findViewById(R.id.inputAmount);
        numberInput=findViewById(R.id.inputNumber);
        Button addButton = findViewById(R.id.btnAdd);

        Button backButton = findViewById(R.id.btnSave2);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Returns to MainActivity2 with the game name and finishes this screen so it is
                // not kept on the back stack.
                Intent i = new Intent(MainActivity3.this, MainActivity2.class);
                overridePendingTransition(0, 0);
                i.putExtra("Gamename", Gamename);

                startActivity(i);
                finish();
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String amount=amountInput.getText().toString().trim();
                String number=numberInput.getText().toString().trim();

                // Only emptiness is checked. Any non-empty text is sent as typed.
                if (amount.isEmpty()) {
                    amountInput.setError("Amount cannot be empty");
                    amountInput.requestFocus();
                    return;
                }

                if (number.isEmpty()) {
                    numberInput.setError("Number cannot be empty");
                    numberInput.requestFocus();
                    return;
                }


                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity3.this);
                builder.setMessage("Are you sure you want to Place Bet on?");

                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The DateTime extra is compared as a yyyy-MM-dd string with today's date
                        // formatted the same way.
                        String date=getIntent().getStringExtra("DateTime");

                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                        // Current date
                        String todayDate = dateFormat.format(new Date());

                        // A bet for today uses the current date and time. Any other date is sent
                        // as given, with the fixed time 23:58:00 in the type parameter.
                        if (date.equals(todayDate)) {

                            placeBetAPI(number, amount);

                        } else {

                          placeBetAPI2(number, amount,date,"23:58:00");



                        }








                    }
                });

                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();








            }
        });



    }

    /**
     * Builds the request from shared preferences (game name and phone, each defaulting to "0"). It
     * sends today's date as "dd MMM yyyy", the current HH:mm:ss time as type, a fixed "Jodi Digit"
     * session, Pending status and literal Null open/close fields.
     */
    private void placeBetAPI(String digit, String point) {

        SharedPreferences pr=getSharedPreferences("Result", Activity.MODE_PRIVATE);
        String Gamename=pr.getString("Gamename","0");

        SharedPreferences pr1=getSharedPreferences("MobileNumber", Activity.MODE_PRIVATE);
        String mob=pr1.getString("Phone","0");



        String token = "YOUR_API_TOKEN";


        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

        String session="Jodi Digit";
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String currentTime = sdf.format(new Date());


        String status = "Pending";

        // Values are escaped with Uri.encode, except for the token, the status and the literal
        // Null fields.
        String url = "https://api.example/APIs/Home.asmx/PlaceBet?" +
                "token=" + token +
                "&date=" + Uri.encode(dateFormat.format(new Date())) +
                "&digits=" + Uri.encode(digit) +
                "&points=" + Uri.encode(point) +
                "&type=" + Uri.encode(currentTime) +
                "&opendigit=Null" +
                "&closepanna=Null" +
                "&openpanna=Null" +
                "&session=" + Uri.encode(session) +
                "&gamename=" + Uri.encode(Gamename) +
                "&status=" + status +
                "&ph=" + Uri.encode(mob);

        // Network call
        StringRequest request = new StringRequest(Request.Method.GET, url,
                response -> {
                    // Success is recognized only by an exact match on the whole response body. Any
                    // other body, however it is worded, is reported as insufficient balance.
                    if (response.equals("{\"message\":\"Bet Placed!\"}"))
                    {
                        Toast.makeText(this, "Bet Placed Successfully!", Toast.LENGTH_SHORT).show();
                        amountInput.setText("");
                        numberInput.setText("");

                    }
                    else
                    {
                        Toast.makeText(this, "Insufficient Balance!", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    // Reached on a network failure or an error HTTP status, and names the digits
                    // that were sent.
                    Toast.makeText(this, "Failed on " + digit, Toast.LENGTH_SHORT).show();
                });

        // A new request queue is created on every call rather than reused.
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Same request as placeBetAPI, except date d and type t come from the caller. Here they are
     * the DateTime extra and "23:58:00".
     */
    private void placeBetAPI2(String digit, String point,String d,String t) {

        SharedPreferences pr=getSharedPreferences("Result", Activity.MODE_PRIVATE);
        String Gamename=pr.getString("Gamename","0");

        SharedPreferences pr1=getSharedPreferences("MobileNumber", Activity.MODE_PRIVATE);
        String mob=pr1.getString("Phone","0");



        String token = "YOUR_API_TOKEN";
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        String session="Jodi Digit";
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String currentTime = sdf.format(new Date());

        String openDigit = "Null";
        String closePanna = "Null";
        String openPanna = "Null";
        String status = "Pending";

        String url = "https://api.example/APIs/Home.asmx/PlaceBet?" +
                "token=" + token +
                "&date=" + Uri.encode(d) +
                "&digits=" + Uri.encode(digit) +
                "&points=" + Uri.encode(point) +
                "&type=" + Uri.encode(t) +
                "&opendigit=" + openDigit +
                "&closepanna=" + closePanna +
                "&openpanna=" + openPanna +
                "&session=" + Uri.encode(session) +
                "&gamename=" + Uri.encode(Gamename) +
                "&status=" + status +
                "&ph=" + Uri.encode(mob);

        // Network call
        StringRequest request = new StringRequest(Request.Method.GET, url,
                response -> {
                    if (response.equals("{\"message\":\"Bet Placed!\"}"))
                    {
                        Toast.makeText(this, "Bet Placed Successfully!", Toast.LENGTH_SHORT).show();
                        amountInput.setText("");
                        numberInput.setText("");
                    }
                    else
                    {
                        Toast.makeText(this, "Insufficient Balance!", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    Toast.makeText(this, "Failed on " + digit, Toast.LENGTH_SHORT).show();
                });

        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Shows a non-cancelable dialog only when automatic time is off and no dialog is already
     * showing. When automatic time is on, it does nothing and leaves any open dialog as it is.
     */
    private void checkAndShowDialog() {
        boolean isAutoTimeOn = isAutomaticTimeEnabled(this);
        if (!isAutoTimeOn) {
            if (currentDialog != null && currentDialog.isShowing()) {
                return;
            }

            currentDialog = new AlertDialog.Builder(this)
                    .setTitle("Enable Automatic Date & Time")
                    .setMessage("You cannot use this App. Please Enable Automatic Date and Time in Settings.")
                    .setCancelable(false)
                    .setPositiveButton("Open Settings", (dialog, which) -> {
                        // After the user returns from the date settings, onResume runs this check
                        // again.
                        startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                    })
                    .setNegativeButton("Exit", (dialog, which) -> {
                        // Exit finishes only this activity.
                        finish();
                    })
                    .show();
        }
    }
    /**
     * Returns true only when AUTO_TIME reads 1. A missing setting is treated as off.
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

    @Override
    protected void onPause() {
        // Undoes everything onResume set up: it stops polling, unregisters the receiver and
        // dismisses any dialog, so the next onResume starts fresh.
        super.onPause();
        // Remove runnable callbacks
        handler.removeCallbacks(runnable);

        // Unregister time change receiver
        unregisterReceiver(timeChangeReceiver);

        // Dismiss current dialog if showing
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The first clock check waits one full delay, while the automatic-time check below runs
        // immediately.
        handler.postDelayed(runnable, delay);
        checkAndShowDialog();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // Listens for manual time changes, date rollovers and time-zone changes, each of which
        // triggers checkAndShowDialog.
        registerReceiver(timeChangeReceiver, filter);


    }


}
