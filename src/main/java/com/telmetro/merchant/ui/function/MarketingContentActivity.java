/*
 * Creates a PayManager on start and loads the two counters from the merchant info. Each push, buy
 * and pay click runs one PayManager request asynchronously through RxSchedulers and adds its
 * subscription to mSubs. A successful push or Alipay payment calls loadCounts again, so the shown
 * counters follow the server. Buying first fetches the promotion price, then offers a two-item
 * choice whose index picks WeChat Pay or Alipay, and passes the same price string to the chosen
 * order request.
 */
package com.telmetro.merchant.ui.function;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.merchant.alipay.PayResult;
import com.telmetro.merchant.R;
import com.telmetro.merchant.utils.WXPay;
import com.telmetro.model.merchant.PayManager;
import com.telmetro.model.merchant.PaySource;
import com.telmetro.model.merchant.compose.RxSchedulers;
import com.telmetro.model.merchant.compose.WrapSubscribe;
import com.telmetro.model.merchant.domain.SpreadCost;
import com.telmetro.model.merchant.domain.WexinPay;
import com.telmetro.model.merchant.domain.login.UserInfoDto;
import com.ray.common.dialogs.DialogHelp;
import com.ray.common.lang.Strings;
import com.ray.common.ui.activity.BaseActivity;
import com.tomtaw.model.base.response.HttpRespException;
import com.tomtaw.model.base.response.ResultCodeHelper;
import com.tomtaw.model.base.response.base.ApiDataResult;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Marketing pushes (营销内容): shows the pushes left from the merchant's counters, pushes a text to
 * the store's followers or to all users through PayManager.pushStoreFunctionSpread (which enforces
 * the rules), and buys pushes at the promotion price through WeChat Pay or Alipay.
 */
public class MarketingContentActivity extends BaseActivity {

    /** Pushes to all users a merchant may send; PayManager refuses from this many on. */
    private static final int ALL_SPREAD_LIMIT = 5;

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.cb_push_attention)
    RadioButton cbPushAttention;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_shengyu)
    TextView tv_shengyu;
    @BindView(R.id.cb_push_all)
    RadioButton cbPushAll;

    private PayManager payManager;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_marketing_content;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setTitle("营销内容");
        // payManager must exist before loadCounts runs and before any click handler uses it.
        payManager = new PayManager(mContext, new PaySource());
        loadCounts();
    }

    /**
     * Reloads the merchant and shows the follower pushes left (collectSpread) and the all-user
     * pushes left (the limit less allSpread).
     */
    private void loadCounts() {
        mSubs.add(payManager.requestUserInfo()
                .compose(RxSchedulers.<UserInfoDto>applyObservableAsync())
                .subscribe(new WrapSubscribe<UserInfoDto>() {
                    @Override
                    public void onError(Throwable e) {
                        // On failure the counters keep their previous text, which is the layout's
                        // text on the first load.
                        showMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(UserInfoDto dto) {
                        tvTimes.setText(String.valueOf(dto.getCollectSpread()));
                        // Example: with allSpread 2 the view shows 3 pushes left, while
                        // collectSpread is shown unchanged.
                        tv_shengyu.setText(String.valueOf(ALL_SPREAD_LIMIT - dto.getAllSpread()));
                    }
                }));
    }

    @OnClick(R.id.atv_push)
    public void onPushClicked() {
        String content = etContent.getText().toString().trim();
        // Content that is blank after trimming never reaches the server.
        if (Strings.isBlank(content)) {
            showMsg("请输入推送内容");
            return;
        }
        // 0 pushes to the store's followers, 1 to all users.
        int followUser = cbPushAll.isChecked() ? 1 : 0;
        mSubs.add(payManager.pushStoreFunctionSpread(content, followUser)
                .compose(RxSchedulers.<String>applyObservableAsync())
                .subscribe(new WrapSubscribe<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Loading is shown in onStart, before the request runs, and hidden in both
                        // onError and onNext so that a failed push does not leave it up.
                        showLoading(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showLoading(false);
                        showMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        showLoading(false);
                        showMsg("推送成功");
                        // The input is cleared only on success; after an error the content stays
                        // for a retry.
                        etContent.setText("");
                        loadCounts();
                    }
                }));
    }

    /**
     * Loads the promotion price and lets the merchant pay it with WeChat Pay or Alipay.
     */
    @OnClick(R.id.tv_buy)
    public void onBuyClicked() {
        mSubs.add(payManager.getPromotionAmount()
                .compose(RxSchedulers.<SpreadCost>applyObservableAsync())
                .subscribe(new WrapSubscribe<SpreadCost>() {
                    @Override
                    public void onError(Throwable e) {
                        showMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(SpreadCost spreadCost) {
                        // money is final so the dialog's listener can pass the same price string
                        // to whichever order request is chosen.
                        final String money = spreadCost.getSpreadMoney();
                        DialogHelp.getDialog(mContext)
                                .setTitle("购买推送 " + money + "元")
                                .setItems(new String[]{"微信支付", "支付宝支付"}, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // which is the tapped item's index: 0 is the first item,
                                        // WeChat Pay, and any other index goes to Alipay.
                                        if (which == 0) {
                                            payByWeixin(money);
                                        } else {
                                            payByAlipay(money);
                                        }
                                    }
                                })
                                .show();
                    }
                }));
    }

    /** Hands the server's WeChat Pay order to WeChat; its result goes to WeChat's pay callback. */
    private void payByWeixin(String money) {
        mSubs.add(payManager.getWeixinPayForPromotion(money)
                .compose(RxSchedulers.<WexinPay>applyObservableAsync())
                .subscribe(new WrapSubscribe<WexinPay>() {
                    @Override
                    public void onError(Throwable e) {
                        showMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(WexinPay wexinPay) {
                        // loadCounts is not called on this path; it ends once the order is handed
                        // to WeChat.
                        WXPay.pay(mContext, wexinPay);
                    }
                }));
    }

    /**
     * Pays the server's Alipay order string with the Alipay SDK (which blocks, so on its own
     * thread); resultStatus "9000" is paid, and the counts are reloaded.
     */
    private void payByAlipay(String money) {
        mSubs.add(payManager.getAlipayForPromotion(money)
                .flatMap(new Func1<ApiDataResult, Observable<String>>() {
                    @Override
                    public Observable<String> call(ApiDataResult result) {
                        // A response the server marks as failed becomes an HttpRespException, so
                        // the subscriber's onError shows its message instead of a bad order string
                        // reaching Alipay.
                        if (!ResultCodeHelper.success(result)) {
                            return Observable.error(new HttpRespException(result));
                        }
                        // The data object's toString is taken as the order string handed to the
                        // SDK.
                        return Observable.just(result.getData().toString());
                    }
                })
                .compose(RxSchedulers.<String>applyObservableAsync())
                .subscribe(new WrapSubscribe<String>() {
                    @Override
                    public void onError(Throwable e) {
                        showMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(final String orderInfo) {
                        // Each Alipay order starts its own thread; the result is brought back with
                        // runOnUiThread because showMsg and loadCounts touch views.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The second argument, true, asks the SDK to show its own loading
                                // UI while paying.
                                final Map<String, String> result = new PayTask(MarketingContentActivity.this).payV2(orderInfo, true);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Any status other than 9000, a cancel included, is
                                        // reported as failed and leaves the counters as they were.
                                        if (TextUtils.equals(new PayResult(result).getResultStatus(), "9000")) {
                                            showMsg("支付成功");
                                            loadCounts();
                                        } else {
                                            showMsg("支付失败");
                                        }
                                    }
                                });
                            }
                        }).start();
                    }
                }));
    }
}
