/*
 * Shows the user's wallet history and total points, and routes to the withdraw and add-points
 * screens. It reads the UI language and the phone number from SharedPreferences. Two independent
 * Volley GETs are then keyed by that phone number: one fills the RecyclerView with statement rows,
 * the other sets the total. The two responses can arrive in either order, because each callback
 * updates only its own view.
 */
package com.dorrorel.satta365.Drawer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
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

/**
 * Both buttons leave this screen in different ways: withdrawing keeps it on the stack, while
 * adding points finishes it.
 */
public class WalletStatements extends AppCompatActivity {

    RecyclerView transactions;
    TextView money;
    Button withdrawButton,addPointsButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_statements);
         withdrawButton = findViewById(R.id.button3);
         addPointsButton = findViewById(R.id.button4);
        TextView minimumWithdrawal = findViewById(R.id.min);
        // The stored "Lang" code picks the labels. The default "0" matches none of the four codes,
        // so a user with no saved language sees the layout's own texts.
        SharedPreferences languagePrefs = getSharedPreferences("Language",MODE_PRIVATE);
        String Lang = languagePrefs.getString("Lang","0");
        if(Lang.equals("Eng")) {
            withdrawButton.setText("Withdraw");
            minimumWithdrawal.setText("Minimum Withdrawal Points : 460");
            addPointsButton.setText("Add Points");
        }
        if(Lang.equals("Hin")) {
            withdrawButton.setText("निकालना");
            addPointsButton.setText("पॉइंट जोड़ें");
            minimumWithdrawal.setText("न्यूनतम निकासी अंक : 460");
        }
        if(Lang.equals("Mar")) {
            withdrawButton.setText("माघे घ्या");
            addPointsButton.setText("पॉइंट जोडा");
            minimumWithdrawal.setText("किमान पैसे काढण्याचे गुण : 460");
        }
        if(Lang.equals("Tam")) {
            withdrawButton.setText("திரும்பப் பெறவும்");
            addPointsButton.setText("புள்ளியைச் சேர்க்கவும்");
            minimumWithdrawal.setText("குறைந்தபட்ச திரும்பப் பெறுதல் புள்ளிகள் : 460");
        }


        SharedPreferences sharedPreferences = getSharedPreferences("MobileNumber",MODE_PRIVATE);
        // The phone number identifies the user in both requests; if none is stored, the default
        // "0" is sent as the phone value.
        String mob = sharedPreferences.getString("Phone","0");
        transactions = findViewById(R.id.Transactions);
        money = findViewById(R.id.Money);
        transactions.setLayoutManager(new LinearLayoutManager(this));
        transactions.setHasFixedSize(true);

        API(mob);
        WithdrawBalance(mob);


        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(WalletStatements.this, WithdrawFunds.class);
                // Tells WithdrawFunds it was opened from this statement screen. Since this screen
                // is not finished, back from there can return here.
                in.putExtra("Home","Statement");
                overridePendingTransition(0,0);
                startActivity(in);

            }
        });

        addPointsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WalletStatements.this, AddFunds.class));
                overridePendingTransition( 0,0);
                // Finishing here means back from AddFunds will not return to this statement
                // screen.
                finish();
            }
        });

    }

    /**
     * Builds one WalletStatementModel per array element and shows them in order in the
     * transactions list.
     */
    void API(String mob){
        List<WalletStatementModel> list = new ArrayList<>();
        RequestQueue rq = Volley.newRequestQueue(this);
        // The phone number is appended to the query string as it is, without encoding.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://luckyhub.example/APIs/Drawer.asmx/WalletStatement?token=YOUR_API_TOKEN&phone="+mob,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Variables do not follow their keys: TransactionDateandTime holds
                                // "TransactionAmt", TransactionAmt holds "TransactionStatus", and
                                // TransactionStatus holds "TransactionDateandTime". The setters
                                // below use the variables.
                                String TransactionId = jsonObject.getString("TransactionId");
                                String TransactionDateandTime = jsonObject.getString("TransactionAmt");
                                String TransactionAmt = jsonObject.getString("TransactionStatus");
                                String TransactionStatus = jsonObject.getString("TransactionDateandTime");

                                WalletStatementModel mm = new WalletStatementModel();

                                // A TransactionId containing "Round" marks a game entry. Its
                                // status joins two values with a newline, and no amount is set.
                                // Other entries set amount and status to the same value.
                                if(TransactionId.contains("Round")){
                                    mm.setDate(TransactionDateandTime);
                                    mm.setStatus(TransactionAmt+"\n"+TransactionStatus);
                                    mm.setMsg(TransactionId);

                                }
                                else{
                                    mm.setDate(TransactionDateandTime);
                                    mm.setAmt(TransactionAmt);
                                    mm.setStatus(TransactionAmt);
                                    mm.setMsg(TransactionId);
                                }
                                list.add(mm);
                                // A new adapter is built after each row, so once the loop ends the
                                // list shows every row. An empty array sets no adapter at all, and
                                // the list stays blank.
                                WalletStatementAdapter adapter = new WalletStatementAdapter(list);
                                transactions.setAdapter(adapter);
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(WalletStatements.this, ""+error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        rq.add(stringRequest);
    }
    @Override
    public void onBackPressed() {
        // Unlike the other drawer screens, back here uses the default behaviour and returns to
        // whichever screen opened this one.
        super.onBackPressed();
    }

    /**
     * Shows the combined balance. Only the last array element's total remains displayed.
     */
    void WithdrawBalance(String mob){
        RequestQueue rq = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://luckyhub.example/APIs/Drawer.asmx/DisplayFunds?token=YOUR_API_TOKEN&phone="+mob,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String Points = jsonObject.getString("Points");
                                String WithdrawablePoints = jsonObject.getString("WithdrawPoints");
                                // Both fields must be integer strings; the shown total is their
                                // sum. For example, Points "100" and WithdrawPoints "360" display
                                // "Total Points : 460".
                                money.setText("Total Points : "+(Integer.parseInt(Points) + Integer.parseInt(WithdrawablePoints)));
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(WalletStatements.this, ""+error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        rq.add(stringRequest);
    }
}
