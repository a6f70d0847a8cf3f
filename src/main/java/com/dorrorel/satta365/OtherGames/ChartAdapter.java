/*
 * Shows chart rows in a RecyclerView, one row per ChartModel, each filled from the list by
 * position. Charts builds that list sorted by day and hands it here. The adapter keeps the same
 * list object, so getItemCount and binding always reflect its current contents.
 */
package com.dorrorel.satta365.OtherGames;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.satta365.R;

import java.util.List;

public class ChartAdapter extends RecyclerView.Adapter<ChartAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; one entry per row in display order.
     */
    List<ChartModel>list;

    public ChartAdapter(List<ChartModel> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows use the normalchart layout; attachToRoot is false because the RecyclerView attaches
        // the view itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.normalchart, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChartModel model=list.get(position);
        holder.Day.setText(list.get(position).getDay());
        holder.Date.setText(list.get(position).getDate());
        // R1 to R6 map to the Result1 to Result6 views, which Charts fills with one game's result
        // each.
        holder.R1.setText(list.get(position).getR1());
        holder.R2.setText(list.get(position).getR2());
        holder.R3.setText(list.get(position).getR3());
        holder.R4.setText(list.get(position).getR4());
        holder.R5.setText(list.get(position).getR5());
        holder.R6.setText(list.get(position).getR6());
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder
    {

        TextView Day,Date,R1,R2,R3,R4,R5,R6;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Lookups happen once per holder, so binding only has to set text.
            Day = itemView.findViewById(R.id.Day);
            Date=itemView.findViewById(R.id.Date);
            R1=itemView.findViewById(R.id.Result1);
            R2=itemView.findViewById(R.id.Result2);
            R3=itemView.findViewById(R.id.Result3);
            R4=itemView.findViewById(R.id.Result4);
            R5=itemView.findViewById(R.id.Result5);
            R6=itemView.findViewById(R.id.Result6);

        }
    }
}
