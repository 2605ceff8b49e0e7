/*
 * Binds chat entries to ListView rows, picking one of five row types from each entry's qaType and
 * direction. Withdrawn rows are inflated and not bound. Recall rows get text, time, avatar and a
 * recall button. Ordinary rows show the text as an image, audio bubble, video thumbnail or plain
 * text, depending on which file extension it contains. Audio taps share one MediaPlayer that
 * tracks the speaker image currently animating, video taps open an external viewer, and other
 * image taps go to lmInterfaceChat. The owner calls stop() to release the player.
 */
package com.fendara.supei.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fendara.supei.LMApplication;
import com.fendara.supei.R;
import com.fendara.supei.model.LMMsgInboxModel;
import com.fendara.supei.utils.MsgUtils;
import com.fendara.supei.utils.ToastUtils;
import com.fendara.supei.utils.UIUtils;
import com.fendara.supei.widget.LMRoundCornerButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChatMsgViewAdapter extends BaseAdapter {
    private static final String TAG = "ChatMsgViewAdapter";
    /**
     * Backing list, read by position in every adapter callback; updateData swaps it wholesale.
     */
    private List<ChatMsgEntity> coll;
    private Context ctx;
    private LayoutInflater mInflater;
    private LMMsgInboxModel mInBoxModel;
    /**
     * One player serves the whole list, so starting a clip in one row stops any clip playing in
     * another.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Speaker image whose frame animation belongs to the clip now playing, or null before the
     * first playback; playMusic compares against it to turn a second tap into a stop.
     */
    private ImageView mCurrentAudioImageView;
    /**
     * Receives avatar taps (onItemClick) and recall-button taps (onItemRecallClick) with the row
     * position; it is dereferenced without a null check, so it must be non-null.
     */
    private LMOnItemClickListener mItemClickListener;

    /**
     * Callback for taps on image rows that are not videos; it is read at tap time without a null
     * check, so the owner must assign it before such a tap.
     */
    public LMInterfaceChat lmInterfaceChat;

    /**
     * Row type ids, which must stay contiguous from 0 because getViewTypeCount derives the count
     * from the largest one.
     */
    public static interface IMsgViewType {
        int IMVT_COM_MSG = 0;
        int IMVT_TO_MSG = 1;
        int IMVT_WITHDRAW = 2;
        int IMVT_RECALL_COM_MSG = 3;
        int IMVT_RECALL_TO_MSG = 4;
    }

    /**
     * Creates the MediaPlayer up front; the adapter owns it until stop() releases it.
     */
    public ChatMsgViewAdapter(Context context, List<ChatMsgEntity> coll, LMMsgInboxModel model, LMOnItemClickListener listener) {
        mMediaPlayer = new MediaPlayer();
        ctx = context;
        this.coll = coll;
        mInflater = LayoutInflater.from(context);
        mInBoxModel = model;
        mCurrentAudioImageView = null;
        mItemClickListener = listener;
    }

    /**
     * Replaces the list reference and redraws; the caller's list is used directly, not copied.
     */
    public void updateData(List<ChatMsgEntity> list) {
        coll = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return coll.size();
    }

    @Override
    public Object getItem(int i) {
        return coll.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position itself as the id, so ids are not stable across data changes.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        ChatMsgEntity entity = coll.get(position);

        // qaType 4: withdrawn message, qaType 5: recall message
        if (4 == entity.qaType) {
            return IMsgViewType.IMVT_WITHDRAW;
        } else if (5 == entity.qaType) {
            // getMsgType() true selects the COM variant, which getView pairs with the left-hand
            // layout; false selects TO and the right-hand layout.
            if (entity.getMsgType()) {
                return IMsgViewType.IMVT_RECALL_COM_MSG;
            } else {
                return IMsgViewType.IMVT_RECALL_TO_MSG;
            }
        } else {
            if (entity.getMsgType()) {
                return IMsgViewType.IMVT_COM_MSG;
            } else {
                return IMsgViewType.IMVT_TO_MSG;
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        // Types run 0 to 4, so this returns 5; ListView needs every value from getItemViewType to
        // lie below this count.
        return IMsgViewType.IMVT_RECALL_TO_MSG + 1;
    }

    /**
     * ListView recycles only rows of the same view type, so the holder casts in the recycled
     * branch always match the layout that was inflated.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final ChatMsgEntity entity = coll.get(position);
        boolean isComMsg = entity.getMsgType();
        // Fresh rows for types 4 and 5 are fully built and returned inside this branch; only
        // ordinary rows fall through to the shared binding below.
        if (null == convertView) {
            if (4 == entity.qaType) {
                convertView = mInflater.inflate(R.layout.chatting_item_msg_withdraw, parent, false);
                WithdrawViewHolder withdrawViewHolder = new WithdrawViewHolder();
                convertView.setTag(withdrawViewHolder);
                return convertView;
            } else if (5 == entity.qaType) {
                // The holder is final so the click listeners below can capture it; each listener
                // also captures this call's position.
                final LMRecallViewHolder recallViewHolder = new LMRecallViewHolder();
                if (isComMsg) {
                    convertView = mInflater.inflate(R.layout.chatting_item_msg_call_left, parent, false);
                } else {
                    convertView = mInflater.inflate(R.layout.chatting_item_msg_call_right, parent, false);
                }
                convertView.setTag(recallViewHolder);
                recallViewHolder.tvSendTime = convertView.findViewById(R.id.tv_sendtime);
                recallViewHolder.tvContent = convertView.findViewById(R.id.tv_chatcontent);
                recallViewHolder.avatarImgView = convertView.findViewById(R.id.iv_userhead);
                recallViewHolder.recallBtn = convertView.findViewById(R.id.id_recall_btn);
                recallViewHolder.tvContent.setText(entity.getText());
                recallViewHolder.tvSendTime.setVisibility(entity.isShowTime() ? View.VISIBLE : View.GONE);
                recallViewHolder.tvSendTime.setText(entity.getDate());
                recallViewHolder.recallBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mItemClickListener.onItemRecallClick(recallViewHolder.recallBtn, position);
                    }
                });
                recallViewHolder.avatarImgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mItemClickListener.onItemClick(recallViewHolder.avatarImgView, position);
                    }
                });
                // Only incoming recall rows load the peer's icon from the inbox model; this code
                // sets no icon for outgoing ones.
                if (isComMsg) {
                    Glide.with(ctx).load(mInBoxModel.receiveIcon).thumbnail(0.20f).into(recallViewHolder.avatarImgView);
                }
                return convertView;
            } else {
                if (isComMsg) {
                    convertView = mInflater.inflate(R.layout.chatting_item_msg_text_left, parent, false);
                } else {
                    convertView = mInflater.inflate(R.layout.chatting_item_msg_text_right, parent, false);
                }
                viewHolder = new ViewHolder();
                viewHolder.tvSendTime = convertView
                        .findViewById(R.id.tv_sendtime);
                viewHolder.tvUserName = convertView
                        .findViewById(R.id.tv_username);
                viewHolder.tvContent = convertView
                        .findViewById(R.id.tv_chatcontent);
                viewHolder.tvTime = convertView.findViewById(R.id.tv_time);
                viewHolder.tvImageLayout = convertView
                        .findViewById(R.id.tv_imgLayout);
                viewHolder.tvPlayBtn = convertView.findViewById(R.id.tv_playbtn);
                viewHolder.tvImageView = convertView.findViewById(R.id.tv_chatImg);
                viewHolder.isComMsg = isComMsg;
                viewHolder.avatarImgView = convertView.findViewById(R.id.iv_userhead);
                viewHolder.tvAudioLayout = convertView.findViewById(R.id.tv_audioLayout);
                viewHolder.tvImgAudioAni = convertView.findViewById(R.id.tv_audio_ani);
                convertView.setTag(viewHolder);
            }
        } else {
            // A recycled row is rebound from its existing holder; for type 5 the listeners are
            // replaced so they carry the new position.
            if (4 == entity.qaType) {
                // No need to update withdraw message.
                return convertView;
            } else if (5 == entity.qaType) {
                final LMRecallViewHolder recallViewHolder = (LMRecallViewHolder) convertView.getTag();
                recallViewHolder.tvContent.setText(entity.getText());
                if (entity.isShowTime()) {
                    recallViewHolder.tvSendTime.setVisibility(View.VISIBLE);
                    recallViewHolder.tvSendTime.setText(entity.getDate());
                } else {
                    recallViewHolder.tvSendTime.setVisibility(View.GONE);
                }
                recallViewHolder.recallBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mItemClickListener.onItemClick(recallViewHolder.recallBtn, position);
                    }
                });
                recallViewHolder.recallBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mItemClickListener.onItemRecallClick(recallViewHolder.recallBtn, position);
                    }
                });
                recallViewHolder.avatarImgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mItemClickListener.onItemClick(recallViewHolder.avatarImgView, position);
                    }
                });
                if (isComMsg) {
                    Glide.with(ctx).load(mInBoxModel.receiveIcon).thumbnail(0.20f).into(recallViewHolder.avatarImgView);
                }
                return convertView;
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
        }

        // Every visibility is set on each bind because recycled rows keep whatever state the
        // previous entry left.
        if (entity.isShowTime()) {
            viewHolder.tvSendTime.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvSendTime.setVisibility(View.GONE);
        }
        // The audio layout and play button start hidden and are shown again only by the audio and
        // video branches.
        viewHolder.tvAudioLayout.setVisibility(View.GONE);
        viewHolder.tvSendTime.setText(entity.getDate());
        viewHolder.tvPlayBtn.setVisibility(View.GONE);
        // Matching is by substring and in order: .jpg or .gif anywhere wins, then .mp3, then .mp4.
        // For example, "a.mp4.jpg" is drawn as an image, "clip.mp3" as an audio bubble, and
        // "hello" as text.
        if (!entity.getText().contains(".jpg") && !entity.getText().contains(".gif")) {
            if (entity.getText().contains(".mp3")) {
                viewHolder.tvContent.setVisibility(View.GONE);
                viewHolder.tvAudioLayout.setVisibility(View.VISIBLE);
                viewHolder.tvImageView.setVisibility(View.GONE);
                viewHolder.tvTime.setText(entity.getTime());
                viewHolder.tvImageView.setVisibility(View.GONE);
            } else if (entity.getText().contains(".mp4")) {
                // Appends query parameters asking the storage service for a JPEG frame at time 0,
                // sized 800 by 600, which Glide shows as the thumbnail under the play button.
                String url = entity.getText() + "?x-oss-process=video/snapshot,t_0,f_jpg,w_800,h_600,m_fast";
                viewHolder.tvContent.setVisibility(View.GONE);
                viewHolder.tvImageView.setVisibility(View.VISIBLE);
                viewHolder.tvPlayBtn.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.mine_default_avatar)
                        .error(R.drawable.mine_default_avatar);
                Glide.with(LMApplication.getContext()).load(url).apply(options).into(viewHolder.tvImageView);
            } else {
                viewHolder.tvContent.setVisibility(View.VISIBLE);
                viewHolder.tvImageView.setVisibility(View.GONE);
                viewHolder.tvContent.setText(entity.getText());
            }
        } else {
            viewHolder.tvContent.setVisibility(View.GONE);
            viewHolder.tvImageView.setVisibility(View.VISIBLE);

            // The same drawable stands in for an image that fails to load.
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.mine_default_avatar);
            if (entity.getText().contains(".jpg")) {
                Glide.with(LMApplication.getContext()).load(entity.getText()).apply(options).into(viewHolder.tvImageView);
            } else {
                // asGif() makes Glide decode the file as an animated GIF instead of a single
                // frame.
                Glide.with(LMApplication.getContext()).asGif().load(entity.getText()).apply(options).into(viewHolder.tvImageView);
            }
        }

        // These listeners are attached on every bind, even where the view is hidden, so each tap
        // re-checks the text's extension before acting.
        viewHolder.tvPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (entity.getText().contains(".mp4")) {
                    playVideo(entity.getText());
                }
            }
        });
        viewHolder.tvImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (entity.getText().contains(".mp4")) {
                    playVideo(entity.getText());
                } else {
                    lmInterfaceChat.itemClick(entity.getText());
                }
            }
        });
        // viewHolder is reassigned above, so it cannot be captured by the anonymous classes; this
        // final copy is captured instead.
        final ViewHolder tmp = viewHolder;
        viewHolder.tvAudioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (entity.getText().contains(".mp3")) {
                    playMusic(entity.getText(), tmp.tvImgAudioAni);
                }
            }
        });

        viewHolder.tvUserName.setText(entity.getName());
        if (isComMsg) {
            // Admin and notice inboxes always show the fixed system icon; other incoming rows load
            // receiveIcon only when it is non-empty.
            if (MsgUtils.isAdminMsg(mInBoxModel.typeId) || MsgUtils.isNoticeMsg(mInBoxModel.typeId)) {
                viewHolder.avatarImgView.setImageResource(R.mipmap.system_icon);
            } else {
                if (!TextUtils.isEmpty(mInBoxModel.receiveIcon)) {
                    Glide.with(ctx).load(mInBoxModel.receiveIcon).thumbnail(0.20f).into(viewHolder.avatarImgView);
                }
            }
        } else {
            // Outgoing rows show the logged-in user's own icon.
            Glide.with(ctx).load(LMApplication.userInfo().icon).thumbnail(0.20f).into(viewHolder.avatarImgView);
        }
        viewHolder.avatarImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(tmp.avatarImgView, position);
            }
        });

        return convertView;
    }

    private void playVideo(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(path), mimeType);
        UIUtils.startActivity(intent);
    }

    /**
     * setBackground needs API 16, hence the annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void resetAudioAnimation () {
        // Clearing the background and setting the drawable resource again installs a fresh
        // animation-list, which shows its first frame at rest.
        mCurrentAudioImageView .setBackground(null);
        mCurrentAudioImageView .setBackgroundResource(R.drawable.audio_animation);
    }
    /**
     * With a clip playing, a tap first stops it. If the tap was on the same row, playback ends
     * there. Otherwise the new clip starts, so taps toggle within one row and switch between rows.
     * Any exception resets the animation and shows a failure toast.
     */
    private void playMusic(String url, ImageView imageView) {
        try {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                resetAudioAnimation();
                if (mCurrentAudioImageView == imageView) {
                    return;
                }
            }

            mCurrentAudioImageView = imageView;
            // Assumes the speaker image's background is an AnimationDrawable, which is the
            // drawable that resetAudioAnimation reinstalls.
            AnimationDrawable animationDrawable = (AnimationDrawable)mCurrentAudioImageView .getBackground();
            animationDrawable.start();
            // reset() returns the player to its idle state, which setDataSource requires after any
            // earlier clip.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });
            // Preparation runs asynchronously and playback starts in onPrepared, so the UI thread
            // never waits for the stream.
            mMediaPlayer.prepareAsync();

            // When a clip finishes, its speaker returns to the resting frame.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    resetAudioAnimation();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            resetAudioAnimation();
            ToastUtils.show("语音播放失败");
        }
    }

    /**
     * Releases the player, which is never recreated; any later audio tap lands in playMusic's
     * catch path.
     */
    public void stop() {
        mMediaPlayer.release();
    }

    /**
     * Holder for recall rows; created with the row and reused when the ListView recycles it.
     */
    static class LMRecallViewHolder {
        public TextView tvSendTime;
        public TextView tvContent;
        public LMRoundCornerButton recallBtn;
        public CircleImageView avatarImgView;
    }

    /**
     * Tag for withdrawn rows; getView neither fills nor reads its fields.
     */
    static class WithdrawViewHolder {
        public TextView tvSendTime;
        public TextView tvContent;
    }

    /**
     * Holder for ordinary text, image, audio and video rows; every field is looked up once, when
     * the row is inflated.
     */
    static class ViewHolder {
        public TextView tvSendTime;
        public TextView tvUserName;
        public TextView tvContent;
        public CircleImageView avatarImgView;
        public boolean isComMsg = true;

        public TextView tvTime;
        public RelativeLayout tvAudioLayout;
        public ImageView tvImgAudioAni;
        public RelativeLayout tvImageLayout;
        public ImageView tvPlayBtn;
        public ImageView tvImageView;
    }

}
