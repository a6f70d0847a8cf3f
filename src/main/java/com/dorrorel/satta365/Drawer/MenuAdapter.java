/*
 * Binds a list of MenuModel entries to RecyclerView rows and turns a tap on a row into an action
 * chosen by the row's label text. Most labels start another screen and then finish the hosting
 * activity, so the adapter relies on its context being an AppCompatActivity. Other labels open a
 * share chooser, a view intent, an in-place dialog for point transfer or language, or a logout
 * confirmation. Two SharedPreferences files are used: "MobileNumber", which is fetched on each
 * bind and cleared on logout, and "Language", which stores the chosen language code before
 * HomePage is restarted.
 */
package com.dorrorel.satta365.Drawer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.satta365.Auth.Forgotpassword;
import com.dorrorel.satta365.Auth.Login;
import com.dorrorel.satta365.Home.HomePage;
import com.dorrorel.satta365.R;
import com.dorrorel.satta365.Refer;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

         /**
          * Used both to start activities and, through casts to AppCompatActivity, to finish the
          * host, so it must be an activity and not an application context.
          */
         Context context;
        /**
         * Held by reference, not copied; item count and every click lookup read from this same
         * list.
         */
        List <MenuModel>list;
        public MenuAdapter(Context context, List <MenuModel>list)
        {
            this.context=context;
            this.list=list;
        }

        @NonNull
        @Override
        public MenuAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The inflater takes its context from the parent, but the row is inflated with a null
            // root, so the XML root's layout parameters are not resolved against the RecyclerView.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MenuAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // This preferences handle is captured by the Logout handler further down, which clears
            // every key in this file.
            SharedPreferences sharedPreferences = context.getSharedPreferences("MobileNumber", Context.MODE_PRIVATE);
            String key = "Phone";
            String defaultValue = "0";
            String Phone = sharedPreferences.getString(key, defaultValue);
            MenuModel model = list.get(position);
            // The title comes from the model's name and the icon from its drawable resource id, so
            // each recycled row is fully overwritten on every bind.
            holder.titleView.setText(list.get(position).getName());
            holder.iconView.setImageResource(list.get(position).getImage());

            // The click handler looks the entry up again using the position captured when this row
            // was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every tap shows the label as a toast before the switch runs, including taps
                    // on labels that match no case.
                    Toast.makeText(context, "" + list.get(position).getName(), Toast.LENGTH_SHORT).show();

                    // A switch on a String compares with equals, so the text must match exactly;
                    // for example, "Profile" starts Profile, while "profile" would match no case
                    // and do nothing beyond the toast.
                    switch (list.get(position).getName()) {
                        case "Profile":
                            // Finishing the host right after starting the next screen removes the
                            // menu from the back stack, so back from the new screen does not
                            // return here.
                            context.startActivity(new Intent(context, Profile.class));
                            ((AppCompatActivity) context).finish();
                            break;
                        case "Add Points":
                            context.startActivity(new Intent(context, AddFunds.class));
                            ((AppCompatActivity) context).finish();
                            break;
                        case "Withdraw Points":
                            // Unlike the other navigation cases, this one attaches a string extra
                            // under the key "Home" with the value "Menu".
                            Intent in=new Intent(context,WithdrawFunds.class);
                            in.putExtra("Home","Menu");
                            context.startActivity(in);
                            ((AppCompatActivity) context).finish();
                            break;
                        case "Transfer Points":
                            Dialog transferDialog;
                            transferDialog = new Dialog(context);

                            // The dialog is shown first and its content is set afterwards; the
                            // findViewById calls below must come after setContentView or they
                            // would return null.
                            transferDialog.show();
                            transferDialog.setContentView(R.layout.dialogtransfer);

                            EditText emailEditText = transferDialog.findViewById(R.id.emailEditText);
                            EditText amountEditText = transferDialog.findViewById(R.id.amountEditText);
                            Button submitButton = transferDialog.findViewById(R.id.submitButton);

                            // The dialog stays open after either branch, because nothing here
                            // dismisses it.
                            submitButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String email = emailEditText.getText().toString().trim();
                                    String amount = amountEditText.getText().toString().trim();

                                    // Both trimmed fields must be non-empty; for example, an
                                    // amount of "50" with a blank email falls into the else branch
                                    // and shows the fill-all-fields toast.
                                    if (!email.isEmpty() && !amount.isEmpty()) {
                                        // Display the entered email and amount in a Toast
                                        Toast.makeText(context, "Email: " + email + "\nAmount: " + amount, Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(context, "Please fill all fields", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                            break;

                        case "Language":
                            // This file holds one key, "Lang", whose value is one of the four
                            // codes "Eng", "Hin", "Mar" or "Tam" written by the handlers below.
                            SharedPreferences languagePrefs = context.getSharedPreferences("Language", Context.MODE_PRIVATE);
                            Dialog languageDialog;
                            languageDialog = new Dialog(context);
                            // Content is set before the views are looked up, and the dialog is
                            // shown only at the end, after every listener has been attached.
                            languageDialog.setContentView(R.layout.language);

                            TextView teng = languageDialog.findViewById(R.id.English);
                            TextView thindi = languageDialog.findViewById(R.id.Hindi);
                            TextView tmarathi = languageDialog.findViewById(R.id.Marathi);
                            TextView tTamil = languageDialog.findViewById(R.id.Tamil);

                            // The default "0" matches none of the four checks below, so when no
                            // language has been saved yet all four labels keep the colours from
                            // the layout.
                            String Lang = languagePrefs.getString("Lang", "0");

                            // The four checks are independent ifs, but a stored value can equal at
                            // most one code, so at most one label turns red and the other three
                            // turn black.
                            if (Lang.equals("Eng")) {
                                teng.setTextColor(Color.RED);
                                thindi.setTextColor(Color.BLACK);
                                tmarathi.setTextColor(Color.BLACK);
                                tTamil.setTextColor(Color.BLACK);
                            }
                            if (Lang.equals("Hin")) {
                                teng.setTextColor(Color.BLACK);
                                thindi.setTextColor(Color.RED);
                                tmarathi.setTextColor(Color.BLACK);
                                tTamil.setTextColor(Color.BLACK);

                            }
                            if (Lang.equals("Mar")) {
                                teng.setTextColor(Color.BLACK);
                                thindi.setTextColor(Color.BLACK);
                                tmarathi.setTextColor(Color.RED);
                                tTamil.setTextColor(Color.BLACK);

                            }
                            if (Lang.equals("Tam")) {
                                teng.setTextColor(Color.BLACK);
                                thindi.setTextColor(Color.BLACK);
                                tmarathi.setTextColor(Color.BLACK);
                                tTamil.setTextColor(Color.RED);

                            }

                            teng.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // apply() updates the in-memory preferences at once and writes
                                    // to disk in the background, so the new code is already
                                    // readable when HomePage starts.
                                    SharedPreferences.Editor editor = languagePrefs.edit();
                                    editor.putString("Lang", "Eng");
                                    editor.apply();
                                    context.startActivity(new Intent(context, HomePage.class));
                                    ((AppCompatActivity) context).finish();
                                    languageDialog.dismiss();
                                }
                            });
                            // Follows the same steps as the English handler but stores "Hin"; the
                            // Marathi and Tamil handlers below differ only in storing "Mar" and
                            // "Tam".
                            thindi.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferences.Editor editor = languagePrefs.edit();
                                    editor.putString("Lang", "Hin");
                                    editor.apply();
                                    context.startActivity(new Intent(context, HomePage.class));
                                    ((AppCompatActivity) context).finish();
                                    languageDialog.dismiss();

                                }
                            });
                            tmarathi.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferences.Editor editor = languagePrefs.edit();
                                    editor.putString("Lang", "Mar");
                                    editor.apply();
                                    context.startActivity(new Intent(context, HomePage.class));
                                    ((AppCompatActivity) context).finish();
                                    languageDialog.dismiss();

                                }
                            });

                            tTamil.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferences.Editor editor = languagePrefs.edit();
                                    editor.putString("Lang", "Tam");
                                    editor.apply();
                                    context.startActivity(new Intent(context, HomePage.class));
                                    ((AppCompatActivity) context).finish();
                                    languageDialog.dismiss();

                                }
                            });
                            languageDialog.show();
                            break;
                        case "Wallet Statement":
                            // This case does not finish the host, so back from the wallet screen
                            // returns to the menu.
                            context.startActivity(new Intent(context, WalletStatements.class));

                            break;
                        case "Bid History":
                            context.startActivity(new Intent(context, BidHistory.class));
                            ((AppCompatActivity) context).finish();
                            break;
                        case "Refer and Earn":
                            context.startActivity(new Intent(context, Refer.class));
                            ((AppCompatActivity) context).finish();
                            break;
                        case "Win History":
                            context.startActivity(new Intent(context, WinHistory.class));
                            ((AppCompatActivity) context).finish();
                            break;
                        case "Game Rates":
                            context.startActivity(new Intent(context, GameRates.class));
                            ((AppCompatActivity) context).finish();
                            break;
                        case "Terms and Conditions":
                            context.startActivity(new Intent(context, Information.class));
                            ((AppCompatActivity) context).finish();
                            break;
                        case "Privacy & Policy":
                            context.startActivity(new Intent(context, Privacy.class));
                            ((AppCompatActivity) context).finish();
                            break;
                        case "Support":
                            context.startActivity(new Intent(context, Support.class));
                            ((AppCompatActivity) context).finish();
                            break;
                        case "Share with Friends":
                            // Sends a plain-text message through ACTION_SEND and wraps it in a
                            // chooser, so the user picks the target app on each share.
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out this awesome app: http://app-site.example/");
                            sendIntent.setType("text/plain");
                            context.startActivity(Intent.createChooser(sendIntent, "Share via"));
                            break;
                        case "Rate App":
                            // ACTION_VIEW on a parsed URI opens whatever app handles it; the host
                            // activity is left running.
                            Uri uri = Uri.parse("http://app-site.example/");
                            Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(rateIntent);
                            break;
                        case "Change Password":
                            context.startActivity(new Intent(context, Forgotpassword.class));
                            ((AppCompatActivity) context).finish();
                            break;
                        case "Logout":
                            // Logging out needs confirmation; nothing is changed until the
                            // positive button is pressed.
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("Logout!");
                            builder.setMessage("Are You Sure You Want to Logout?");
                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Starts Login and finishes the host, then clears every key in
                                    // "MobileNumber" with commit(), which writes synchronously;
                                    // the "Language" file is left as it is.
                                    context.startActivity(new Intent(context, Login.class));
                                    ((AppCompatActivity) context).finish();
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.clear();
                                    editor.commit();
                                }
                            });

                            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // cancel() only closes the confirmation dialog; the menu and
                                    // the stored preferences stay unchanged.
                                    dialog.cancel();
                                }
                            });

                            AlertDialog dialog = builder.create();
                            dialog.show();
                            break;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // One row for each list entry; an empty list shows no rows, and no click handler is
            // ever bound.
            return list.size();
        }

        /**
         * Caches the title and icon views of one inflated row, so each bind sets them without
         * searching the view tree again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            ImageView iconView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                // Both ids must exist in R.layout.menu; if either is missing, the field is null
                // and onBindViewHolder fails when it sets the text or image.
                titleView = itemView.findViewById(R.id.title_menu);
                iconView = itemView.findViewById(R.id.icon_menu);
            }
        };
    }
