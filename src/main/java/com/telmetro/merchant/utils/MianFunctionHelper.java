/*
 * Maps a tapped home function tile to the screen it opens. Most ItemHomeFunction values start one
 * activity directly, Function first asks through a list dialog, and BusinessCertifi picks its
 * target from the signed-in merchant's certification flag. Intents are started on the given
 * context without FLAG_ACTIVITY_NEW_TASK, so that context should be an Activity.
 */
package com.telmetro.merchant.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.telmetro.merchant.models.ItemHomeFunction;
import com.telmetro.merchant.ui.goodPublish.GoodsPublishActivity;
import com.telmetro.merchant.ui.goodsManage.GoodsManagerActivity;
import com.telmetro.merchant.ui.accountManage.AccountManagementActivity;
import com.telmetro.merchant.ui.certification.CertificationStup1Activity;
import com.telmetro.merchant.ui.certification.ShopsInfoActivity;
import com.telmetro.merchant.ui.function.MarketingContentActivity;
import com.telmetro.merchant.ui.function.SettingSalesInfoActivity;
import com.telmetro.merchant.ui.message.MessageActivity;
import com.telmetro.merchant.ui.storeManage.BusinessManagementActivity;
import com.ray.common.dialogs.DialogHelp;
import com.telmetro.model.merchant.ServerMerchant;

/**
 * Opens the screen behind a home function tile. Each tile is wired here as its screen comes in.
 */
public class MianFunctionHelper {

    /**
     * item must not be null: a switch on a null enum throws NullPointerException before any case
     * runs.
     */
    public void onFunctionClick(Context context, ItemHomeFunction item) {
        switch (item) {
            case GoodsRelease:
                context.startActivity(new Intent(context, GoodsPublishActivity.class));
                break;
            case GoodsManagement:
                context.startActivity(new Intent(context, GoodsManagerActivity.class));
                break;
            case FinancialManagement:
                context.startActivity(new Intent(context, AccountManagementActivity.class));
                break;
            case BusinessManagement:
                context.startActivity(new Intent(context, BusinessManagementActivity.class));
                break;
            case Function:
                // No screen of its own: a choice between the two function screens.
                final Context from = context;
                DialogHelp.getDialog(context)
                        .setTitle(item.getDeptName())
                        .setItems(new String[]{"活动提醒", "营销内容"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the position in the items array: 0 (活动提醒) opens
                                // SettingSalesInfoActivity, and any other index, here 1 (营销内容),
                                // opens MarketingContentActivity.
                                from.startActivity(new Intent(from, which == 0
                                        ? SettingSalesInfoActivity.class : MarketingContentActivity.class));
                            }
                        })
                        .show();
                break;
            case BusinessCertifi:
                // Like the home header's badge: certified ("1") shows the shop, under review ("2")
                // nothing, anything else starts the certification.
                String isCertification = ServerMerchant.I.getUserInfoDto().getIsCertification();
                // Comparing on the literal tolerates a null flag: null is neither "1" nor "2", so
                // it starts the certification flow.
                if ("1".equalsIgnoreCase(isCertification)) {
                    context.startActivity(new Intent(context, ShopsInfoActivity.class));
                } else if (!"2".equalsIgnoreCase(isCertification)) {
                    context.startActivity(new Intent(context, CertificationStup1Activity.class));
                }
                break;
            case Message:
                context.startActivity(new Intent(context, MessageActivity.class));
                break;
            // Tiles without a case here do nothing when tapped.
            default:
                break;
        }
    }
}
