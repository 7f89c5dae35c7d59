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
 * Adapter for the second-level list: the city names of options2Items under the current
 * first-level index.
 */
public class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<ArrayList<String>> options2Items;
    private ArrayList<JsonBean> options1Items;
    private ArrayList<ArrayList<ArrayList<String>>> options3Items;
    private int provincialCapital = 0;

    public CityAdapter(ArrayList<ArrayList<String>> options2Items, Context mContext, ArrayList<JsonBean> options1Items, ArrayList<ArrayList<ArrayList<String>>> options3Items) {
        this.mContext = mContext;
        this.options2Items = options2Items;
        this.options1Items = options1Items;
        this.options3Items = options3Items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selecor, parent, false);
        return new CityAdapter.ViewTextHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CityAdapter.ViewTextHolder textHolder = (CityAdapter.ViewTextHolder) holder;
        textHolder.tv_.setText(options2Items.get(provincialCapital).get(position));
    }

    @Override
    public int getItemCount() {
        if (null == options2Items || options2Items.size() == 0) {
            return 0;
        }
        return options2Items.get(provincialCapital).size();
    }

    /**
     * The list is redrawn from the cities of the new first-level index.
     */
    public void setProvincialCapitalPostion(int provincialCapital) {
        this.provincialCapital = provincialCapital;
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
