/*
 * RecyclerView adapter over a list of GameRateModel. Each row inflates R.layout.rates and shows
 * the model's name and points as text. GameRates builds the list fully before creating the
 * adapter.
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
 * One row per GameRateModel: the game type's name and the points it pays.
 */
public class GameRateAdapter extends RecyclerView.Adapter<GameRateAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; later changes to it show only after a notify call.
     */
    List<GameRateModel> list;

    public GameRateAdapter(List<GameRateModel> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rates, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.Name.setText(list.get(position).getGamename());
        // getGamePoints returns a String, so setText shows it as text; an int here would be taken
        // as a resource id.
        holder.Points.setText(list.get(position).getGamePoints());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView Name, Points;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            Name = itemView.findViewById(R.id.Name);
            Points = itemView.findViewById(R.id.Points);
        }
    }
}
