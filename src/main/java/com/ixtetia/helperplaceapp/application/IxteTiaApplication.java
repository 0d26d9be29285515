/*
 * Keeps app-wide state for the process's lifetime in the Application object: a locale context,
 * cached master-data lists, half-filled job and resume postings, filter strings and chat models.
 * Screens share all of it through plain getters, setters and public fields, and nothing here loads
 * or checks the data. The locale goes on through LocaleManager when the base context is attached
 * and again on each configuration change. A socket.io Socket is built once while the object is
 * constructed, and a Gson instance is created the first time it is asked for. Object fields stay
 * null until set, while list fields start out empty.
 */
package com.ixtetia.helperplaceapp.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.ixtetia.helperplaceapp.model.chat.ChatMessageModel;
import com.ixtetia.helperplaceapp.model.chat.ChatThread;
import com.ixtetia.helperplaceapp.model.chat.ChatThreadListModel;
import com.ixtetia.helperplaceapp.model.chat.ConnectionModel;
import com.ixtetia.helperplaceapp.model.chat.LastMessage;
import com.ixtetia.helperplaceapp.model.chat.Message;
import com.ixtetia.helperplaceapp.model.chat.ReciveMesasgeUpdate;
import com.ixtetia.helperplaceapp.model.chat.SentMessage;
import com.ixtetia.helperplaceapp.model.chat.UserObj;
import com.ixtetia.helperplaceapp.model.chat.template.ChatTemplateResponse;
import com.ixtetia.helperplaceapp.model.postData.post_job.PostJobStep_Four;
import com.ixtetia.helperplaceapp.model.postData.post_job.PostJobStep_One;
import com.ixtetia.helperplaceapp.model.postData.post_job.PostJobStep_Three;
import com.ixtetia.helperplaceapp.model.postData.post_job.PostJobStep_Two;
import com.ixtetia.helperplaceapp.model.postData.post_resume.PostResumeStepFour;
import com.ixtetia.helperplaceapp.model.postData.post_resume.PostResumeStepOne;
import com.ixtetia.helperplaceapp.model.postData.post_resume.PostResumeStepThree;
import com.ixtetia.helperplaceapp.model.postData.post_resume.PostResumeStepTwo;
import com.ixtetia.helperplaceapp.model.responseData.CountryListData;
import com.ixtetia.helperplaceapp.model.responseData.agency_search.AgencyMasterDataResponse;
import com.ixtetia.helperplaceapp.model.responseData.employer.AccommodationType;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.model.responseData.employer.ContractStatus;
import com.ixtetia.helperplaceapp.model.responseData.employer.Nationality;
import com.ixtetia.helperplaceapp.model.responseData.employer.ResponseAllCountryStateCity;
import com.ixtetia.helperplaceapp.model.responseData.employer.Skill;
import com.ixtetia.helperplaceapp.model.responseData.employer.SubscriptionProduct;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.LocaleManager;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * Android creates one instance of this class per process before any activity starts, so every
 * field here outlives individual screens.
 */
public class IxteTiaApplication extends Application {

    /**
     * These are Integer rather than int, so user_id, resume_id and job_id stay null until
     * assigned, and unboxing one into an int before then throws NullPointerException.
     */
    public Integer user_id;
    /**
     * Both status strings start empty rather than null, so string methods can be called on them
     * before any value is stored.
     */
    public String job_status = "";
    public String resume_status = "";
    public Integer resume_id;
    public Integer job_id;
    /**
     * Holds the country, state and city response, which is null until
     * setResponseAllCountryStateCity is called.
     */
    private ResponseAllCountryStateCity responseAllCountryStateCity;

    /**
     * Four job-posting parts and, below, four resume parts, each public and null until a caller
     * assigns it; nothing here requires earlier parts to be set before later ones.
     */
    public PostJobStep_One step_one;
    public PostJobStep_Two step_two;
    public PostJobStep_Three step_three;
    public PostJobStep_Four step_four;

    public PostResumeStepOne resumeStepOne;
    public PostResumeStepTwo resumeStepTwo;
    public PostResumeStepThree resumeStepThree;
    public PostResumeStepFour resumeStepFour;

    /**
     * Starts as an empty string, not null, like the status strings above.
     */
    public String loaction_id = "";
    /**
     * Both master-data responses and the country list are null until their setters run, so readers
     * must handle null.
     */
    private AllMasterData masterData_new;
    private AgencyMasterDataResponse agencyMasterData_new;
    private CountryListData countryListData_new;
    public ChatTemplateResponse chatTemplate;
    /**
     * Package-private, unlike the other lists, so classes in this package can reach it directly as
     * well as through getLanguage.
     */
    ArrayList<String> language = new ArrayList<>();
    /**
     * Each list starts empty, so its getter returns an empty list, not null, until a setter
     * replaces it; setters keep the caller's list object, so later changes the caller makes show
     * up here too.
     */
    private ArrayList<String> currency_type = new ArrayList<>();
    private ArrayList<String> currency_code = new ArrayList<>();
    private ArrayList<String> order_helper = new ArrayList<>();
    private ArrayList<String> order_employer = new ArrayList<>();
    private ArrayList<String> templateList = new ArrayList<>();
    /**
     * Public as well as exposed through getSkillList and setSkillList, so direct assignment and
     * the setter both replace the same field.
     */
    public List<Skill> skillList = new ArrayList<>();
    private List<ContractStatus> contractStatuses_for_job = new ArrayList<>();
    private List<Nationality> nationalitiesForJob = new ArrayList<>();
    private List<AccommodationType> accommodationTypes_for_job = new ArrayList<>();
    private List<AccommodationType> accommodationTypes_for_resume = new ArrayList<>();
    private List<SubscriptionProduct> subscriptionProduct = new ArrayList<>();
    private List<Nationality> nationalitiesForResume = new ArrayList<>();
    private List<Nationality> nationalitiesForAll = new ArrayList<>();
    private ArrayList<String> recurring_interval = new ArrayList<>();
    private ArrayList<String> course_completion = new ArrayList<>();
    private ArrayList<String> course_duration = new ArrayList<>();
    private ArrayList<String> salary = new ArrayList<>();
    private ArrayList<String> salary_offer = new ArrayList<>();
    private ArrayList<String> dayOff = new ArrayList<>();

    /**
     * Wraps the base context through LocaleManager before the application uses it, so resources
     * resolved from this context follow the locale LocaleManager sets.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.setLocale(base));
    }

    /**
     * Runs when the device configuration changes; the superclass handles the change first, and
     * then LocaleManager is applied to this application again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleManager.setLocale(this);
    }

    public AgencyMasterDataResponse getAgencyMasterData_new() {
        return agencyMasterData_new;
    }

    public void setAgencyMasterData_new(AgencyMasterDataResponse agencyMasterData_new) {
        this.agencyMasterData_new = agencyMasterData_new;
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a network that
     * is still connecting gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null
        // otherwise check if we are connected
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    public AllMasterData getMasterData_new() {
        return masterData_new;
    }

    public void setMasterData_new(AllMasterData masterData_new) {
        this.masterData_new = masterData_new;
    }

    public void setResponseAllCountryStateCity(ResponseAllCountryStateCity responseAllCountryStateCity) {
        this.responseAllCountryStateCity = responseAllCountryStateCity;
    }

    public ResponseAllCountryStateCity getResponseAllCountryStateCity() {
        return responseAllCountryStateCity;
    }

    public CountryListData getCountryListData_new() {
        return countryListData_new;
    }

    public void setCountryListData_new(CountryListData countryListData_new) {
        this.countryListData_new = countryListData_new;
    }

    public ArrayList<String> getLanguage() {
        return language;
    }

    public void setLanguage(ArrayList<String> language) {
        this.language = language;
    }

    public ArrayList<String> getCurrency_type() {
        return currency_type;
    }

    public void setCurrency_type(ArrayList<String> currency_type) {
        this.currency_type = currency_type;
    }

    public ArrayList<String> getCurrency_code() {
        return currency_code;
    }

    public void setCurrency_code(ArrayList<String> currency_code) {
        this.currency_code = currency_code;
    }

    public ArrayList<String> getOrder_employer() {
        return order_employer;
    }

    public void setOrder_employer(ArrayList<String> order_employer) {
        this.order_employer = order_employer;
    }

    public ArrayList<String> getOrder_helper() {
        return order_helper;
    }

    public void setOrder_helper(ArrayList<String> order_helper) {
        this.order_helper = order_helper;
    }

    public ArrayList<String> getTemplateList() {
        return templateList;
    }

    public void setTemplateList(ArrayList<String> templateList) {
        this.templateList = templateList;
    }

    /**
     * The getters hand out the stored list itself, so adding to or clearing a returned list
     * changes what every other caller sees.
     */
    public List<ContractStatus> getContractStatuses_for_job() {
        return contractStatuses_for_job;
    }

    public void setContractStatuses_for_job(List<ContractStatus> contractStatuses_for_job) {
        this.contractStatuses_for_job = contractStatuses_for_job;
    }

    public List<Skill> getSkillList() {
        return skillList;
    }

    public void setSkillList(List<Skill> skillList) {
        this.skillList = skillList;
    }

    public List<Nationality> getNationalitiesForJob() {
        return nationalitiesForJob;
    }

    public void setNationalitiesForJob(List<Nationality> nationalitiesForJob) {
        this.nationalitiesForJob = nationalitiesForJob;
    }

    public List<Nationality> getNationalitiesForResume() {
        return nationalitiesForResume;
    }

    /**
     * The job, resume and all-nationality lists are separate fields, so setting one leaves the
     * other two as they were.
     */
    public void setNationalitiesForAll(List<Nationality> nationalitiesForAll) {
        this.nationalitiesForAll = nationalitiesForAll;
    }

    public List<Nationality> getNationalitiesForAll() {
        return nationalitiesForAll;
    }

    public List<AccommodationType> getAccommodationTypes_for_job() {
        return accommodationTypes_for_job;
    }

    public void setAccommodationTypes_for_job(List<AccommodationType> accommodationTypes_for_job) {
        this.accommodationTypes_for_job = accommodationTypes_for_job;
    }

    public List<AccommodationType> getAccommodationTypes_for_resume() {
        return accommodationTypes_for_resume;
    }

    public void setAccommodationTypes_for_resume(List<AccommodationType> accommodationTypes_for_resume) {
        this.accommodationTypes_for_resume = accommodationTypes_for_resume;
    }

    public void setNationalitiesForResume(List<Nationality> nationalitiesForResume) {
        this.nationalitiesForResume = nationalitiesForResume;
    }

    /**
     * Replaces the product list outright; passing null makes getSubscriptionProduct return null
     * from then on.
     */
    public void setSubscriptionProduct(List<SubscriptionProduct> subscriptionProduct) {
        this.subscriptionProduct = subscriptionProduct;
    }


    public List<SubscriptionProduct> getSubscriptionProduct() {
        return subscriptionProduct;
    }

    public ArrayList<String> getRecurring_interval() {
        return recurring_interval;
    }

    public void setRecurring_interval(ArrayList<String> recurring_interval) {
        this.recurring_interval = recurring_interval;
    }

    public ArrayList<String> getCourse_completion() {
        return course_completion;
    }

    public void setCourse_completion(ArrayList<String> course_completion) {
        this.course_completion = course_completion;
    }

    public ArrayList<String> getCourse_duration() {
        return course_duration;
    }

    public void setCourse_duration(ArrayList<String> course_duration) {
        this.course_duration = course_duration;
    }

    public ArrayList<String> getSalary() {
        return salary;
    }

    public void setSalary(ArrayList<String> salary) {
        this.salary = salary;
    }

    public ArrayList<String> getSalary_offer() {
        return salary_offer;
    }

    public void setSalary_offer(ArrayList<String> salary_offer) {
        this.salary_offer = salary_offer;
    }

    public ArrayList<String> getDayOff() {
        return dayOff;
    }

    public void setDayOff(ArrayList<String> dayOff) {
        this.dayOff = dayOff;
    }


    /**
     * Stored as a primitive int, so getSequence_number returns 0 until a value is set.
     */
    public void setSequence_number(int sequence_number) {
        this.sequence_number = sequence_number;
    }

    public int getSequence_number() {
        return sequence_number;
    }

    private int sequence_number;

    /**
     * Two filter lists that can be filled all at once by their setters or one string at a time by
     * the add methods below.
     */
    private ArrayList<String> filter_data_helper = new ArrayList<>();
    private ArrayList<String> filter_data = new ArrayList<>();

    public void setFilter_data_helper(ArrayList<String> filter_data_helper) {
        this.filter_data_helper = filter_data_helper;
    }

    public ArrayList<String> getFilter_data_helper() {

        return filter_data_helper;
    }

    public void setFilter_data(ArrayList<String> filter_data) {
        this.filter_data = filter_data;
    }

    public ArrayList<String> getFilter_data() {
        return filter_data;
    }


    /**
     * Appends to whatever list filter_data_helper currently refers to, so after
     * setFilter_data_helper it grows the caller's list; duplicates are kept, and after a null was
     * set this throws NullPointerException.
     */
    public void addDatahelperFilter(String data) {
        this.filter_data_helper.add(data);
    }


    /**
     * Works like addDatahelperFilter but on filter_data, which has its own separate list.
     */
    public void addData(String data) {
        this.filter_data.add(data);
    }

    //Socket
    // initialize socket
    private Socket mSocket;
    private Gson gson;

    {
        try {
            mSocket = IO.socket(Constant.CHAT_SERVER_URL);
        } catch (URISyntaxException e) {
        }
    }

    /**
     * Builds one Gson on the first call and returns that same instance on every later call.
     */
    public Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Returns the socket made in the initializer, or null if the URL did not parse; no method in
     * this class calls connect on it or registers listeners.
     */
    public Socket getmSocket() {
        return mSocket;
    }

    /**
     * Chat state slots, each null until its setter runs; the class only stores and returns them
     * and does not check them against one another.
     */
    private ChatThreadListModel threadListModel;
    private ChatMessageModel messageModel;
    private ConnectionModel connectionModel;
    private ChatThread chatThread;
    private LastMessage lastMessage;
    private Message message;
    private ReciveMesasgeUpdate reciveMesasgeUpdate;
    private SentMessage sentMessage;
    private UserObj userObj;

    /**
     * Returns the same field as getThreadList below, so either getter can be used.
     */
    public ChatThreadListModel getThreadListModel() {
        return threadListModel;
    }

    public void setThreadListModel(ChatThreadListModel threadListModel) {
        this.threadListModel = threadListModel;
    }

    public void setMessageModel(ChatMessageModel messageModel) {
        this.messageModel = messageModel;
    }

    public void setConnectionModel(ConnectionModel connectionModel) {
        this.connectionModel = connectionModel;
    }

    public void setChatThread(ChatThread chatThread) {
        this.chatThread = chatThread;
    }

    public void setLastMessage(LastMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setReciveMesasgeUpdate(ReciveMesasgeUpdate reciveMesasgeUpdate) {
        this.reciveMesasgeUpdate = reciveMesasgeUpdate;
    }

    public void setSentMessage(SentMessage sentMessage) {
        this.sentMessage = sentMessage;
    }

    public void setUserObj(UserObj userObj) {
        this.userObj = userObj;
    }

    /**
     * Reads threadListModel, the field also behind getThreadListModel and set by
     * setThreadListModel.
     */
    public ChatThreadListModel getThreadList() {
        return threadListModel;
    }

    public ChatMessageModel getMessageModel() {
        return messageModel;
    }

    public ConnectionModel getConnectionModel() {
        return connectionModel;
    }

    public ChatThread getChatThread() {
        return chatThread;
    }

    public LastMessage getLastMessage() {
        return lastMessage;
    }

    public Message getMessage() {
        return message;
    }

    public ReciveMesasgeUpdate getReciveMesasgeUpdate() {
        return reciveMesasgeUpdate;
    }

    public SentMessage getSentMessage() {
        return sentMessage;
    }

    public UserObj getUserObj() {
        return userObj;
    }
}
