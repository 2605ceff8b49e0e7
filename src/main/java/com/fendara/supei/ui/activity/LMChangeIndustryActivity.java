/*
 * Lets the user pick an industry from the job list in the saved config and save it. onCreate walks
 * the config's id-to-name map, fills the wheel with the names and records in intMap which id sits
 * at each wheel position. It then preselects the user's current job by name. The save button looks
 * up the id at the selected position and posts it. Once the response arrives, the chosen name goes
 * back as the "job" extra with result code 1.
 */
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
 * 行业选择界面
 */

public class LMChangeIndustryActivity extends LMCallActivity {

    @BindView(R.id.job_wheelview)
    WheelView mWheelView;
   /**
    * Maps job id to display name, taken from the saved config; stays empty when no config is
    * saved.
    */
   private Map<Integer, String> map = new HashMap<>();
   /**
    * Maps wheel position to job id, filled in onCreate in the same order as the wheel items.
    */
   private Map<Integer, Integer> intMap = new HashMap<>();

    @Override
    protected int getResourceId() {
        return R.layout.activity_changejob;
    }

    @OnClick(R.id.btnSave)
    protected void submitQuestion() {
        Integer itemValue = intMap.get(mWheelView.getSelectedPosition());
        // Nothing is sent when the selected position has no id, e.g. when the list is empty.
        if (itemValue == null) return;
        String itemString = map.get(itemValue);
        save(itemValue, itemString);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LMConfigsModel mConfig = LMSaveHelper.getSavedConfig();
        if (mConfig != null){
            map = mConfig.job;
        }
        // The user's job is matched by name, not by id, and must not be null because equals is
        // called on it.
        String itemString = LMApplication.getInstance().mUserModel.job;
        List<String> items = new ArrayList<>();
        int position = 0;
        int key = 0;
        // Positions follow the map's iteration order. Example: if iteration yields ids 3 then 5
        // and the user's job is the name of id 5, intMap becomes {0:3, 1:5} and position 1 is
        // preselected. With no name match, position stays 0.
        for (Integer value : map.keySet()) {
          if (itemString.equals(map.get(value))) {
              position = key;
          }
          intMap.put(key,value);
          items.add(map.get(value));
            key++;
        }
        mWheelView.setItems(items);
        mWheelView.selectIndex(position);
    }

    private void save(final Integer job, final String itemString) {
        Map<String, Object> params = new HashMap<>(1);
        params.put("job", job);
        LMNetworkHelper.post(this, LMNetworkConstants.API_CHANGE_JOB, params, new LMRxCallback<LMUserModel>() {
            @Override
            public void onStart(Object o) {
                showProgressHud();
            }

            @Override
            public void onCompleted(Object o) {
                dismissProgressHud();
            }

            @Override
            public void onNext(Object page, int code, String msg, LMUserModel data) {
                Intent intent = new Intent();
                // Returns the display name rather than the id that was posted.
                intent.putExtra("job", itemString);
                setResult(1, intent);
                finish();
            }
        });
    }

}
