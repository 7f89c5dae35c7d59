package com.telmetro.merchant.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetro.merchant.R;
import com.telmetro.merchant.models.ItemHomeFunction;
import com.ray.common.ui.adapter.BaseRecyclerAdapter;

public class MainFunctionAdapter extends BaseRecyclerAdapter<ItemHomeFunction, MainFunctionAdapter.FunctionViewHolder> {

    private LayoutInflater inflater;

    public MainFunctionAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public FunctionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewGroup == null) throw new NullPointerException(
                "Argument 'viewGroup' of type ViewGroup (#0 out of 2, zero-based) is marked by " +
                        "@android.support.annotation.NonNull but got null for it");
        View view = inflater.inflate(R.layout.item_main_functions, viewGroup, false);
        return new FunctionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FunctionViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ItemHomeFunction item = getItem(position);
        holder.tvFunction.setText(item.getDeptName());
        Drawable drawable = context.getResources().getDrawable(item.getDeptRes());
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.tvFunction.setCompoundDrawables(null, drawable, null, null);

        holder.tvMessageNum.setVisibility(View.GONE);
        if (item == ItemHomeFunction.Message && unreadHuanxinMessageNum > 0) {
            holder.tvMessageNum.setText(String.valueOf(unreadHuanxinMessageNum));
            holder.tvMessageNum.setVisibility(View.VISIBLE);
        }
    }


    public class FunctionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_function)
        TextView tvFunction;
        @BindView(R.id.tv_messageNum)
        TextView tvMessageNum;

        public FunctionViewHolder(@NonNull View itemView) {
            super(itemView);
            if (itemView == null) throw new NullPointerException(
                    "Argument 'itemView' of type View (#0 out of 1, zero-based) is marked by " +
                            "@android.support.annotation.NonNull but got null for it");
            ButterKnife.bind(this, itemView);
        }
    }

    private int unreadHuanxinMessageNum;

    public void setUnreadHuanxinMessageNum(int unreadHuanxinMessageNum) {
        this.unreadHuanxinMessageNum = unreadHuanxinMessageNum;
        notifyDataSetChanged();
    }
}
