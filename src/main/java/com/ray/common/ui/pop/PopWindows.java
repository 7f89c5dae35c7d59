/*
 * A builder that collects a width, an adapter and a click handler, then shows them as a popup
 * list. show builds a ListView on the adapter that list set, wraps it in a focusable PopupWindow,
 * and drops it below the anchor. The handler receives the window itself, because a row click does
 * not close the popup.
 */
package com.ray.common.ui.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.DimenRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * A list in a popup window shown under an anchor view:
 * {@code PopWindows.build(activity, anchor).widthRes(..).list(items, adapter, click).show()}.
 */
public class PopWindows {

    /**
     * Click on a row of the popup list.
     */
    public interface ItemClick {
        void onItemClick(PopupWindow popupWindow, AdapterView<?> parent, int position);
    }

    private final Activity activity;
    private final View anchor;
    /**
     * Wrap content unless widthRes replaces it with a pixel size.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private BasePopListAdapter<?> adapter;
    private ItemClick itemClick;

    private PopWindows(Activity activity, View anchor) {
        this.activity = activity;
        this.anchor = anchor;
    }

    public static PopWindows build(Activity activity, View anchor) {
        return new PopWindows(activity, anchor);
    }

    public PopWindows widthRes(@DimenRes int widthRes) {
        // getDimensionPixelSize converts the dimension to whole pixels for the current screen
        // density.
        width = activity.getResources().getDimensionPixelSize(widthRes);
        return this;
    }

    public <T> PopWindows list(List<T> items, BasePopListAdapter<T> adapter, ItemClick itemClick) {
        // The adapter keeps its own copy of items, made here before show runs.
        adapter.setItems(items);
        this.adapter = adapter;
        this.itemClick = itemClick;
        return this;
    }

    public void show() {
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        // The final true makes the popup focusable, so it takes key input such as the back key;
        // its height wraps the list.
        final PopupWindow popupWindow = new PopupWindow(listView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside the window close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Together with the background set above, a touch outside the window dismisses it.
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClick != null) {
                    // The window is passed so the handler can dismiss it after a choice.
                    itemClick.onItemClick(popupWindow, parent, position);
                }
            }
        });
        // Places the window just below the anchor's bottom-left corner.
        popupWindow.showAsDropDown(anchor);
    }
}
