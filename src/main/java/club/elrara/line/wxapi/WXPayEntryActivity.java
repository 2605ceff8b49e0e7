/*
 * Receives the result of a WeChat payment and shows either a success panel or an error panel. Both
 * onCreate and onNewIntent pass the delivered intent to the SDK handle, which reports back through
 * onResp. onResp chooses a panel with showSuccess, or closes the screen when the user cancels. On
 * success it also closes the pay-channel and product-list screens through their static self
 * references. Tapping the success panel opens the main screen, while tapping the error panel only
 * closes this one.
 */
package club.elrara.line.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import club.yangyic.market.R;

import com.fendara.supei.ui.activity.LMMainActivity;
import com.fendara.supei.ui.activity.LMPayChannelActivity;
import com.fendara.supei.ui.activity.LMProductListActivity;
import com.fendara.supei.utils.PreferenceUtil;
import com.fendara.supei.utils.UIUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements
		IWXAPIEventHandler, View.OnClickListener {

	private static final String TAG = "pay";

	private IWXAPI api;
	private View successView, errorView;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weixin_pay_result);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null)
			toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					finish();
				}
			});

		successView = findViewById(R.id.view_success);
		errorView = findViewById(R.id.view_error);

		successView.setOnClickListener(this);
		errorView.setOnClickListener(this);

		// Both panels start hidden so that nothing shows until onResp picks one. A response that
		// is not a payment leaves the screen blank.
		errorView.setVisibility(View.GONE);
		successView.setVisibility(View.GONE);
		
		api = WXAPIFactory.createWXAPI(this, PreferenceUtil.WXAPP_ID);

		// onResp uses successView and errorView, so both are bound before the intent is handed to
		// the SDK.
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent makes getIntent return the latest delivery when this activity instance is
		// reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.view_success:
			finish();
			startActivity(new Intent(UIUtils.getContext(), LMMainActivity.class));
			break;
		case R.id.view_error:
			finish();
			break;
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// resp is checked inline because this log runs before the null guard below.
		Log.d(TAG, "onPayFinish, errCode = " + (resp != null ? resp.errCode : null));

		if (resp == null) {
			showSuccess(false);
			return;
		}

		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// Only payment-type responses get here. errCode 0 shows success, and any code other
			// than 0 or -2, for example -1, falls to the error panel.
			switch (resp.errCode) {
			case 0:
				showSuccess(true);
				if (LMPayChannelActivity.self != null)
					LMPayChannelActivity.self.finish();
				if (LMProductListActivity.self != null)
					LMProductListActivity.self.exit();
				break;
			case -2:
				// payment cancelled by the user
				finish();
				break;
			default:
				showSuccess(false);
				break;
			}
		}
	}

	private void showSuccess(boolean isSucc) {
		successView.setVisibility(isSucc ? View.VISIBLE : View.GONE);
		errorView.setVisibility(isSucc ? View.GONE : View.VISIBLE);
	}
}
