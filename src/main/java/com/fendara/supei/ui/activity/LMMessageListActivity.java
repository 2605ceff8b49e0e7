/*
 * Shows inbox messages stored in the local database as a list, newest first, and opens the message
 * screen for a tapped row. On create it sends a visit log request and a phone-binding check,
 * attaches the adapter and loads the rows. The list is reloaded on every resume and whenever an
 * LMMessageEvent is posted while the screen is between onStart and onStop. mMsgList is both the
 * adapter's data and the source for row taps, and is only ever assigned from readMsgListFromDB.
 */
package com.fendara.supei.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.fendara.supei.R;
import com.fendara.supei.adapter.LMMessageAdapter;
import com.fendara.supei.base.LMCallActivity;
import com.fendara.supei.bean.VipBean;
import com.fendara.supei.eventbus.LMMessageEvent;
import com.fendara.supei.model.LMMsgInboxModel;
import com.fendara.supei.network.LMNetworkConstants;
import com.fendara.supei.network.LMNetworkHelper;
import com.fendara.supei.network.LMRxCallback;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *站内信list列表信息
 */
public class LMMessageListActivity extends LMCallActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.lvMessage)
    ListView mMessage;

    /**
     * Replaced by each database read; tap positions in onItemClick index into it.
     */
    List<LMMsgInboxModel> mMsgList;
    LMMessageAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //记录站内列表信息进入，log给服务器
        log2Server();
        //查询手机绑定情况
        checkPhone();

        mAdapter = new LMMessageAdapter(this);
        // mMessage is used right after super.onCreate, so the view must already be bound by then.
        mMessage.setAdapter(mAdapter);

        mMessage.setOnItemClickListener(this);

        // onResume reloads as well, so on first launch the table is read twice.
        mMsgList = readMsgListFromDB();

        updateData();
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_messagelist;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps the calls paired; EventBus
        // rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMsgList = this.readMsgListFromDB();
        updateData();
    }

    /**
     * Delivered on the main thread, so the reload and the adapter update run where views may be
     * touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LMMessageEvent event) {
        //手机推送消息重新读取列表
        mMsgList = this.readMsgListFromDB();
        updateData();
    }

    private void updateData() {
        // On an empty result the adapter keeps whatever rows it already has.
        if (mMsgList.size() > 0) {
            mAdapter.setData(mMsgList);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // i is the tapped position; it indexes mMsgList, which matches the adapter's rows only
        // while both came from the same read.
        LMMsgInboxModel model = mMsgList.get(i);
        if (model != null) {
            //为了 在对话框能显示相关的信息 将本行列表中的model传入对话框
            Intent intent = new Intent(this,LMMessageActivity.class);
            // The model travels under "KEY_MSG_DATA"; putExtra accepts it only because
            // LMMsgInboxModel is Serializable or Parcelable.
            intent.putExtra("KEY_MSG_DATA",model);
            startActivity(intent);
        }
    }

    //log到服务器
    private void log2Server() {
        // Sent with an empty parameter map; onNext ignores the reply, so only the progress
        // indicator reacts to this call.
        HashMap<String, Object> params = new HashMap<>(0);
        LMNetworkHelper.get(this, LMNetworkConstants.API_MSGBOX, params,
                new LMRxCallback<String>() {
                    @Override
                    public void onStart(Object tag) {
                        showProgressHud();
                    }

                    @Override
                    public void onNext(Object tag, int code, String message, String entity) {
                    }

                    @Override
                    public void onCompleted(Object tag) {
                        dismissProgressHud();
                    }
                });
    }

    private void checkPhone() {
        HashMap<String, Object> params = new HashMap<>(0);
        LMNetworkHelper.post(this, LMNetworkConstants.API_CHECK_PHONE, params,
                new LMRxCallback<VipBean>() {
                    @Override
                    public void onStart(Object tag) {
                        showProgressHud();
                    }

                    @Override
                    public void onNext(Object tag, int code, String message, VipBean entity) {
                        // Comparing from the literal means a null vip does not throw; only the
                        // exact string "0" opens the phone-binding screen.
                        if ("0".equals(entity.vip)) {
                            //未绑定，跳转绑定手机
                            Intent intent = new Intent(LMMessageActivity.getInstance(), LMPhoneBindActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onCompleted(Object tag) {
                        dismissProgressHud();
                    }
                });
    }

    private List<LMMsgInboxModel> readMsgListFromDB() {
        // Reads every inbox row sorted by sendTime descending; rows sent at 300 and 100 come back
        // as 300 then 100.
        return SQLite.select().from(LMMsgInboxModel.class).orderBy(OrderBy.fromString("sendTime desc")).queryList();
    }
}
