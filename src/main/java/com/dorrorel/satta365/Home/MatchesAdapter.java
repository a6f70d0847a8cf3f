/*
 * Binds each MatchesModel row to a market card in a RecyclerView. onBindViewHolder parses the
 * row's open and close times ("hh:mm a") into Calendars for the current market day, which begins
 * at 6:30 AM, then passes the close time to two per-holder loops: a one-second countdown that
 * switches the card between running and closed, and a 4-second "Live" counter built from random
 * increments and kept in liveUsers by adapter position. Tapping the card before the close time
 * opens MatchesClick and saves the row to the "Result" preferences that MatchesClick reads. The
 * chart icon opens Charts for the game name. Labels follow the "Language" preference.
 */
package com.dorrorel.satta365.Home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.satta365.OtherGames.Charts;
import com.dorrorel.satta365.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class MatchesAdapter extends RecyclerView.Adapter<MatchesAdapter.ViewHolder> {

    private final List<MatchesModel> list;
    private final Context context;
    /**
     * Last shown live count per adapter position. Because it sits on the adapter rather than the
     * holder, a rebound row continues from its earlier value; a position with no entry starts from
     * 150.
     */
    private final HashMap<Integer, Integer> liveUsers = new HashMap<>();



    /**
     * The list is read directly by getItemCount and onBindViewHolder. The context is used for
     * preferences, toasts and starting activities.
     */
    public MatchesAdapter(List<MatchesModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.matches, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MatchesModel mm = list.get(position);

        // Both times use the same English 12-hour format, e.g. "09:15 PM". A parsed Date carries
        // only a time of day on the epoch date, so the year, month and day are copied in from now
        // below.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        // If parsing fails or gives null, this stays at the instant of binding, so the countdown
        // shows the market as closed on its first tick.
        Calendar targetCloseTime = Calendar.getInstance();

        Calendar targetOpenTime = Calendar.getInstance();

        try {
            Date openDate = sdf.parse(mm.getOpen());
            Date closeDate = sdf.parse(mm.getClose());

            Calendar now = Calendar.getInstance();
            // The market day is anchored at 6:30:00.000 today. Times earlier than this anchor
            // belong to the following calendar day.
            Calendar dayStart = Calendar.getInstance();
            dayStart.set(Calendar.HOUR_OF_DAY, 6);
            dayStart.set(Calendar.MINUTE, 30);
            dayStart.set(Calendar.SECOND, 0);
            dayStart.set(Calendar.MILLISECOND, 0);


// Agar abhi ka time 6:30 AM se pehle hai, to wo kal ka market window maan lo
            if (now.before(dayStart)) {
                // Both values move back together. For example, at 3:00 AM on the 10th the anchor
                // becomes 6:30 AM on the 9th, so a 05:00 AM close is set to the 9th and then
                // pushed to 05:00 AM on the 10th below.
                now.add(Calendar.DAY_OF_MONTH, -1);
                dayStart.add(Calendar.DAY_OF_MONTH, -1);
            }

// Open time set
            if (openDate != null) {
                Calendar openCal = Calendar.getInstance();
                openCal.setTime(openDate);
                // Keeps the parsed hour and minute, then takes the date from now, which may
                // already be shifted back a day.
                targetOpenTime.setTime(openDate);
                targetOpenTime.set(Calendar.YEAR, now.get(Calendar.YEAR));
                targetOpenTime.set(Calendar.MONTH, now.get(Calendar.MONTH));
                targetOpenTime.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));


                targetOpenTime.set(Calendar.SECOND, 0);
                targetOpenTime.set(Calendar.MILLISECOND, 0);
                // Example: a 01:00 AM open, bound at 8 PM on the 10th, is first set to 01:00 on
                // the 10th. That is before the anchor, so it becomes 01:00 on the 11th.
                if (targetOpenTime.before(dayStart)) {
                    targetOpenTime.add(Calendar.DAY_OF_MONTH, 1);
                }
            }

// Close time set
            if (closeDate != null) {
                Calendar closeCal = Calendar.getInstance();
                closeCal.setTime(closeDate);
                targetCloseTime.setTime(closeDate);
                targetCloseTime.set(Calendar.YEAR, now.get(Calendar.YEAR));
                targetCloseTime.set(Calendar.MONTH, now.get(Calendar.MONTH));
                targetCloseTime.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));

                targetCloseTime.set(Calendar.SECOND, 0);
                targetCloseTime.set(Calendar.MILLISECOND, 0);

                // A market named "Disawar" (case ignored) always closes on the next calendar day,
                // whatever its hour; other markets move only when the close falls before 6:30 AM.
                // Calling getName must not return null here.
                if (mm.getName().equalsIgnoreCase("Disawar") || targetCloseTime.before(dayStart)) {
                    targetCloseTime.add(Calendar.DAY_OF_MONTH, 1);
                }
            }


        } catch (ParseException e) {
            // On failure, targetOpenTime and targetCloseTime keep their initial instants, and
            // binding carries on with them.
            e.printStackTrace();
        }


        holder.result.setText(mm.getResult());

        holder.result.setText(mm.getResult());

//result animation
        if (mm.getResult().equals("**")) {
            // Agar result "**" hai, to animation clear karen aur reset karen
            holder.result.clearAnimation();
            // Resetting the scale keeps a recycled holder that was pulsing for another row at
            // normal size.
            holder.result.setScaleX(1.0f);
            holder.result.setScaleY(1.0f);
        } else {
            // Naya scale animation banayen
            ScaleAnimation scaleAnimation = new ScaleAnimation(
                    1.0f, 1.2f, // X-axis pe 1.0x se 1.2x tak scale hoga
                    1.0f, 1.2f, // Y-axis pe 1.0x se 1.2x tak scale hoga
                    Animation.RELATIVE_TO_SELF, 0.5f, // Pivot poora center (50%)
                    Animation.RELATIVE_TO_SELF, 0.5f
            );


            // Animation ka duration set karen
            scaleAnimation.setDuration(500); // 500ms = 0.5 seconds

            // Animation ko repeat karne ke liye, reverse mode set karen
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            // With REVERSE, each cycle grows for 500 ms and shrinks for 500 ms, so the text pulses
            // once a second until a rebind with "**" clears it. getResult must not be null, since
            // equals is called on it above.
            scaleAnimation.setRepeatCount(Animation.INFINITE); // Infinite loop

            // Animation ko RESULT TextView par start karen
            holder.result.startAnimation(scaleAnimation);
        }


        holder.name.setText(mm.getName());


        SharedPreferences sharedPreferences = context.getSharedPreferences("Language", Context.MODE_PRIVATE);
        // The code defaults to "Eng" when nothing is saved; setLanguage treats any unknown code
        // the same as "Eng".
        String Lang = sharedPreferences.getString("Lang", "Eng");



       setLanguage(holder, Lang, mm);

        // Stop any previously running countdowns
        if (holder.countdownHandler != null && holder.countdownRunnable != null) {
            // Without this, a recycled holder would run two countdowns, and the older one would
            // keep writing its row's close time into this card.
            holder.countdownHandler.removeCallbacks(holder.countdownRunnable);
        }
        // The open string is passed only for the "Wait for" text shown once the market closes.
        startCountdown(holder, targetCloseTime, mm.getOpen());

        holder.itemView.setOnClickListener(v -> {
            // Check karen ki current time close time se zyada hai ya nahi
            Calendar now = Calendar.getInstance();
            // This uses the live current time, not the shifted one from binding, and compares it
            // with the close Calendar captured for this row.
            if (now.after(targetCloseTime)) {
                // Agar time close time se aage hai to sirf toast dikhao
                Toast.makeText(context, "Market is Closed!", Toast.LENGTH_SHORT).show();
            } else {
                // Nahi to normal behavior - MatchesClick activity open karo
                Intent intent = new Intent(context, MatchesClick.class);
                // The new activity's onCreate runs after this listener returns, so the preferences
                // written just below are already in memory when it reads them.
                context.startActivity(intent);

                SharedPreferences sharedPreferences1 = context.getSharedPreferences("Result", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences1.edit();
                editor.putString("Res", mm.getResult());
                editor.putString("Gamename", mm.getName());
                editor.putString("DateTime", mm.getDate());
                // The close time is stored under "Time", which MatchesClick reads into its
                // opentime field.
                editor.putString("Time", mm.getClose());
                editor.apply();
            }
        });

        holder.nchart.setOnClickListener(v -> {
            Intent i = new Intent(context, Charts.class);
            i.putExtra("Gamename", mm.getName());
            context.startActivity(i);
        });

       // Started after startCountdown, so the countdown's first tick on the main queue sets the
       // live view's visibility before the counter's first tick checks it.
       animateLiveNumber(holder, targetCloseTime);


    }



    // Increase the "live" viewer count every 4 seconds while it is visible
    private void animateLiveNumber(ViewHolder holder, Calendar targetCloseTime) {
        if (holder.live == null) return; // check agar holder.live null hai toh kuch nahi karna
        if (holder.liveRunnable != null) holder.liveHandler.removeCallbacks(holder.liveRunnable);
        // The position is captured once and used as the liveUsers key for the whole loop. An
        // unbound holder gets no counter.
        final int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;

        // A Handler with no looper argument binds to the current thread's looper, which is the
        // main one during binding, so the runnable may update views.
        final android.os.Handler handler = new android.os.Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // When the countdown has hidden the view after closing, the runnable does not
                // repost, so the loop ends and only a rebind restarts it.
                if (holder.live.getVisibility() == View.VISIBLE) {
                    Calendar now = Calendar.getInstance();
                    // Whole minutes left, truncated toward zero. After closing this is zero or
                    // negative, which falls into the largest-increase branch.
                    long timeLeft = (targetCloseTime.getTimeInMillis() - now.getTimeInMillis()) / (60 * 1000);

                    int currentNumber;
                    if (liveUsers.containsKey(position)) {
                        currentNumber = liveUsers.get(position);
                    } else {
                        currentNumber = 150; // starting base number
                    }

                    int increase;
                    // Example: from the base of 150 with 8 minutes left, one tick adds 20 to 54,
                    // giving 170 to 204.
                    if (timeLeft <= 10) {
                        increase = new Random().nextInt(35) + 20; // +20 to +54
                    } else if (timeLeft <= 30) {
                        increase = new Random().nextInt(25) + 10; // +10 to +34
                    } else if (timeLeft <= 60) {
                        increase = new Random().nextInt(15) + 5;  // +5 to +19
                    } else {
                        increase = new Random().nextInt(8) + 1;   // +1 to +8
                    }

                    currentNumber += increase;

                    // Capped at 800, so after enough ticks near the close the count stays at "800
                    // Live".
                    if (currentNumber > 800) currentNumber = 800;

                    liveUsers.put(position, currentNumber);
                    holder.live.setText(currentNumber + " Live");

                    handler.postDelayed(this, 4000); // update every 4 seconds
                }
            }
        };

        holder.liveHandler = handler;
        holder.liveRunnable = runnable;
        handler.post(runnable);
    }

    /**
     * Plain decimal text with no grouping, e.g. 1500 gives "1500".
     */
    private String formatNumber(int number) {
        return String.valueOf(number);
    }


    /**
     * Sets the close, open, click and chart labels for the given code; the close and open times
     * are appended unchanged. "Eng" and the default branch produce the same English text.
     */
    private void setLanguage(ViewHolder holder, String Lang, MatchesModel mm) {
        switch (Lang) {
            case "Eng":
                holder.close.setText("Close : " + mm.getClose());
                holder.open.setText("Open : " + mm.getOpen());
                holder.click.setText("Click Here To Play Now");
                holder.charttv.setText("Chart");
                break;
            case "Hin":
                holder.close.setText("\u092c\u0902\u0926 : " + mm.getClose());
                holder.open.setText("\u0916\u0941\u0932\u093e : " + mm.getOpen());
                holder.click.setText("\u0905\u092d \u091a\u0932\u093e\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u092f\u0939\u093e\u0902 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0947\u0902");
                holder.charttv.setText("\u091a\u093e\u0930\u094d\u091f");
                break;
            case "Mar":
                holder.close.setText("\u092c\u0902\u0926 \u0915\u0930\u093e : " + mm.getClose());
                holder.open.setText("\u0909\u0918\u0921\u093e : " + mm.getOpen());
                holder.click.setText("\u0906\u0924\u093e \u0916\u0947\u0933\u0923\u094d\u092f\u093e\u0938\u093e\u0920\u0940 \u092f\u0947\u0925\u0947 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u093e");
                holder.charttv.setText("\u0924\u0915\u094d\u0924\u093e");
                break;
            case "Tam":
                holder.close.setText("\u0bae\u0bc2\u0b9f\u0bc1 : " + mm.getClose());
                holder.open.setText("\u0ba4\u0bbf\u0bb1 : " + mm.getOpen());
                holder.click.setText("\u0b87\u0baa\u0bcd\u0baa\u0bcb\u0ba4\u0bc1 \u0bb5\u0bbf\u0bb3\u0bc8\u0baf\u0bbe\u0b9f \u0b87\u0b99\u0bcd\u0b95\u0bc7 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bb5\u0bc1\u0bae\u0bcd");
                holder.charttv.setText("\u0bb5\u0bbf\u0bb3\u0b95\u0bcd\u0b95\u0baa\u0bcd\u0baa\u0b9f\u0bae\u0bcd");
                break;
            default:
                holder.close.setText("Close : " + mm.getClose());
                holder.open.setText("Open : " + mm.getOpen());
                holder.click.setText("Click Here To Play Now");
                holder.charttv.setText("Chart");
                break;
        }
    }



    /**
     * Each tick recomputes the time left from the clock and reposts itself every 1000 ms while
     * time remains. Once it reaches zero or below, the card switches to the closed look and the
     * loop stops. Example: 3,725,000 ms left gives 1 h, 2 m and 5 s, shown as "01h 02m 05s". Hours
     * are not wrapped, so more than 99 shows three digits.
     */
    private void startCountdown(ViewHolder holder, Calendar targetCloseTime, String open) {
        holder.countdownHandler = new Handler();
        holder.countdownRunnable = new Runnable() {
            @Override
            public void run() {
                Calendar now = Calendar.getInstance();
                long timeLeftMillis = targetCloseTime.getTimeInMillis() - now.getTimeInMillis();

                if (timeLeftMillis > 0) {
                    // Countdown active
                    long hours = timeLeftMillis / (60 * 60 * 1000);
                    long minutes = (timeLeftMillis / (60 * 1000)) % 60;
                    long seconds = (timeLeftMillis / 1000) % 60;

                    holder.duration.setText(String.format(Locale.getDefault(),
                            "%02dh %02dm %02ds", hours, minutes, seconds));

                    holder.status.setText("Market is Running!");
                    holder.status.setTextColor(Color.parseColor("#3B8F00"));

                    // Keeping the live view visible is what lets the animateLiveNumber loop
                    // continue on its next tick.
                    holder.live.setVisibility(View.VISIBLE);

                    holder.click.setText("Click Here To Play Now");
                    holder.click.setTextColor(Color.parseColor("#000000"));
                    holder.playImage.setImageResource(R.drawable.redplay);

                    holder.duration.setVisibility(View.VISIBLE);

                    holder.countdownHandler.postDelayed(this, 1000);

                } else {
                    // Countdown finished
                    holder.status.setText("Market is Closed!");
                    holder.click.setText("Wait for " + open);
                    holder.click.setTextColor(Color.parseColor("#A50B00"));
                    holder.playImage.setImageResource(R.drawable.closedplatbutton);
                    holder.status.setTextColor(Color.RED);

                    // Hiding the live view ends the animateLiveNumber loop at its next tick.
                    holder.live.setVisibility(View.GONE);
                    holder.duration.setVisibility(View.GONE);

                    // Stop the countdown
                    holder.countdownHandler.removeCallbacks(this);
                }
            }
        };

        // The first tick runs as soon as the main queue reaches it, so the card state is set right
        // after binding rather than one second later.
        holder.countdownHandler.post(holder.countdownRunnable);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the card's views plus the handler and runnable of each per-card loop, so the next bind
     * of the same holder can cancel them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView status, close, open, result, duration, live;
        TextView click , charttv;
        ImageView nchart ;
        ImageView playImage;
        Handler countdownHandler;
        Runnable countdownRunnable;
        Handler liveHandler;
        Runnable liveRunnable;

        public ViewHolder(View itemView) {

            super(itemView);

            playImage = itemView.findViewById(R.id.playimage);
            click = itemView.findViewById(R.id.click);
            charttv = itemView.findViewById(R.id.charttv);
            name = itemView.findViewById(R.id.Name);




            status = itemView.findViewById(R.id.Status);
            close = itemView.findViewById(R.id.CLOSE);
            open = itemView.findViewById(R.id.OPEN);
            result = itemView.findViewById(R.id.RESULT);
            nchart = itemView.findViewById(R.id.NChart);

            duration = itemView.findViewById(R.id.timeLeft);
            live = itemView.findViewById(R.id.RandomNumber);


        }
    }
}
