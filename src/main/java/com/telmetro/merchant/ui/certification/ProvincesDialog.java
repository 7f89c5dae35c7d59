/*
 * Builds three RecyclerView columns over the shared province, city and district lists, each with
 * its own adapter, a start-snap helper and an idle-scroll listener. When a column stops scrolling,
 * the row at its top is read and passed to onColumnSettled. For a province or city change, it
 * updates the index fields, re-points the lower adapters and jumps their columns to the reset row.
 * The indices address the lists as provinceItems[p], cityItems[p][c] and areaItems[p][c][a], and
 * confirm reads the names at those indices.
 */
package com.telmetro.merchant.ui.certification;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telmetro.merchant.R;

import java.util.ArrayList;

/**
 * Full-screen region picker with three columns (province, city, district). Each column snaps its
 * rows to the top; the row at the top of a column is the chosen one. Changing a province resets
 * city and district, changing a city resets the district. Confirm hands the three names and
 * indices to the listener and closes the dialog.
 */
public class ProvincesDialog extends Dialog {
    private ArrayList<JsonBean> provinceItems;
    private ArrayList<ArrayList<String>> cityItems;
    private ArrayList<ArrayList<ArrayList<String>>> areaItems;

    private RecyclerView rvProvince;
    private RecyclerView rvCity;
    private RecyclerView rvRegion;
    private ProvincialCapitalAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private ReginAdapter reginAdapter;

    /**
     * All three start at 0, matching the adapters' initial state, so confirming without scrolling
     * picks the first province, its first city and that city's first district.
     */
    private int provinceIndex;
    private int cityIndex;
    private int areaIndex;

    private ProvincialCityRegionLinser linser;

    public ProvincesDialog(@NonNull Context context, ArrayList<JsonBean> provinceItems,
                           ArrayList<ArrayList<String>> cityItems,
                           ArrayList<ArrayList<ArrayList<String>>> areaItems, int themeResId) {
        super(context, themeResId);
        this.provinceItems = provinceItems;
        this.cityItems = cityItems;
        this.areaItems = areaItems;
        setContentView(R.layout.dialog_provinces);

        rvProvince = findViewById(R.id.rv_province);
        rvCity = findViewById(R.id.rv_city);
        rvRegion = findViewById(R.id.rv_region);
        provinceAdapter = new ProvincialCapitalAdapter(cityItems, context, provinceItems, areaItems);
        cityAdapter = new CityAdapter(cityItems, context, provinceItems, areaItems);
        reginAdapter = new ReginAdapter(cityItems, context, provinceItems, areaItems);
        initColumn(rvProvince, provinceAdapter);
        initColumn(rvCity, cityAdapter);
        initColumn(rvRegion, reginAdapter);

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linser != null) {
                    // A city with no districts gives an empty name instead of reading areaIndex
                    // from an empty list.
                    ArrayList<String> areas = ProvincesDialog.this.areaItems.get(provinceIndex).get(cityIndex);
                    linser.setProvincialCityRegionLinser(
                            ProvincesDialog.this.provinceItems.get(provinceIndex).getName(),
                            ProvincesDialog.this.cityItems.get(provinceIndex).get(cityIndex),
                            areas.isEmpty() ? "" : areas.get(areaIndex),
                            provinceIndex, cityIndex, areaIndex);
                }
                // The dialog is dismissed whether or not a listener is set.
                dismiss();
            }
        });
    }

    private void initColumn(final RecyclerView column, RecyclerView.Adapter adapter) {
        column.setLayoutManager(new LinearLayoutManager(getContext()));
        column.setAdapter(adapter);
        // Each column gets its own StartSnapHelper, since a snap helper attaches to a single
        // RecyclerView.
        new StartSnapHelper().attachToRecyclerView(column);
        column.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state is handled, so a drag or fling reports once after the snap
                // has settled, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onColumnSettled(column, topPosition(column));
                }
            }
        });
    }

    /**
     * Adapter position of the row that sits at the top of the column, i.e. the chosen one.
     */
    private int topPosition(RecyclerView column) {
        LinearLayoutManager lm = (LinearLayoutManager) column.getLayoutManager();
        // The first visible row may be partly scrolled above the top padding, which the check
        // below corrects for.
        int first = lm.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) return 0;
        View child = lm.findViewByPosition(first);
        // The same half-row rule as StartSnapHelper: a row mostly scrolled away gives way to the next.
        if (child.getBottom() - column.getPaddingTop() < child.getHeight() / 2
                && first + 1 < lm.getItemCount()) {
            // Example with 40px rows and no top padding: a first row whose bottom is at 15 gives
            // 15 < 20, so the next row is chosen, while a bottom at 25 keeps the first row. The
            // item-count check keeps the result inside the adapter.
            return first + 1;
        }
        return first;
    }

    private void onColumnSettled(RecyclerView column, int position) {
        if (column == rvProvince) {
            // Settling on the current row does nothing, so a scroll that comes back to the same
            // province does not reset the city and district.
            if (position != provinceIndex) selectProvince(position, 0, 0);
        } else if (column == rvCity) {
            if (position != cityIndex) selectCity(position, 0);
        } else {
            // The district column has no column below it, so only its index is stored.
            areaIndex = position;
        }
    }

    private void selectProvince(int province, int city, int area) {
        provinceIndex = province;
        // Every adapter that holds a province index is given the new one before the columns are
        // scrolled.
        provinceAdapter.setProvincialCapitalPostion(province);
        cityAdapter.setProvincialCapitalPostion(province);
        reginAdapter.setCityPostion(city);
        reginAdapter.setProvincialCapitalPostion(province);
        cityIndex = city;
        areaIndex = area;
        // The lower columns are jumped so their chosen row sits at the top, matching the reset
        // indices; for example, setProvince(3, 2, 5) puts city row 2 and district row 5 at the
        // top.
        scrollToTop(rvCity, city);
        scrollToTop(rvRegion, area);
    }

    private void selectCity(int city, int area) {
        cityIndex = city;
        reginAdapter.setCityPostion(city);
        areaIndex = area;
        scrollToTop(rvRegion, area);
    }

    /**
     * Offset 0 aligns the row with the column's start, which is where topPosition looks for the
     * chosen row.
     */
    private void scrollToTop(RecyclerView column, int position) {
        ((LinearLayoutManager) column.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    public void setProvincialCityRegionLinser(ProvincialCityRegionLinser linser) {
        // With no listener set, confirm only closes the dialog.
        this.linser = linser;
    }

    /**
     * Chooses the given province, city and district and scrolls the three columns to them.
     */
    public void setProvince(int provinceIndex, int cityIndex, int areaIndex) {
        // Calls selectProvince directly, skipping onColumnSettled's changed-position check, so the
        // given city and district apply even when the province is unchanged. The province column
        // is scrolled here because selectProvince leaves it alone.
        selectProvince(provinceIndex, cityIndex, areaIndex);
        scrollToTop(rvProvince, provinceIndex);
    }
}
