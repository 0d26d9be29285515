/*
 * Declares each backend endpoint as a Retrofit method; Retrofit builds the implementation at run
 * time when this interface is passed to create. Reads are GETs whose arguments become query
 * parameters, writes are POSTs whose request object the Gson converter turns into a JSON body, and
 * uploads use multipart or form bodies. Most calls return JsonElement, so each caller parses the
 * envelope itself, while findJob, findApplicantJob and resumePdf use other types. A returned Call
 * sends nothing until execute or enqueue runs, and it can run only once; clone it to retry. Paths
 * have no leading slash, so each is appended to the base URL's path.
 */
package com.ixtetia.helperplaceapp.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtetia.helperplaceapp.model.PurchaseRequestBody;
import com.ixtetia.helperplaceapp.model.ReportUser;
import com.ixtetia.helperplaceapp.model.postData.ChangePassword;
import com.ixtetia.helperplaceapp.model.postData.DefineMyRole;
import com.ixtetia.helperplaceapp.model.postData.ForgotPassword;
import com.ixtetia.helperplaceapp.model.postData.LoginUser;
import com.ixtetia.helperplaceapp.model.postData.LoginWithfirebase;
import com.ixtetia.helperplaceapp.model.postData.LogoutUser;
import com.ixtetia.helperplaceapp.model.postData.RegisterUser;
import com.ixtetia.helperplaceapp.model.postData.SaveProfile_Data;
import com.ixtetia.helperplaceapp.model.postData.ShortList_post;
import com.ixtetia.helperplaceapp.model.postData.Shortlist_update_note;
import com.ixtetia.helperplaceapp.model.postData.StartChatWithResume;
import com.ixtetia.helperplaceapp.model.postData.UpdateUserSetting;
import com.ixtetia.helperplaceapp.model.postData.Update_Status_ShortlistedCandidate;
import com.ixtetia.helperplaceapp.model.postData.agency_rate.ConstactUsPost;
import com.ixtetia.helperplaceapp.model.postData.agency_rate.RateAgency;
import com.ixtetia.helperplaceapp.model.postData.manage_job.ManageJobPostData;
import com.ixtetia.helperplaceapp.model.postData.manage_job.RelistJob;
import com.ixtetia.helperplaceapp.model.postData.need_more_help.FirstStepPostData;
import com.ixtetia.helperplaceapp.model.postData.need_more_help.SecondStepData;
import com.ixtetia.helperplaceapp.model.postData.need_more_help.ThirsStepPostData;
import com.ixtetia.helperplaceapp.model.postData.post_job.CheckoutforSubscribeNewPlan;
import com.ixtetia.helperplaceapp.model.postData.post_job.NewPayLoad;
import com.ixtetia.helperplaceapp.model.postData.post_job.PostJobStep_One;
import com.ixtetia.helperplaceapp.model.postData.post_job.PostJobStep_Three;
import com.ixtetia.helperplaceapp.model.postData.post_job.PostJobStep_Two;
import com.ixtetia.helperplaceapp.model.postData.post_job.PublishEmployeJobPostwithActivePlan;
import com.ixtetia.helperplaceapp.model.postData.post_job.coupon.Coupon_Post;
import com.ixtetia.helperplaceapp.model.postData.post_resume.CreateResume;
import com.ixtetia.helperplaceapp.model.postData.post_resume.PostResumeStepFour;
import com.ixtetia.helperplaceapp.model.postData.post_resume.PostResumeStepOne;
import com.ixtetia.helperplaceapp.model.postData.post_resume.PostResumeStepThree;
import com.ixtetia.helperplaceapp.model.postData.post_resume.PostResumeStepTwo;
import com.ixtetia.helperplaceapp.model.postData.reject_applicant.RejectApplicant;
import com.ixtetia.helperplaceapp.model.postData.reminder.Add_Edit_Reminder;
import com.ixtetia.helperplaceapp.model.postData.reminder.Delete_Reminder;
import com.ixtetia.helperplaceapp.model.responseData.ChangeResumeStatusForHelper;
import com.ixtetia.helperplaceapp.model.responseData.helper.Apply_job;
import com.ixtetia.helperplaceapp.model.responseData.helper.CancelApply_Job;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit interface of the app's backend (base URL Constant.BASE_URL, see ApiClient). Every call
 * answers HTTP 200 with a JSON envelope {status, message, data}; resumePdf answers PDF bytes.
 * Query parameters whose value is null are left out by Retrofit.
 */
public interface ApiInterface {

    // ---- auth / account
    @POST("api/login")
    Call<JsonElement> login(@Body LoginUser loginUser);

    /**
     * Bodies are written by the Gson converter from ApiClient, which with default Gson settings
     * drops fields whose value is null, so an unset field is absent from the JSON rather than sent
     * as null.
     */
    @POST("api/register")
    Call<JsonElement> register(@Body RegisterUser registerUser);

    /**
     * The path is sent with exactly this casing; Retrofit copies it into the URL unchanged.
     */
    @POST("api/loginWithFirebAse")
    Call<JsonElement> loginWithFirebAse(@Body LoginWithfirebase loginWithfirebase);

    @POST("api/defineMyRole")
    Call<JsonElement> defineMyRole(@Body DefineMyRole defineMyRole);

    @POST("api/forgotPassword")
    Call<JsonElement> forgotPassword(@Body ForgotPassword forgotPassword);

    @POST("api/changepassword")
    Call<JsonElement> changepassword(@Body ChangePassword changePassword);

    /**
     * A GET has no body, so the token travels as login_token in the query string of the URL.
     */
    @GET("api/getUserPassword")
    Call<JsonElement> getUserPassword(@Query("login_token") String login_token);

    @GET("api/getUserProfile")
    Call<JsonElement> getUserProfile(@Query("login_token") String login_token);

    @POST("api/saveUserProfile")
    Call<JsonElement> saveUserProfile(@Body SaveProfile_Data saveProfile_data);

    /**
     * The same LogoutUser body type goes to logout, deleteMyAccount and resendVerificationMail, so
     * a field added to that class is sent on all three requests and only the path tells them
     * apart.
     */
    @POST("api/logout")
    Call<JsonElement> logout(@Body LogoutUser logoutUser);

    @POST("api/deleteMyAccount")
    Call<JsonElement> deleteMyAccount(@Body LogoutUser logoutUser);

    @POST("api/resendVerificationMail")
    Call<JsonElement> resendVerificationMail(@Body LogoutUser logoutUser);

    @POST("api/updateUserSetting")
    Call<JsonElement> updateUserSetting(@Body UpdateUserSetting updateUserSetting);

    /**
     * All four values are optional Strings: with app_version null, only login_token, device_type
     * and lang reach the query.
     */
    @GET("api/getAllomeScreenData")
    Call<JsonElement> getAllomeScreenData(@Query("login_token") String login_token,
                                          @Query("app_version") String app_version,
                                          @Query("device_type") String device_type,
                                          @Query("lang") String lang);

    /**
     * ip is passed as text and encoded as a query value; null sends the request with no query.
     */
    @GET("api/getLocationFromIPForApp")
    Call<JsonElement> getLocationFromIPForApp(@Query("ip") String ip);

    // ---- master data
    @GET("api/getAllMasterData")
    Call<JsonElement> getAllMasterData(@Query("job_location_id") String job_location_id,
                                       @Query("lang") String lang);

    /**
     * Takes the same two keys as getAllMasterData, job_location_id and lang, in the same order.
     */
    @GET("api/getAllCountryStateCity")
    Call<JsonElement> getAllCountryStateCity(@Query("job_location_id") String job_location_id,
                                             @Query("lang") String lang);

    /**
     * No parameters, so every call asks for the same URL; ApiClient's OkHttp client sets no cache,
     * so each call still reaches the server.
     */
    @GET("api/getMasterDataOfCountry")
    Call<JsonElement> getMasterDataOfCountry();

    @GET("api/getMasterDataForAgency")
    Call<JsonElement> getMasterDataForAgency();

    /**
     * platform is the only key; null sends the request with no query.
     */
    @GET("api/getAdSetting")
    Call<JsonElement> getAdSetting(@Query("platform") String platform);

    /**
     * The query key here is location_id, whereas getAllMasterData, getAllCountryStateCity and
     * getEmployerPlanPricingBoosterNew use job_location_id.
     */
    @GET("api/getPlanCurrency")
    Call<JsonElement> getPlanCurrency(@Query("location_id") String location_id);

    // ---- jobs (helper side)
    @GET("api/findJob")
    Call<JsonObject> findJob(@Query("start") String start, @Query("length") String length,
                             @Query("job_location") String job_location, @Query("job_position") String job_position,
                             @Query("education") String education, @Query("job_type") String job_type,
                             @Query("contract_status") String contract_status, @Query("gender") String gender,
                             @Query("skill_ids") String skill_ids, @Query("resume_by") String resume_by,
                             @Query("employer_type") String employer_type, @Query("date") String date,
                             @Query("location_order") String location_order, @Query("order_by") String order_by,
                             @Query("active_job") String active_job, @Query("lang") String lang);

    /**
     * Takes findJob's 16 filters in the same order with login_token and resume_id in front, 18
     * Strings in all; since every one is a String, arguments passed in the wrong order still
     * compile and go out under the wrong keys. Unlike findJob, the reply is typed JsonElement, so
     * a caller needs getAsJsonObject before reading members.
     */
    @GET("api/findJobResumeWise")
    Call<JsonElement> findJobResumeWise(@Query("login_token") String login_token, @Query("resume_id") String resume_id,
                                        @Query("start") String start, @Query("length") String length,
                                        @Query("job_location") String job_location, @Query("job_position") String job_position,
                                        @Query("education") String education, @Query("job_type") String job_type,
                                        @Query("contract_status") String contract_status, @Query("gender") String gender,
                                        @Query("skill_ids") String skill_ids, @Query("resume_by") String resume_by,
                                        @Query("employer_type") String employer_type, @Query("date") String date,
                                        @Query("location_order") String location_order, @Query("order_by") String order_by,
                                        @Query("active_job") String active_job, @Query("lang") String lang);

    /**
     * Leaves out location_order and active_job from findJobResumeWise's list, so order_by follows
     * date directly; a caller switching between the two must shift its arguments, not just rename
     * the call.
     */
    @GET("api/findRecommendedJob")
    Call<JsonElement> findRecommendedJob(@Query("login_token") String login_token, @Query("resume_id") String resume_id,
                                         @Query("start") String start, @Query("length") String length,
                                         @Query("job_location") String job_location, @Query("job_position") String job_position,
                                         @Query("education") String education, @Query("job_type") String job_type,
                                         @Query("contract_status") String contract_status, @Query("gender") String gender,
                                         @Query("skill_ids") String skill_ids, @Query("resume_by") String resume_by,
                                         @Query("employer_type") String employer_type, @Query("date") String date,
                                         @Query("order_by") String order_by, @Query("lang") String lang);

    /**
     * Typed as Object, so Gson builds plain maps, lists, strings, booleans and doubles instead of
     * a JSON tree; a numeric status of 1 comes back as the Double 1.0, and comparing it with an
     * Integer 1 by equals is false. Its 16 parameters match findRecommendedJob's.
     */
    @GET("api/findApplicantJob")
    Call<Object> findApplicantJob(@Query("login_token") String login_token, @Query("resume_id") String resume_id,
                                  @Query("start") String start, @Query("length") String length,
                                  @Query("job_location") String job_location, @Query("job_position") String job_position,
                                  @Query("education") String education, @Query("job_type") String job_type,
                                  @Query("contract_status") String contract_status, @Query("gender") String gender,
                                  @Query("skill_ids") String skill_ids, @Query("resume_by") String resume_by,
                                  @Query("employer_type") String employer_type, @Query("date") String date,
                                  @Query("order_by") String order_by, @Query("lang") String lang);

    /**
     * Both ids are Integer, so either can be null and is then left out: getJobById(token, 12,
     * null) asks for job_id=12 with no resume_id.
     */
    @GET("api/getJobById")
    Call<JsonElement> getJobById(@Query("login_token") String login_token, @Query("job_id") Integer job_id,
                                 @Query("resume_id") Integer resume_id);

    /**
     * Retrofit encodes the value as one query component, so an ampersand or equals sign inside a
     * pasted URL is escaped and does not split it into extra parameters.
     */
    @GET("api/getJobByUrl")
    Call<JsonElement> getJobByUrl(@Query("login_token") String login_token, @Query("job_url") String job_url);

    /**
     * The ShortList_post body type is shared with shortlistUser; a change to that class affects
     * both requests.
     */
    @POST("api/save_job")
    Call<JsonElement> save_job(@Body ShortList_post shortList_post);

    @POST("api/jobActionApplyWithResume")
    Call<JsonElement> jobActionApplyWithResume(@Body Apply_job apply_job);

    @POST("api/jobActionCancelApplication")
    Call<JsonElement> jobActionCancelApplication(@Body CancelApply_Job cancelApply_job);

    // ---- jobs (employer: posting wizard)
    @GET("api/getJobDataForEdit")
    Call<JsonElement> getJobDataForEdit(@Query("job_id") String job_id, @Query("login_token") String login_token);

    /**
     * The three wizard steps are separate POSTs with their own body classes; nothing in this
     * interface links them, so the order of the calls is left to the caller.
     */
    @POST("api/saveJobPostStep1")
    Call<JsonElement> saveJobPostStep1(@Body PostJobStep_One postJobStep_one);

    @POST("api/saveJobPostStep2")
    Call<JsonElement> saveJobPostStep2(@Body PostJobStep_Two postJobStep_two);

    @POST("api/saveJobPostStep3")
    Call<JsonElement> saveJobPostStep3(@Body PostJobStep_Three postJobStep_three);

    @Multipart
    @POST("api/upload")
    Call<JsonElement> upload(@Part MultipartBody.Part image,
                             @Part("login_token") RequestBody login_token,
                             @Part("content_id") RequestBody content_id,
                             @Part("content_type") RequestBody content_type);

    /**
     * Returned as JsonElement; to get a Profile_Icon_Response the caller passes it to Gson, as in
     * gson.fromJson(element, Profile_Icon_Response.class).
     */
    @GET("api/getRecommendedJobThumb")
    Call<JsonElement> getRecommendedJobThumb(@Query("job_id") Integer job_id, @Query("login_token") String login_token);

    /**
     * job_location_id is a primitive int, so it is always sent, even as job_location_id=0, while
     * job_id and currency_type_id are left out when null.
     */
    @GET("api/getSubscribePlanForPostJob")
    Call<JsonElement> getSubscribePlanForPostJob(@Query("login_token") String login_token, @Query("job_id") Integer job_id,
                                                 @Query("job_location_id") int job_location_id,
                                                 @Query("currency_type_id") Integer currency_type_id);

    @POST("api/publishEmployeJobPostwithActivePlan")
    Call<JsonElement> publishEmployeJobPostwithActivePlan(@Body PublishEmployeJobPostwithActivePlan body);

    // ---- jobs (employer: manage)
    @GET("api/getManageJobListActive")
    Call<JsonElement> getManageJobListActive(@Query("login_token") String login_token);

    /**
     * Like the active list, the closed and draft lists each take only login_token and are separate
     * requests.
     */
    @GET("api/getManageJobListClosed")
    Call<JsonElement> getManageJobListClosed(@Query("login_token") String login_token);

    @GET("api/getManageJobListDraft")
    Call<JsonElement> getManageJobListDraft(@Query("login_token") String login_token);

    /**
     * Hold, delete and republish all send ManageJobPostData, so only the path selects the action;
     * relisting has its own RelistJob body.
     */
    @POST("api/jobActionHoldJob")
    Call<JsonElement> jobActionHoldJob(@Body ManageJobPostData manageJobPostData);

    @POST("api/jobActionDeleteJob")
    Call<JsonElement> jobActionDeleteJob(@Body ManageJobPostData manageJobPostData);

    @POST("api/jobActionRePublishJob")
    Call<JsonElement> jobActionRePublishJob(@Body ManageJobPostData manageJobPostData);

    @POST("api/jobActionRelistJob")
    Call<JsonElement> jobActionRelistJob(@Body RelistJob relistJob);

    // ---- resumes
    @POST("api/createNewResumeId")
    Call<JsonElement> createNewResumeId(@Body CreateResume createResume);

    /**
     * Argument order is login_token then resume_id, the reverse of getJobDataForEdit, which takes
     * job_id first; both are Strings, so a swap still compiles.
     */
    @GET("api/getResumeDataForEdit")
    Call<JsonElement> getResumeDataForEdit(@Query("login_token") String login_token, @Query("resume_id") String resume_id);

    /**
     * Like the job wizard, each of the four resume steps is its own POST with its own body class,
     * and the order of the calls is set by the caller.
     */
    @POST("api/saveResumeStep1")
    Call<JsonElement> saveResumeStep1(@Body PostResumeStepOne postResumeStepOne);

    @POST("api/saveResumeStep2")
    Call<JsonElement> saveResumeStep2(@Body PostResumeStepTwo postResumeStepTwo);

    @POST("api/saveResumeStep3")
    Call<JsonElement> saveResumeStep3(@Body PostResumeStepThree postResumeStepThree);

    @POST("api/saveResumeStep4")
    Call<JsonElement> saveResumeStep4(@Body PostResumeStepFour postResumeStepFour);

    /**
     * Takes a whole MultipartBody as the body, so Retrofit sends it unconverted; the caller builds
     * every part and chooses its type, and MultipartBody.Builder defaults to MIXED, not FORM.
     */
    @POST("api/upload1")
    Call<JsonElement> upload1(@Body MultipartBody body);

    @POST("api/makeMyResumeHidden")
    Call<JsonElement> makeMyResumeHidden(@Body ChangeResumeStatusForHelper changeResumeStatusForHelper);

    @GET("api/resumePdf")
    Call<ResponseBody> resumePdf(@Query("login_token") String login_token, @Query("resume_id") String resume_id);

    /**
     * job_id is Integer and may be null, but resume_id is a String here, unlike getJobById, where
     * both ids are Integer.
     */
    @GET("api/getResumeById")
    Call<JsonElement> getResumeById(@Query("login_token") String login_token, @Query("job_id") Integer job_id,
                                    @Query("resume_id") String resume_id);

    /**
     * Takes the resume by its URL string under resume_url, encoded as one query value like job_url
     * in getJobByUrl.
     */
    @GET("api/getResumeByURL")
    Call<JsonElement> getResumeByURL(@Query("login_token") String login_token, @Query("resume_url") String resume_url);

    // ---- candidates, applicants, shortlist (employer side)
    @GET("api/findHelperResume")
    Call<JsonElement> findHelperResume(@Query("start") String start, @Query("length") String length,
                                       @Query("location") String location, @Query("position") String position,
                                       @Query("nationality") String nationality, @Query("education") String education,
                                       @Query("job_type") String job_type, @Query("contract_status") String contract_status,
                                       @Query("gender") String gender, @Query("skill_ids") String skill_ids,
                                       @Query("resume_by") String resume_by, @Query("marital_status") String marital_status,
                                       @Query("age_min") String age_min, @Query("age_max") String age_max,
                                       @Query("exp_min") String exp_min, @Query("exp_max") String exp_max,
                                       @Query("date") String date, @Query("location_order") String location_order,
                                       @Query("order_by") String order_by,
                                       @Query("available_candidate") String available_candidate,
                                       @Query("lang") String lang);

    /**
     * Its 22 parameters, all Strings except job_id, are shared in the same order by findApplicant,
     * findShortlistedCandidate and findAllCandidate. Compared with findHelperResume it adds
     * login_token, job_id and name and drops location_order and available_candidate; its location
     * and position keys differ from the job_location and job_position keys of the job searches.
     */
    @GET("api/findRecommendedCandidate")
    Call<JsonElement> findRecommendedCandidate(@Query("login_token") String login_token,
                                               @Query("start") String start, @Query("length") String length,
                                               @Query("job_id") Integer job_id,
                                               @Query("location") String location, @Query("position") String position,
                                               @Query("nationality") String nationality, @Query("education") String education,
                                               @Query("job_type") String job_type, @Query("contract_status") String contract_status,
                                               @Query("gender") String gender, @Query("skill_ids") String skill_ids,
                                               @Query("resume_by") String resume_by, @Query("marital_status") String marital_status,
                                               @Query("age_min") String age_min, @Query("age_max") String age_max,
                                               @Query("exp_min") String exp_min, @Query("exp_max") String exp_max,
                                               @Query("date") String date, @Query("order_by") String order_by,
                                               @Query("name") String name, @Query("lang") String lang);

    /**
     * Same parameters in the same order as findRecommendedCandidate; only the path differs, so one
     * argument list can serve both calls.
     */
    @GET("api/findApplicant")
    Call<JsonElement> findApplicant(@Query("login_token") String login_token,
                                    @Query("start") String start, @Query("length") String length,
                                    @Query("job_id") Integer job_id,
                                    @Query("location") String location, @Query("position") String position,
                                    @Query("nationality") String nationality, @Query("education") String education,
                                    @Query("job_type") String job_type, @Query("contract_status") String contract_status,
                                    @Query("gender") String gender, @Query("skill_ids") String skill_ids,
                                    @Query("resume_by") String resume_by, @Query("marital_status") String marital_status,
                                    @Query("age_min") String age_min, @Query("age_max") String age_max,
                                    @Query("exp_min") String exp_min, @Query("exp_max") String exp_max,
                                    @Query("date") String date, @Query("order_by") String order_by,
                                    @Query("name") String name, @Query("lang") String lang);

    /**
     * Also matches findRecommendedCandidate's parameters; a new filter added to one of these four
     * search calls has to be added to each one that should send it.
     */
    @GET("api/findShortlistedCandidate")
    Call<JsonElement> findShortlistedCandidate(@Query("login_token") String login_token,
                                               @Query("start") String start, @Query("length") String length,
                                               @Query("job_id") Integer job_id,
                                               @Query("location") String location, @Query("position") String position,
                                               @Query("nationality") String nationality, @Query("education") String education,
                                               @Query("job_type") String job_type, @Query("contract_status") String contract_status,
                                               @Query("gender") String gender, @Query("skill_ids") String skill_ids,
                                               @Query("resume_by") String resume_by, @Query("marital_status") String marital_status,
                                               @Query("age_min") String age_min, @Query("age_max") String age_max,
                                               @Query("exp_min") String exp_min, @Query("exp_max") String exp_max,
                                               @Query("date") String date, @Query("order_by") String order_by,
                                               @Query("name") String name, @Query("lang") String lang);

    /**
     * With job_id null, the query carries login_token alone.
     */
    @GET("api/getCandidateListCount")
    Call<JsonElement> getCandidateListCount(@Query("login_token") String login_token, @Query("job_id") Integer job_id);

    /**
     * Shares the ShortList_post body type with save_job.
     */
    @POST("api/shortlistUser")
    Call<JsonElement> shortlistUser(@Body ShortList_post shortList_post);

    @POST("api/updateStatusShortlistedCandidate")
    Call<JsonElement> updateStatusShortlistedCandidate(@Body Update_Status_ShortlistedCandidate body);

    @POST("api/updateNoteShortlistedCandidate")
    Call<JsonElement> updateNoteShortlistedCandidate(@Body Shortlist_update_note shortlist_update_note);

    @POST("api/bulkApplicantCandidateReject")
    Call<JsonElement> bulkApplicantCandidateReject(@Body RejectApplicant rejectApplicant);

    /**
     * job_id is Integer and left out when null; the other three keys are Strings.
     */
    @GET("api/GetCandidateContInfo")
    Call<JsonElement> GetCandidateContInfo(@Query("login_token") String login_token, @Query("resume_id") String resume_id,
                                           @Query("job_id") Integer job_id, @Query("method_type") String method_type);

    // ---- plans, billing, coupons
    @GET("api/getEmployerPlanPricingBoosterNew")
    Call<JsonElement> getEmployerPlanPricingBoosterNew(@Query("currency_type_id") String currency_type_id,
                                                       @Query("job_location_id") String job_location_id,
                                                       @Query("login_token") String login_token);

    /**
     * start and length are ints here, so both are always sent, for example start=0&length=10,
     * whereas the String paging of the search calls can be left out.
     */
    @GET("api/getEmployerPlanHistory")
    Call<JsonElement> getEmployerPlanHistory(@Query("login_token") String login_token, @Query("start") int start,
                                             @Query("length") int length);

    @GET("api/GetActivePlansByUser")
    Call<JsonElement> GetActivePlansByUser(@Query("login_token") String login_token);

    /**
     * active_user_plan_id is Integer; when it is null, only login_token is sent.
     */
    @GET("api/getUpgradeablePlanList")
    Call<JsonElement> getUpgradeablePlanList(@Query("login_token") String login_token,
                                             @Query("active_user_plan_id") Integer active_user_plan_id);

    /**
     * The coupon check is a POST with a Coupon_Post body, so the coupon goes in JSON, not in the
     * URL.
     */
    @POST("api/checkCoupenValidity")
    Call<JsonElement> checkCoupenValidity(@Body Coupon_Post coupon_post);

    @POST("api/getClient_token_new")
    Call<JsonElement> getClient_token_new(@Body NewPayLoad newPayLoad);

    @POST("api/checkoutforSubscribeNewPlan")
    Call<JsonElement> checkoutforSubscribeNewPlan(@Body CheckoutforSubscribeNewPlan body);

    /**
     * Sends the same CheckoutforSubscribeNewPlan body as checkoutforSubscribeNewPlan; only the
     * path tells an upgrade from a new subscription.
     */
    @POST("api/checkoutforSubscribeUpgradePlan")
    Call<JsonElement> checkoutforSubscribeUpgradePlan(@Body CheckoutforSubscribeNewPlan body);

    @POST("api/subscription")
    Call<JsonElement> subscription(@Body PurchaseRequestBody purchaseRequestBody);

    // ---- agencies
    @GET("api/getAgencyList")
    Call<JsonElement> getAgencyList(@Query("page") Integer page, @Query("size") Integer size,
                                    @Query("country_id") Integer country_id, @Query("state_id") Integer state_id,
                                    @Query("agency_service") String agency_service, @Query("agency_type") String agency_type,
                                    @Query("order_by") String order_by, @Query("location_order") Integer location_order,
                                    @Query("lang") String lang);

    @GET("api/getAgencyById")
    Call<JsonElement> getAgencyById(@Query("agency_id") Integer agency_id);

    /**
     * Looks an agency up by agency_url instead of the Integer agency_id of getAgencyById.
     */
    @GET("api/getAgencyByUrl")
    Call<JsonElement> getAgencyByUrl(@Query("agency_url") String agency_url);

    /**
     * page and size are ints and always sent, whereas getAgencyList takes them as Integer and can
     * leave them out.
     */
    @GET("api/getAgencyReview")
    Call<JsonElement> getAgencyReview(@Query("agency_id") Integer agency_id, @Query("page") int page,
                                      @Query("size") int size);

    @POST("api/rateAgency")
    Call<JsonElement> rateAgency(@Body RateAgency rateAgency);

    @POST("api/cnctAgencyForm")
    Call<JsonElement> cnctAgencyForm(@Body ConstactUsPost constactUsPost);

    // ---- events, blog, reminders, public holidays
    @GET("api/getEventList")
    Call<JsonElement> getEventList(@Query("page") int page, @Query("size") int size, @Query("sort") String sort,
                                   @Query("location_order") Integer location_order, @Query("lang") String lang);

    @GET("api/getEventByUrl")
    Call<JsonElement> getEventByUrl(@Query("url") String url);

    /**
     * role_category is the only key, left out when null.
     */
    @GET("api/getFeatureEvent")
    Call<JsonElement> getFeatureEvent(@Query("role_category") String role_category);

    @GET("api/getBlogById")
    Call<JsonElement> getBlogById(@Query("id") String id);

    @GET("api/getBlogByUrl")
    Call<JsonElement> getBlogByUrl(@Query("url") String url);

    /**
     * Returned as JsonElement; Gson can map it onto ReminderListResponse, and saveReminder's reply
     * onto AddReminderResponse.
     */
    @GET("api/getReminderList")
    Call<JsonElement> getReminderList(@Query("login_token") String login_token);

    @POST("api/saveReminder")
    Call<JsonElement> saveReminder(@Body Add_Edit_Reminder add_edit_reminder);

    @POST("api/deleteReminder")
    Call<JsonElement> deleteReminder(@Body Delete_Reminder delete_reminder);

    /**
     * Both keys take text, so a numeric year has to be converted with String.valueOf before the
     * call; the reply's data fits PublicHolidayResponse.
     */
    @GET("api/getPublicHolidayList")
    Call<JsonElement> getPublicHolidayList(@Query("year") String year, @Query("country_id") String country_id);

    // ---- chat (REST part; the realtime part is socket.io on Constant.CHAT_SERVER_URL)
    @GET("api/getThreadDetail")
    Call<JsonElement> getThreadDetail(@Query("login_token") String login_token, @Query("thread_id") int thread_id);

    /**
     * Overload on the same path: getThreadDetail(token, 5) resolves to the thread_id form, and
     * getThreadDetail(token, 3, 5) to this one. Here resume_id is an int and always sent, while
     * job_id is left out when null.
     */
    @GET("api/getThreadDetail")
    Call<JsonElement> getThreadDetail(@Query("login_token") String login_token, @Query("job_id") Integer job_id,
                                      @Query("resume_id") int resume_id);

    /**
     * Form-encoded, so the fields are sent URL-encoded in the request body rather than in the
     * query, which keeps long texts out of the URL; a field whose value is null is left out.
     */
    @FormUrlEncoded
    @POST("api/translate")
    Call<JsonElement> translate(@Field("lang") String lang, @Field("text") String text,
                                @Field("login_token") String login_token);

    /**
     * No parameters and no cache in ApiClient's client, so each call fetches the full list again.
     */
    @GET("api/getChatTemplateList")
    Call<JsonElement> getChatTemplateList();

    @POST("api/startChatWithResume")
    Call<JsonElement> startChatWithResume(@Body StartChatWithResume startChatWithResume);

    // ---- misc
    @POST("api/reportPost")
    Call<JsonElement> reportPost(@Body ReportUser reportUser);

    /**
     * sequence_number is a primitive int, so it is always sent, while zone and lang are left out
     * when null.
     */
    @GET("api/getAdvertisementBanner")
    Call<JsonElement> getAdvertisementBanner(@Query("zone") String zone, @Query("sequence_number") int sequence_number,
                                             @Query("lang") String lang);

    /**
     * The three help-request steps are separate POSTs with their own body classes; their order is
     * left to the caller.
     */
    @POST("api/sendHelpdataToAdmin")
    Call<JsonElement> sendHelpdataToAdmin(@Body FirstStepPostData firstStepPostData);

    @POST("api/sendHelpdataToAdminSecond")
    Call<JsonElement> sendHelpdataToAdminSecond(@Body SecondStepData secondStepData);

    @POST("api/sendHelpdataToAdminThird")
    Call<JsonElement> sendHelpdataToAdminThird(@Body ThirsStepPostData thirsStepPostData);

    /**
     * symbols is one String; any joining of several currency codes is done by the caller.
     */
    @GET("api/getCurrencyExchange")
    Call<JsonElement> getCurrencyExchange(@Query("symbols") String symbols);

    // ---- lists of the news and tips tabs and of the employer's "all candidates" tab
    @GET("api/getNewsList")
    Call<JsonElement> getNewsList(@Query("page") int page, @Query("size") int size,
                                  @Query("category") String category, @Query("lang") String lang);

    @GET("api/getNewsCategory")
    Call<JsonElement> getNewsCategory(@Query("lang") String lang);

    /**
     * Takes only lang; when lang is null, the request has no query at all.
     */
    @GET("api/getTipsList")
    Call<JsonElement> getTipsList(@Query("lang") String lang);

    /**
     * Same 22 parameters as findRecommendedCandidate, with a different path.
     */
    @GET("api/findAllCandidate")
    Call<JsonElement> findAllCandidate(@Query("login_token") String login_token,
                                       @Query("start") String start, @Query("length") String length,
                                       @Query("job_id") Integer job_id,
                                       @Query("location") String location, @Query("position") String position,
                                       @Query("nationality") String nationality, @Query("education") String education,
                                       @Query("job_type") String job_type, @Query("contract_status") String contract_status,
                                       @Query("gender") String gender, @Query("skill_ids") String skill_ids,
                                       @Query("resume_by") String resume_by, @Query("marital_status") String marital_status,
                                       @Query("age_min") String age_min, @Query("age_max") String age_max,
                                       @Query("exp_min") String exp_min, @Query("exp_max") String exp_max,
                                       @Query("date") String date, @Query("order_by") String order_by,
                                       @Query("name") String name, @Query("lang") String lang);
}
