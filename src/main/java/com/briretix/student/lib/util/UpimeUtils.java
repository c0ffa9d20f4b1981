/*
 * Starts a live classroom in the live-class SDK from a class id. One request fetches the class;
 * four more then run together, and their results merge into a ClassConfig that opens on the main
 * thread. Callers enter with an id for the logged-in user, with a page's JSON bridge call, or
 * directly through launch with a visitor's name and join code. Every opened classroom gets the one
 * RESOURCES provider, which answers the board's signing requests. Any failure along the chain
 * shows a single toast, and nothing opens.
 */
package com.briretix.student.lib.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.briretix.data.User;
import cn.briretix.upime.ClassConfig;
import cn.briretix.upime.IResourceProvider;
import cn.briretix.upime.SignCallback;
import cn.briretix.upime.StyleUpime;

import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.YxtService;
import com.briretix.student.lib.api.request.GetMeetingQueryReq;
import com.briretix.student.lib.api.request.GetSignReq;
import com.briretix.student.lib.api.request.IdReq;
import com.briretix.student.lib.api.request.LcGetUsersReq;
import com.briretix.student.lib.api.request.LiveClassInfoReq;
import com.briretix.student.lib.api.request.MeetingConfigReq;
import com.briretix.student.lib.api.response.MeetingConfigResp;
import com.briretix.student.lib.api.response.MeetingQuery;
import com.briretix.student.lib.api.response.NcUserInfo;
import com.briretix.student.lib.model.LiveInfoEntity;
import com.briretix.util.BriretixProp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Opens a live class: its details, this user's class link, the members, the invite code and the
 * classroom settings come from the server, then the live-class SDK starts the classroom.
 */
public class UpimeUtils {

    /** The live class {@code id}, for the logged-in user. */
    public static void startUpimeById(Activity activity, int id) {
        // A null activity or a negative id returns before any request is made.
        if (activity == null || id < 0) return;
        // A null joinCode marks a logged-in launch; the user's name from AppLike is sent to the
        // server and used in the class.
        launch(activity, id, AppLike.getAppLike().getName(), null);
    }

    /** A page's upimeBridge_launch: [{"myid": the live class id}]. */
    public static void startUpimeByPage(Activity activity, String json) {
        // Bad JSON, an empty array, or a first element that is not an object throws here and is
        // only logged, so nothing opens.
        try {
            JSONArray mJsonParams = new JSONArray(json);
            JSONObject jsonObject = (JSONObject) mJsonParams.get(0);
            // A missing or non-numeric "myid" becomes -1, which startUpimeById rejects.
            int id = jsonObject.optInt("myid", -1);
            startUpimeById(activity, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param joinCode a visitor's join code (no login), else null
     */
    public static void launch(Context activity, int liveClassId, String userName, String joinCode) {
        // Returns at once. The outcome later arrives on activity, either as the opened classroom
        // or as a toast.
        YxtService service = RetrofitHelper.getService();
        LiveClassInfoReq infoReq = new LiveClassInfoReq();
        infoReq.liveClassId = liveClassId;
        // subscribeOn below keeps this request, and the ones started inside flatMap, off the main
        // thread. observeOn brings the result back to the main thread for the SDK and the toast.
        service.getLiveClassInfo(infoReq)
                .flatMap(list -> {
                    // An empty result fails the whole chain through the error handler, so the user
                    // sees the open-failure toast.
                    if (list.isEmpty()) throw new IllegalStateException("no live class " + liveClassId);
                    // Only the first entry is used, and its meetingId keys both the query and the
                    // config requests.
                    LiveInfoEntity info = list.get(0);
                    GetMeetingQueryReq queryReq = new GetMeetingQueryReq();
                    queryReq.meetingId = info.meetingId;
                    queryReq.name = userName;
                    // For a visitor, the join code travels with the name in the meeting query;
                    // logged-in launches send null.
                    queryReq.code = joinCode;
                    MeetingConfigReq configReq = new MeetingConfigReq();
                    configReq.meetingId = info.meetingId;
                    LcGetUsersReq usersReq = new LcGetUsersReq();
                    usersReq.liveClassId = liveClassId;
                    IdReq idReq = new IdReq();
                    idReq.id = liveClassId;
                    // Only teachers get the invite code; for others it stays empty.
                    Observable<String> invite = service.getInviteCode(idReq).map(code -> code.code == null ? "" : code.code)
                            .onErrorReturnItem("");
                    // zip waits for one item from each of the four sources and fails as soon as
                    // any of them fails. The invite source cannot fail, because its errors become
                    // an empty string. So a missing invite code never blocks the class, but a
                    // failed query, config or member request does.
                    return Observable.zip(service.getMeetingQuery(queryReq), service.getMeetingConfig(configReq),
                            service.getLcUsers(usersReq), invite,
                            (query, config, users, inviteCode) -> classConfig(query, config, users.users, inviteCode, userName));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> open(activity, config),
                        e -> ToastUtil.showShort(activity, R.string.live_class_open_fail));
    }

    /**
     * Apart from reading BriretixProp and AppLike, this only copies values. query.query becomes
     * the class link, meeting supplies features and skin, and each member is copied field by field
     * into the SDK's User.
     */
    static ClassConfig classConfig(MeetingQuery query, MeetingConfigResp meeting, List<NcUserInfo> users,
                                   String inviteCode, String userName) {
        ClassConfig config = new ClassConfig();
        config.classURL = query.query;
        config.userName = userName;
        // The host is read at call time. A visitor flow that switches the server first, as
        // JoinExperiencedClassDialog does, therefore gets the new one.
        config.host = BriretixProp.getRealoem_server();
        config.token = AppLike.getAppLike().getToken();
        // The empty string that stands for "no code" turns back into null here.
        config.inviteCode = TextUtils.isEmpty(inviteCode) ? null : inviteCode;
        config.features = meeting.features;
        config.skinId = meeting.skinId;
        ArrayList<User> members = new ArrayList<>();
        // A null member list yields an empty list, so classMember is never null.
        if (users != null) {
            for (NcUserInfo info : users) {
                User user = new User();
                user.loginName = info.getLoginName();
                user.name = info.getName();
                user.role = info.getRole();
                user.avatar = info.getAvatarUrl();
                members.add(user);
            }
        }
        config.classMember = members;
        return config;
    }

    private static void open(Context activity, ClassConfig config) {
        // The "appId" entry of the map that Globals parses from the class link selects which SDK
        // app to create.
        String appId = cn.briretix.Globals.INSTANCE.parse(config.classURL).get("appId");
        // Every classroom gets the same RESOURCES provider; the second argument to launchLiveClass
        // is left null.
        StyleUpime.create(activity, appId, RESOURCES).launchLiveClass(config, null);
    }

    /**
     * What this app gives the classroom: it has no resource center of its own and no file names to
     * add; documents to convert are signed by the server's signing service.
     */
    static final IResourceProvider RESOURCES = new IResourceProvider() {
        @Override
        public boolean supportResourceCenter() {
            // Returning false reports that there is no resource center, and the show and dismiss
            // methods below are empty to match.
            return false;
        }

        @Override
        public void showResourceCenter() {
        }

        @Override
        public void dismissResourceCenter() {
        }

        @Override
        public void signQuery(Map<String, Object> params, SignCallback callback) {
            // build(0, null) runs first, so signParams already holds the defaults before putAll
            // writes over them.
            GetSignReq req = new GetSignReq();
            req.build(0, null);
            // the board's own parameters (op, ...) over the defaults
            req.signParams.putAll(params);
            // The request carries the current token. A failure passes null to the callback instead
            // of an error, so the board always gets an answer on the main thread.
            RetrofitHelper.getService().getSign(AppLike.getAppLike().getToken(), req)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resp -> callback.onSignCompleted(resp.sign), e -> callback.onSignCompleted(null));
        }

        @Override
        public void getExtFileName(Object params, FileNameCallback callback) {
            // No extra file name is offered: the callback receives null at once, on the calling
            // thread.
            callback.onFileName(null);
        }
    };
}
