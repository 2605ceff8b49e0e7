package com.fendara.supei.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.fendara.supei.R;
import com.fendara.supei.base.LMCallActivity;
import com.fendara.supei.network.LMNetworkConstants;
import com.fendara.supei.network.LMNetworkHelper;
import com.fendara.supei.network.LMRxCallback;
import com.fendara.supei.utils.PlatformInfo;

import java.util.HashMap;

public class LMAUploadPhotoActivity extends LMCallActivity {

    @BindView(R.id.tvVersion) TextView mTVVersion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTVVersion.setText("v " + PlatformInfo.getVersionName());
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_uploadphoto;
    }

    public void upload(){
        HashMap<String, Object> params = new HashMap<>(0);
        LMNetworkHelper.post(this, LMNetworkConstants.API_UPLOAD_ICON, params, new LMRxCallback<Object>() {
            @Override
            public void onStart(Object tag) {
                showProgressHud();
            }

            @Override
            public void onCompleted(Object tag) {
                dismissProgressHud();
            }

            @Override
            public void onNext(Object tag, int resultCode, String message, Object object) {

            }
        });
    }
}
