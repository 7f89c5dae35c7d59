/*
 * Keeps a row of views in step with a parallel array of values, using each view's selected state
 * as the only record of which values are chosen. init pairs views[i] with datas[i], sets starting
 * states from a set and installs click handlers. Each item click flips that view, recomputes the
 * selected set, updates an optional select-all view and reports the set to the listener; the
 * select-all view flips every item at once. setSelect and getSelectItems read and write the same
 * view states, so init must have run first.
 */
package com.ray.common.ui.utils;

import android.support.annotation.NonNull;
import android.view.View;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * 组合选择
 */
public class MultiSelectLayoutHelper<T> {

    private SelectListener<T> selectListener;
    private View selectAllView;

    /**
     * Parallel arrays: views[i] stands for datas[i]. Null views are skipped everywhere, so their
     * values never appear in the selected set.
     */
    private View[] views;
    private T[] datas;


    /**
     * Same as the four-argument form with no select-all view.
     */
    public void init(@NonNull View[] views, T[] datas, Set<T> alreadySelect){
        init(null, views, datas, alreadySelect);
    }

    public void init(View selectAllView, @NonNull View[] views, T[] datas, Set<T> alreadySelect){
        this.selectAllView = selectAllView;
        this.views = views;
        this.datas = datas;

        if (selectAllView != null) {
            selectAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectAllView.isSelected()) {
                        selectAllView.setSelected(false);
                        selectAll(false);
                    } else {
                        selectAllView.setSelected(true);
                        selectAll(true);
                    }
                }
            });
        }

        for (int a = 0; a < views.length; a++) {
            View view = views[a];
            if (view == null) {
                continue;
            }
            final T data = datas[a];
            // A null alreadySelect starts every item unselected.
            if(alreadySelect == null){
                view.setSelected(false);
            }else {
                view.setSelected(alreadySelect.contains(data));
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean selected = v.isSelected();
                    v.setSelected(!selected);


                    Set<T> selects = getSelectItems();
                    if (selectAllView != null) {
                        // Select-all turns on only when the count of distinct selected values
                        // equals datas.length. For example, 3 views with 3 distinct values all
                        // selected give size 3 and select-all on; duplicate values or a null view
                        // keep the size below the length.
                        selectAllView.setSelected(selects != null && selects.size() == datas.length);
                    }


                    if (selectListener != null) {
                        selectListener.onSelect(selects);
                    }
                }
            });
        }
    }

    /**
     * Sets every non-null item to the same state, then reports the resulting set once instead of
     * once per item.
     */
    private void selectAll(boolean selected){
        if(views == null){
            return;
        }

        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setSelected(selected);
        }

        if(selectListener != null){
            selectListener.onSelect(getSelectItems());
        }
    }

    /**
     * Returns null before init; otherwise a new set of the values whose views are selected, empty
     * when none are.
     */
    public Set<T> getSelectItems(){
        if(views == null) {
            return null;
        }

        Set<T> items = new HashSet<>();
        int a = 0;
        for (View view : views) {
            if(view != null && view.isSelected()){
                items.add(datas[a]);
            }
            a++;
        }
        return items;
    }

    /**
     * A null collection clears every item and the select-all view. Unlike clicks, this path does
     * not notify the listener.
     */
    public void setSelect(Collection<T> selects){
        if(selects == null){
            clearSelect();
            return;
        }

        int a = 0;
        for(T data : datas){
            View view = views[a++];
            if (view != null) {
                view.setSelected(selects.contains(data));
            }
        }
        if(selectAllView != null) {
            // Select-all follows whether the collection holds every value in datas, not the views'
            // states.
            selectAllView.setSelected(selects.containsAll(Arrays.asList(datas)));
        }
    }

    private void clearSelect(){
        if(selectAllView != null){
            selectAllView.setSelected(false);
        }
        if(views == null){
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setSelected(false);
            }
        }
    }

    public void setSelectListener(SelectListener<T> selectListener) {
        this.selectListener = selectListener;
    }

    public interface SelectListener<T>{
        void onSelect(Set<T> allSelectDates);
    }
}
