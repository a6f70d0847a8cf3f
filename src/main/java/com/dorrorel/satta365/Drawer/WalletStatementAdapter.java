/*
 * RecyclerView adapter for wallet statement rows. Each row inflates R.layout.transaction and shows
 * a WalletStatementModel's date, status and msg as text.
 */
package com.dorrorel.satta365.Drawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.satta365.R;

import java.util.List;

/**
 * One row per statement line: its date, its status text and its transaction id.
 */
public class WalletStatementAdapter extends RecyclerView.Adapter<WalletStatementAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; the owner's later changes show only after a notify call.
     */
    List<WalletStatementModel> list;

    public WalletStatementAdapter(List<WalletStatementModel> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.Date.setText(list.get(position).getDate());
        holder.Status.setText(list.get(position).getStatus());
        // msg goes into the view named Message. The model's amt has no getter, so it is never
        // bound.
        holder.Message.setText(list.get(position).getMsg());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView Date, Status, Message;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            Date = itemView.findViewById(R.id.Date);
            Status = itemView.findViewById(R.id.Status);
            Message = itemView.findViewById(R.id.Message);
        }
    }
}
