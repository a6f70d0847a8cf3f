/*
 * An Android activity that lets the user whose phone number is stored in shared preferences
 * request a payout of winning points, by bank transfer or by one of three UPI wallets. On creation
 * it reads the phone number, wires the four buttons and fetches the withdrawable balance to fill
 * the rules text. Each button checks the local time window, fetches the balance again and, when
 * the validator accepts the entered amount, opens a bottom sheet prefilled from a server lookup.
 * Submitting saves the payout details and calls a calculate endpoint, and only when that endpoint
 * answers "Successfully Initiated!" does the withdraw request go out, followed by a confirmation
 * dialog and a topic notification. Every server call is a Volley GET with its parameters in the
 * query string, and its callback runs after the method that queued it has returned.
 */
package com.dorrorel.satta365.Drawer;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dorrorel.satta365.Auth.SecurityPIn;
import com.dorrorel.satta365.Auth.ValidationClass;
import com.dorrorel.satta365.Home.HomePage;
import com.dorrorel.satta365.R;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawFunds extends AppCompatActivity {
    MaterialButton bank,phonepe,paytm,gpay;
    /**
     * The amount field is read by the validator, by CalculateWithdraw and again by RequestAPI, so
     * the withdraw request sends whatever text it holds at that later moment.
     */
    TextInputEditText amt;
    TextView withdrawRules;
    /**
     * The phone number is appended to every URL as is, without Uri.encode, unlike the user-typed
     * fields.
     */
    String mob;
    ValidationClass  validationClass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_funds);
        validationClass = new ValidationClass();
        SharedPreferences sharedPreferences = getSharedPreferences("MobileNumber", MODE_PRIVATE);
        // If no phone number was ever stored, the default "0" is used and every request still goes
        // out with phone=0.
        mob = sharedPreferences.getString("Phone","0");

        withdrawRules = findViewById(R.id.Pointsaaa);
        amt = findViewById(R.id.Amount);
       bank = findViewById(R.id.bank);
       phonepe = findViewById(R.id.phonepe);
       gpay = findViewById(R.id.gpay);
       paytm = findViewById(R.id.Paytm);

        bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Calendar calendar = Calendar.getInstance();
                int hrs = calendar.get(Calendar.HOUR_OF_DAY);
                // Minutes since midnight. For example, 23:29 gives 1409, which is below 1410, so
                // the window is open; 23:30 gives 1410 and is refused; 8:59 gives 539, which is
                // below 540 and is also refused.
                int mins = hrs * 60 + calendar.get(Calendar.MINUTE);
                // withdrawals are open from 9:00 to 23:30
                if(mins >= 9 * 60 && mins < 23 * 60 + 30){

                    // A new request queue is built on every click and is not kept on the activity.
                    RequestQueue rq = Volley.newRequestQueue(WithdrawFunds.this);
                    String url = "https://api.withdraw-service.example/APIs/Drawer.asmx/DisplayFunds?token=YOUR_API_TOKEN&phone="+mob;
                    StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // The reply must be a JSON array. Each element runs the check
                                // below, so an empty array opens nothing, and an array with
                                // several accepted elements would call BankBox once per element.
                                JSONArray jsonArray = new JSONArray(response);
                                for(int i = 0; i < jsonArray.length(); i++){
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // The value is discarded, but the call still throws
                                    // JSONException when "Points" is absent, which sends control
                                    // to the catch below.
                                    jsonObject.getString("Points");

                                    String WithdrawablePoints = jsonObject.getString("WithdrawPoints");


                                    // The bank sheet opens only if validationClass.WPoints accepts
                                    // the amount field against the returned WithdrawPoints string.
                                    // The message is handed to WPoints along with them.
                                    if(validationClass.WPoints(amt,"Minimum Withdraw is 460.",WithdrawablePoints)) {
                                        BankBox();
                                    }else{
                                        // Returning leaves onResponse, so any remaining array
                                        // elements are not checked.
                                        return;
                                    }




                                }
                            } catch (JSONException e) {
                                // A malformed reply is rethrown unchecked from the Volley response
                                // callback, so nothing here shows a message for it.
                                throw new RuntimeException(e);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // If the error carries no message, concatenating "" turns the null
                            // into the text "null".
                            Toast.makeText(WithdrawFunds.this, error.getMessage()+"", Toast.LENGTH_SHORT).show();
                        }
                    });
                    rq.add(stringRequest);

                }else{

                    // Outside the window no request is made; the user only sees this dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                    builder.setTitle("Time's Up!");
                    builder.setMessage("Withdrawal time is 9 AM to 11.30 PM").setCancelable(true).setPositiveButton("OK",null).show();


                }

            }
        });

        // The three wallet buttons share one handler. The first argument later becomes the type
        // parameter in the AddUPI, DisplayUPI and WithdrawFunds requests.
        Click("Phone Pe",phonepe,"Enter UPI or PhonePe Number");
        Click("Google Pay",gpay,"Enter UPI or GPay Number");
        Click("Paytm",paytm,"Enter UPI or Paytm Number");

        // The balance is fetched once when the screen is created. The button handlers fetch it
        // again on every click instead of reusing this result.
        WithdrawBalance(mob);

    }

    /**
     * Same flow as the bank handler: time window, then balance lookup, then validation. On success
     * it opens the UPI sheet, with status naming the wallet and hint labelling the input field.
     */
    void Click(String status,MaterialButton button,String hint){
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Calendar calendar = Calendar.getInstance();
                int hrs = calendar.get(Calendar.HOUR_OF_DAY);
                int mins = hrs * 60 + calendar.get(Calendar.MINUTE);
                // withdrawals are open from 9:00 to 23:30
                if(mins >= 9 * 60 && mins < 23 * 60 + 30){

                    RequestQueue rq = Volley.newRequestQueue(WithdrawFunds.this);
                    String url = "https://api.withdraw-service.example/APIs/Drawer.asmx/DisplayFunds?token=YOUR_API_TOKEN&phone="+mob;
                    StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                for(int i = 0; i < jsonArray.length(); i++){
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    jsonObject.getString("Points");

                                    String WithdrawablePoints = jsonObject.getString("WithdrawPoints");


                                    if(validationClass.WPoints(amt,"Minimum Withdraw is 460.",WithdrawablePoints)) {
                                        // The status and hint captured by this listener carry
                                        // through to the sheet and on into the server requests.
                                        UPIBox(status,hint);
                                    }else {
                                        return;
                                    }
                                }
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(WithdrawFunds.this, error.getMessage()+"", Toast.LENGTH_SHORT).show();
                        }
                    });
                    rq.add(stringRequest);

                }else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                    builder.setTitle("Time's Up!");
                    builder.setMessage("Withdrawal Time is 9 AM to 11.30 PM").setCancelable(true).setPositiveButton("OK", null).show();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The "Home" extra names the screen this activity came from. Both "Home" and "Menu" go to
        // HomePage, and a value that matches none of the four starts nothing after super has run.
        String backtype = getIntent().getExtras().getString("Home");
        if(backtype.equals("Home")){
            startActivity(new Intent(this, HomePage.class));
            // Passing 0,0 suppresses the transition animation between the screens.
            overridePendingTransition(0,0);
            finish();
        }
        if(backtype.equals("Security")){
            startActivity(new Intent(this, SecurityPIn.class));
            overridePendingTransition(0,0);
            finish();
        }
        if(backtype.equals("Statement")){
            // This branch does not call finish() itself, unlike the other three.
            startActivity(new Intent(this, WalletStatements.class));
            overridePendingTransition(0,0);
        }
        if(backtype.equals("Menu")){
            startActivity(new Intent(this, HomePage.class));
            overridePendingTransition(0,0);
            finish();
        }
    }

    /**
     * Shows the UPI bottom sheet. DisplayUPI fills the field asynchronously, so a saved ID
     * arriving late replaces whatever the user has typed by then.
     */
    void UPIBox(String status,String hint){
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.upi);
        bottomSheetDialog.show();

        TextInputEditText edittext= bottomSheetDialog.findViewById(R.id.UPI);
        edittext.setHint(hint);
        DisplayUPI(status,edittext);
        MaterialButton submitButton = bottomSheetDialog.findViewById(R.id.submit);

       submitButton.setOnClickListener(new View.OnClickListener() {
          @Override
           public void onClick(View view) {
                // The only local check on the UPI ID is that it is not empty; its format is not
                // checked.
                if (edittext.getText().toString().equals("")){
                    Toast.makeText(WithdrawFunds.this, "Please Enter Valid UPI ID.", Toast.LENGTH_SHORT).show();                }

                else {



                    // InsertUPI and CalculateWithdraw each use their own queue and are not
                    // chained, so the saved ID and the withdraw flow finish in no fixed order.
                    InsertUPI(status,edittext.getText().toString());
                    // For a UPI payout the bank fields go out as empty strings and only the last
                    // argument carries the ID.
                    CalculateWithdraw(status,"","","","","",edittext.getText().toString());
                    // The sheet closes at once, before any of the requests answer.
                    bottomSheetDialog.cancel();
                }
            }



        });






    }
    /**
     * Shows the bank-details bottom sheet and prefills it from the server through DisplayBank.
     */
    void BankBox(){
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.bankdetails);
        bottomSheetDialog.show();
        TextInputEditText edittextname = bottomSheetDialog.findViewById(R.id.Name);
        TextInputEditText edittextacno = bottomSheetDialog.findViewById(R.id.accountnumber);
        TextInputEditText edittextcacno = bottomSheetDialog.findViewById(R.id.confirmaccountnumber);
        TextInputEditText edittextifsc = bottomSheetDialog.findViewById(R.id.IFSC);
        TextInputEditText edittextbankname = bottomSheetDialog.findViewById(R.id.BankName);
        TextInputEditText edittextbankaddress = bottomSheetDialog.findViewById(R.id.Address);
        // The address field is hidden, but DisplayBank may still fill it, and its text is still
        // sent to InsertBank and CalculateWithdraw.
        edittextbankaddress.setVisibility(View.GONE);
        DisplayBank(edittextname,edittextacno,edittextifsc,edittextbankname,edittextbankaddress);
        MaterialButton submitButton = bottomSheetDialog.findViewById(R.id.submit);
       submitButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {




               // The && chain stops at the first validator that fails, so later fields are not
               // checked once an earlier one is rejected. The confirm field is checked only
               // against the account number.
               if (validationClass.Holdername(edittextname) && validationClass.Accountnumber(edittextacno) && validationClass.ConfirmAccountnumber(edittextacno, edittextcacno) && validationClass.IFSC(edittextifsc) && validationClass.Bankname(edittextbankname)) {

                   // InsertBank and CalculateWithdraw are fired together without waiting for each
                   // other, just as on the UPI path.
                   InsertBank(mob, edittextname.getText().toString(), edittextacno.getText().toString(),
                           edittextifsc.getText().toString(), edittextbankname.getText().toString(), edittextbankaddress.getText().toString());
                           CalculateWithdraw("Bank Transfer",edittextname.getText().toString(),edittextacno.getText().toString(),
                           edittextifsc.getText().toString(), edittextbankname.getText().toString(),edittextbankaddress.getText().toString(),"");
                            bottomSheetDialog.cancel();


           }
           }
       });

    }

    /**
     * Final step of a withdrawal, reached only from CalculateWithdraw on success. It sends the
     * payout type, the details and the current amount text in a single GET.
     */
    void RequestAPI(String status,String name,String acc,String ifsc,String bankname,String address,String upi){
        RequestQueue rq = Volley.newRequestQueue(this);
        String url = "https://api.withdraw-service.example/APIs/Drawer.asmx/WithdrawFunds?token=YOUR_API_TOKEN&type="+Uri.encode(status)+"&phone="+mob+"&name="+Uri.encode(name)+"&accno="+Uri.encode(acc)+"&ifsc="+Uri.encode(ifsc)+"&bankname="+Uri.encode(bankname)+"&address="+Uri.encode(address)+"&UPI="+Uri.encode(upi)+"&amt="+Uri.encode(amt.getText().toString());
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    // Only the exact text "Successfully Added!" counts as success; any other
                    // message is ignored without feedback.
                    if(jsonObject.getString("message").equals("Successfully Added!")){
                        Toast.makeText(WithdrawFunds.this, "Request Added!", Toast.LENGTH_SHORT).show();

                        // The confirmation dialog leads to HomePage, and the notification request
                        // is queued in the same callback regardless of what the user does with the
                        // dialog.
                        ConfirmBox();

                        sendNotification("Withdraw Request!","Someone wants to send you a Withdraw Money Request");

                    }



                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(WithdrawFunds.this, "Withdraw Request Failed!", Toast.LENGTH_SHORT).show();
            }
        });
        rq.add(stringRequest);
    }
    /**
     * Saves the bank details for the number passed in. The mob parameter hides the field of the
     * same name inside this method.
     */
    void InsertBank(String mob,String name,String accno,String ifsc,String bankname,String address){
        RequestQueue rq = Volley.newRequestQueue(this);
        String url = "https://api.withdraw-service.example/APIs/Drawer.asmx/AddBank?token=YOUR_API_TOKEN&phone="+mob+"&name="+Uri.encode(name)+"&accno="+Uri.encode(accno)+"&ifsc="+Uri.encode(ifsc)+"&bankname="+Uri.encode(bankname)+"&address="+Uri.encode(address);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.getString("message").equals("Successfully Added!")){
                       Toast.makeText(WithdrawFunds.this, "Bank Details Saved!", Toast.LENGTH_SHORT).show();

                    }



                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        rq.add(stringRequest);
    }
    /**
     * Fills the given fields from the saved bank record for this phone number.
     */
    void DisplayBank(TextInputEditText name,TextInputEditText Accno,TextInputEditText Ifsc,TextInputEditText Bankname,TextInputEditText add){
        RequestQueue rq = Volley.newRequestQueue(this);
        String url = "https://api.withdraw-service.example/APIs/Drawer.asmx/DisplayBank?token=YOUR_API_TOKEN&phone="+mob;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // Each element overwrites the fields, so the last row in the array wins, and
                    // an empty array leaves the fields untouched.
                    for(int i = 0; i < jsonArray.length(); i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String Name = jsonObject.getString("Name");
                        String accno = jsonObject.getString("accno");
                        String ifsc = jsonObject.getString("ifsc");
                        String bankname = jsonObject.getString("bankname");
                        String address = jsonObject.getString("address");
                        name.setText(Name);
                        Accno.setText(accno);
                        Ifsc.setText(ifsc);
                        Bankname.setText(bankname);
                        add.setText(address);

                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(WithdrawFunds.this, error.getMessage()+"", Toast.LENGTH_SHORT).show();
            }
        });
        rq.add(stringRequest);
    }

    /**
     * Saves the UPI ID under the wallet type in status, for example "Paytm".
     */
    void InsertUPI(String status,String upi){
        RequestQueue rq = Volley.newRequestQueue(this);
        String url = "https://api.withdraw-service.example/APIs/Drawer.asmx/AddUPI?token=YOUR_API_TOKEN&phone="+mob+"&type="+Uri.encode(status)+"&upi="+Uri.encode(upi);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.getString("message").equals("Successfully Added!")){
                        Toast.makeText(WithdrawFunds.this, "UPI Saved!", Toast.LENGTH_SHORT).show();

                    }



                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        rq.add(stringRequest);
    }
    /**
     * Fetches the saved ID for this phone number and wallet type. As in DisplayBank, the last
     * element of the array ends up in the field.
     */
    void DisplayUPI(String status,TextInputEditText textInputEditText){
        RequestQueue rq = Volley.newRequestQueue(this);
        String url = "https://api.withdraw-service.example/APIs/Drawer.asmx/DisplayUPI?token=YOUR_API_TOKEN&phone="+mob+"&type="+Uri.encode(status);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for(int i = 0; i < jsonArray.length(); i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String UPI = jsonObject.getString("UPI");
                        textInputEditText.setText(UPI);

                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(WithdrawFunds.this, error.getMessage()+"", Toast.LENGTH_SHORT).show();
            }
        });
        rq.add(stringRequest);
    }

    /**
     * The dialog cannot be dismissed by back or by tapping outside, so OKAY is the only way out;
     * it goes to HomePage and finishes this activity.
     */
    void ConfirmBox(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Withdraw Request Success!");
        builder.setCancelable(false);
        builder.setMessage("Your Withdrawal Request Submitted Successfully. We will Redeem your Points within 10 - 30 Minutes.");
        builder.setPositiveButton("OKAY", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
                startActivity(new Intent(WithdrawFunds.this,HomePage.class));
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    /**
     * Asks the server whether the amount can be withdrawn and passes every payout detail through
     * unchanged to RequestAPI.
     */
    void CalculateWithdraw(String status,String name, String acc, String ifsc, String bankname, String address, String upi){


            // parseInt accepts only an optional sign and digits within int range. For example
            // "500" gives 500, while "", "460.5" or "99999999999" throw NumberFormatException
            // here, before any request is built.
            int intamt = Integer.parseInt(amt.getText().toString());

            String url = "https://api.withdraw-service.example/APIs/Drawer.asmx/CalculateWithdraw?token=YOUR_API_TOKEN&withdrawAmount=" + intamt + "&phone=" + mob;
            RequestQueue rq = Volley.newRequestQueue(WithdrawFunds.this);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                       JSONObject jsonObject = new JSONObject(response);

                        String message = jsonObject.getString("message");
                       // The server message is always shown. On any reply other than success a
                       // second toast follows.
                       Toast.makeText(WithdrawFunds.this,message + "", Toast.LENGTH_SHORT).show();

                       if(message.equals("Successfully Initiated!")){
                           // The exact "Successfully Initiated!" text is the only path to the
                           // actual withdraw request.
                           RequestAPI(status,name,acc,ifsc,bankname,address,upi);
                       }else {
                           Toast.makeText(WithdrawFunds.this, "Please Enter Valid Amount!", Toast.LENGTH_SHORT).show();
                            }

                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(WithdrawFunds.this, "Withdraw Request Failed!", Toast.LENGTH_SHORT).show();
                }
            });
            rq.add(stringRequest);


    }

    /**
     * Fetches the balance for the given phone number and writes the three withdrawal rules into
     * the text view.
     */
    void WithdrawBalance(String mob){
        RequestQueue rq = Volley.newRequestQueue(this);
        String url = "https://api.withdraw-service.example/APIs/Drawer.asmx/DisplayFunds?token=YOUR_API_TOKEN&phone="+mob;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for(int i = 0; i < jsonArray.length(); i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        jsonObject.getString("Points");

                        String WithdrawablePoints = jsonObject.getString("WithdrawPoints");
                        // For example, WithdrawPoints "1200" makes the third line read "Your
                        // Winning Balance : Rs 1200". With several elements, the last one written
                        // stays.
                        withdrawRules.setText("1. Minimum Withdrawal :- 460\n" +
                                "\n2. Withdrawal Time 9AM to 11.30PM\n"+
                                "\n3. Your Winning Balance : Rs "+WithdrawablePoints);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(WithdrawFunds.this, error.getMessage()+"", Toast.LENGTH_SHORT).show();
            }
        });
        rq.add(stringRequest);
    }

    /**
     * Asks the server to push a notification to the fixed topic "Topic1" with the given title and
     * message encoded into the query. The application context keeps the toasts independent of this
     * activity, which may already be finishing.
     */
    public void sendNotification(String title, String message) {
        // Create a request queue using Volley
        RequestQueue queue = Volley.newRequestQueue(this);

        // Define the URL of your push notification API
        String url = "https://api.withdraw-service.example/APIs/Home.asmx/SendNotification?deviceToken=Topic1&title="
                + Uri.encode(title) + "&message=" + Uri.encode(message) + "&type=Single";

        // Create a GET request that triggers the notification
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                url,
                response -> {
                    // Notification sent successfully
                    Toast.makeText(getApplicationContext(), "Notification Sent!", Toast.LENGTH_SHORT).show();
                },
                error -> {
                    // Error occurred while sending notification
                    Toast.makeText(getApplicationContext(), "Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
                }
        );

        // Add the request to the queue
        queue.add(stringRequest);
    }

}
