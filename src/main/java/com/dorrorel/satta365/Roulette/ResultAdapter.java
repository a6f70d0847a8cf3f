/*
 * Binds a list of roulette results into RecyclerView rows, one roulettechartitem row per entry
 * showing its round id and its result.
 */
package com.dorrorel.satta365.Roulette;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.satta365.R;

import java.util.List;

/**
 * One row per drawn roulette round: the round and its digit. The list is held by reference, as
 * ChartRoulette refills it in place.
 */
public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ViewHolder> {

    /**
     * The adapter reads size and items from this list on every call, so changes the owner makes
     * show once it calls a notify method.
     */
    List<RouletteResult> list;

    public ResultAdapter(List<RouletteResult> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.roulettechartitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind reads the item at this position afresh, so a recycled holder shows the current
        // entry rather than its old one.
        holder.txtRoundId.setText(list.get(position).getRoundid());
        holder.txtResult.setText(list.get(position).getResult());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder in its constructor, so binding does no findViewById calls.
         */
        TextView txtRoundId, txtResult;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtRoundId = itemView.findViewById(R.id.txtRoundId);
            txtResult = itemView.findViewById(R.id.txtResult);
        }
    }
}
