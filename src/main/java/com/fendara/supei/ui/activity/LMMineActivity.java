/*
 * Shows the signed-in member's profile screen. On create and on every resume it fetches the user
 * record from the server, stores it in mModel and in the application-wide LMApplication
 * mUserModel, and redraws avatar, age, region, nickname, photo count and VIP state. Tapping the
 * avatar asks for the camera permission and opens a single-pick photo picker with cropping. The
 * cropped result that comes back through onActivityResult is uploaded as a multipart file, and the
 * URL the server returns is appended to the shared user model's image list. onStart and pickPhoto
 * read that list to show and enforce the nine-photo count.
 */
package com.fendara.supei.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.fendara.supei.LMApplication;
import com.fendara.supei.R;
import com.fendara.supei.base.LMCallActivity;
import com.fendara.supei.model.LMImageModel;
import com.fendara.supei.model.LMMyPhotoModel;
import com.fendara.supei.model.LMTokenModel;
import com.fendara.supei.model.LMUserModel;
import com.fendara.supei.network.LMNetworkConstants;
import com.fendara.supei.network.LMNetworkHelper;
import com.fendara.supei.network.LMNetworkUtils;
import com.fendara.supei.network.LMRxCallback;
import com.fendara.supei.utils.GlideImageLoader;
import com.fendara.supei.utils.PreferenceUtil;
import com.rain.library.controller.PhotoPickConfig;
import com.tamic.novate.Novate;
import com.tamic.novate.callback.RxStringCallback;
import com.tamic.novate.download.UpLoadCallback;
import com.tamic.novate.request.NovateRequestBody;
import com.tamic.novate.util.Utils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 会员信息页
 */


public class LMMineActivity extends LMCallActivity {

    @BindView(R.id.ivAvatar)
    CircleImageView mAvatar;
    @BindView(R.id.btnNickName)
    TextView btnNickName;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvPositon)
    TextView tvPositon;
    @BindView(R.id.mine_info_hint)
    TextView mInfoHint;
    @BindView(R.id.mine_photo_hint)
    TextView mPhotoHint;
    @BindView(R.id.mine_fan)
    TextView mFan;
    @BindView(R.id.mine_vip_hint)
    TextView mVipHint;

    /**
     * Opens the product list only when the loaded user's vip flag is "0"; for any other value the
     * tap does nothing.
     */
    @OnClick(R.id.mine_vip_hint)
    protected void vipOnClick() {
        if ("0".equals(mModel.vip)) {
            LMProductListActivity.startActivity(mContext);
        }
    }

    @OnClick(R.id.mine_fan)
    protected void  giveCost() {
        Intent intent = new Intent(this, LMCostActivity.class);
        // toUserId and from are both fixed to "0", and the stored user token is appended as a
        // query parameter; the whole page address travels to LMCostActivity under the "url" extra.
        intent.putExtra("url", LMNetworkUtils.baseUrl() + "/pay/order/giveCost?toUserId=" + "0" + "&from=" + "0" + "&token=" + PreferenceUtil.getInstance().getUserToken());
        startActivity(intent);
    }

    @OnClick(R.id.mine_setting)
    protected void jump2SettingsPage() {
        startActivity(new Intent(this, LMSettingsActivity.class));
    }

    @OnClick(R.id.mine_photo)
    protected void jump2PhotoPage() {
        startActivity(new Intent(this, LMMyPhotoActivity.class));
    }

    @OnClick(R.id.mine_info)
    protected void jump2InfoPage() {
        startActivity(new Intent(this, LMMyInfoActivity.class));
    }
    /**
     * Last user record returned by fetchUserInfo. It stays null until the first successful
     * response, and updateView draws nothing while it is null.
     */
    private LMUserModel.LMUserItem mModel;

    public static final int REQUEST_CODE_AVATAR = 100;
    public static final int REQUEST_CODE_IMAGE = 101;
    private static final int RC_CAMERA_PERM = 123;
    private static final int RC_LOCATION_CONTACTS_PERM = 124;

    @Override
    protected int getResourceId() {
        return R.layout.activity_mine;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fetchUserInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shows the photo count from the shared model before the network refresh finishes, for
        // example "4/9" for four images; both null checks are needed because the shared model and
        // its list may not be loaded yet.
        if (LMApplication.getInstance().mUserModel != null) {
            if(LMApplication.getInstance().mUserModel.images != null) {
                mPhotoHint.setText(String.format("%d/9",LMApplication.getInstance().mUserModel.images.size()));
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refetches each time the screen returns to the foreground, so changes made on the
        // settings, photo or info pages opened from here are reflected.
        fetchUserInfo();
    }

    /**
     * 获取用户信息
     */

    public void fetchUserInfo() {
        // The request sends no query parameters of its own.
        HashMap<String, Object> params = new HashMap<>(0);
        // The progress HUD is shown on start and hidden on completion. onNext replaces both mModel
        // and the application-wide model, so pickPhoto and onStart see the same record this screen
        // draws.
        LMNetworkHelper.get(this, LMNetworkConstants.API_GET_MINE, params, new LMRxCallback<LMUserModel>() {
            @Override
            public void onStart(Object tag) {
                showProgressHud();
            }

            @Override
            public void onCompleted(Object tag) {
                dismissProgressHud();
            }

            @Override
            public void onNext(Object tag, int code, String msg, LMUserModel t) {
                mModel = t.userView;
                LMApplication.getInstance().mUserModel = t.userView;
                updateView();
            }
        });
    }

    private void updateView() {
        // Does nothing while no record has loaded. Glide shows the default avatar until the image
        // arrives and first draws a thumbnail at 20% of full size.
        if (mModel != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.mine_default_avatar);
            Glide.with(this)
                    .load(mModel.icon)
                    .apply(options)
                    .thumbnail(0.2f)
                    .into(mAvatar);

            // An age of 25 shows as "25岁".
            tvAge.setText(mModel.age + "岁");
            // Province "A" and city "B" show as "A-B".
            tvPositon.setText(String.format("%s-%s", mModel.province, mModel.city));
            btnNickName.setText(mModel.nickname);
            // Same "n/9" format as onStart; a null list shows "0/9", matching the nine-photo limit
            // that pickPhoto enforces.
            mPhotoHint.setText(String.format("%d/9",mModel.images == null ? 0 : mModel.images.size()));
            // INVISIBLE hides the hint but keeps its space in the layout.
            mInfoHint.setVisibility(View.INVISIBLE);
            // A vip value of "0" keeps the hint with its layout text and hides mFan. Any other
            // value relabels the hint as activated (已开通) and shows mFan.
            if ("0".equals(mModel.vip)) {
                mVipHint.setVisibility(View.VISIBLE);
                mFan.setVisibility(View.GONE);
            } else {
                mVipHint.setVisibility(View.VISIBLE);
                mVipHint.setText("已开通");
                mFan.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Hands every result to onPhotoResult, which ignores request codes it does not handle.
        onPhotoResult(this, requestCode, resultCode, intent);
    }

    /**
     * Acts only on RESULT_OK. Codes 10001 and 10002 just log the picked paths; only 10003, the
     * cropped photo, leads to an upload.
     */
    public static void onPhotoResult(LMCallActivity activity, int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //单选
                case 10001: {
                    String photoPath = intent.getStringExtra("extra_single_photo");
                    Log.e("单选", photoPath);
                }
                break;

                //多选
                case 10002: {
                    ArrayList<String> resultList = intent.getStringArrayListExtra("extra_string_array_list");
                    if (null != resultList && !resultList.isEmpty()) {
                        for (int i = 0; i < resultList.size(); i++) {
                            String path = resultList.get(i);
                            Log.e("多选", path + "========");
                        }
                    }
                }
                break;
                //剪裁
                case 10003: {
                    // The crop result arrives as a URI string. Opening a stream on it before
                    // uploading checks that the file can be read, and any exception while opening
                    // it or starting the upload shows a toast instead.
                    Uri clipPhotoUri = Uri.parse(intent.getStringExtra("extra_clip_photo"));
                    // 确认剪裁后的图片可以读取
                    try (InputStream inputStream = activity.getContentResolver().openInputStream(clipPhotoUri)) {
                        inputStream.available();
                        // The upload is given the URI's path, which uploadAvatar treats as a local
                        // file path.
                        uploadAvatar(activity, clipPhotoUri.getPath());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "图片读取失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }


    }

    @OnClick(R.id.ivAvatar)
    public void pickPhotoClicked() {
        pickPhoto(this);
    }

    /**
     * Refuses once the shared image list already holds nine entries. It reads LMApplication
     * mUserModel directly, so fetchUserInfo must have stored a record before this is called.
     */
    public static void pickPhoto(final LMCallActivity activity) {
        if (LMApplication.getInstance().mUserModel.images != null && LMApplication.getInstance().mUserModel.images.size() >= 9) {
            Toast.makeText(activity, "最多只可上传 9 张图片", Toast.LENGTH_LONG).show();
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(activity);
        // requestEach emits one Permission per requested permission; only CAMERA is requested
        // here, so accept runs once. The picker opens only when the permission is granted, and a
        // denial does nothing.
        rxPermissions.requestEach(
                Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission){
                        if (permission.granted) {
                            onPickPhoto(activity);

                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                        }
                    }
                });

    }

    /**
     * Single-pick mode with cropping to a rectangular frame and the picker's own camera entry
     * hidden; onPhotoResult handles the crop result under code 10003.
     */
    public static void onPickPhoto(LMCallActivity activity) {
        PhotoPickConfig.Builder builder = new PhotoPickConfig.Builder(activity)
                .imageLoader(new GlideImageLoader())
                .spanCount(PhotoPickConfig.GRID_SPAN_COUNT)
                .pickMode(PhotoPickConfig.MODE_PICK_SINGLE)
                .maxPickSize(PhotoPickConfig.DEFAULT_CHOOSE_SIZE)
                .showCamera(false)
                .clipPhoto(true)
                .clipCircle(false);
        builder.build();
    }


    /**
     * Builds a fresh Novate client for each upload. The platform parameters plus the user token
     * are sent as request headers, and the image goes as a multipart part named "file" carrying
     * the file's own name.
     */
    private static void uploadAvatar(final LMCallActivity activity, String path) {
        Map<String, Object> baseParams = LMApplication.getInstance().platformInfo.getMapParams();
        Map<String, Object> params = new HashMap<>();
        params.put("token", LMTokenModel.token(activity));
        baseParams.putAll(params);

        //url
        String url = LMNetworkConstants.API_UPLOAD_ICON + "?" + "sex=1";
        // 把图片转成file对象
        File imgFile = new File(path);
        // 转成流
        NovateRequestBody body = Utils.createNovateRequestBody(RequestBody.create(MediaType.parse("multipart/form-data; charset=utf-8"), imgFile), new UpLoadCallback() {
            @Override
            public void onProgress(Object tag, int progress, long fileSizeDownloaded, boolean done) {

            }

        });

        // 创建请求对象
        Novate novate = new Novate.Builder(activity)
                .connectTimeout(1000)
                .baseUrl(LMNetworkUtils.baseUrl())
                .addHeader(baseParams)
                .addLog(true)
                .addCache(false)
                .build();

        // 创建Part
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", imgFile.getName(), body);

        // Each of onError, onCancel and onNext dismisses the HUD, so it is hidden however the
        // request ends.
        activity.showProgressHud();
        novate.rxUploadWithPart(url, part, new RxStringCallback() {
            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                activity.dismissProgressHud();
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {
                activity.dismissProgressHud();
            }

            @Override
            public void onNext(Object tag, String response) {
                activity.dismissProgressHud();
                // parseData appends the returned URL to the shared image list, so the next
                // pickPhoto call counts it toward the nine-photo limit. The toast is posted
                // through handler rather than shown directly in the callback.
                parseData(response);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "上传成功，等待审核", Toast.LENGTH_SHORT).show();
                    }
                });

            }


        });
    }


    /**
     * Skips null or empty responses. Otherwise the JSON is read as LMMyPhotoModel, and only
     * data.url is kept, wrapped in a new LMImageModel.
     */
    private static void parseData(String str) {
        if (!TextUtils.isEmpty(str)) {
            Gson gson = new Gson();
            LMMyPhotoModel model = gson.fromJson(str, LMMyPhotoModel.class);
            LMImageModel item = new LMImageModel();
            item.url = model.data.url;
            LMApplication.getInstance().mUserModel.images.add(item);
        }
    }


}
