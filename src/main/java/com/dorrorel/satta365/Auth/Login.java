/*
 * Signs a phone in once per install. onCreate skips straight to SecurityPIn when the
 * "MobileNumber" preferences already hold a phone, and otherwise shows the form. A click runs the
 * checks in order, ten digits for the phone and then a non-empty password, and API sends both to
 * the Login call. Only the exact reply "Login Successful!" stores the phone under "Phone" and
 * moves on to SecurityPIn. The stored phone is what SecurityPIn, Forgotpassword and the Drawer
 * screens read.
 */
package com.dorrorel.satta365.Auth;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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
 * The launcher. A phone already stored in "MobileNumber" goes straight on to the PIN; else the
 * phone and password are checked by the Login call and the phone is stored on success.
 */
public class Login extends AppCompatActivity {
    TextInputEditText phone, password;
    MaterialButton login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = getSharedPreferences("MobileNumber", MODE_PRIVATE);
        // Any value other than the default "0" counts as signed in. The return keeps the rest of
        // onCreate from inflating a layout for an activity that is already finishing.
        if (!sharedPreferences.getString("Phone", "0").equals("0")) {
            startActivity(new Intent(Login.this, SecurityPIn.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        ValidationClass validationClass = new ValidationClass();
        phone = findViewById(R.id.Phone);
        password = findViewById(R.id.Password);
        login = findViewById(R.id.login);

        login.setOnClickListener(v -> {
            // Digits has already set the error and focus on the phone field, so this branch needs
            // no body. For example, "98765" fails as five digits, and the password is not looked
            // at until the phone passes.
            if (!validationClass.Digits(phone, 10)) {
            } else if (password.getText().toString().isEmpty()) {
                password.setError("Enter Password");
            } else {
                // The password is sent as typed, with no trimming.
                API(phone.getText().toString(), password.getText().toString());
            }
        });
    }

    void API(String mob, String pass) {
        RequestQueue rq = Volley.newRequestQueue(this);
        String url = "https://api.example/APIs/Home.asmx/Login?token=YOUR_API_TOKEN&phone=" + Uri.encode(mob) + "&password=" + Uri.encode(pass);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        String msg = new JSONObject(response).getString("message");
                        // The whole server text must match exactly. Any other wording, even a
                        // change of case, counts as failure and leaves the stored phone as it was.
                        if (msg.equals("Login Successful!")) {
                            SharedPreferences.Editor editor = getSharedPreferences("MobileNumber", MODE_PRIVATE).edit();
                            editor.putString("Phone", mob);
                            // apply updates the in-memory preferences at once, so SecurityPIn's
                            // read in its onCreate already sees the new phone.
                            editor.apply();
                            startActivity(new Intent(Login.this, SecurityPIn.class));
                            finish();
                        }
                        // This also runs on success, after finish, so the message still shows
                        // while the next screen opens.
                        Toast.makeText(Login.this, msg, Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> Toast.makeText(Login.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show());
        rq.add(stringRequest);
    }
}
