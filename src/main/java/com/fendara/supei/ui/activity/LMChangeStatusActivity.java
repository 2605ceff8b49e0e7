package com.fendara.supei.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantouzi.wheelview.WheelView;
import com.fendara.supei.LMApplication;
import com.fendara.supei.R;
import com.fendara.supei.base.LMCallActivity;
import com.fendara.supei.model.LMConfigsModel;
import com.fendara.supei.model.LMUserModel;
import com.fendara.supei.network.LMNetworkConstants;
import com.fendara.supei.network.LMNetworkHelper;
import com.fendara.supei.network.LMRxCallback;
import com.fendara.supei.utils.LMSaveHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks the user's purpose on a wheel; the server gets the purpose key, the caller gets its label.
 */
public class LMChangeStatusActivity extends LMCallActivity {

    @BindView(R.id.status_wheelview)
    WheelView mWheelView;

    /**
     * Purpose key to label from the saved config; stays empty when no config is saved.
     */
    private Map<Integer,String> map = new HashMap<>();

    // wheel position -> purpose key
    private Map<Integer,Integer> intMap = new HashMap<>();

    @OnClick(R.id.btnSave)
    protected void submitQuestion(){
        // Turns the wheel position back into a purpose key; an empty wheel yields null and nothing
        // is sent.
        Integer idx = intMap.get(mWheelView.getSelectedPosition());
        if (idx == null) return;
        save(idx,map.get(idx));
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_changestatus;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set data
        LMConfigsModel model = LMSaveHelper.getSavedConfig();
        if(model != null)
        {
            map = model.purpose;
        }

        String currentPurpose = LMApplication.getInstance().mUserModel.purpose;
        // Stays 0 when no label matches the current purpose, so the first item is selected.
        Integer curIndex = 0;

        List<String> cacheList = new ArrayList<>();
        Integer index = 0;
        // Wheel items and intMap are filled in one pass, so position n maps to the key shown at n.
        // Example: keys 2→"A", 5→"B" iterated in that order give intMap {0:2, 1:5}.
        for(Integer key : map.keySet()){
            // If several keys share the label, the last one seen wins.
            if(map.get(key).equals(currentPurpose)){
                curIndex = index;
            }
            intMap.put(index,key);
            cacheList.add(map.get(key));
            index += 1;
        }

        mWheelView.setItems(cacheList);
        // select the user's current purpose
        mWheelView.selectIndex(curIndex);
    }

    private void save(Integer tag,final String purpose){
        Map<String,Object> params = new HashMap<>(1);
        // Sends the key, not the label.
        params.put("purpose",tag);

        LMNetworkHelper.post(this, LMNetworkConstants.API_CHANGE_PURPOSE , params, new LMRxCallback<LMUserModel>() {

            @Override
            public void onStart(Object originalData) {
                showProgressHud();
            }

            @Override
            public void onCompleted(Object originalData) {
                dismissProgressHud();
            }

            @Override
            public void onNext(Object originalData, int errCode, String msg, LMUserModel model) {
                Intent intent = new Intent();
                intent.putExtra("purpose",purpose);
                setResult(1, intent);
                finish();
            }
        });
    }

}
