/*
 * Lets the user choose up to three profile tags from the saved config's tag list and posts the
 * chosen set to the label-change endpoint. onCreate fills flowTagLayout from the config and
 * preselects tags the user already has. The click listener toggles each tag's selection and
 * background. The save button gathers the selected tags by index, joins them with commas, and
 * returns the result to the caller through setResult before finishing.
 */
package com.fendara.supei.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jet.flowtaglayout.FlowTagLayout;
import com.fendara.supei.LMApplication;
import com.fendara.supei.R;
import com.fendara.supei.base.LMCallActivity;
import com.fendara.supei.model.LMConfigsModel;
import com.fendara.supei.network.LMNetworkConstants;
import com.fendara.supei.network.LMNetworkHelper;
import com.fendara.supei.network.LMRxCallback;
import com.fendara.supei.utils.LMSaveHelper;
import com.fendara.supei.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LMChangeLabelActivity extends LMCallActivity {

    @BindView(R.id.flowTagLayout)
    FlowTagLayout flowTagLayout;

    /**
     * Tag texts in display order; submitQuestion and the click listener both treat entry i as
     * child i of flowTagLayout.
     */
    private List<String> dataList = new ArrayList<>();

    @OnClick(R.id.btnSave)
    protected void submitQuestion(){
        // Collects selected tag texts in display order: with tags a, b, c and only a and c
        // selected, the saved string is "a,c"; with none selected it is "".
        List<String> cacheList = new ArrayList<>();
        for (int i = 0;i < dataList.size();i++){
            if(flowTagLayout.getChildAt(i).isSelected()){
                cacheList.add(dataList.get(i));
            }
        }
        save(TextUtils.join(",",cacheList));
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_changelabel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // data
        LMConfigsModel model = LMSaveHelper.getSavedConfig();
        // Without a saved config the list stays empty, so no tags are shown and saving sends an
        // empty label.
        if(model != null)
        {
            dataList = model.tag;
        }else {
            dataList = new ArrayList<>();
        }
        flowTagLayout.addTags(dataList);
        // preselect the user's current tags
        for(int i = 0;i < dataList.size();i++){
            // A tag is preselected only when its exact string is in the user's current tags;
            // selected state and gray background are set together, matching what a click would
            // produce.
            if(LMApplication.getInstance().mUserModel.tags.contains(dataList.get(i))){
                flowTagLayout.getChildAt(i).setSelected(true);
                flowTagLayout.getChildAt(i).setBackgroundResource(R.color.gray);
            }
        }

        flowTagLayout.setTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void tagClick(int pos) {
                int count = 0;
                for(int i = 0;i < dataList.size();i++){
                    if(flowTagLayout.getChildAt(i).isSelected()){
                        count ++;
                    }
                }
                // The click is refused only when three or more are already selected and the
                // clicked tag is unselected, so a selected tag can still be cleared at the limit:
                // with 3 selected, clicking a fourth leaves the count at 3.
                if(count > 2 && !flowTagLayout.getChildAt(pos).isSelected())
                {
                    Thread thread = new Thread(){
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(LMChangeLabelActivity.this,"不能超过3个",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    };
                    thread.start();
                }else {
                    // Otherwise the click flips the selection and the background follows it, gray
                    // when selected and white when cleared.
                    flowTagLayout.getChildAt(pos).setSelected(!flowTagLayout.getChildAt(pos).isSelected());
                    if(flowTagLayout.getChildAt(pos).isSelected()){
                        flowTagLayout.getChildAt(pos).setBackgroundResource(R.color.gray);
                    }else {
                        flowTagLayout.getChildAt(pos).setBackgroundResource(R.color.white);
                    }
                }
            }
        });
    }

    /**
     * When onNext arrives, the same joined string goes back under the "label" extra with result
     * code 1 and the screen closes.
     */
    private void save(final String label){
        Map<String,Object> params = new HashMap<>(1);
        params.put("label",label);

        ToastUtils.show(label);

        LMNetworkHelper.post(this, LMNetworkConstants.API_CHANGE_LABEL , params, new LMRxCallback<Object>() {
            @Override
            public void onStart(Object originalData) {
                showProgressHud();
            }

            @Override
            public void onCompleted(Object originalData) {
                dismissProgressHud();
            }

            @Override
            public void onNext(Object originalData, int errCode, String msg, Object model) {
                Intent intent = new Intent();
                intent.putExtra("label",label);
                setResult(1, intent);
                finish();
            }
        });
    }

}
