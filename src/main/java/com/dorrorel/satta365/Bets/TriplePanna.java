/*
 * Takes a triple-panna bet of a three-digit number and points, shows it in a confirmation dialog
 * built from a LinearLayout and a TextView, and sends one PlaceBet request for the radio option
 * checked when Confirm is pressed. onCreate hides the first option once the open time from the
 * Intent has passed and fills the date field. Proceed validates the input and builds the dialog
 * inline, and Confirm calls API. API rebuilds the query from the current field values and handles
 * the JSON reply.
 */
package com.dorrorel.satta365.Bets;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrorel.satta365.Auth.ValidationClass;
import com.dorrorel.satta365.Home.MatchesClick;
import com.dorrorel.satta365.R;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class TriplePanna extends AppCompatActivity {
    TextInputEditText date,point,digit;
    MaterialButton proceedButton;
    RadioButton firstRadio,secondRadio;
    /**
     * Phone number from the "MobileNumber" preferences, "0" when absent; sent as ph.
     */
    String mob;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_triple_panna);
        ValidationClass validationClass = new ValidationClass();
        // The launching Intent must carry an extras bundle holding Gamename and opentime.
        String Gamename = getIntent().getExtras().getString("Gamename");
        mob = getSharedPreferences("MobileNumber", MODE_PRIVATE).getString("Phone", "0");
        date = findViewById(R.id.Date);
        digit = findViewById(R.id.Digits);
        point = findViewById(R.id.Points);
        proceedButton = findViewById(R.id.Proceed);
        firstRadio = findViewById(R.id.radioButton);
        secondRadio = findViewById(R.id.radioButton1);
        String opentime = getIntent().getExtras().getString("opentime");
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        try {
            Date openTimeDate = timeFormat.parse(opentime);
            // Re-parsing the formatted current time places both values on the same base day, so
            // only hours and minutes are compared, e.g. open 03:00 PM against now 02:10 PM.
            Date currentTimeDate = timeFormat.parse(timeFormat.format(new Date()));
            // Once the open time has passed, only the second option stays visible
            if (openTimeDate != null && openTimeDate.before(currentTimeDate)) {
                firstRadio.setVisibility(View.INVISIBLE);
                secondRadio.setVisibility(View.VISIBLE);
            } else {
                firstRadio.setVisibility(View.VISIBLE);
                secondRadio.setVisibility(View.VISIBLE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error parsing time: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        Date currentDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        String formattedDate = dateFormat.format(currentDate);
        date.setText(formattedDate);
        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The digit must pass the check with 3 as the argument, then points; the option is
                // not checked here but only when Confirm is pressed.
                if (!validationClass.Digits(digit, 3)){
                } else if (!validationClass.Points(point)){
                } else {
                    String betDigits = digit.getText().toString();
                    String betPoints = point.getText().toString();
                    AlertDialog.Builder builder = new AlertDialog.Builder(TriplePanna.this);
                    builder.setTitle("Confirm Your Bet");
                    LinearLayout layout = new LinearLayout(TriplePanna.this);
                    layout.setOrientation(LinearLayout.VERTICAL);
                    // setPadding takes pixels, so the visible spacing varies with screen density.
                    layout.setPadding(50, 30, 50, 30);
                    final TextView betInfo = new TextView(TriplePanna.this);
                    betInfo.setText("Bet Digits: " + betDigits + "\nPoints: " + betPoints);
                    betInfo.setTextSize(18);
                    betInfo.setPadding(10, 20, 10, 20);
                    // Tapping the text only blanks what is shown; the fields stay untouched, so
                    // Confirm still sends their current values.
                    betInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            betInfo.setText("");
                        }
                    });
                    layout.addView(betInfo);
                    builder.setView(layout);
                    builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // If neither option is checked, the dialog still closes on Confirm and
                            // nothing is sent, so the user must press Proceed again.
                            if (firstRadio.isChecked()) API(firstRadio, Gamename);
                            else if (secondRadio.isChecked()) API(secondRadio, Gamename);
                            else Toast.makeText(TriplePanna.this, "Please Choose any 1",Toast.LENGTH_SHORT).show();
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(TriplePanna.this, MatchesClick.class));
        overridePendingTransition(0, 0);
        finish();
    }
    /**
     * digits carries the three-digit field and type the given option's label. The other digit and
     * panna parameters carry the literal Null, and the session "Triple Panna" is encoded to
     * Triple%20Panna.
     */
    void API(RadioButton rr,String Gname){
        RequestQueue rq = Volley.newRequestQueue(TriplePanna.this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://api.example/APIs/Home.asmx/PlaceBet?token=API_TOKEN&date=" + Uri.encode(date.getText().toString()) + "&digits=" + Uri.encode(digit.getText().toString()) + "&points=" + Uri.encode(point.getText().toString()) + "&type=" + Uri.encode(rr.getText().toString()) + "&opendigit=Null&closepanna=Null&openpanna=Null&session=" + Uri.encode("Triple Panna") + "&gamename=" + Uri.encode(Gname) + "&status=Pending&ph=" + Uri.encode(mob),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A reply that is not JSON or has no "message" key throws JSONException
                        // and gives the generic error toast.
                        try {
                            JSONObject obj = new JSONObject(response);
                            String msg = obj.getString("message");
                            // Only the exact "Bet Placed!" opens Animationfile and finishes this
                            // screen; the message is toasted in either case.
                            if (msg.equals("Bet Placed!")){
                                startActivity(new Intent(TriplePanna.this, Animationfile.class));
                                finish();
                            }
                            Toast.makeText(TriplePanna.this, msg, Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            Toast.makeText(TriplePanna.this, "Error placing bet!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(TriplePanna.this, "Error placing bet!", Toast.LENGTH_SHORT).show();
            }
        });
        // A new queue is created on every call; the request runs asynchronously and its listeners
        // fire later on the main thread.
        rq.add(stringRequest);
    }
}
