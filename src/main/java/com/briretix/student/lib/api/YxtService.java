/*
 * Declares the HTTP endpoints the student app calls, as a Retrofit interface whose methods become
 * requests once Retrofit builds an implementation against a base URL. Most methods send a request
 * object as the body, which the configured converter serializes, and return an RxJava Observable
 * that performs the call when subscribed and emits the parsed response. Calls that need the user's
 * session take the access token as a per-call "access-token" header, so callers must supply it
 * each time. Paths beginning with "/" resolve against the host root rather than the base URL's
 * path, and downloadFile takes a complete URL through @Url. The two @Streaming methods return a
 * Call of the raw ResponseBody, read without buffering, which the caller must close.
 */
package com.briretix.student.lib.api;

import cn.briretix.api.resp.MeetingConfig;

import com.briretix.student.lib.api.request.AddTagReq;
import com.briretix.student.lib.api.request.BasicReq;
import com.briretix.student.lib.api.request.BindPhoneReq;
import com.briretix.student.lib.api.request.CheckAndrodDeviceReq;
import com.briretix.student.lib.api.request.CollectRequest;
import com.briretix.student.lib.api.request.DeleteTagReq;
import com.briretix.student.lib.api.request.EnableJoinRequest;
import com.briretix.student.lib.api.request.ExamDetailReq;
import com.briretix.student.lib.api.request.ExamListReq;
import com.briretix.student.lib.api.request.FavRemoveRequest;
import com.briretix.student.lib.api.request.GetMeetingQueryReq;
import com.briretix.student.lib.api.request.GetScoreReq;
import com.briretix.student.lib.api.request.GetSignReq;
import com.briretix.student.lib.api.request.GetTeacherListReq;
import com.briretix.student.lib.api.request.GroupCodeReq;
import com.briretix.student.lib.api.request.GroupInfoReq;
import com.briretix.student.lib.api.request.GroupListReq;
import com.briretix.student.lib.api.request.GroupReq;
import com.briretix.student.lib.api.request.HideQaRequest;
import com.briretix.student.lib.api.request.IdReq;
import com.briretix.student.lib.api.request.ImgCodeRequest;
import com.briretix.student.lib.api.request.InviteCodeReq;
import com.briretix.student.lib.api.request.JoinWithCodeReq;
import com.briretix.student.lib.api.request.LcGetUsersReq;
import com.briretix.student.lib.api.request.LiveClassInfoReq;
import com.briretix.student.lib.api.request.LiveClassReq;
import com.briretix.student.lib.api.request.LiveInfoReq;
import com.briretix.student.lib.api.request.LocationPathReq;
import com.briretix.student.lib.api.request.LoginReq;
import com.briretix.student.lib.api.request.MeetingConfigReq;
import com.briretix.student.lib.api.request.OrgSettingReq;
import com.briretix.student.lib.api.request.PackageListRequest;
import com.briretix.student.lib.api.request.ProgressRequest;
import com.briretix.student.lib.api.request.QaRequest;
import com.briretix.student.lib.api.request.QaSearchRequest;
import com.briretix.student.lib.api.request.QueryNameDomainReq;
import com.briretix.student.lib.api.request.ResetStuPwdRequest;
import com.briretix.student.lib.api.request.SIdReq;
import com.briretix.student.lib.api.request.ScheducedReq;
import com.briretix.student.lib.api.request.ScoreRuleReq;
import com.briretix.student.lib.api.request.StsInfoReq;
import com.briretix.student.lib.api.request.StudentHomeworkUploadTokenReq;
import com.briretix.student.lib.api.request.TeacherGroupReq;
import com.briretix.student.lib.api.request.TeacherHomeworkUploadTokenReq;
import com.briretix.student.lib.api.request.TeacherSetReq;
import com.briretix.student.lib.api.request.UnReadNumReq;
import com.briretix.student.lib.api.request.UpdateHeadIconReq;
import com.briretix.student.lib.api.request.UpdateInfoReq;
import com.briretix.student.lib.api.request.UploadMiniReq;
import com.briretix.student.lib.api.request.UploadTokenByLocationPathReq;
import com.briretix.student.lib.api.request.UploadTokenReq;
import com.briretix.student.lib.api.request.UserIdReq;
import com.briretix.student.lib.api.request.WatchProgressRequest;
import com.briretix.student.lib.api.request.XFilesReq;
import com.briretix.student.lib.api.request.ZuoyeDetailReq;
import com.briretix.student.lib.api.request.ZyjOrgsettingReq;
import com.briretix.student.lib.api.response.AnnotationTagResp;
import com.briretix.student.lib.api.response.BasicResp;
import com.briretix.student.lib.api.response.CheckAndrodDeviceResp;
import com.briretix.student.lib.api.response.CollectionResponse;
import com.briretix.student.lib.api.response.ExamList;
import com.briretix.student.lib.api.response.ExamListResp;
import com.briretix.student.lib.api.response.FavRequest;
import com.briretix.student.lib.api.response.FileCommon;
import com.briretix.student.lib.api.response.FileProgressResp;
import com.briretix.student.lib.api.response.GetSignResp;
import com.briretix.student.lib.api.response.GetTeacherResp;
import com.briretix.student.lib.api.response.GroupCodeResp;
import com.briretix.student.lib.api.response.GroupInviteCodeResp;
import com.briretix.student.lib.api.response.GroupListResp;
import com.briretix.student.lib.api.response.HomeworkSetResp;
import com.briretix.student.lib.api.response.InviteCodeResp;
import com.briretix.student.lib.api.response.JoinWithCodeResp;
import com.briretix.student.lib.api.response.KnowledgePointsResp;
import com.briretix.student.lib.api.response.LcGetUsersResp;
import com.briretix.student.lib.api.response.LoginResp;
import com.briretix.student.lib.api.response.MaterialList;
import com.briretix.student.lib.api.response.MeetingConfigResp;
import com.briretix.student.lib.api.response.MeetingQuery;
import com.briretix.student.lib.api.response.NcUserInfo;
import com.briretix.student.lib.api.response.OrgSettingResp;
import com.briretix.student.lib.api.response.ProgressResponse;
import com.briretix.student.lib.api.response.QueryNameDomainResp;
import com.briretix.student.lib.api.response.RandomCodeResp;
import com.briretix.student.lib.api.response.ScoreRuleResp;
import com.briretix.student.lib.api.response.ServerTimeResq;
import com.briretix.student.lib.api.response.TagResp;
import com.briretix.student.lib.api.response.TeacherGroup;
import com.briretix.student.lib.api.response.TeacherGroupInfo;
import com.briretix.student.lib.api.response.TestDetailResp;
import com.briretix.student.lib.api.response.TimeTable;
import com.briretix.student.lib.api.response.TokenResp;
import com.briretix.student.lib.api.response.UnReadQaNumResp;
import com.briretix.student.lib.api.response.UndateInfoResp;
import com.briretix.student.lib.api.response.UploadMiniResp;
import com.briretix.student.lib.api.response.XTeacherFiles;
import com.briretix.student.lib.api.response.YxtApkResp;
import com.briretix.student.lib.api.response.ZyDetailResp;
import com.briretix.student.lib.api.response.ZyUploadTokenResp;
import com.briretix.student.lib.api.response.ZyjOrgSettingResp;
import com.briretix.student.lib.model.CapaChaId;
import com.briretix.student.lib.model.LiveInfoEntity;
import com.briretix.student.lib.model.LocationPath;
import com.briretix.student.lib.model.QAListEntity;
import com.briretix.student.lib.model.ScoreRecordEntity;
import com.briretix.student.lib.model.StsInfo;
import com.briretix.student.lib.model.TeacherGroupEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface YxtService {
    /**
     * The value passed as password goes out as the "briretix-requestid" header, not in the body.
     * Retrofit leaves out a header whose value is null, so a null here sends the request without
     * it.
     */
    @POST("briretix/servlet/json/bindUserPhone")
    Observable<String> bindPhone(@Header("access-token") String accessToken, @Body BindPhoneReq bindPhoneReq, @Header("briretix-requestid") String password);

    /**
     * Same endpoint as doLoginPhone but never sends a "briretix-requestid" header. Pick this one only
     * for login flows where the server does not expect that header.
     */
    @POST("custom/usr/doLogin")
    Observable<LoginResp> doLogin(@Body LoginReq phoneNum);

    /**
     * Same path as doLogin. The extra argument becomes the "briretix-requestid" header, and the
     * LoginReq is serialized as the JSON body by the configured converter.
     */
    @POST("custom/usr/doLogin")
    Observable<LoginResp> doLoginPhone(@Body LoginReq phoneNum, @Header("briretix-requestid") String password);

    /**
     * Takes a device-check request and returns the server's verdict as CheckAndrodDeviceResp; it
     * sends no token or request-id header, so it depends on whatever identity the body object
     * carries.
     */
    @POST("custom/deviceModel/checkAndrodDevice")
    Observable<CheckAndrodDeviceResp> checkAndrodDevice(@Body CheckAndrodDeviceReq checkAndrodDeviceReq);

    /**
     * The image-code check carries the "briretix-requestid" header, as do sendSms and the phone login
     * calls.
     */
    @POST("briretix/servlet/json/public/forget/checkUserWithImgCode")
    Observable<Object> checkUserWithImgCode(@Body ImgCodeRequest imgCodeRequest, @Header("briretix-requestid") String password);

    /**
     * The body is typed Object, so any serializable value can be passed and its runtime class
     * decides the shape of the JSON sent; the result is untyped too, so callers must inspect or
     * cast what the Observable emits.
     */
    @POST("briretix/servlet/json/public/forget/sendSms")
    Observable<Object> sendSms(@Body Object phoneNum, @Header("briretix-requestid") String password);

    /**
     * Takes only the basic request, while updateInfo below takes a full UpdateInfoReq; both
     * responses are parsed into the same UndateInfoResp type.
     */
    @POST("yxt/servlet/user/unBindDevice")
    Observable<UndateInfoResp> unBindDevice(@Body BasicReq phoneNum);


    /**
     * The response shares UndateInfoResp with unBindDevice, so a change to that class affects both
     * calls.
     */
    @POST("yxt/servlet/user/updateInfo")
    Observable<UndateInfoResp> updateInfo(@Body UpdateInfoReq phoneNum);

    /**
     * A GET whose two arguments become the oemName and v query parameters; Retrofit drops a query
     * parameter whose value is null, so passing null sends the URL without it.
     */
    @GET("custom/yxtapk.json")
    Observable<YxtApkResp> yxtApk(@Query("oemName") String oemName,
        @Query("v") String v);

    /**
     * The response body must be a JSON array, because the converter maps it straight into a List
     * of FileCommon with no wrapper object.
     */
    @POST("yxt/servlet/bigDir/getContent")
    Observable<List<FileCommon>> getContent(@Body SIdReq phoneNum);

    /**
     * Like getContent, this expects a bare array, here of MaterialList entries.
     */
    @POST("yxt/servlet/bigDir/getPackageList")
    Observable<List<MaterialList>> getPackageList(@Body PackageListRequest phoneNum);

    /**
     * Both this and getTimeTable produce a TimeTable, but they hit different servlets and take
     * different request types, so the one chosen decides which schedule view comes back.
     */
    @POST("gt/servlet/timeTable/getClassScheduleCard")
    Observable<TimeTable> getTimeSchduce(@Body ScheducedReq phoneNum);

    /**
     * Takes a LiveClassReq rather than the ScheducedReq used by getTimeSchduce.
     */
    @POST("gt/servlet/timeTable/getTimeTable")
    Observable<TimeTable> getTimeTable(@Body LiveClassReq phoneNum);

    /**
     * getLiveClassInfo further down posts to this same path with a LiveClassInfoReq; both parse
     * into a list of LiveInfoEntity.
     */
    @POST("gt/servlet/liveClass/liveInfo")
    Observable<List<LiveInfoEntity>> getLiveInfo(@Body LiveInfoReq phoneNum);

    /**
     * Returns the same entity list type as getGroups, although the two calls post to different
     * servlets.
     */
    @POST("gt/servlet/group/groupInfo")
    Observable<List<TeacherGroupEntity>> groupInfo(@Body GroupInfoReq phoneNum);

    /**
     * Accepts an LcGetUsersReq and emits the server reply as a single LcGetUsersResp object.
     */
    @POST("gt/servlet/liveClass/getUsers")
    Observable<LcGetUsersResp> getLcUsers(@Body LcGetUsersReq lcGetUsersReq);

    /**
     * Emits the nested InviteCode type directly, so the server reply must match that inner class,
     * not the outer InviteCodeResp.
     */
    @POST("gt/servlet/liveclass/invite")
    Observable<InviteCodeResp.InviteCode> getInviteCode(@Body IdReq idReq);

    /*
     *  作业详情
     */
    @POST("yxt/servlet/zuoye/zuoyesDetail")
    Observable<ZyDetailResp> getZuoyeDetail(@Body ZuoyeDetailReq zuoyeDetailReq);

    /*
     *  Nc登入
     */
    @POST("yxt/servlet/user/nc/getTeacherInfo")
    Observable<List<NcUserInfo>> getNcTeacherInfo(@Body UserIdReq userIdReq);

    /**
     * Student counterpart of getNcTeacherInfo, with the same request type and the same NcUserInfo
     * list result.
     */
    @POST("yxt/servlet/user/nc/getStudentInfo")
    Observable<List<NcUserInfo>> getNcStudentInfo(@Body UserIdReq userIdReq);

    /**
     * Overloaded with the form-encoded getMeetingConfig near the end of the interface; the
     * compiler picks this JSON version when the argument is a MeetingConfigReq, and the map
     * version when it is a Map.
     */
    @POST("yxt/servlet/user/getMeetingConfig")
    Observable<MeetingConfigResp> getMeetingConfig(@Body MeetingConfigReq meetingConfigReq);

    /**
     * Parses the reply into MeetingQuery; the request class differs from the MeetingConfigReq used
     * by getMeetingConfig.
     */
    @POST("yxt/servlet/user/getMeetingQuery")
    Observable<MeetingQuery> getMeetingQuery(@Body GetMeetingQueryReq meetingQueryReq);

    // getOrgSetting
    @POST("yxt/servlet/org/getOrgConfig")
    Observable<OrgSettingResp> getOrgSetting(@Body OrgSettingReq orgSetting);

    /**
     * Emits an StsInfo model object rather than a response class from the response package.
     */
    @POST("yxt/servlet/stsInfo")
    Observable<StsInfo> getStsInfo(@Body StsInfoReq stsInfoReq);

    /**
     * Emits an untyped Object, so whatever the converter builds from the grade data must be
     * inspected by the caller.
     */
    @POST("yxt/servlet/grade/getOrgGrade")
    Observable<Object> getOrgGrade(@Body BasicReq stsInfoReq);

    // 获取作业提交上传token
    @POST("yxt/servlet/sts/getStudentHomeworkUploadToken")
    Observable<ZyUploadTokenResp> getStudentHomeworkUploadToken(@Body StudentHomeworkUploadTokenReq zyUploadTokenReq);

    // upload上传openapi
    @POST("yxt/servlet/bigDir/uploadUpime2")
    Observable<UploadMiniResp> uploadMini(@Body UploadMiniReq bigDir);

    // 获取签名
    @POST("yxt/servlet/sign/getSign")
    Observable<GetSignResp> getSign(@Header("access-token") String accessToken, @Body GetSignReq logModel);

    /**
     * Overloaded with the next method on the same path; Java chooses between them by the static
     * type of the argument, so a ScoreRuleReq held in a BasicReq variable would call this one.
     */
    @POST("yxt/servlet/score/getPointsRule")
    Observable<ScoreRuleResp> getScoreRule(@Body BasicReq basicReq);

    /**
     * Same endpoint and response as the BasicReq overload above; only the body's type differs.
     */
    @POST("yxt/servlet/score/getPointsRule")
    Observable<ScoreRuleResp> getScoreRule(@Body ScoreRuleReq scoreRuleReq);

    /**
     * Unlike most calls here, the access token is passed explicitly as a header on each call.
     */
    @POST("yxt/servlet/score/getScoreByIds")
    Observable<List<ScoreRecordEntity>> getScoreByIds(@Header("access-token") String accessToken, @Body GetScoreReq logModel);

    /**
     * Reports progress for a batch of entries; the response must be a JSON array of
     * ProgressResponse.
     */
    @POST("yxt/servlet/bigDir/getProgressList")
    Observable<List<ProgressResponse>> getProgressList(@Body ProgressRequest request);

    /**
     * Teacher counterpart of getStudentHomeworkUploadToken, returning the same ZyUploadTokenResp
     * type. The buryingPoint GET that follows sends every map entry as a query parameter,
     * converting each value to a string.
     */
    @POST("yxt/servlet/sts/getTeacherHomeworkUploadToken")
    Observable<ZyUploadTokenResp> getTeacherHomeworkUploadToken(@Body TeacherHomeworkUploadTokenReq zyUploadTokenReq);
    // 提交单个文件打点记录
    @GET("fbndrpt/__prpt.gif")
    Observable<Object> buryingPoint(@QueryMap Map<String, Object> zyUploadTokenReq);

    /**
     * getUploadTokenByLocationPath also returns TokenResp, but for a path given in its request.
     */
    @POST("yxt/servlet/sts/uploadToken")
    Observable<TokenResp> getUploadToken(@Body UploadTokenReq uploadTokenReq);

    /**
     * Lists the annotation tags; addAnnotationTag and delAnnotationTag below change that list and
     * return a single TagResp.
     */
    @POST("yxt/servlet/zuoye/getAnnotationTag")
    Observable<List<AnnotationTagResp>> getAnnotationTag(@Body BasicReq basicReq);

    /**
     * Creates a tag from an AddTagReq and returns the server's TagResp.
     */
    @POST("yxt/servlet/zuoye/addAnnotationTag")
    Observable<TagResp> addAnnotationTag(@Body AddTagReq basicReq);

    /**
     * Removes a tag chosen by DeleteTagReq; the reply type matches addAnnotationTag.
     */
    @POST("yxt/servlet/zuoye/delAnnotationTag")
    Observable<TagResp> delAnnotationTag(@Body DeleteTagReq basicReq);

    /**
     * getExamList posts to the same path with the same request type but expects a wrapper
     * ExamListResp; only the variant matching the server's JSON shape, a bare array or an object,
     * will parse.
     */
    @POST("question/exam/yxt/list")
    Observable<List<ExamList>> getExamListStudent(@Body ExamListReq examListReq);

    /**
     * Returns the same TokenResp as getUploadToken, but scoped by the location path in the
     * request.
     */
    @POST("yxt/servlet/sts/getUploadTokenByLocationPath")
    Observable<TokenResp> getUploadTokenByLocationPath(@Body UploadTokenByLocationPathReq request);

    /**
     * The wrapper-object reading of the exam list endpoint; see getExamListStudent for the array
     * reading.
     */
    @POST("question/exam/yxt/list")
    Observable<ExamListResp> getExamList(@Body ExamListReq examListReq);

    /**
     * Gets one group exam's details as a TestDetailResp, keyed by the fields of ExamDetailReq.
     */
    @POST("question/exam/yxt/groupExamDetail")
    Observable<TestDetailResp> groupExamDetail(@Body ExamDetailReq examDetailReq);

    // 获取直播加入码
    @POST("cloud/org/nc/liveJoinCode")
    Observable<QueryNameDomainResp> liveJoinCode(@Body QueryNameDomainReq queryNameDomainReq);

    @POST("gt/servlet/oldgroup/resetstudentpwd")
        //重置学生密码
    Observable<BasicResp> resetStuPwd(@Body ResetStuPwdRequest resetStuPwdRequest);

    /**
     * Returns the group invite code as GroupInviteCodeResp, a different type from the live-class
     * InviteCode.
     */
    @POST("gt/servlet/oldgroup/getgroupcode")
    Observable<GroupInviteCodeResp> acquireInviteCode(@Body InviteCodeReq InviteCodeReq);

    /**
     * The reply is parsed into the generic BasicResp, the same type resetStuPwd returns.
     */
    @POST("gt/servlet/oldgroup/setEnableJoin")
    Observable<BasicResp> setEnableJoin(@Body EnableJoinRequest enableJoinRequest);

    /**
     * As with resetStuPwd, the comment between the annotation and the method does not change the
     * binding.
     */
    @POST("gt/servlet/oldgroup/getgroupstudent")
        //获取班级学生列表
    Observable<GroupListResp> acquireGroupList(@Body GroupListReq groupListReq);

    /**
     * Returns the same entity list type as groupInfo, but posts a GroupReq to a different servlet.
     */
    @POST("gt/servlet/oldgroup/getMyGroups")
    Observable<List<TeacherGroupEntity>> getGroups(@Body GroupReq groupListReq);

    /**
     * Shares request and response types with liveJoinCode but posts to a different path.
     */
    @POST("cloud/org/nc/queryNameDomain")
    Observable<QueryNameDomainResp> queryNameDomain(@Body QueryNameDomainReq queryNameDomainReq);

    /**
     * Same path as getLiveInfo, with a LiveClassInfoReq body.
     */
    @POST("gt/servlet/liveClass/liveInfo")
    Observable<List<LiveInfoEntity>> getLiveClassInfo(@Body LiveClassInfoReq request);

    /**
     * Emits the server's join result as a JoinWithCodeResp, built from the JoinWithCodeReq sent.
     */
    @POST("yxt/servlet/user/nc/joinWithCode")
    Observable<JoinWithCodeResp> joinWithCode(@Body JoinWithCodeReq request);

    /**
     * Looks a group up by code and returns a GroupCodeResp.
     */
    @POST("gt/servlet/oldgroup/getgroupbycode")
    Observable<GroupCodeResp> acquireGroupCode(@Body GroupCodeReq request);

    // 取消收藏
    @POST("yxt/servlet/fav/remove")
    Observable<Object> removeFav(@Body FavRemoveRequest request);

    // 收藏文件列表
    @POST("yxt/servlet/fav/filesFav")
    Observable<List<CollectionResponse>> filesFav(@Body FavRequest request);

    // 收藏文件
    @POST("yxt/servlet/fav/saveInfo")
    Observable<CollectionResponse> saveInfo(@Body CollectRequest request);

    // 获取老师组文件
    @POST("briretix/servlet/json/xfilegroup/getTeacherGroupXFiles")
    Observable<XTeacherFiles> getTeacherGroupXFiles(@Body XFilesReq xFilesReq, @Header("access-token") String accessToken);

    //获取班级的主页
    @POST("/gt/servlet/group/mySimpleGroupInfo")
    Observable<List<TeacherGroupInfo>> mySimpleGroupInfo(@Body TeacherGroupReq teacherGroupReq);

    //搜索提问
    @POST("yxt/servlet/qa/getQAthreadForM")
    Observable<List<QAListEntity>> searchQa(@Body QaSearchRequest qaRequest);

    //获取提问分类
    @POST("yxt/servlet/qa/getQAthreadForM")
    Observable<List<QAListEntity>> getQAthreadForM(@Body QaRequest qaRequest);

    /**
     * Returns the generic BasicResp.
     */
    @POST("yxt/servlet/qa/HideQAThread")
    Observable<BasicResp> hideQa(@Body HideQaRequest qaRequest);

    /**
     * The server's reply must be a JSON array of UnReadQaNumResp.
     */
    @POST("yxt/servlet/qa/getUnreadNum")
    Observable<List<UnReadQaNumResp>> getUnreadNum(@Body UnReadNumReq qaRequest);

    // 更新头像
    @POST("yxt/servlet/user/updateHeadIcon")
    Observable<Object> updateHeadIcon(@Body UpdateHeadIconReq request);


    // 获取作业的科目
    @POST("yxt/servlet/zuoye/getSettings")
    Observable<HomeworkSetResp> getHomeworkSet(@Body BasicReq request);

    // 作业设置
    @POST("yxt/servlet/zuoye/setSettings")
    Observable<Object> homeworkSetting(@Body TeacherSetReq postBody);

    // 获取文件存放路径
    @POST("yxt/servlet/file/getlocationpath")
    Observable<List<LocationPath>> getLocationPath(@Body LocationPathReq queryToken);

    /**
     * The response must be a JSON array, mapped into FileProgressResp entries.
     */
    @POST("yxt/servlet/user/getWKProgress")
    Observable<List<FileProgressResp>> getWkProgress(@Body WatchProgressRequest request);

    /**
     * Returns one GetTeacherResp object, not a list.
     */
    @POST("yxt/servlet/user/nct/getTeacherList")
    Observable<GetTeacherResp> getTeacherList(@Body GetTeacherListReq request);

    /**
     * Takes only the basic request and returns a list of TeacherGroup.
     */
    @POST("yxt/servlet/teachergroup/teacher/getTeacherGroup")
    Observable<List<TeacherGroup>> getTeacherGroup(@Body BasicReq request);

    @Multipart
    @POST("briretix/servlet/randomCode")
    Observable<RandomCodeResp> getRandomCode(@Part List<MultipartBody.Part> body);

    /**
     * A parameterless GET that returns a CapaChaId.
     */
    @GET("yxt/servlet/org/nc/getAppIdByType")
    Observable<CapaChaId> getCapaChaId();

    /**
     * A multipart upload that also takes the access token as a header; each part in the list is
     * sent unchanged.
     */
    @Multipart
    @POST("zyj/wrongZy/uploadFile")
    Observable<Object> uploadKnowledge(@Header("access-token") String accessToken, @Part List<MultipartBody.Part> file);

    /**
     * The access token goes as a header on each call, with a BasicReq body.
     */
    @POST("zyj/wrongZy/getKnowledge")
    Observable<List<KnowledgePointsResp>> getKnowledge(@Header("access-token") String accessToken, @Body BasicReq request);

    /**
     * Posts to the same path as the JSON updateHeadIcon, but as one multipart file part, and emits
     * the reply as a String rather than Object.
     */
    @Multipart
    @POST("yxt/servlet/user/updateHeadIcon")
    Observable<String> upLoadHeader(@Header("access-token") String accessToken, @Part MultipartBody.Part file);

    // 获取服务器时间
    @GET("custom/config/time.json")
    Observable<ServerTimeResq> getServerTime();

    /**
     * Needs the access token as a per-call header, like getKnowledge.
     */
    @POST("zyj/org/getZyjOrgSetting")
    Observable<ZyjOrgSettingResp> getZyjOrgSetting(@Header("access-token") String accessToken, @Body ZyjOrgsettingReq zyjOrgsettingReq);

    // 获取会议配置
    @FormUrlEncoded
    @POST("liveclass/getMeetingConfig")
    Observable<MeetingConfig> getMeetingConfig(@FieldMap Map<String, String> fieldMap);


    // 获取PDF文件
    @GET("/ppt/getPdf")
    @Streaming
    Call<ResponseBody> getPdf(@Query("furl") String fileUrl);

    // 下载文件
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

}
