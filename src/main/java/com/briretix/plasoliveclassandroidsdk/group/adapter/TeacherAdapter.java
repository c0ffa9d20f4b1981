/*
 * Shows the teachers of a class in a RecyclerView and lets the local user switch a listed person's
 * microphone or camera. setData swaps in the list and redraws every row. onBindViewHolder copies
 * each User's login name, status and mic and camera flags into its MyViewHolder, then sets icons
 * and visibility from online state, role and the global audio-only flag. A tap on the mic or
 * camera icon sends a disable or enable request for that login name, updates the icon at once and
 * flips the holder's flag, which the next bind overwrites from the User.
 */
package com.briretix.plasoliveclassandroidsdk.group.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.briretix.Globals;
import cn.briretix.bridge.DataManager;
import cn.briretix.data.User;
import cn.briretix.server.req.control.DisableRequest;
import cn.briretix.server.req.control.EnableRequest;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.R2;
import com.briretix.plasoliveclassandroidsdk.util.FindUserUtil;
import com.briretix.plasoliveclassandroidsdk.util.ImageUtil;
import com.briretix.plasoliveclassandroidsdk.util.Res;
import com.briretix.plasoliveclassandroidsdk.view.CircleImage;
import com.briretix.plasoliveclassandroidsdk.view.VoiceVolumeView;

import java.util.ArrayList;
import java.util.List;

public class TeacherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<User> dataList =  new ArrayList<>();
    private Context mContext;

    /**
     * Set only when the context is a LifecycleOwner, otherwise null; it is what
     * FindUserUtil.showVolume receives.
     */
    private LifecycleOwner activity;

    public TeacherAdapter(Context context){
        mContext = context;
        if (mContext instanceof LifecycleOwner) {
            activity = (LifecycleOwner) mContext;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.layout_teacher_list_item,parent,false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        // Attaches the holder's annotated fields and its onClick to the inflated row; without
        // this, onBindViewHolder would find those fields null.
        ButterKnife.bind(viewHolder,view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever makes MyViewHolder instances.
        MyViewHolder viewHolder = (MyViewHolder) holder;

        User user = dataList.get(position);

        updateUserAvatar(user,viewHolder.iv_head);

        // Kept on the holder so a later tap knows which login name to target and which state to
        // flip from.
        viewHolder.id = user.getLoginName();
        viewHolder.status = user.getStatus();
        viewHolder.microEnabled = user.isMicroOpened();
        viewHolder.videoEnabled = user.isCameraOpened();

        // Any non-zero online value counts as online, and offline rows hide the device, audio and
        // video icons.
        boolean isOnline = user.getOnline() == 0 ? false : true;
        viewHolder.iv_device.setVisibility(isOnline ? View.VISIBLE : View.GONE);
        // With a null or empty device string, the icon keeps whatever image the recycled row
        // showed last.
        if(!TextUtils.isEmpty(user.getDevice())){
            viewHolder.iv_device.setImageResource(Res.getDevice(user.getDevice()));
        }
        // Only the role "speaker" gets the teacher label and every other role gets the assistant
        // label; getRole() must not return null here.
        viewHolder.iv_teacher_label.setImageResource(user.getRole().equals("speaker") ? R.drawable.teacher_label : R.drawable.assistant_label);

        // The camera area shows only for online users when the class is not audio-only; for
        // example, online=1 with isAudio() true hides it.
        viewHolder.rl_video.setVisibility((isOnline && !Globals.INSTANCE.isAudio()) ?  View.VISIBLE : View.GONE);
        // Reading the visibility back makes the camera icon update follow the rule set just above.
        if(viewHolder.rl_video.getVisibility() == View.VISIBLE){
            viewHolder.iv_video.setImageResource(user.isCameraOpened() ? R.drawable.camera_green : R.drawable.camera_gray);
        }

        viewHolder.iv_audio.setVisibility(isOnline ? View.VISIBLE : View.GONE);
        viewHolder.iv_audio.setImageResource(user.isMicroOpened()? R.drawable.microphone_green : R.drawable.voice_off_full_screen);

        viewHolder.tv_teacher_name.setText(user.getName());

        // INVISIBLE rather than GONE keeps the row's layout the same whether or not the mic is
        // open.
        viewHolder.voice_view.setVisibility(user.isMicroOpened() ? View.VISIBLE : View.INVISIBLE);
        // A speaker's volume meter is wired even with the mic closed, although the meter stays
        // hidden then.
        if (user.isMicroOpened() || user.isSpeaker()) {
            FindUserUtil.showVolume(activity, viewHolder.voice_view, user.getUid());
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * A non-null list is kept as given, not copied. Null empties the current list in place, which
     * is also any list an earlier caller passed in. Either way, every row is redrawn.
     */
    public void setData(List<User> datas){
        if (datas != null) {
             dataList = datas;
        } else {
            dataList.clear();
        }
        notifyDataSetChanged();
    }

    protected void updateUserAvatar(User user, ImageView iv) {
        if (user == null) return;

        ImageUtil.getInsatnce().loadAvatar(user, iv, mContext);

    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_head)
        CircleImage iv_head;

        @BindView(R2.id.tv_teacher_name)
        TextView tv_teacher_name;

        @BindView(R2.id.iv_teacher_label)
        ImageView iv_teacher_label;

        @BindView(R2.id.voice_view)
        VoiceVolumeView voice_view;

        @BindView(R2.id.iv_device)
        ImageView iv_device;

        @BindView(R2.id.iv_audio)
        ImageView iv_audio;
        @BindView(R2.id.iv_video)
        ImageView iv_video;

        @BindView(R2.id.rl_video)
        RelativeLayout rl_video;

        String id;
        int status;

        /**
         * The row's microphone and camera state, set from the user on bind; a tap sends the
         * opposite.
         */
        boolean microEnabled = true;
        boolean videoEnabled = true;

        public MyViewHolder(View itemView) {
            super(itemView);
        }

        @OnClick({R2.id.iv_audio,R2.id.iv_video})
        public void onClick(View view) {
            User user = DataManager.getInstance().getMe();
            // Taps do nothing when there is no local user or the local user is a listener.
            if (user != null && !user.isListener()) {
                int viewId = view.getId();
                if (viewId == R.id.iv_audio) {
                    // The request depends on the holder's flag, not on fresh User data. For
                    // example, microEnabled true sends a DisableRequest, shows the off icon and
                    // hides the meter, and then the flag becomes false.
                    if(microEnabled){
                        new DisableRequest(id,1).setAudioDisable().send();
                        iv_audio.setImageResource(R.drawable.voice_off_full_screen);
                        voice_view.setVisibility(View.INVISIBLE);
                    }else{
                        new EnableRequest(id,1).setAudioEnable().send();
                        iv_audio.setImageResource(R.drawable.microphone_green);
                    }
                    microEnabled = !microEnabled;
                }

                if (viewId == R.id.iv_video) {
                    if(videoEnabled){
                        // This works like the mic toggle, but here the icon changes before the
                        // request is sent.
                        iv_video.setImageResource(R.drawable.camera_gray);
                        new DisableRequest(id,1).setVideoDisable().send();
                    }else{
                        iv_video.setImageResource(R.drawable.camera_green);
                        new EnableRequest(id,1).setVideoEnable().send();
                    }
                    videoEnabled = !videoEnabled;
                }
            }
        }
    }
}
