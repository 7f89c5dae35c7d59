package com.telmetro.model.merchant.trans;

/**
 * Runs a chain for the UI: work on the io scheduler, results on the main thread. The same as
 * com.telmetro.model.merchant.compose.UITransformer, under the name some screens import.
 */
public class UITransformer<T> extends com.telmetro.model.merchant.compose.UITransformer<T> {

    public UITransformer() {
    }
}
