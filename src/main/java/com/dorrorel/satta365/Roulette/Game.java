/*
 * Runs a timed betting screen for a wheel of the digits 0 to 9. It reads the next round time from
 * a web API, counts down to it, and lets the user stake on single digits or on even/odd groups
 * while more than 59 seconds remain. On each half hour (IST) it fetches the round result, spins
 * the wheel image to it and shows a 10-second result popup. Volley callbacks, delivered on the
 * main thread, update the shared fields nextRoundId, walletBalance and remainingSeconds. Three
 * Handlers drive the repeating work, receivers for time and connectivity changes re-run the
 * settings dialogs, and the lifecycle methods stop and restart polling, receivers and music.
 */
package com.dorrorel.satta365.Roulette;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dorrorel.satta365.CustomDensity;
import com.dorrorel.satta365.Drawer.WalletStatements;
import com.dorrorel.satta365.Home.HomePage;
import com.dorrorel.satta365.R;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity owns every timer, dialog and request it starts, so onPause, onStop and onDestroy
 * must undo what onCreate, onResume and onRestart set up; anything added to a Handler here should
 * also be removed there.
 */
public class Game extends AppCompatActivity {

    /**
     * Created in onCreate and again in onRestart, and released and set to null in onDestroy;
     * repeatRunnable stops rescheduling itself once this is null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Loop driver for the background tune: it checks once a second and restarts playback from the
     * start when the track has ended.
     */
    private Runnable repeatRunnable;
    /**
     * Carries only fetchRunnable, so clearing all of its callbacks and messages cancels just the
     * half-hourly result fetch.
     */
    private Handler fetchHandler = new Handler();
    private Runnable fetchRunnable;
    private boolean isPaused = false;
    private boolean isResultFetched = false;

    /**
     * Sum of Points and WithdrawPoints from the last funds response. placeEvenOddBet also lowers
     * it locally before the server is asked, and the next WithdrawBalance response overwrites it.
     */
    private int walletBalance = 0;

    /**
     * Shared by the music loop, the 5-second results poll and the 60-second opening-hours check,
     * so code must remove specific runnables from it rather than clearing everything.
     */
    private Handler handler = new Handler();
    /**
     * Phone number read from the MobileNumber preferences (default "0"); it identifies the user in
     * the bet, history and funds requests.
     */
    String mob;
    private ImageView rouletteWheel;
    private TextView timerText;
    private MaterialButton btnSpin;
    private ObjectAnimator idleAnimator;
    /**
     * The current one-second countdown tick; startCountdown replaces it on each call.
     */
    private Runnable roundRunnable;
    /**
     * Holds only the countdown, so startCountdown can clear all of its callbacks without touching
     * other timers.
     */
    private Handler roundHandler = new Handler();
    /**
     * Whole seconds left in the current countdown, as set by the last tick. It starts at 0, so
     * every bet click is refused until the first tick reports more than 59 seconds.
     */
    private int remainingSeconds = 0;

    private MaterialButton rules;
    MaterialButton balance;

    /**
     * The results poll, kept so it can be removed before a new loop starts and in onPause and
     * onDestroy.
     */
    private Runnable resultsRunnable;
    /**
     * Shared by the results poll and WithdrawBalance; it must exist before either runs, and it is
     * stopped in onDestroy.
     */
    private RequestQueue resultsQueue;
    /**
     * Last "message" value from GetNextRoundTime, read as a date-time string of the form
     * yyyy-MM-dd HH:mm:ss; the spin button's bet list takes its HH:mm part.
     */
    String nextRoundId = "";

    private TextView result15;

    /**
     * The automatic-time warning; the reference stops checkAndShowDialog from stacking a second
     * copy, and lets onPause dismiss it.
     */
    private AlertDialog currentDialog;
    /**
     * Opening-hours check that re-posts itself on handler every 60 seconds.
     */
    private Runnable timeChecker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // handler.post defers the first check until after onCreate returns, so the layout is
        // already in place when it runs.
        startRealtimeCheck();
        // Called before setContentView, so the layout is inflated only after this adjustment has
        // run.
        CustomDensity.setCustomDensity(this);

        setContentView(R.layout.activity_game);

        mediaPlayer = MediaPlayer.create(this, R.raw.tune);
        // 1 / 5 in float is 0.2, which plays the tune at a fifth of full volume on both channels.
        float background = (float) 1 / 5;
        mediaPlayer.setVolume(background, background);

        // Each run rewinds and restarts the tune if it is not playing, then re-posts itself after
        // 1000 ms. The mediaPlayer null check ends the loop after release.
        repeatRunnable = new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null) {
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                    }
                    handler.postDelayed(this, 1000);
                }
            }
        };

        // Time, date and time-zone changes all lead to checkAndShowDialog, which warns if
        // automatic time is off.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);

        registerReceiver(timeChangeReceiver, filter);

        // Connectivity changes only raise the no-internet dialog when the active network is gone.
        IntentFilter filter2 = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(internetReceiver, filter2);


        mediaPlayer.start();
        handler.post(repeatRunnable);


        // The stored phone number drives every per-user request below; a missing entry gives "0".
        SharedPreferences pref = getSharedPreferences("MobileNumber", MODE_PRIVATE);
        mob = pref.getString("Phone", "0");

        ImageView zero = findViewById(R.id.zero);
        ImageView one = findViewById(R.id.one);
        ImageView two = findViewById(R.id.two);
        ImageView three = findViewById(R.id.three);
        ImageView four = findViewById(R.id.four);
        ImageView five = findViewById(R.id.five);
        ImageView six = findViewById(R.id.six);
        ImageView seven = findViewById(R.id.seven);
        ImageView eight = findViewById(R.id.eight);
        ImageView nine = findViewById(R.id.nine);
        ImageView even = findViewById(R.id.even);
        ImageView odd = findViewById(R.id.odd);

        // resultsQueue is created before startRealtimeLast15Results and WithdrawBalance, because
        // both add requests to it.
        result15 = findViewById(R.id.Result15);
        resultsQueue = Volley.newRequestQueue(this);
        startRealtimeLast15Results();

        // The balance button both shows the wallet total set by WithdrawBalance and opens the
        // wallet statements screen.
        balance = findViewById(R.id.btnRecharge);
        balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in =new Intent(Game.this, WalletStatements.class);
                startActivity(in);
            }
        });

        // First fill of walletBalance and the balance label; later refreshes come from the results
        // poll and from each bet response.
        WithdrawBalance(mob);

        rouletteWheel = findViewById(R.id.roulette);
        timerText = findViewById(R.id.textView7);
        btnSpin = findViewById(R.id.btnSpin);


        // Despite its id, this button does not spin the wheel. It looks up the next round id,
        // loads the user's bets for that round, and lists them in a dialog that also offers the
        // full history.
        btnSpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new queue is built per click; the two chained requests below both use it.
                RequestQueue rq = Volley.newRequestQueue(Game.this);
                String url = "https://game-api.example/APIs/Home.asmx/GetNextRoundTime";

                StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    nextRoundId = jsonObject.getString("message");

                                    // An empty round id ends the flow with a toast, and no bets
                                    // request is sent.
                                    if (nextRoundId.isEmpty()) {
                                        Toast.makeText(Game.this, "Round info not available", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    // Fetch bets for this round
                                    String betsUrl = "https://game-api.example/APIs/Home.asmx/SHOWROULETTE?token=YOUR_API_TOKEN&roundid=" + nextRoundId + "&phone=" + mob;

                                    StringRequest betsRequest = new StringRequest(Request.Method.GET, betsUrl,
                                            new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {
                                                    try {
                                                        JSONArray jsonArray = new JSONArray(response);

                                                        // ScrollView + Layout
                                                        ScrollView scrollView = new ScrollView(Game.this);
                                                        LinearLayout layout = new LinearLayout(Game.this);
                                                        layout.setOrientation(LinearLayout.VERTICAL);
                                                        layout.setPadding(30, 20, 30, 20);

                                                        TextView betTextView = new TextView(Game.this);
                                                        StringBuilder bets = new StringBuilder();

                                                        // Each bet becomes a "Bet Number / Amount" line
                                                        // pair. An empty array still opens the dialog, with
                                                        // an empty body.
                                                        for (int i = 0; i < jsonArray.length(); i++) {
                                                            JSONObject obj = jsonArray.getJSONObject(i);

                                                            String number = obj.getString("BetOn");
                                                            String amount = obj.getString("Amount");

                                                            bets.append("\nBet Number: ")
                                                                    .append(number)
                                                                    .append("       ")
                                                                    .append("Amount: ")
                                                                    .append("₹ " +amount)
                                                                    .append("\n\n");
                                                        }

                                                        betTextView.setText(bets.toString());
                                                        betTextView.setTextSize(16);
                                                        layout.addView(betTextView);
                                                        scrollView.addView(layout);
                                                        // Characters 11 to 15 of a yyyy-MM-dd HH:mm:ss id
                                                        // are the HH:mm part; for an id ending " 14:30:00"
                                                        // this gives "14:30". A shorter id throws here, and
                                                        // the catch shows "Error fetching bets".
                                                        String timeOnly = nextRoundId.substring(11, 16);

                                                        // AlertDialog with HISTORY button
                                                        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(Game.this,R.style.AlertDialogTheme)
                                                                .setTitle("Result Time : " + timeOnly)
                                                                .setView(scrollView)
                                                                .setPositiveButton("OK", (d, w) -> d.dismiss())
                                                                .setNegativeButton("History", (d, w) -> {
                                                                    // History switches from this round's bets to every
                                                                    // bet stored for the phone number.
                                                                    showYourBets();
                                                                })
                                                                .create();

                                                        dialog.show();

                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(Game.this, "Error fetching bets", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            },
                                            new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    Toast.makeText(Game.this, "Network Error", Toast.LENGTH_SHORT).show();
                                                }
                                            });

                                    rq.add(betsRequest);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // If the round lookup fails, the countdown restarts at two minutes
                                // from now with no offset, replacing any countdown already
                                // running.
                                startCountdown(new Date(System.currentTimeMillis() + 120000), 0);
                            }
                        });

                rq.add(stringRequest);
            }
        });


        // This local ImageView is the info icon; it opens the rules dialog.
        ImageView rules = findViewById(R.id.info_icon);
        rules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Rules();
            }
        });

        ImageView chart = findViewById(R.id.chart);
        chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in =new Intent(Game.this,ChartRoulette.class);
                startActivity(in);
            }
        });

        // The wheel turns slowly until a result arrives, and the countdown starts from the
        // server's next round time.
        startIdleSpin();
        startRoundTimer();

        // One listener serves all ten digit views. The switch maps the clicked view's id to its
        // digit, so each of these views yields 0 to 9.
        View.OnClickListener betClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedNumber = -1;

                switch (v.getId()) {
                    case R.id.zero: selectedNumber = 0; break;
                    case R.id.one: selectedNumber = 1; break;
                    case R.id.two: selectedNumber = 2; break;
                    case R.id.three: selectedNumber = 3; break;
                    case R.id.four: selectedNumber = 4; break;
                    case R.id.five: selectedNumber = 5; break;
                    case R.id.six: selectedNumber = 6; break;
                    case R.id.seven: selectedNumber = 7; break;
                    case R.id.eight: selectedNumber = 8; break;
                    case R.id.nine: selectedNumber = 9; break;
                }

                // Betting closes when 59 or fewer seconds remain: 60 seconds left allows a bet, 59
                // refuses it. Before the first countdown tick the value is 0, so bets are refused
                // then too.
                if (remainingSeconds <= 59) {
                    Toast.makeText(Game.this, "Time is over, you can't place bet.", Toast.LENGTH_SHORT).show();
                    return;
                }

                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Game.this,R.style.AlertDialogTheme);
                builder.setTitle("Place Bet on: " + selectedNumber);

                // A final copy of the digit lets the Place Bet lambda capture it.
                final int betNumber = selectedNumber;

                // Layout for dialog
                LinearLayout layout = new LinearLayout(Game.this);
                layout.setPadding(50, 30, 50, 30);
                layout.setOrientation(LinearLayout.VERTICAL);

                final EditText input = new EditText(Game.this);
                input.setHint("Enter Amount");
                input.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
                // Eight characters cap the amount at 99,999,999, below the int maximum of
                // 2,147,483,647, so the parseInt calls below cannot overflow.
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                layout.addView(input);

                // Eight preset amounts laid out two per row give four rows of buttons.
                int[] amounts = {10, 20, 50, 100, 500, 1000,  5000, 10000};
                LinearLayout currentRow = null;

                for (int idx = 0; idx < amounts.length; idx++) {
                    // Even indices start a new row, so index 0 always creates currentRow before
                    // the first button is added.
                    if (idx % 2 == 0) { // 2 buttons per row
                        currentRow = new LinearLayout(Game.this);
                        currentRow.setOrientation(LinearLayout.HORIZONTAL);
                        currentRow.setGravity(Gravity.CENTER);
                        currentRow.setPadding(0, 20, 0, 0);
                        layout.addView(currentRow);
                    }

                    final int amt = amounts[idx];
                    Button btn = new Button(Game.this);
                    btn.setText(String.valueOf(amt));
                    btn.setAllCaps(false);
                    btn.setTextSize(14);
                    btn.setPadding(20, 10, 20, 10);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(10, 0, 10, 0);
                    btn.setLayoutParams(params);

                    // A preset only fills the amount field; the bet is still sent by Place Bet.
                    btn.setOnClickListener(view -> input.setText(String.valueOf(amt)));

                    currentRow.addView(btn);
                }


                builder.setView(layout);

                // An empty amount, or one below 10, gives the minimum-bet toast. Otherwise the
                // round id is fetched again at confirm time, so the bet goes to the round current
                // when the user confirms rather than when the dialog opened.
                builder.setPositiveButton("Place Bet", (dialog, which) -> {
                    String amountStr = input.getText().toString();
                    if (!amountStr.isEmpty() && Integer.parseInt(amountStr) >= 10) {

                        RequestQueue rq = Volley.newRequestQueue(Game.this);
                        String url = "https://game-api.example/APIs/Home.asmx/GetNextRoundTime";

                        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                                response -> {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        nextRoundId = jsonObject.getString("message");

                                        // showToast is true, so this single bet reports the
                                        // server's answer in a toast.
                                        PlaceBet(betNumber,Integer.parseInt(amountStr),nextRoundId,true);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                },
                                error -> {
                                    // A failed round lookup does not place the bet; it only
                                    // restarts the countdown at two minutes from now.
                                    startCountdown(new Date(System.currentTimeMillis() + 120000), 0);
                                });

                        rq.add(stringRequest);

                    } else {
                        Toast.makeText(Game.this, "Minimum bet is ₹10", Toast.LENGTH_SHORT).show();
                    }
                });

                builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());

                android.app.AlertDialog dialog = builder.create();
                dialog.show();

                // Closes the dialog once betting time is over
                Handler autoCloseHandler = new Handler();
                Runnable autoCloseRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (remainingSeconds <= 59) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                                Toast.makeText(Game.this, "Time over, bet not allowed.", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (dialog.isShowing()) {
                                autoCloseHandler.postDelayed(this, 500);
                            }
                        }
                    }
                };
                autoCloseHandler.post(autoCloseRunnable);
            }
        };


        zero.setOnClickListener(betClickListener);
        one.setOnClickListener(betClickListener);
        two.setOnClickListener(betClickListener);
        three.setOnClickListener(betClickListener);
        four.setOnClickListener(betClickListener);
        five.setOnClickListener(betClickListener);
        six.setOnClickListener(betClickListener);
        seven.setOnClickListener(betClickListener);
        eight.setOnClickListener(betClickListener);
        nine.setOnClickListener(betClickListener);

        // Even and odd share one dialog flow; the boolean picks which five digits are staked.
        even.setOnClickListener(view -> placeEvenOddBet(true));
        odd.setOnClickListener(view -> placeEvenOddBet(false));


        // Clears any pending fetch before scheduling, so the half-hourly fetch is not doubled.
        fetchHandler.removeCallbacksAndMessages(null);

        startPeriodicFetchEvery30Min();


    }


    /**
     * Schedules fetchLastResult at each :00 and :30 of the IST clock. The first run is delayed to
     * the next boundary, and each run computes the following boundary before re-posting itself.
     */
    private void startPeriodicFetchEvery30Min() {
        // On the first call fetchRunnable is still null; the removal matters only when the method
        // runs again.
        fetchHandler.removeCallbacks(fetchRunnable);

        fetchRunnable = new Runnable() {
            @Override
            public void run() {
                // The result is fetched first, and the next boundary is computed afterwards from
                // the clock at that moment.
                fetchLastResult();

                Calendar nextCal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"));

                // Minutes 0 to 29 move to :30 of the same hour, and 30 to 59 move to :00 of the
                // next hour. A run firing at 14:30:00 therefore schedules 15:00:00 and does not
                // fire again at once. Adding an hour at 23:xx rolls over to 00:00 of the next day.
                if (nextCal.get(Calendar.MINUTE) < 30) {
                    nextCal.set(Calendar.MINUTE, 30);
                } else {
                    nextCal.add(Calendar.HOUR_OF_DAY, 1);
                    nextCal.set(Calendar.MINUTE, 0);
                }
                nextCal.set(Calendar.SECOND, 0);
                nextCal.set(Calendar.MILLISECOND, 0);

                // The delay is the milliseconds from now to the boundary, clamped at zero so a
                // late run is posted immediately rather than with a negative delay.
                long delay = nextCal.getTimeInMillis() - Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata")).getTimeInMillis();
                if (delay < 0) delay = 0;

                Log.d("FETCH", "Next fetch scheduled at: " + nextCal.getTime());
                fetchHandler.postDelayed(this, delay);
            }
        };

        // The first run uses the same boundary rule, measured from one captured instant; for
        // example 14:12:45 gives 14:30:00, a delay of 1,035,000 ms.
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"));
        Calendar firstRun = (Calendar) now.clone();

        if (now.get(Calendar.MINUTE) < 30) {
            firstRun.set(Calendar.MINUTE, 30);
        } else {
            firstRun.add(Calendar.HOUR_OF_DAY, 1);
            firstRun.set(Calendar.MINUTE, 0);
        }
        firstRun.set(Calendar.SECOND, 0);
        firstRun.set(Calendar.MILLISECOND, 0);

        long initialDelay = firstRun.getTimeInMillis() - now.getTimeInMillis();
        if (initialDelay < 0) initialDelay = 0;

        Log.d("FETCH", "First fetch scheduled at: " + firstRun.getTime());
        fetchHandler.postDelayed(fetchRunnable, initialDelay);
    }



    /**
     * Places five single-digit bets of the entered amount, on 0, 2, 4, 6, 8 or on 1, 3, 5, 7, 9.
     * It uses the same open-time rule and auto-closing dialog as single bets.
     */
    private void placeEvenOddBet(boolean isEven) {
        if (remainingSeconds <= 59) {
            Toast.makeText(Game.this, "Time is over, you can't place bet.", Toast.LENGTH_SHORT).show();
            return;
        }

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Game.this, R.style.AlertDialogTheme);
        builder.setTitle("Place Bet on " + (isEven ? "Even" : "Odd"));

        LinearLayout layout = new LinearLayout(Game.this);
        layout.setPadding(50, 30, 50, 30);
        layout.setOrientation(LinearLayout.VERTICAL);

        final EditText input = new EditText(Game.this);
        input.setHint("Enter Amount");
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        layout.addView(input);

        // Same preset layout as the single-digit dialog: four rows of two buttons.
        int[] amounts = {10, 20, 50, 100, 500, 1000, 5000, 10000};
        LinearLayout currentRow = null;

        for (int i = 0; i < amounts.length; i++) {
            if (i % 2 == 0) {
                currentRow = new LinearLayout(Game.this);
                currentRow.setOrientation(LinearLayout.HORIZONTAL);
                currentRow.setGravity(Gravity.CENTER);
                currentRow.setPadding(0, 20, 0, 0);
                layout.addView(currentRow);
            }

            final int amt = amounts[i];
            Button btn = new Button(Game.this);
            btn.setText(String.valueOf(amt));
            btn.setAllCaps(false);
            btn.setTextSize(14);
            btn.setPadding(20, 10, 20, 10);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(10, 0, 10, 0);
            btn.setLayoutParams(params);

            btn.setOnClickListener(view -> input.setText(String.valueOf(amt)));
            currentRow.addView(btn);
        }

        builder.setView(layout);

        builder.setPositiveButton("Place Bet", (dialog1, which) -> {
            String amountStr = input.getText().toString();
            if (!amountStr.isEmpty() && Integer.parseInt(amountStr) >= 10) {
                int amount = Integer.parseInt(amountStr);

                // The even set includes 0, so both sets have exactly five digits.
                int[] numbers = isEven ? new int[]{0, 2, 4, 6, 8} : new int[]{1, 3, 5, 7, 9};

                // The total is five times the stake; for example 100 gives 500. With at most
                // 99,999,999 per digit the total tops out at 499,999,995, which fits in an int.
                int totalAmount = numbers.length * amount;

                // The local balance is checked before any request, so an even/odd bet that cannot
                // be covered sends nothing.
                if (walletBalance < totalAmount) {
                    Toast.makeText(this, "Insufficient Balance, Bet Not Confirmed!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The local balance is lowered at once, so a quick second even/odd bet is checked
                // against the reduced figure until a funds response replaces it.
                walletBalance -= totalAmount;

                RequestQueue rq = Volley.newRequestQueue(this);
                String url = "https://game-api.example/APIs/Home.asmx/GetNextRoundTime";

                StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                        response -> {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // This local variable shadows the field, so the nextRoundId field
                                // is left unchanged here.
                                String nextRoundId = jsonObject.getString("message");

                                Handler handler = new Handler();
                                int delay = 0;
                                // The bets are posted 200 ms apart, at 0, 200, 400, 600 and 800
                                // ms. Each is sent with showToast false, so only the summary toast
                                // below appears.
                                for (int num : numbers) {
                                    handler.postDelayed(() -> {
                                        PlaceBet(num, amount, nextRoundId, false);
                                    }, delay);
                                    delay += 200;
                                }

                                // This toast appears once the five bets are scheduled, before any
                                // bet response has arrived.
                                Toast.makeText(this, "Bets placed successfully!", Toast.LENGTH_SHORT).show();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        },
                        error -> {
                            startCountdown(new Date(System.currentTimeMillis() + 120000), 0);
                        });

                rq.add(stringRequest);

            } else {
                Toast.makeText(this, "Minimum bet is 10", Toast.LENGTH_SHORT).show();
            }
        });

        builder.setNegativeButton("Cancel", (dialog1, which) -> dialog1.dismiss());

        android.app.AlertDialog dialog = builder.create();
        dialog.show();

        // Same 500 ms auto-close loop as the single-digit dialog: it closes the dialog once 59 or
        // fewer seconds remain.
        Handler autoCloseHandler = new Handler();
        Runnable autoCloseRunnable = new Runnable() {
            @Override
            public void run() {
                if (remainingSeconds <= 59) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        Toast.makeText(Game.this, "Time over, bet not allowed.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (dialog.isShowing()) {
                        autoCloseHandler.postDelayed(this, 500);
                    }
                }
            }
        };
        autoCloseHandler.post(autoCloseRunnable);
    }

    /**
     * Starts from the current angle reduced modulo 360, so the wheel does not jump. It then turns
     * a full circle every 8000 ms, 45 degrees per second, with a constant rate and no end.
     */
    private void startIdleSpin() {
        float currentRotation = rouletteWheel.getRotation() % 360;

        idleAnimator = ObjectAnimator.ofFloat(rouletteWheel, "rotation",
                currentRotation, currentRotation + 360);

        idleAnimator.setDuration(8000);
        idleAnimator.setInterpolator(new LinearInterpolator());
        idleAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        idleAnimator.start();
    }

    /**
     * Asks for the next round time, shifts it 40 seconds later, and starts a countdown to that
     * moment. Any parse failure falls back to a countdown of 160 seconds.
     */
    private void startRoundTimer() {
        RequestQueue rq = Volley.newRequestQueue(this);
        String url = "https://game-api.example/APIs/Home.asmx/GetNextRoundTime";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String nextRoundStr = jsonObject.getString("message");

                        // No time zone is set on this format, so the server string is read in the
                        // device's default time zone.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date nextRoundDate = sdf.parse(nextRoundStr);
                        // 40000 ms is added, so the countdown ends 40 seconds after the server's
                        // round time.
                        nextRoundDate = new Date(nextRoundDate.getTime() + 40000);
                        // Zero offset means the device clock is used as is when counting down.
                        long offset = 0L;
                        startCountdown(nextRoundDate, offset);

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any parse or JSON failure gives 120000 + 40000 = 160000 ms from now as
                        // the target.
                        Date fallback = new Date(System.currentTimeMillis() + 120000 + 40000); // 2 min + 40 sec
                        startCountdown(fallback, 0);
                    }
                },
                error -> {
                    Date fallback = new Date(System.currentTimeMillis() + 120000 + 40000); // 2 min + 40 sec
                    startCountdown(fallback, 0);
                });

        rq.add(stringRequest);
    }

    /**
     * Clearing roundHandler first ensures only one countdown ticks, even when this is called from
     * several failure paths.
     */
    private void startCountdown(Date nextRoundDate, long offset) {
        roundHandler.removeCallbacksAndMessages(null);
        isResultFetched = false;
        roundRunnable = new Runnable() {
            @Override
            public void run() {
                long correctedNow = System.currentTimeMillis() + offset;
                // remainingMillis is the target time minus the device time plus offset; a value of
                // zero or less means the round time has been reached.
                long remainingMillis = nextRoundDate.getTime() - correctedNow;

                if (remainingMillis <= 0) {
                    // At zero the spin button is re-enabled and a new round time is requested.
                    // remainingSeconds keeps its last value, at most 1, so bets stay closed until
                    // the new countdown ticks.
                    btnSpin.setEnabled(true);

                    startRoundTimer();
                } else {
                    // Integer division drops the partial second: 61,999 ms gives 61 seconds, shown
                    // as 01:01, and bets are still allowed.
                    remainingSeconds = (int) (remainingMillis / 1000);
                    int minutes = remainingSeconds / 60;
                    int seconds = remainingSeconds % 60;
                    String displayTime = String.format("Result Time : %02d:%02d", minutes, seconds);
                    timerText.setText(displayTime);

                    // The tick re-posts itself every second until the target passes.
                    roundHandler.postDelayed(this, 1000);
                }
            }
        };
        roundHandler.post(roundRunnable);
    }






    /**
     * Confirmation dialog for leaving the game. It cannot be cancelled, so only Yes or No closes
     * it.
     */
    void exit() {

        android.app.AlertDialog.Builder exit = new android.app.AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setTitle("Exit")
                .setMessage("Are You Sure You Want to Exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", (dialog, which) -> {
                    // Yes restores the visible system UI and clears full-screen mode before
                    // returning to HomePage. It then finishes this activity and stops the tune.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    Intent intent = new Intent(Game.this, HomePage.class);
                    startActivity(intent);
                    finish();
                    mediaPlayer.stop();
                })
                .setNegativeButton("No", (dialog, which) -> {
                    dialog.dismiss();
                });

        android.app.AlertDialog d = exit.create();
        // The window background is made transparent and the dim behind the dialog is removed, so
        // only the AlertDialogTheme styling shows.
        d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        d.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        d.show();
    }


    /**
     * Shows a fixed, escaped rules text in a themed dialog that has only an OK button.
     */
    void Rules() {
        String rules =
                "1\ufe0f\u20e3 \u0928\u094d\u092f\u0942\u0928\u0924\u092e \u0926\u093e\u0902\u0935: \u20b9 10\n" +
                        "\ud83d\udcb0 \u091c\u0940\u0924\u0928\u0947 \u092a\u0930: \u092f\u0926\u093f \u0906\u092a\u0915\u0947 \u0926\u094d\u0935\u093e\u0930\u093e \u0932\u0917\u093e\u090f \u0917\u090f \u0928\u0902\u092c\u0930 \u092e\u0947\u0902 \u0938\u0947 \u0928\u0902\u092c\u0930 \u0916\u0941\u0932\u0924\u093e \u0939\u0948, \u0924\u094b \u0906\u092a\u0915\u094b \u0906\u092a\u0915\u0947 \u0926\u093e\u0902\u0935 \u0915\u093e 9x \u092e\u093f\u0932\u0947\u0917\u093e\u0964\n\n" +

                        "2\ufe0f\u20e3 \u0930\u093e\u0909\u0902\u0921 \u091f\u093e\u0907\u092e (Roulette Time)\u23f1\ufe0f\n" +
                        "\ud83d\udd52 Roulette Matka Game \u0918\u0902\u091f\u0947 \u092e\u0947\u0902 2 \u092c\u093e\u0930, \u0939\u0930 30 \u092e\u093f\u0928\u091f \u092c\u093e\u0926 \u0916\u0941\u0932\u0947\u0917\u0940\u0964\n" +
                        "\ud83c\udfaf \u0906\u092a \u0917\u0947\u092e \u0915\u0947 \u0936\u0941\u0930\u0941\u0906\u0924 \u0915\u0947 29 \u092e\u093f\u0928\u091f \u0924\u0915 \u0926\u093e\u0902\u0935 \u0932\u0917\u093e \u0938\u0915\u0924\u0947 \u0939\u0948\u0902\u0964\n" +
                        "\u26a0\ufe0f \u0906\u0916\u093c\u093f\u0930\u0940 1 \u092e\u093f\u0928\u091f \u092e\u0947\u0902 \u0926\u093e\u0902\u0935 \u0928\u0939\u0940\u0902 \u0932\u0917\u093e\u092f\u093e \u091c\u093e \u0938\u0915\u0924\u093e\u0964\n\n" +

                        "3\ufe0f\u20e3 \u0926\u093e\u0902\u0935 \u0915\u0940 \u092a\u0941\u0937\u094d\u091f\u093f (Bet Confirmation)\u2705\n" +
                        "\u0927\u094d\u092f\u093e\u0928 \u0930\u0916\u0947\u0902 \u0926\u093e\u0935 \u0932\u0917\u093e\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0906\u092a\u0915\u0947 \u092a\u093e\u0938 \u092a\u0930\u094d\u092f\u093e\u092a\u094d\u0924 \u092a\u0949\u0907\u0902\u091f\u094d\u0938 \u0939\u094b\u0928\u0947 \u091a\u093e\u0939\u093f\u090f\u0964\n" +
                        "\ud83d\udc40 \u0906\u092a \u0905\u092a\u0928\u0947 \u0926\u094d\u0935\u093e\u0930\u093e \u0932\u0917\u093e\u090f \u0917\u090f \u0905\u0902\u0915\u094b\u0902 \u092a\u0930 \u0926\u093e\u0902\u0935 \u0915\u094b MY BETS \u0911\u092a\u094d\u0936\u0928 \u092e\u0947\u0902 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0915\u0947 \u0926\u0947\u0916 \u0938\u0915\u0924\u0947 \u0939\u0948\u0902\u0964\n\n" +

                        "4\ufe0f\u20e3 \u0926\u093e\u0902\u0935 \u0930\u0926\u094d\u0926 (Bet Cancellation)\u274c\n" +
                        "\u090f\u0915 \u092c\u093e\u0930 \u0915\u093f\u0938\u0940 \u0905\u0902\u0915 \u092a\u0930 \u0926\u093e\u0935 \u092a\u0941\u0937\u094d\u091f\u093f(Bet Ok) \u0939\u094b\u0928\u0947 \u0915\u0947 \u092c\u093e\u0926 \u0909\u0938\u0947 \u0939\u091f\u093e\u092f\u093e \u0928\u0939\u0940\u0902 \u091c\u093e \u0938\u0915\u0924\u093e\u0964 \u0906\u092a \u0905\u092a\u0928\u0947 \u0926\u094d\u0935\u093e\u0930\u093e \u0909\u0928\u094d\u0939\u0940\u0902 \u0905\u0902\u0915\u094b \u092a\u0930 \u0915\u0947\u0935\u0932 \u0926\u093e\u0935 \u092c\u0922\u093c\u093e \u0915\u0930 \u0932\u0917\u093e \u0938\u0915\u0924\u0947 \u0939\u0948\u0902\u0964\n\n" +

                        "5\ufe0f\u20e3 \ud83d\udccb \u0930\u093f\u091c\u0932\u094d\u091f (Result)\n" +
                        "\ud83c\udfaf \u0917\u0947\u092e \u0915\u0947 29 \u092e\u093f\u0928\u091f \u092e\u0947\u0902 \u0917\u0947\u092e \u0932\u0949\u0915 \u0939\u094b\u0928\u0947 \u0915\u0947 1 \u092e\u093f\u0928\u093f\u091f \u092c\u093e\u0926 Roulette Matka \u0915\u093e \u0930\u093f\u091c\u0932\u094d\u091f \u0906\u091c\u093e\u090f\u0917\u093e\u0964\n" +
                        "\u0917\u0947\u092e \u0915\u093e \u0930\u093f\u091c\u0932\u094d\u091f \u0906\u092a \u0939\u092e\u093e\u0930\u0940 \u0911\u092b\u093f\u0936\u093f\u092f\u0932 \u0935\u0947\u092c\u0938\u093e\u0907\u091f game-api.example \u092a\u0930 \u092d\u0940 \u0926\u0947\u0916 \u0938\u0915\u0924\u0947 \u0939\u0948\u0902\u0964\n\n" +

                        "6\ufe0f\u20e3 \u0935\u0949\u0932\u0947\u091f \u092e\u0947\u0902 \u092a\u0949\u0907\u0902\u091f\u094d\u0938 \ud83d\udc8e\n" +
                        "\ud83c\udfc6 \u0906\u092a\u0915\u0940 \u091c\u0940\u0924 \u0915\u0947 \u092a\u0949\u0907\u0902\u091f\u094d\u0938 \u0924\u0941\u0930\u0902\u0924 \u0906\u092a\u0915\u0947 \u0935\u0949\u0932\u0947\u091f \u092e\u0947\u0902 \u091c\u0941\u0921\u093c \u091c\u093e\u090f\u0902\u0917\u0947\u0964\n\n" +

                        "\u2728 \u0905\u0928\u0941\u0926\u0947\u0936\u094b\u0902 \u0915\u093e \u092a\u093e\u0932\u0928 \u0915\u0930\u0947\u0902 \u0914\u0930 \u0917\u0947\u092e \u0915\u093e \u0906\u0928\u0902\u0926 \u0932\u0947\u0902! \ud83c\udfb2";

        new android.app.AlertDialog.Builder(Game.this,R.style.AlertDialogTheme)
                .setTitle("Roulette Matka Rules")
                .setMessage(rules)
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Sends one bet: the digit, the round id and the amount, with the phone number passed in the
     * result parameter. When showToast is set it reports the outcome, and after any parsed reply
     * it refreshes the balance.
     */
    void PlaceBet(int selectedNumber,int amount,String nextRoundId,boolean showToast) {

        RequestQueue rq = Volley.newRequestQueue(this);
        String url = "https://game-api.example/APIs/Home.asmx/ADDROULETTE?token=YOUR_API_TOKEN"
                + "&beton=" + selectedNumber +
                "&roundid=" + nextRoundId +
                "&result=" + mob +
                "&amount=" + amount;

        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                url,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String message = jsonObject.getString("message");
                        if(showToast) {
                            // A reply whose message contains "Bet" counts as placed; any other
                            // message is reported as insufficient balance.
                            if (message.contains("Bet")) {
                                Toast.makeText(this, "Bet Placed Successfully!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(this, "Insufficient Balance, Bet Not Confirmed!", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // The balance is re-fetched after every parsed reply, whether the bet was
                        // accepted or not.
                        WithdrawBalance(this.mob);

                    } catch (Exception e) {
                        e.printStackTrace();
                        // A reply that is not JSON with a message field lands here, even though
                        // the request itself succeeded.
                        Toast.makeText(this, "Bet placed but response parsing failed!", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    Toast.makeText(this, "Error placing bet!", Toast.LENGTH_SHORT).show();
                }
        );

        rq.add(stringRequest);
    }



    /**
     * Any clock, date or time-zone change re-checks the automatic time setting.
     */
    private BroadcastReceiver timeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkAndShowDialog();
        }
    };

    /**
     * Only the loss of the active network raises a dialog; regaining it does nothing here.
     */
    private BroadcastReceiver internetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isInternetAvailable(context)) {
                showNoInternetDialog();
            }
        }
    };

    /**
     * Requests the result for the current IST minute. A non-empty answer spins the wheel to the
     * first entry's Result; an empty answer re-requests at once.
     */
    private void fetchLastResult() {
        // Round id is the current minute, with seconds set to 00
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata")); // IST
        String roundId = sdf.format(new Date());

        String url = "https://game-api.example/APIs/Home.asmx/GetRouletteLastResult?token=YOUR_API_TOKEN&roundid=" + roundId;

        RequestQueue requestQueue = Volley.newRequestQueue(this);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // An empty array means no result yet, and the request is repeated
                            // immediately. Each retry rebuilds roundId from the current minute, so
                            // a retry after 14:30 ends asks for 14:31:00.
                            if (response.length() > 0) {
                                Log.d("UUURRL",""+roundId);

                                // Only the first element is used, and its Result must parse as an
                                // integer digit for the spin.
                                JSONObject obj = response.getJSONObject(0);
                                String result = obj.getString("Result");
                                                spinToNumberWithPopup15Sec(Integer.parseInt(result));

                            } else {
                                // No result yet
                                fetchLastResult();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors are only logged; no retry is scheduled, so the wheel
                        // waits for the next half-hour fetch.
                        Log.e("RouletteResult", "Error: " + error.getMessage());
                    }
                }
        );

        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Loads the user's funds and sets both walletBalance and the button label to Points plus
     * WithdrawPoints. For example, 250 and 100 give 350, shown as "₹ 350".
     */
    void WithdrawBalance( String mob) {
        String url = "https://game-api.example/APIs/Drawer.asmx/DisplayFunds?token=YOUR_API_TOKEN&phone=" + mob;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            // Each element overwrites the previous one, so the last entry wins. An
                            // empty array leaves the old balance in place.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String Points = jsonObject.getString("Points");
                                String WithdrawablePoints = jsonObject.getString("WithdrawPoints");

                                walletBalance = Integer.parseInt(Points) + Integer.parseInt(WithdrawablePoints);
                                balance.setText("₹ " + (Integer.parseInt(Points) + Integer.parseInt(WithdrawablePoints)));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            // Errors are ignored; the label keeps its previous value.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        resultsQueue.add(stringRequest);
    }

    /**
     * Back goes through the exit confirmation instead of closing the screen directly.
     */
    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * Lists every bet for the phone number, grouped under HH:mm headers. A new header starts
     * whenever the time differs from the previous row, so grouping follows the server's order:
     * equal times that are not adjacent get separate headers.
     */
    private void showYourBets() {
        RequestQueue rq = Volley.newRequestQueue(this);
        String url = "https://game-api.example/APIs/Home.asmx/GetRouletteBid?token=YOUR_API_TOKEN&phone=" + mob;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);

                            // With no bets there is only a toast; no dialog opens.
                            if (jsonArray.length() == 0) {
                                Toast.makeText(Game.this, "No bets available", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // ScrollView + Layout
                            ScrollView scrollView = new ScrollView(Game.this);
                            LinearLayout layout = new LinearLayout(Game.this);
                            layout.setOrientation(LinearLayout.VERTICAL);
                            layout.setPadding(30, 20, 30, 20);

                            String lastTime = "";

                            for(int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);

                                String roundId = obj.getString("Roundid"); // format: yyyy-MM-dd HH:mm:ss
                                String number = obj.getString("BetOn");
                                String amount = obj.getString("Amount");

                                // Convert roundId to readable time
                                String timeOnly = roundId; // fallback
                                // If the round id cannot be parsed, the raw id string is used as
                                // the header text.
                                try {
                                    SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                                    SimpleDateFormat targetFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                                    Date date = originalFormat.parse(roundId);
                                    if(date != null) timeOnly = targetFormat.format(date);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                // Check if time changed (new group)
                                if(!timeOnly.equals(lastTime)) {

                                    // lastTime starts empty, so a divider appears only between
                                    // groups and never above the first header.
                                    if(!lastTime.isEmpty()) {
                                        // Line divider between groups
                                        TextView divider = new TextView(Game.this);
                                        divider.setText("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
                                        divider.setGravity(Gravity.CENTER);
                                        divider.setTextSize(14);
                                        divider.setPadding(0, 20, 0, 20);
                                        layout.addView(divider);
                                    }

                                    // Time header
                                    TextView timeHeader = new TextView(Game.this);
                                    timeHeader.setText("Time: " + timeOnly);
                                    timeHeader.setTypeface(Typeface.DEFAULT_BOLD);
                                    timeHeader.setTextSize(18);
                                    timeHeader.setPadding(0, 20, 0, 20);
                                    layout.addView(timeHeader);

                                    lastTime = timeOnly;
                                }

                                // Bet info row using monospace font for alignment
                                TextView betInfo = new TextView(Game.this);
                                // %-4s and %-6s left-align the number and amount in padded fields.
                                // With the monospace typeface the columns line up, for example
                                // "Bet: 7      Amount: ₹100   ".
                                betInfo.setText(String.format("Bet: %-4s   Amount: ₹%-6s", number, amount));
                                betInfo.setTextSize(16);
                                betInfo.setTypeface(Typeface.MONOSPACE); // align columns
                                betInfo.setPadding(20, 20, 0, 5); // indent
                                layout.addView(betInfo);
                            }

                            scrollView.addView(layout);

                            android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(Game.this,R.style.AlertDialogTheme)
                                    .setTitle("Your Bets")
                                    .setView(scrollView)
                                    .setPositiveButton("OK", (d, w) -> d.dismiss())
                                    .create();

                            dialog.show();

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(Game.this, "Error fetching bets", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(Game.this, "Network Error", Toast.LENGTH_SHORT).show();
                    }
                });

        rq.add(stringRequest);
    }



    /**
     * Polls the last results every 5 seconds, shows them with the first one highlighted, and
     * refreshes the balance on each success. Any existing loop is removed first, because onCreate,
     * onResume and the result popup all start this.
     */
    private void startRealtimeLast15Results() {
        if (resultsRunnable != null) handler.removeCallbacks(resultsRunnable);
        resultsRunnable = new Runnable() {
            @Override
            public void run() {
                String url = "https://game-api.example/APIs/Home.asmx/ShowLast15Result?token=YOUR_API_TOKEN";

                StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONArray jsonArray = new JSONArray(response);

                                    StringBuilder allResults = new StringBuilder();

                                    // Results are joined with single spaces and no trailing space,
                                    // which the highlight step relies on.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        String Result = jsonObject.getString("Result");

                                        allResults.append(Result);

                                        if (i != jsonArray.length() - 1) {
                                            allResults.append(" ");
                                        }
                                    }

                                    // On an empty array this throws a JSONException; the catch
                                    // skips the label and balance update for that poll.
                                    JSONObject lastObj = jsonArray.getJSONObject(jsonArray.length() - 1);
                                    String lastResult = lastObj.getString("Result");

                                    String text = "Results : " + allResults.toString();
                                    SpannableString spannable = new SpannableString(text);

                                    // Highlight the first result
                                    int start = text.indexOf("Results : ") + "Results : ".length();
                                    int end = text.indexOf(" ", start);
                                    if (end == -1) { // only one result
                                        end = text.length();
                                    }

                                    ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#87CEEB"));
                                    spannable.setSpan(blueSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    result15.setText(spannable);
                                    // A successful poll refreshes the balance, so wallet changes
                                    // appear within about 5 seconds.
                                    WithdrawBalance(mob);


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        });
                resultsQueue.add(stringRequest);

                // The next poll is posted right after enqueueing, so the loop continues whether
                // this request succeeds or fails.
                handler.postDelayed(this, 5000);
            }
        };
        handler.post(resultsRunnable);
    }

    /**
     * Re-registers the receivers removed in onPause, re-checks the automatic time setting, and
     * restarts the results poll stopped in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(internetReceiver, filter);

        IntentFilter filter1 = new IntentFilter(Intent.ACTION_TIME_CHANGED);
        registerReceiver(timeChangeReceiver, filter1);
        IntentFilter filter2 = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);
        registerReceiver(timeChangeReceiver, filter2);
        IntentFilter filter3 = new IntentFilter(Intent.ACTION_DATE_CHANGED);
        registerReceiver(timeChangeReceiver, filter3);

        checkAndShowDialog();
        startRealtimeLast15Results();
    }

    /**
     * Stops the results poll, unregisters both receivers, and dismisses the automatic-time dialog;
     * onResume shows that dialog again if the setting is still off.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (handler != null && resultsRunnable != null) {
            handler.removeCallbacks(resultsRunnable); // stop results polling
        }

        unregisterReceiver(timeChangeReceiver);

        if(currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }

        unregisterReceiver(internetReceiver);
    }

    /**
     * Cancels the idle spin and animates the wheel over 15 seconds with acceleration and
     * deceleration, ending at the angle for targetNumber. The end listener then pins that angle
     * and opens the result popup.
     */
    private void spinToNumberWithPopup15Sec(int targetNumber) {
        try {

            if (idleAnimator != null && idleAnimator.isRunning()) {
                idleAnimator.cancel();
            }


            // Clearing the reference means a later startIdleSpin builds a fresh animator from the
            // final angle.
            idleAnimator = null;


            rouletteWheel.clearAnimation();

            // The ten digits sit 36 degrees apart, with digit n at 36 × n degrees.
            float[] numberAngles = {0, 36, 72, 108, 144, 180, 216, 252, 288, 324};

            float startRotation = rouletteWheel.getRotation() % 360;
            // The start angle is normalised to [0, 360) so the distance math below works on one
            // turn.
            if (startRotation < 0) startRotation += 360;


            // The wheel must turn back by the digit's angle to bring it under the marker. For
            // example, 3 gives 360 − 108 = 252, and 0 gives 360, the same position as 0 degrees.
            float targetRotation = 360 - numberAngles[targetNumber];
            if (targetRotation < 0) targetRotation += 360;


            // The distance is the forward turn needed, wrapped into [0, 360). Below 10 degrees a
            // full turn is added, so the wheel never just nudges. Five more turns are then added:
            // a start of 100 and a target of 252 give 152 + 1800 = 1952 degrees.
            float rotationDistance = targetRotation - startRotation;
            if (rotationDistance < 0) rotationDistance += 360;

            if (rotationDistance < 10) rotationDistance += 360;


            rotationDistance += 5 * 360;

            float finalTarget = targetRotation;


            // The animator runs from the start angle to start plus distance, for example 100 to
            // 2052 degrees, which equals 252 modulo 360.
            ValueAnimator fastAnimator = ValueAnimator.ofFloat(startRotation, startRotation + rotationDistance);
            fastAnimator.setDuration(15000);
            fastAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

            fastAnimator.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();
                rouletteWheel.setRotation(value);
            });

            fastAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The rotation is snapped to the exact target, which lies between 0 and 360,
                    // so the next idle spin starts from a small angle.
                    rouletteWheel.setRotation(finalTarget);
                    showCircularResultPopup10Sec(targetNumber);

                }
            });
            fastAnimator.start();



        } catch (Exception e) {
            // A digit outside 0 to 9 makes the angle lookup throw, and it is caught here. The idle
            // spin has already been cancelled by then.
            e.printStackTrace();
        }
    }

    /**
     * Shows the result digit's image in a popup that cannot be cancelled and pops in with an
     * overshoot. After 10 seconds it closes the popup and restarts the idle spin and the results
     * poll.
     */
    private void showCircularResultPopup10Sec(int number) {
        // Checked once before posting and again inside the runnable, since the activity may finish
        // in between.
        if (isFinishing() || isDestroyed()) return;

        runOnUiThread(() -> {
            if (isFinishing() || isDestroyed()) return;

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Game.this, R.style.TransparentDialog);
            View view = getLayoutInflater().inflate(R.layout.dialog_result, null);
            ImageView result = view.findViewById(R.id.result);


            // Each digit maps to its own drawable; any other number leaves the layout's default
            // image.
            switch (number) {
                case 0: result.setImageResource(R.drawable.zero); break;
                case 1: result.setImageResource(R.drawable.one); break;
                case 2: result.setImageResource(R.drawable.two); break;
                case 3: result.setImageResource(R.drawable.three); break;
                case 4: result.setImageResource(R.drawable.fout); break;
                case 5: result.setImageResource(R.drawable.five); break;
                case 6: result.setImageResource(R.drawable.siz); break;
                case 7: result.setImageResource(R.drawable.seven); break;
                case 8: result.setImageResource(R.drawable.eight); break;
                case 9: result.setImageResource(R.drawable.nine); break;
            }

            builder.setView(view);
            android.app.AlertDialog dialog = builder.create();
            dialog.setCancelable(false);

            if (!isFinishing() && !isDestroyed()) {
                dialog.show();

                // The view grows from zero to full size over 500 ms; the overshoot makes it
                // briefly exceed full size before settling.
                view.setScaleX(0f);
                view.setScaleY(0f);
                view.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(500)
                        .setInterpolator(new OvershootInterpolator())
                        .start();

                // After 10 seconds the popup closes, and the idle spin and results poll restart.
                // If the popup is already gone or the activity is finishing, neither restarts.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (dialog.isShowing() && !isFinishing() && !isDestroyed()) {
                        dialog.dismiss();

                        startIdleSpin();

                        startRealtimeLast15Results();
                    }
                }, 10000); // 10-second delay
            }
        });
    }

    /**
     * onStop stopped the player, and a stopped MediaPlayer must be prepared again before it can
     * play. So the old one is released, a new one is created at 0.2 volume, and the repeat loop is
     * restarted.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(this, R.raw.tune);
        float background = (float) 1 / 5;
        mediaPlayer.setVolume(background, background);
        mediaPlayer.start();
        handler.post(repeatRunnable);
    }


    /**
     * The repeat loop is removed before stopping playback, so it cannot restart the tune while the
     * activity is hidden.
     */
    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(repeatRunnable);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            isPaused = true;
        }
    }

    /**
     * Shows a no-internet dialog that cannot be cancelled, unless the activity is finishing or
     * destroyed.
     */
    private void showNoInternetDialog() {

        if (isFinishing() || isDestroyed()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AlertDialogTheme);
        builder.setTitle("No Internet Connection");
        builder.setMessage("Internet connection is lost. Please check your connection.");
        builder.setCancelable(false); // User ne cancel na kar paye

        builder.setPositiveButton("Retry", null); // initially null to override later

        AlertDialog dialog = builder.create();

        // The Retry click is replaced after the dialog is shown, which overrides the default close
        // on click. The dialog therefore stays up until isInternetAvailable reports a connection.
        dialog.setOnShowListener(dialogInterface -> {
            Button btn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            btn.setOnClickListener(view -> {
                if (isInternetAvailable(Game.this)) {
                    dialog.dismiss();
                }
            });
        });

        dialog.show();
    }

    /**
     * Shows a blocking dialog when automatic date and time is off, unless one is already showing.
     * Open Settings launches the system date settings, and Exit finishes the activity.
     */
    private void checkAndShowDialog() {
        if (!isAutomaticTimeEnabled(this)) {
            if (currentDialog != null && currentDialog.isShowing()) {
                return;
            }

            currentDialog = new AlertDialog.Builder(this,R.style.AlertDialogTheme)
                    .setTitle("Enable Automatic Date & Time")
                    .setMessage("You cannot use this App. Please Enable Automatic Date and Time in Settings.")
                    .setCancelable(false)
                    .setPositiveButton("Open Settings", (dialog, which) -> {
                        startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                    })
                    .setNegativeButton("Exit", (dialog, which) -> {
                        finish();
                    })
                    .show();
        }
    }

    /**
     * Reads the global AUTO_TIME setting; a missing setting counts as disabled, which leads to the
     * warning dialog.
     */
    public static boolean isAutomaticTimeEnabled(Context context) {
        try {
            return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME) == 1;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Treats the device as online only when there is an active network and it reports connected; a
     * null ConnectivityManager counts as offline.
     */
    private boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            return connectivityManager.getActiveNetworkInfo() != null &&
                    connectivityManager.getActiveNetworkInfo().isConnected();
        }
        return false;
    }


/**
 * Runs the opening-hours check at once via post, then every 60000 ms on the shared handler.
 */
private void startRealtimeCheck() {
    timeChecker = new Runnable() {
        @Override
        public void run() {
            checkTimeAndStartTimer();
            handler.postDelayed(this, 60000);
        }
    };
    handler.post(timeChecker);
}

    /**
     * Dialog that cannot be cancelled; its OK returns to HomePage with NEW_TASK and CLEAR_TOP and
     * finishes this screen.
     */
    private void showTimeUpDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("Time Up!");
        builder.setMessage("Your time has ended.");
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(Game.this, HomePage.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                finish();
            }
        });
        android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Uses the device's default time zone. The allowed window runs from 06:30 to 23:30 inclusive:
     * 06:29 and 23:31 fall outside, while 06:30 and 23:30 fall inside.
     */
    private void checkTimeAndStartTimer() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        boolean isBetween630And2330 =
                (hour > 6 && hour < 23) ||
                        (hour == 6 && minute >= 30) ||
                        (hour == 23 && minute <= 30);

        if (!isBetween630And2330) {
            showTimeUpDialog();
            handler.removeCallbacks(timeChecker);
        }
    }


    /**
     * Removes every runnable from the three Handlers, cancels the idle animator, and stops the
     * results queue. It then releases the player and sets it to null, so the music loop's null
     * check ends it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(handler != null && timeChecker != null){
            handler.removeCallbacks(timeChecker);
        }
        handler.removeCallbacks(repeatRunnable);
        handler.removeCallbacks(resultsRunnable);
        roundHandler.removeCallbacksAndMessages(null);
        fetchHandler.removeCallbacksAndMessages(null);
        if (idleAnimator != null) idleAnimator.cancel();
        resultsQueue.stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
