/*
 * Holds app-wide settings and keys: server base URLs, key strings, socket event names, numeric job
 * and résumé status codes, and a few shared flags. The four server URLs go through server, which
 * swaps in the app.server system property when it is set and non-empty. Many fields are public
 * static but not final, so any class can reassign them at run time and every reader then sees the
 * new value.
 */
package com.ixtetia.helperplaceapp.util;

public class Constant {

    // ---- app.server setting (added): with -Dapp.server=http://127.0.0.1:PORT/ the backend, chat
    // server, weather service and image host below point at that replacement server (weather under
    // "weather/", images under "cdn/"); unset, the given URLs stay.
    public static final String APP_SERVER = System.getProperty("app.server");

    static String server(String given, String path) {
        if (APP_SERVER == null || APP_SERVER.isEmpty()) {
            return given;
        }
        return (APP_SERVER.endsWith("/") ? APP_SERVER : APP_SERVER + "/") + path;
    }
    // ---- end of app.server setting

    public static String TOKENIZATION_KEY = "YOUR_SANDBOX_TOKENIZATION_KEY";
    public static String PROD_TOKENIZATION_KEY = "YOUR_PRODUCTION_TOKENIZATION_KEY";
    public static String BASE_URL_EVENT = "https://api.learnhub.example/";
    public static String CURRENCY = "https://api.ratesapi.io/";
    /**
     * ApiClient_New reads this as its Retrofit base URL when it first builds its client.
     */
    public static String WEATHER = server("https://api.weatherbit.io/", "weather/"); // app.server setting

    /**
     * The path is empty, so with app.server set the backend base is the replacement server's root.
     */
    public static String BASE_URL = server("https://api2.jobboard.example/", ""); // app.server setting
    /**
     * A relative segment, not a full URL.
     */
    public static  String EVENT_BASE_URL = "event/";
    public static String SHARE_BASE_URL = "https://www.jobboard.example/";
    public static String IMAGE_URL = server("https://cdn.jobboard.example/", "cdn/"); // app.server setting
    public static String EVENT_URL = "https://www.beta.learnhub.example/find-event";
    /**
     * A mutable Integer counter that starts at 0 and is shared by every class that reads or
     * updates it.
     */
    public static Integer addCount = 0;
    /**
     * Job status codes run from 4 through 9, each a distinct value.
     */
    public static final int all_zero_job = 4;
    public static final int preview_job = 5;
    public static final int publish_job = 6;
    public static final int hold_job = 7;
    public static final int pending_job = 8;
    public static final int expired_job = 9;
    /**
     * These three reuse the values 5, 6 and 7, so they equal preview_job, publish_job and hold_job
     * and cannot be told apart from them by value alone.
     */
    public static final int employer_job_status_preview_publish_morethan_one = 5;
    public static final int employer_job_status_preview_publish_pendigmorethanone = 6;
    public static final int employer_job_status_preview_publish_pending_zero_expiredmorethanone = 7;
    public static String USER_PREFS = "user_prefs";

    /**
     * Key names for plan price, currency and product id, each paired with a booster-plan
     * counterpart.
     */
    public static String planAdapterPrice = "planAdapterPrice";
    public static String planAdapterCurrency = "planAdapterCurrency";
    public static String planAdapterProductId = "planAdapterProductId";
    public static String planBoosterAdapterPrice = "planBoosterAdapterPrice";
    public static String planBoosterAdapterCurrency = "planBoosterAdapterCurrency";
    public static String planBoosterAdapterProductId = "planBoosterAdapterProductId";

    public static String CURRENCY_CODE_ONE = "currency_code_one";
    public static String CURRENCY_CODE_TWO = "currency_code_two";
    public static String USER_DATA = "user_data";
    public static String MASTER_DATA = "master_data";
    public static String PRICING_DATA = "pricing_data";
    public static String PLAN_CURRENCY = "plan_currency";
    public static String MASTER_COUNTRY_STATE_CITY = "master_countryStateCity";
    public static String AGENCY_DATA = "agency_data";
    public static String COUNTRY_DATA = "country_data";
    public static String LOGIN_TOKEN = "login_token";
    public static String LANGUAGE = "language";
    public static String FCM_TOKEN = "fcm_token";
    public static String UNIQUE_ID = "UNIQUE_ID";
    public static String DEVICE_TYPE = "device_type";
    public static String DEVICE_MODEL = "device_model";
    public static String OS_TYPE = "os_type";
    public static String OS_VERSION = "os_version";
    public static String APP_VERSION = "app_version";
    public static String LOGIN_STATUS = "login_status";
    public static String JOB_LOCATION = "job_location";
    public static String JOB_LOCATION_ID = "JOB_LOCATION_ID";
    public static String COUNTRY_NAME = "country_name";
    public static String COUNTRY_ID = "country_id";
    public static String CURRENCY_TYPE_ID = "currency_type_id";
    public static String COURSE_DURATION = "course_duration";
    public static String FILTER_DATA_HELPER = "filter_data_helper";
    public static String FILTER_DATA = "filter_data";
    public static String RECURRING_INTERVAL = "recurring_interval";
    public static String SALARY = "salary";
    public static String DAYOFF = "dayoff";
    public static String SALARY_OFFER = "salary_offer";
    public static String RANDOME_NUMBER = "random_number";
    public static String ORDER_BY_HELPER = "order_by_helper";
    /**
     * From here on some keys are final and some are not; only the non-final ones can be reassigned
     * at run time.
     */
    public static final String PAGE_NAME = "page_name";
    public static final String STEP = "step";
    public static final String ADS_COUNT = "ads_count";
    public static String JOB_ID = "job_id";
    public static String RESUME_ID = "resume_id";
    public static final String URL = "url";
    public static final String BLOG_URL = "blog_url";
    public static final String JOB_URL = "job_url";
    public static final String AGENCY_URL = "agency_url";
    public static final String RESUME_URL = "resume_url";
    public static final String AGENCY_ID = "agency_id";
    public static final String BLOG_ID = "blog_id";
    public static final String EVENT_ID = "event_id";
    public static String COPY = "copy";
    public static final String OBJECT = "object";

    /**
     * Résumé status codes 0 to 3, in the order null, pending, hidden, publish.
     */
    public static final int helper_resume_status_null = 0;
    public static final int helper_resume_status_pending = 1;
    public static final int helper_resume_status_hidden = 2;
    public static final int helper_resume_status_publish = 3;

    public static String job_profile_image = "job_profile_image";
    public static String candidate_image = "candidate_image";
    public static String agency_banner_image = "agency_banner_image";
    public static String adv_banner_webimage = "adv_banner_webimage";
    public static String adv_banner_mobile_image = "adv_banner_mobile_image";
    public static String blog_featured_image = "blog_featured_image";
    public static String skill_category_image = "skill_category_image";
    /**
     * Unlike LOGIN_TOKEN, which holds the key text, this field starts empty; being non-final, any
     * class may reassign it.
     */
    public static String login_token = "";

    public static boolean popup_later = false;
    public static int user_id = 0;

    public static final String ask = "ask";
    public static final String ask_native = "ask_native";
    public static final String liked = "liked";
    public static final String reviewed = "reviewed";

    public static final String THREA_ID = "thrad_id";
    public static final String BUNDLE = "bundle";
    public static final String CHAT_MODEL = "chat_model";

    public static final String denied = "denied";
    public static final String ask_store = "ask_store";
    public static final String TIPS_LIST = "tips_list";
    public static final String MY_JOB_LIST = "my_job_list";
    public static final String ADMOB_AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID";
    public static final String FULL_SCREEN_ID = "YOUR_ADMOB_FULL_SCREEN_AD_UNIT_ID";

    /**
     * Same given URL and same path as BASE_URL, so the chat server and the backend always resolve
     * to one address.
     */
    public static final String CHAT_SERVER_URL = server("https://api2.jobboard.example/", ""); // app.server setting

    // emit keys
    public static final String NEW_THREAD_INFO = "NewThreadInfo";
    /**
     * The string values are the event names; for EDIT_MESSAGE and DELETE_MESSAGE they differ from
     * the field names.
     */
    public static final String RECEIVED_MESSAGE = "ReceivedMessage";
    public static final String SENT_MESSAGE = "SentMessage";
    public static final String BLOCKED_THREAD = "BlockedThread";
    public static final String CHAT_ADMIN_CHANGED = "ChatAdminChanged";
    public static final String READ_MESSAGE_UPDATE = "ReadMessageUpdate";
    public static final String USER_LAST_SEEN = "UserLastSeen";
    public static final String CHAT_THREAD_LIST = "ChatThreadList";
    public static final String CHAT_MESSAGE_LIST = "ChatMessageList";
    public static final String DELETED_THREAD = "DeletedThread";
    public static final String TYPING_STARTED = "TypingStarted";
    public static final String RECEIVER_IS_ONLINE = "ReceiverIsOnline";
    public static final String EDIT_MESSAGE = "receiveUpdatedMessage";
    public static final String DELETE_MESSAGE = "receiveDeletedMessage";

    public static final String CONNECTION_UPDATE = "ConnectionUpdate";

    // user connect disconnect
    public static final String EVENT_CONNECT = "EVENT_CONNECT";
    /**
     * Connection-state event names; each value equals its field name.
     */
    public static final String EVENT_CONNECT_ERROR = "EVENT_CONNECT_ERROR";
    public static final String EVENT_CONNECT_TIMEOUT = "EVENT_CONNECT_TIMEOUT";
    public static final String EVENT_DISCONNECT = "EVENT_DISCONNECT";
    public static final String EVENT_ERROR = "EVENT_ERROR";
    /**
     * Starts true; as a non-final static, any class may update it.
     */
    public static boolean mSocketConnected = true;

    public static final String PERTICULAR_THREAD  = "chat_list";

    public static boolean fromChat= false;
}
