package com.telmetro.merchant.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.telmetro.merchant.R;
import com.telmetro.merchant.adapter.MainFunctionAdapter;
import com.telmetro.merchant.application.App;
import com.telmetro.merchant.huanxin.HuanxinManager;
import com.telmetro.merchant.jpush.PushManager;
import com.telmetro.merchant.models.ItemHomeFunction;
import com.telmetro.merchant.ui.certification.CertificationStup1Activity;
import com.telmetro.merchant.ui.login.LoginActivity;
import com.telmetro.merchant.ui.setting.SettingActivity;
import com.telmetro.merchant.ui.userinfo.PersonalInformationActivity;
import com.telmetro.merchant.ui.userinfo.WebActivity;
import com.telmetro.merchant.utils.MianFunctionHelper;
import com.telmetro.model.merchant.BusinessManager;
import com.telmetro.model.merchant.BusinessSource;
import com.telmetro.model.merchant.LoginRegisterManager;
import com.telmetro.model.merchant.LoginRegisterSource;
import com.telmetro.model.merchant.ServerMerchant;
import com.telmetro.model.merchant.compose.RxSchedulers;
import com.telmetro.model.merchant.compose.UITransformer;
import com.telmetro.model.merchant.compose.WrapSubscribe;
import com.telmetro.model.merchant.domain.login.UserInfoDto;
import com.telmetro.model.merchant.event.UnreadMsgsEvent;
import com.hyphenate.chat.EMClient;
import com.merchant.alipay.AuthResult;
import com.merchant.alipay.PayResult;
import com.ray.common.dialogs.DialogHelp;
import com.ray.common.ui.activity.BaseActivity;
import com.ray.common.ui.adapter.OnRecyclerItemClickListener;
import com.tomtaw.image_loader.ImageLoaders;
import com.tomtaw.model.base.event.ModelEventBus;
import com.umeng.socialize.UMShareAPI;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * Merchant home screen. It shows the profile header, the certification and VIP badges, the star
 * count and a grid of function entries, and it sends the user to login whenever no session exists.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.rf_layout)
    SwipeRefreshLayout rfLayout;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_certification)
    TextView tvCertification;
    @BindView(R.id.tv_open_vip)
    TextView tvOpenVip;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.rv_function)
    RecyclerView rvFunction;
    private BusinessManager businessManager;
    private MainFunctionAdapter functionAdapter;
    private MianFunctionHelper functionHelper;
    /**
     * These two values tell the handler which result map a message carries, so they must stay
     * distinct.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private LoginRegisterManager loginRegisterManager;

    /**
     * Each message's obj must be a Map<String, String> result; the cast is unchecked. Messages
     * with any other what are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(MainActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MainActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(MainActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(MainActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // The bus registration here is paired with the unregister in onDestroy. finish() inside
        // checkLogin does not return early, so the rest of this setup still runs.
        transFitWindow();
        ModelEventBus.register(this);
        checkLogin();
        businessManager = new BusinessManager(mContext, new BusinessSource());
        functionHelper = new MianFunctionHelper();
        // Three columns, one cell per home function.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        rvFunction.setLayoutManager(layoutManager);
        functionAdapter = new MainFunctionAdapter(mContext);
        rvFunction.setAdapter(functionAdapter);
        // One cell per ItemHomeFunction constant, in declaration order. Click positions map back
        // to constants through getItem.
        functionAdapter.setData(Arrays.asList(ItemHomeFunction.values()));
        functionAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                functionHelper.onFunctionClick(mContext, functionAdapter.getItem(position));
            }
        });
        loginRegisterManager = new LoginRegisterManager(mContext, new LoginRegisterSource());

        // The result of this storage permission request is not handled here.
        AndPermission.with(this).permission(Permission.Group.STORAGE).start();
        rfLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUserInfo();
            }
        });
        // First load. Pull-to-refresh calls the same method later.
        loadUserInfo();
        initJpush();
    }

    /**
     * Logging is turned off before init, and push is resumed after init.
     */
    private void initJpush() {
        JPushInterface.setDebugMode(false);    // 关闭日志
        JPushInterface.init(App.get());            // 初始化 JPush
        JPushInterface.resumePush(mContext);
        PushManager.login(mContext);
    }


    /**
     * 刷新请求用户信息的
     */
    void loadUserInfo() {
        Subscription subscribe = loginRegisterManager.requestUserInfoById()
                .compose(new UITransformer<UserInfoDto>())
                .subscribe(new WrapSubscribe<UserInfoDto>() {
                    @Override
                    public void onStart() {
                        rfLayout.setRefreshing(true);
                    }

                    @Override
                    public void onCompleted() {
                        rfLayout.setRefreshing(false);
                        displayView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        rfLayout.setRefreshing(false);
                    }
                });
        // Kept in mSubs alongside the screen's other subscriptions.
        mSubs.add(subscribe);
    }


    /**
     * When logged out, this screen closes and the login screen opens in its place.
     */
    private void checkLogin() {
        if (!ServerMerchant.I.isLogin()) {
            finish();
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    /**
     * The login check repeats on every return, so a logout made elsewhere lands back on login.
     * Otherwise the header is redrawn and the chat login runs on each resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!ServerMerchant.I.isLogin()) {
            checkLogin();
        } else {
            displayView();
            HuanxinManager.login();
        }
    }

    /**
     * Redraws the header from ServerMerchant.I. It also triggers a star-count request and the
     * first-login prompt every time it runs.
     */
    void displayView() {
        tvName.setText(ServerMerchant.I.getNikeName());
        ImageLoaders.getGlide().with(mContext).display(profileImage, ServerMerchant.I.getStoreHead(), R.drawable.icon_head_nomal);
        UserInfoDto userInfoDto = ServerMerchant.I.getUserInfoDto();
        /**
         * 是否认证 1:已认证 2:审核中 其余为未认证
         */
        tvCertification.setText("未认证");
        tvCertification.setTextColor(getResources().getColor(R.color.color_b4b4b3));
        tvCertification.setBackgroundResource(R.drawable.shape_rectangle_stroke_gray);
        if (userInfoDto != null) {
            String isCertification = userInfoDto.getIsCertification();
            if ("1".equalsIgnoreCase(isCertification)) {
                tvCertification.setText("已认证");
                tvCertification.setTextColor(getResources().getColor(R.color.color_e9514a));
                tvCertification.setBackgroundResource(R.drawable.shape_rectangle_stroke_red);
            } else if ("2".equalsIgnoreCase(isCertification)) {
                tvCertification.setText("审核中");
                tvCertification.setTextColor(getResources().getColor(R.color.color_e9514a));
                tvCertification.setBackgroundResource(R.drawable.shape_rectangle_stroke_red);
            }
        }
        // The VIP badge is fully rewritten in both branches for the same reason.
        if (ServerMerchant.I.isVip()) {
            tvOpenVip.setText("会员中心");
            tvOpenVip.setTextColor(getResources().getColor(R.color.color_e9514a));
            tvOpenVip.setBackgroundResource(R.drawable.shape_rectangle_stroke_red);
        } else {
            tvOpenVip.setText("开通会员");
            tvOpenVip.setTextColor(getResources().getColor(R.color.color_b4b4b3));
            tvOpenVip.setBackgroundResource(R.drawable.shape_rectangle_stroke_gray);
        }
        requestFocusNum();

        tips();
    }

    /**
     * The prompt shows only for a non-null DTO whose isRegister equals exactly "no". Unlike the
     * certification checks, this match is case-sensitive. The prompt reappears on every
     * displayView call while that holds.
     */
    private void tips() {
        UserInfoDto userInfoDto = ServerMerchant.I.getUserInfoDto();
        if (userInfoDto != null && "no".equals(userInfoDto.getIsRegister())) {
            DialogHelp.getConfirmDialog(mContext, "登陆成功", "第一次登陆，请先去完善用户信息。", "立马去完善", "暂不完善", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    readyGo(CertificationStup1Activity.class);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setCancelable(false).show();

        }
    }

    @OnClick(R.id.profile_image)
    public void onClickProfileImage() {
        startActivity(new Intent(mContext, PersonalInformationActivity.class));
    }

    /**
     * The certification flow opens only when the status is neither certified ("1") nor under
     * review ("2"); with no profile held it opens, as the badge then reads 未认证.
     */
    @OnClick(R.id.tv_certification)
    public void onClickCertification() {
        UserInfoDto userInfoDto = ServerMerchant.I.getUserInfoDto();
        String isCertification = userInfoDto == null ? null : userInfoDto.getIsCertification();
        if (!"1".equalsIgnoreCase(isCertification) && !"2".equalsIgnoreCase(isCertification)) {
            readyGo(CertificationStup1Activity.class);
        }
    }

    @OnClick(R.id.tv_setting)
    public void onClickSetting() {
        readyGo(SettingActivity.class);
    }

    /**
     * The VIP page needs certified status "1". Its URL is the API address with "vipQuality"
     * appended.
     */
    @OnClick(R.id.tv_open_vip)
    public void onClickOpenVip() {
        UserInfoDto userInfoDto = ServerMerchant.I.getUserInfoDto();
        if (userInfoDto != null && "1".equalsIgnoreCase(userInfoDto.getIsCertification())) {
            WebActivity.runActivity(mContext, "点呦", ServerMerchant.I.getApiAddress() + "vipQuality");
        } else {
            showMsg("请先完成商家认证");
        }
    }

    /**
     * A null count is shown as 0.
     */
    void requestFocusNum() {
        mSubs.add(businessManager.requestFocusNum(0, 1_000_000)
                .compose(RxSchedulers.applyObservableAsync())
                .subscribe(new WrapSubscribe<Integer>() {
                    @Override
                    public void onNext(Integer o) {
                        System.out.println("红心数量:" + o);
                        tvStar.setText(String.valueOf(o == null ? 0 : o));
                    }
                }));
    }

    /**
     * Delivered on the main thread. The event's contents are ignored; the unread count is read
     * again from the chat client each time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnreadMsgsEvent unreadMsgsEvent) {
        int unreadMsgsCount = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        functionAdapter.setUnreadHuanxinMessageNum(unreadMsgsCount);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK so its callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ModelEventBus.unregister(this);

    }
}
