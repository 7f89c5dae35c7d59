/*
 * Shows the merchant's customers as four lists under a segmented tab bar, one fragment per tab.
 * The fragments are built in initViewsAndEvents in the same order as mTitles and handed to the tab
 * layout together with this activity. tl1 is injected through @BindView, so it must be bound
 * before initViewsAndEvents uses it.
 */
package com.telmetro.merchant.ui.storeManage;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.telmetro.merchant.R;
import com.telmetro.merchant.ui.storeManage.fragment.BlacklistFragment;
import com.telmetro.merchant.ui.storeManage.fragment.CustomerListFragment;
import com.telmetro.merchant.ui.storeManage.fragment.NewCustomerFragment;
import com.flyco.tablayout.SegmentTabLayout;
import com.ray.common.ui.activity.BaseActivity;

import java.util.ArrayList;

/**
 * 商户管理: the merchant's customers in tabs, one fragment each: new followers, all followers, key
 * customers (flag "1") and the blacklist.
 */
public class BusinessManagementActivity extends BaseActivity {

    /**
     * Titles map by index to mFragments.
     */
    private String[] mTitles = {"新增客户", "全部客户", "重点客户", "黑名单"};
    /**
     * Filled only in initViewsAndEvents; the tab layout receives this list and swaps its fragments
     * into the container.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @BindView(R.id.tl_1)
    SegmentTabLayout tl1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_business_management;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setTitle("商户管理");
        mFragments.add(NewCustomerFragment.newInstance());
        // The 全部客户 tab gets an empty flag, where the 重点客户 list below gets "1".
        mFragments.add(CustomerListFragment.newInstance(""));
        mFragments.add(CustomerListFragment.newInstance(String.valueOf(1)));
        mFragments.add(BlacklistFragment.newInstance());
        // The fragments are placed into R.id.fl_change and switched as tabs are selected; a title
        // without a fragment at the same index would leave its tab with nothing to show.
        tl1.setTabData(mTitles, this, R.id.fl_change, mFragments);
    }
}
