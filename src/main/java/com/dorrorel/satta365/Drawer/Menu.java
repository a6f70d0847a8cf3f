/*
 * Shows a vertical list of fifteen menu entries, each a label paired with a drawable, and hands
 * them to MenuAdapter, which chooses what a tap does from the label text. Pressing back leaves
 * through HomePage with a slide animation rather than a plain return.
 */
package com.dorrorel.satta365.Drawer;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.satta365.Home.HomePage;
import com.dorrorel.satta365.R;

import java.util.ArrayList;
import java.util.List;

public class Menu extends AppCompatActivity {
    /**
     * Assigned in onCreate only after setContentView, because the view must exist before
     * findViewById can return it.
     */
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        recyclerView=findViewById(R.id.MenuRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Declares that changes to the adapter's content do not change the RecyclerView's own
        // size; the list below is filled once here and not changed afterwards.
        recyclerView.setHasFixedSize(true);
        List<MenuModel> list=new ArrayList<>();

        // Each label must match a case string in MenuAdapter's switch exactly, because taps are
        // routed by name; a label renamed here but not there produces only the toast.
        list.add(new MenuModel("Profile",R.drawable.baseline_person_24));
        list.add(new MenuModel("Add Points",R.drawable.baseline_add_circle_outline_24));
        list.add(new MenuModel("Withdraw Points",R.drawable.baseline_payments_24));
        list.add(new MenuModel("Wallet Statement",R.drawable.baseline_account_balance_wallet_24));
        list.add(new MenuModel("Transfer Points",R.drawable.baseline_currency_exchange_24));
        list.add(new MenuModel("Bid History",R.drawable.baseline_history_24));
        list.add(new MenuModel("Win History",R.drawable.baseline_emoji_events_24));
        list.add(new MenuModel("Game Rates",R.drawable.baseline_1x_mobiledata_24));
        list.add(new MenuModel("Language",R.drawable.baseline_language_24));
        list.add(new MenuModel("Refer and Earn",R.drawable.baseline_1x_mobiledata_24));
        list.add(new MenuModel("Support",R.drawable.baseline_support_agent_24));
        list.add(new MenuModel("Share with Friends",R.drawable.baseline_share_24));
        list.add(new MenuModel("Rate App",R.drawable.baseline_star_rate_24));
        list.add(new MenuModel("Change Password",R.drawable.baseline_lock_24));
        list.add(new MenuModel("Logout",R.drawable.baseline_logout_24));

        MenuAdapter adapter=new MenuAdapter(this,list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, HomePage is started explicitly with a right-in,
        // left-out slide, so leaving the menu by back always opens the home screen.
        super.onBackPressed();
        startActivity(new Intent(Menu.this, HomePage.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

}
