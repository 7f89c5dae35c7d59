package com.telmetro.merchant.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.telmetro.merchant.R;
import com.ray.common.ui.activity.BaseActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the agreement text read from the app's assets.
 */
public class ProtocolActivity extends BaseActivity {
    @BindView(R.id.tv_pro)
    TextView tvPro;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        // "telmetro_pro" is resolved to the asset "telmetro_pro.txt".
        String protocolText = readAssetsTxt(mContext, "telmetro_pro");

        tvPro.setText(protocolText);

    }
    public String readAssetsTxt(Context context, String fileName){
        try {
            //Return an AssetManager instance for your application's package  
            InputStream is = context.getAssets().open(fileName+".txt");
            // The buffer is sized from available(), and read is called once to fill it.
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Convert the buffer into a string.
            return new String(buffer,"utf-8");
        } catch (IOException e){
               e.printStackTrace();
               // On failure a fixed message is returned and shown instead of throwing.
               return "读取错误，请检查文件名";
        }

    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_protocol;
    }
}
