/*
 * Shows the configured hobby tags, marks the ones the user already has, and lets at most three be
 * selected before saving. onCreate loads the tag list from the saved config into dataList and the
 * FlowTagLayout; the child at index i is taken to be the tag for dataList entry i. Each child
 * view's selected flag is the only record of the choice. The click listener toggles selection
 * under the three-tag limit, and the save button joins the selected tags, posts them and returns
 * the joined string to the caller.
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

/**
 * 兴趣爱好选择界面
 */

public class LMChangeHobbyActivity extends LMCallActivity {

    @BindView(R.id.flowTagLayout)
    FlowTagLayout flowTagLayout;
    /**
     * Parallel by index to the FlowTagLayout children; replaced in onCreate before any click can
     * read it.
     */
    private List<String> dataList = new ArrayList<>();

    @Override
    protected int getResourceId() {
        return R.layout.activity_changehobby;
    }

    @OnClick(R.id.btnSave)
    protected void submitQuestion() {

        // Collects tags in dataList order, so the saved string follows the configured order, not
        // the order the user tapped.
        List<String> selectlist = new ArrayList<>();
        for (int i=0;i<dataList.size();i++) {
            if (flowTagLayout.getChildAt(i).isSelected()) {
                selectlist.add(dataList.get(i));
            }
        }
        // With "A" and "C" selected the result is "A,C"; with nothing selected it is an empty
        // string, which is still posted.
        final String hobbies = TextUtils.join(",", selectlist);
        save(hobbies);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LMConfigsModel mConfig = LMSaveHelper.getSavedConfig();
        if (mConfig != null){
            // Without a saved config no tags are shown and nothing can be selected.
            dataList = mConfig.hobbys;
        }else{
            dataList = new ArrayList<>();
        }
        flowTagLayout.addTags(dataList);
        for(int i=0;i<dataList.size();i++){
            // Preselected tags get the same gray background a click would give, so their look
            // matches their selected state.
            if (LMApplication.getInstance().mUserModel.hobbies.contains(dataList.get(i))) {
                flowTagLayout.getChildAt(i).setSelected(true);
                flowTagLayout.getChildAt(i).setBackgroundResource(R.color.gray);
            }
        }
        flowTagLayout.setTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void tagClick(int position) {
                // Counts the currently selected tags on every click rather than keeping a running
                // total.
                int count = 0;
                for (int i=0;i<dataList.size();i++) {
                    if (flowTagLayout.getChildAt(i).isSelected()) {
                        count ++;
                    }
                }
                // 已选满时只允许取消选中
                if (count > 2 && !flowTagLayout.getChildAt(position).isSelected()) {
                    // The toast is posted back to the UI thread from a new thread, and the
                    // selection is left unchanged. Example: with three tags selected, tapping a
                    // fourth shows the toast, while tapping one of the three takes the else branch
                    // and deselects it.
                    new Thread() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(LMChangeHobbyActivity.this, "不能超过3个",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }.start();
                }else {
                    // Toggles the tapped tag, then paints it gray when selected and white when
                    // not.
                    flowTagLayout.getChildAt(position).setSelected(!flowTagLayout.getChildAt(position).isSelected());

                    if (flowTagLayout.getChildAt(position).isSelected()) {
                        flowTagLayout.getChildAt(position).setBackgroundResource(R.color.gray);
                    }else {
                        flowTagLayout.getChildAt(position).setBackgroundResource(R.color.white);
                    }
                }
            }
        });
    }

    private void save(final String content) {
        Map<String, Object> params = new HashMap<>(1);
        params.put("hobby", content);
        // Shows the joined hobby string as a toast before the request is sent.
        ToastUtils.show(content);
        LMNetworkHelper.post(this, LMNetworkConstants.API_CHANGE_HOBBY, params, new LMRxCallback<Object>() {
            @Override
            public void onStart(Object o) {
                showProgressHud();
            }

            @Override
            public void onCompleted(Object o) {
                dismissProgressHud();
            }

            @Override
            public void onNext(Object page, int code, String msg, Object data) {
                Intent intent = new Intent();
                // Returns the same joined string that was posted, under the "hobby" extra with
                // result code 1.
                intent.putExtra("hobby", content);
                setResult(1, intent);
                finish();
            }
        });
    }

}
