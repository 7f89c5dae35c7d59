/*
 * Shows one row per city name in cityItems.get(provincialCapital), binding each row's text to the
 * city at its position. The chosen first-level index is the only state that changes, and setting
 * it redraws the whole list. provinceItems and areaItems are stored but not read here.
 */
package com.telmetro.merchant.ui.certification;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmetro.merchant.R;

import java.util.ArrayList;

/**
 * Adapter for the second-level list: the city names of cityItems under the current
 * first-level index.
 */
public class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<ArrayList<String>> cityItems;
    private ArrayList<JsonBean> provinceItems;
    private ArrayList<ArrayList<ArrayList<String>>> areaItems;
    /**
     * Starts at 0, so before any province is chosen the list shows the cities of the first one.
     */
    private int provincialCapital = 0;

    public CityAdapter(ArrayList<ArrayList<String>> cityItems, Context mContext, ArrayList<JsonBean> provinceItems, ArrayList<ArrayList<ArrayList<String>>> areaItems) {
        this.mContext = mContext;
        this.cityItems = cityItems;
        this.provinceItems = provinceItems;
        this.areaItems = areaItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selecor, parent, false);
        return new CityAdapter.ViewTextHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CityAdapter.ViewTextHolder textHolder = (CityAdapter.ViewTextHolder) holder;
        // The row position indexes the inner list of the current province; for example, with
        // provincialCapital 2 and position 0, the row shows cityItems.get(2).get(0).
        textHolder.tv_.setText(cityItems.get(provincialCapital).get(position));
    }

    @Override
    public int getItemCount() {
        // A null or empty outer list gives zero rows, so onBindViewHolder never indexes into it.
        if (null == cityItems || cityItems.size() == 0) {
            return 0;
        }
        return cityItems.get(provincialCapital).size();
    }

    /**
     * The list is redrawn from the cities of the new first-level index.
     */
    public void setProvincialCapitalPostion(int provincialCapital) {
        this.provincialCapital = provincialCapital;
        // notifyDataSetChanged is used because the whole row set is replaced, possibly with a
        // different count.
        notifyDataSetChanged();
    }

    public class ViewTextHolder extends RecyclerView.ViewHolder {
        TextView tv_;

        public ViewTextHolder(View itemView) {
            super(itemView);
            tv_ = itemView.findViewById(R.id.tv_);
        }
    }
}
