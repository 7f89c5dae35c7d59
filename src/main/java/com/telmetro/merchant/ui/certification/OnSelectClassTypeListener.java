package com.telmetro.merchant.ui.certification;

import com.telmetro.model.merchant.dao.ClassCatalogueDto;

/**
 * Callback of SelectClassTypeDialog: receives the catalogue entry the user confirmed.
 */
public interface OnSelectClassTypeListener {
    void onSelect(ClassCatalogueDto type);
}
