package com.ray.empty_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ray.common.ui.R;

/**
 * Shows a state (loading, no record, network or request error with a retry button, or any given
 * layout) over the list it sits on; hideAbove removes the state and hides the view again.
 */
public class EmptyView extends FrameLayout {

    private View stateView;

    public EmptyView(Context context) {
        super(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showLoading() {
        showState(R.layout.comui_empty_loading);
    }

    public void showNoRecord() {
        showState(R.layout.comui_empty_no_record);
    }

    public void showNetworkError(OnClickListener retry) {
        showError(R.string.comui_empty_network_error, retry);
    }

    public void showRequestError(OnClickListener retry) {
        showError(R.string.comui_empty_request_error, retry);
    }

    /**
     * Shows a layout resource as the state, or, for a drawable/mipmap, the no-record state with
     * that icon.
     */
    public void showEmpty(int res) {
        if ("layout".equals(getResources().getResourceTypeName(res))) {
            showState(res);
            return;
        }
        View view = showState(R.layout.comui_empty_no_record);
        ImageView icon = view.findViewById(R.id.comui_empty_icon);
        icon.setImageResource(res);
        icon.setVisibility(VISIBLE);
    }

    /**
     * Removes the shown state.
     */
    public void hideAbove() {
        if (stateView != null) {
            removeView(stateView);
            stateView = null;
        }
        if (getChildCount() == 0) {
            setVisibility(GONE);
        }
    }

    private void showError(int textRes, OnClickListener retry) {
        View view = showState(R.layout.comui_empty_error);
        TextView text = view.findViewById(R.id.comui_empty_text);
        text.setText(textRes);
        view.findViewById(R.id.comui_empty_retry).setOnClickListener(retry);
    }

    private View showState(int layoutRes) {
        if (stateView != null) {
            removeView(stateView);
        }
        stateView = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        addView(stateView);
        setVisibility(VISIBLE);
        return stateView;
    }
}
