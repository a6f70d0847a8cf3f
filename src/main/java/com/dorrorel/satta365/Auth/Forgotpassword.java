/*
 * Lets the owner of the stored phone set a new password. The click handler checks that the first
 * field is not empty and that both fields are equal. Only then does API send the phone and
 * password as query parameters of a GET to the ChangePassword call. The phone comes from the
 * "MobileNumber" preferences that Login fills, so it is "0" if that never happened. The server's
 * "message" is shown as a toast, and back returns to HomePage.
 */
package com.dorrorel.satta365.Auth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrorel.satta365.Home.HomePage;
import com.dorrorel.satta365.R;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Menu's "Change Password": the new password twice, sent with the ChangePassword call.
 */
public class Forgotpassword extends AppCompatActivity {
    TextInputEditText password, confirm;
    MaterialButton submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpassword);
        // Read once at creation; the default "0" is the same value Login treats as no stored
        // phone.
        String mob = getSharedPreferences("MobileNumber", MODE_PRIVATE).getString("Phone", "0");
        password = findViewById(R.id.Password);
        confirm = findViewById(R.id.Confirm);
        submit = findViewById(R.id.submit);

        submit.setOnClickListener(v -> {
            String pass = password.getText().toString();
            if (pass.isEmpty()) {
                password.setError("Enter Password");
            } else if (!pass.equals(confirm.getText().toString())) {
                confirm.setError("Passwords do not match");
            } else {
                API(mob, pass);
            }
        });
    }

    void API(String mob, String pass) {
        RequestQueue rq = Volley.newRequestQueue(this);
        // Uri.encode escapes characters such as & or + in the password, which would otherwise cut
        // or change the query string.
        String url = "https://api.example/APIs/Drawer.asmx/ChangePassword?token=YOUR_API_TOKEN&phone=" + Uri.encode(mob) + "&password=" + Uri.encode(pass);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        // A reply that is not a JSON object, or has no "message" key, throws
                        // JSONException and nothing is shown.
                        Toast.makeText(Forgotpassword.this, new JSONObject(response).getString("message"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> Toast.makeText(Forgotpassword.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show());
        rq.add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        // Back starts HomePage anew with no animation and closes this screen, instead of popping
        // the stack.
        startActivity(new Intent(this, HomePage.class));
        overridePendingTransition(0, 0);
        finish();
    }
}
