/*
 * Binds stalineModel rows to the starlinechart layout, one row per list entry. Each row has a date
 * cell and thirteen result cells, r1 to r13, each set from the matching getter. The list is held
 * by reference, so its size at each call decides the row count.
 */
package com.dorrorel.satta365.OtherGames;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.satta365.R;

import java.util.List;

public class starlineAdapter extends RecyclerView.Adapter<starlineAdapter.ViewHolder> {
    /**
     * The same list object the caller passed; entries are shown in list order.
     */
    List<stalineModel>list;
    /**
     * Used only to get the inflater for new rows.
     */
    Context context;

    public starlineAdapter(List<stalineModel> list, Context context) {
        this.list = list;
        this.context=context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the context passed to the constructor, not the parent's
        // context.
        View view= LayoutInflater.from(context).inflate(R.layout.starlinechart, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        stalineModel model =list.get(position);
        // Every cell's text is overwritten on each bind, so a recycled row never keeps the
        // previous entry's values.
        holder.date.setText(list.get(position).getDate());
        holder.r1.setText(list.get(position).getR1());
        holder.r2.setText(list.get(position).getR2());
        holder.r3.setText(list.get(position).getR3());
        holder.r4.setText(list.get(position).getR4());
        holder.r5.setText(list.get(position).getR5());
        holder.r6.setText(list.get(position).getR6());
        holder.r7.setText(list.get(position).getR7());
        holder.r8.setText(list.get(position).getR8());
        holder.r9.setText(list.get(position).getR9());
        holder.r10.setText(list.get(position).getR10());
        holder.r11.setText(list.get(position).getR11());
        holder.r12.setText(list.get(position).getR12());
        holder.r13.setText(list.get(position).getR13());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Looked up once per holder. The ids r1 to r13 pair one to one with these fields, and the
         * date cell uses starlinedate.
         */
        TextView date,r1,r2,r3,r4,r5,r6,r7,r8,r9,r10,r11,r12,r13;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            date=itemView.findViewById(R.id.starlinedate);
            r1=itemView.findViewById(R.id.r1);
            r2=itemView.findViewById(R.id.r2);
            r3=itemView.findViewById(R.id.r3);
            r4=itemView.findViewById(R.id.r4);
            r5=itemView.findViewById(R.id.r5);
            r6=itemView.findViewById(R.id.r6);
            r7=itemView.findViewById(R.id.r7);
            r8=itemView.findViewById(R.id.r8);
            r9=itemView.findViewById(R.id.r9);
            r10=itemView.findViewById(R.id.r10);
            r11=itemView.findViewById(R.id.r11);
            r12=itemView.findViewById(R.id.r12);
            r13=itemView.findViewById(R.id.r13);
        }
    }
}
