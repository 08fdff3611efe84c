/*
 * Gathers the app's fixed values into one class of public static finals: input-length minimums,
 * listing endpoint ids and path segments, analytics event labels, server field-selection strings,
 * preference, intent-extra and cookie keys, notification and request codes, and timing values.
 * Every field except GA_EVENTS_MAP is a primitive or String set from a constant expression, so
 * javac copies the value into each class that reads it. After editing one, recompile every class
 * that uses it, not just this one. The only runtime work is the static initializer, which groups a
 * subset of the event labels by category into GA_EVENTS_MAP when the class is first initialized.
 */
package com.veltaren.android.helper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares only static members, so callers reach everything through the class name and never need
 * an instance.
 */
public class Constants {

    /**
     * Because this is a compile-time constant, an if on it in any reading class is settled by
     * javac, and the branch not taken is not compiled in.
     */
    public static final boolean PRODUCTION = true;
    /**
     * Minimum lengths as plain counts; nothing here checks input against them, so the comparison
     * (strictly greater or at least) is chosen wherever they are read.
     */
    public static final int MINNAMECHARS = 4;
    public static final int MINPSWDCHARS = 6;

    /**
     * The ids and the path segments pair by position: id 1 goes with "new" and id 0 with
     * "on-sale". If one side of a pair changes, change the other with it.
     */
    public static final int NEW_COURSES_ENDPOINT_ID = 1;
    public static final int ON_SALE_COURSES_ENDPOINT_ID = 0;
    public static final String NEW_COURSES_ENDPOINT = "new";
    public static final String ON_SALE_COURSES_ENDPOINT = "on-sale";

    /**
     * Plain status word, kept here so every comparison against it uses the same spelling.
     */
    public static final String COMPLETED = "completed";

    //mixpanel strings
    public static final String MIXPANEL_INSTALL = "Install";
    /**
     * Each MIXPANEL_ value is the exact label reported for an event. Editing the text renames the
     * event from then on, and GA_EVENTS_MAP picks up the new text because it is built from these
     * same fields.
     */
    public static final String MIXPANEL_OPEN_APPLICATION = "Open application";
    public static final String MIXPANEL_SUPPORT_CLICKED = "Support button clicked";

    /**
     * Login, signup and settings-page labels, which become the "Login" group of GA_EVENTS_MAP.
     */
    public static final String MIXPANEL_LOGIN = "Login";
    public static final String MIXPANEL_SIGNUP = "Signup";
    public static final String MIXPANEL_VIEW_SETTINGS_PAGE = "View settings page";

    //Course taking strings
    public static final String MIXPANEL_LECTURE_DOWNLOADED = "Lecture downloaded";
    /**
     * Every label from here through MIXPANEL_LECTURE_CLOSE_CAPTION is in the "Course Taking" group
     * of GA_EVENTS_MAP except MIXPANEL_UPDATE_DISCUSSION_POSTED, which that group does not list.
     */
    public static final String MIXPANEL_LECTURE_STARTED_TO_DOWNLOAD = "Lecture started to download";
    public static final String MIXPANEL_LECTURE_COMPLETED = "Lecture completed";
    public static final String MIXPANEL_LECTURE_MARKED_AS_COMPLETE = "Lecutre marked as complete";
    public static final String MIXPANEL_VIEW_COURSE_DASHBOARD = "View course dashboard";
    public static final String MIXPANEL_VIEW_LECTURE_PAGE = "View lecture page";
    public static final String MIXPANEL_CLICK_CONTINUE_LECTURE_BUTTON = "Click continue lecture button";
    /**
     * The discussion labels differ only in the Lecture or Course and Posted or Open parts of the
     * text, so each combination is its own event.
     */
    public static final String MIXPANEL_WRITE_DISCUSSION_LECTURE_POSTED = "Write new discussion (Lecture)(Posted)";
    public static final String MIXPANEL_WRITE_DISCUSSION_LECTURE_OPEN = "Write new discussion (Lecture)(Open)";
    public static final String MIXPANEL_WRITE_DISCUSSION_COURSE_POSTED = "Write new discussion (Course)(Posted)";
    public static final String MIXPANEL_WRITE_DISCUSSION_COURSE_OPEN = "Write new discussion (Course)(Open)";
    public static final String MIXPANEL_VIEW_DISCUSSION_DETAIL_LECTURE = "View discussion detail (Lecture)";
    public static final String MIXPANEL_VIEW_DISCUSSION_DETAIL_COURSE = "View discussion detail (Course)";
    public static final String MIXPANEL_UPDATE_DISCUSSION_POSTED = "Update discussion (Posted)";
    public static final String MIXPANEL_SEND_DISCUSSION_REPLY_COURSE = "Send Discussion Reply (Course)";
    public static final String MIXPANEL_SEND_DISCUSSION_REPLY_LECTURE = "Send Discussion Reply (Lecture)";
    public static final String MIXPANEL_LECTURE_FAST_FORWARD = "Lecture Video Fast Forward Click";
    public static final String MIXPANEL_LECTURE_FAST_REVERSE = "Lecture Video Fast Reverse Click";
    public static final String MIXPANEL_LECTURE_PLAY = "Lecture Video Play";
    public static final String MIXPANEL_LECTURE_PAUSE = "Lecture Video Pause";
    public static final String MIXPANEL_LECTURE_SEEK = "Lecture Video Seek";
    public static final String MIXPANEL_LECTURE_CHROMECAST = "Lecture Video Chromecast Click";
    public static final String MIXPANEL_LECTURE_CLOSE_CAPTION = "Lecture Video Close Caption Click";

    //Course Discovery strings
    public static final String MIXPANEL_VIEW_COURSE_CARD = "View course card";
    public static final String MIXPANEL_SHARE_COURSE = "Share course";
    public static final String MIXPANEL_CLICK_CHECKOUT_BUTTON = "Click checkout button";
    public static final String MIXPANEL_CHECKOUT_NOT_SUCCESSFUL = "Checkout response not successful";
    public static final String MIXPANEL_TAKE_COURSE = "Take course";
    public static final String MIXPANEL_CLICK_TAKE_BUTTON = "Click take button";
    public static final String MIXPANEL_CLICK_ADD_TO_WISHLIST_WEB_EXCLUSIVE = "Web exclusive add to wishlist clicked";
    public static final String MIXPANEL_ALl_COURSES_ARE_WEB_EXCLUSIVE = "All courses are web exclusive";
    public static final String MIXPANEL_SOME_COURSES_ARE_INAPP_PURCHASABLE = "At least one course is in-app purchasable";
    public static final String MIXPANEL_VIEW_FEATURED = "View featured page";
    public static final String MIXPANEL_VIEW_SEARCH = "View search page";
    public static final String MIXPANEL_VIEW_WISHLIST = "View wishlist page";
    public static final String MIXPANEL_VIEW_NEW_NOTEWORTHY = "View new and noteworthy page";
    public static final String MIXPANEL_VIEW_ON_SALE = "View on sale page";
    public static final String MIXPANEL_VIEW_SIMILAR_COURSES = "View miniApps similar courses page";
    public static final String MIXPANEL_VIEW_SEE_MORE = "View see more page";
    public static final String MIXPANEL_VIEW_PURCHASE_REVIEW = "View purchase review screen";
    public static final String MIXPANEL_VIEW_CATEGORY = "View category page";
    public static final String MIXPANEL_VIEW_COURSE_CARD_WATCH_PROMO = "View course card watch promo";
    public static final String MIXPANEL_VIEW_COURSE_CARD_CURRICULUM = "View course card curriculum tab";
    public static final String MIXPANEL_VIEW_COURSE_CARD_REVIEW_TAB = "View course card review tab";
    public static final String MIXPANEL_VIEW_COURSE_CARD_FREE_LECTURE = "View course card free lecture view";
    public static final String MIXPANEL_ADD_REVIEW = "Add review";

    //Mini app strings
    public static final String MIXPANEL_CLICK_MORE_COURSE_ITEM = "Click more course button";

    /**
     * Kept as one unbroken literal; any edit to it changes the value every reader receives.
     */
    public static final String IAB_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhkQtfEokpVEdhlLVMpGOvCaWNWZVJjM5qGZq2SafmQuTSSAhDoyVlseToqdBVtkQabnTj2LmYwQhlX0jRW7dagYxLfvGc8gFXzs3eQIzMkoz6/I4SgQlHggxeC/Jk/BpT7Ydo/ce8nvGoa0PlKnb0g27ahEC2FMBK/D3/nZUy9Q6jcs7PtVsjP3S0dzUZ+viR/rrFxDUrLfs8IPDYwHquHI0HV1bvx+E2T9IdM+QEiKVZNWqRmV8Ml+ONlcPCHmgXoibwNgou52lpN2z1nPOxnNfyEmAuMVuQmEgAgFkRBd2WZaUmrXQK3cBVXYQNGCpFUsR2qZk46GJRstllPT82wIDAQAB";

    /**
     * Event codes are Strings, not ints. The eight values are distinct and together cover 7000 to
     * 7007, but not in declaration order; for example, install is 7000 while login is 7001.
     */
    public static final String UM_EVENT_USER_LOGIN = "7001";
    public static final String UM_EVENT_USER_SIGNUP = "7002";
    public static final String UM_EVENT_APP_LAUNCH = "7003";
    public static final String UM_EVENT_APP_INSTALLED = "7000";
    public static final String UM_EVENT_DEVICE_TOKEN = "7006";
    public static final String UM_EVENT_APP_RESUME = "7004";
    public static final String UM_EVENT_APP_REJECT_TO_RATE = "7005";
    public static final String UM_EVENT_COURSE_LANDING_VISIT = "7007";

    public static final String UDEMY_FORGOT_PASSWORD_URL = "https://www.veltaren.com/user/forgot-password/";
    public static final String UDEMY_NAME = "Udemy";
    /**
     * Comma-separated field list with no spaces and camelCase names, which the server call
     * receives as one value. Adding a field means adding its name with a comma and no surrounding
     * whitespace.
     */
    public static final String COURSE_DISCOVER_FIELDS = "title,headline,description,url,hasCertificate,numLectures,numSubscribers,contentInfo,numOfReviews,avgRating,price,isPaid,faq,whatYouWillLearnData,requirementsData,whoShouldAttendData,isGoogleInAppPurchaseEnabled,googleInAppPurchasePriceText,originalPriceText,visibleInstructors,images,promoAsset,isUserSubscribed";
    /**
     * Numeric limit of 48, used where it is read; nothing here applies it.
     */
    public static final int FILTERLENGTH = 48;
    public static final String COURSE_DASHBOARD_FIELDS = "description,curriculum";
    public static final String LECTURE_MINIMAL_FIELDS = "title,assetType,lectureIndex,contextInfo,courseId,url,isFree,chapterIndex,sortOrder,hasCaption";
    public static final String COURSE_OWNED_FIELDS = "title,headline,url,sortOrder,progress,hasCertificate,numLectures,visibleInstructors,images,favoriteTime";
    /**
     * The _20 variants spell fields in snake_case (completion_ratio, has_certificate,
     * image_480x270) instead of camelCase, so their names cannot be swapped with the lists above
     * without changing spelling.
     */
    public static final String COURSE_OWNED_FIELDS_20 = "title,headline,url,completion_ratio,has_certificate,num_lectures,visible_instructors,image_480x270,favorite_time,archive_time";
    public static final String FEEDBACK_RESULT_FIELDS_20 = "id,score,comment,num_completed_lectures";
    public static final String USER_EXTENDED_FIELDS = "title,jobTitle,images,description";
    public static final String USER_MINIMAL_FIELDS = "title,jobTitle,images";
    public static final String USER_MINIMAL_FIELDS_20 = "title,job_title,image_100x100";
    public static final String ASSET_FIELDS = "@default,-streamUrl,-viewHTML,-description,-contextInfo,-remainingProcessingTime,-status";
    public static final String ASSET_PROMO_VIDEO_FIELDS = "@default,-streamUrl,-viewHTML,-thumbnailUrl,-description,-contextInfo,-data,-remainingProcessingTime,-status";
    /**
     * Tag strings for the course score and its comment, kept as a pair.
     */
    public static final String NPS_COURSE_TAG = "nps_course";
    public static final String NPS_COURSE_COMMENT_TAG = "nps_course_comment";
    public static final String UDEMY_URL = "http://www.veltaren.com/";
    public static final String UDEMY_TERMS_URL = "https://www.veltaren.com/terms/?display_type=embed ";
    public static final String UDEMY_PRIVACY_URL = "https://www.veltaren.com/terms/privacy/?display_type=embed ";
    public static final String UDEMY_FAQ_PAGE_URL = "https://support.veltaren.com/customer/portal/topics/635279-using-the-mobile-app/articles?b_id=3149";
    public static final String UDEMY_FAQ_PAGE_SSO_URL = "https://support.veltaren.com/customer/authentication/multipass/callback";
    public static final String GOOGLE_MARKET_URL = "market://details?id=com.veltaren.android";
    /**
     * 60 * 60 * 1000 is worked out in int as 3,600,000, which fits easily, and is then widened to
     * long, so there is no overflow.
     */
    public static final long ASSET_REFRESH_IN_MILLIS = 60 * 60 * 1000; //1 hour
    /**
     * Keys for organization details and per-feature permission flags. The _flag suffix marks the
     * keys whose stored values are flags.
     */
    public static final String UFB_ORGANIZATION_IDENTIFIER = "ufb_organization_identifier";
    public static final String UFB_ORGANIZATION_ID = "ufb_organization_id";
    public static final String UFB_ORGANIZATION_ENDPOINT = "ufb_organization_endpoint";
    public static final String UFB_IS_DISCUSSION_ALLOWED = "ufb_discussion_flag";
    public static final String UFB_IS_MESSAGING_ALLOWED = "ufb_messaging_flag";
    public static final String UFB_IS_STUDENTLIST_AT_COURSETAKING_ALLOWED = "ufb_student_crs_taking_flag";
    public static final String UFB_IS_FEED_COMMENTING_ALLOWED = "ufb_feed_commenting_flag";
    public static final String UFB_IS_SHARING_ALLOWED = "ufb_sharing_flag";
    public static final String UFB_IS_ADD_REVIEWS_ALLOWED = "ufb_add_reviews_flag";
    public static final String UFB_IS_SSO = "ufb_sso_flag";
    /**
     * A path with a query string whose value ends in client_id= with nothing after it, so the
     * string is only complete once an id is appended.
     */
    public static final String UFB_SSO_DEEPLINK_URL = "/organization/init-sso-login?redirect_url=udemyufb://www.veltaren.com/deeplink-ufb?client_id=";

    /**
     * Group name for the app's notifications.
     */
    public static final String NOTIFICATION_GROUP_NAME = "UDEMY_NOTIFICATIONS";
    /**
     * Holds the same number, 7021983, as DOWNLOAD_NOTIFICATION_ID. On Android, posting a
     * notification with an id and tag already showing replaces the one shown, so the two can
     * overwrite each other if posted with the same tag.
     */
    public static final int NOTIFICATION_ID = 7021983;
    /**
     * Keys read from notification payloads. Their spelling mixes camelCase ("openCourseId") and
     * snake_case ("open_index", "img_url"), so each must match the sender's text exactly and
     * cannot be normalized.
     */
    public static final String NOTIFICATION_OPEN_SEARCH_KEY = "openSearch";
    public static final String NOTIFICATION_SEARCH_QUERY = "searchQuery";
    public static final String NOTIFICATION_OPEN_CATEGORY_ID = "openCategoryId";
    public static final String NOTIFICATION_OPEN_CATEGORY_TITLE = "openCategoryTitle";
    public static final String NOTIFICATION_NEEDS_LOGGED_IN_USER_KEY = "needsLoggedInUser";
    public static final String NOTIFICATION_NEEDS_LOGGED_IN_USER_MESSAGE_KEY = "needsLoggedInUserReason";
    public static final String NOTIFICATION_DISCOVER_UNIT_ID = "discoverUnitId";
    public static final String NOTIFICATION_IMAGE_URL = "img_url";
    public static final String NOTIFICATION_OPEN_COURSE_ID = "openCourseId";
    public static final String NOTIFICATION_OPEN_DISCOVER_INDEX = "open_index";
    public static final String NOTIFICATION_UFB_DOMAIN_NAME = "ufbDomain";
    public static final String NOTIFICATION_UFB_ORGANIZATION_NAME = "organizationName";
    public static final String NOTIFICATION_USER_EMAIL = "userEmail";
    public static final String NOTIFICATION_USER_IMAGE = "userImage";
    public static final String NOTIFICATION_USER_TITLE = "userTitle";
    public static final String NOTIFICATION_OPEN_MINI_APP_BANNER = "openInstallMainAppBanner";
    public static final String NOTIFICATION_OPEN_MINI_LAST_LECTURE = "openLastLecture";
    public static final String NOTIFICATION_OPEN_MINI_DISCUSSIONS = "openCourseDiscussion";
    public static final String NOTIFICATION_OPEN_MINI_ANNOUNCEMENTS = "openAnnouncements";
    /**
     * Redirect and message keys shared by the notification paths; IS_NOTIFICATION marks a value as
     * coming from a notification.
     */
    public static final String NOTIFICATION_REDIRECT_MAIN_APP = "redirect_main_app";
    public static final String NOTIFICATION_REDIRECT_URL = "redirect_url";
    public static final String IS_NOTIFICATION = "is_notification";
    public static final String NOTIFICATION_MESSAGE = "notification_message";
    public static final String NOTIFICATION_MINI_APP_MESSAGE = "mini_app_notification_message";

    /**
     * Kebab-case subcontext labels, each one distinct, naming where a recommendation or listing
     * came from.
     */
    public static final String SUBCONTEXT_SEARCH_RECOMMENDATION = "search-recommendation";
    public static final String SUBCONTEXT_VIEWED_RECOMMENDATION = "viewed-recommendation";
    public static final String SUBCONTEXT_STUDENTS_ARE_VIEWING = "students-are-viewing";
    public static final String SUBCONTEXT_POPULAR_WITH_RECOMMENDATION = "popular-with-recommendation";
    public static final String SUBCONTEXT_RECENTLY_VIEWED = "recently-viewed";
    public static final String SUBCONTEXT_ENROLL_RECOMMENDATION = "enroll-recommendation";
    public static final String SUBCONTEXT_WISHLIST = "wishlist";
    public static final String SUBCONTEXT_NEW_AND_NOTEWORTHY = "new-and-noteworthy";
    public static final String SUBCONTEXT_HARD_CODED = "hard-coded";
    public static final String SUBCONTEXT_BEST_SELLER = "best-seller";

    /**
     * Request code 1010 is distinct from 1001, 1002 and 9001 further down. Keep new codes distinct
     * so result handlers can tell the requests apart.
     */
    public static final int COURSE_LANDING_REQUEST_CODE = 1010;

    /**
     * Window of 600 ms; two clicks closer together than this are treated as a double click where
     * the value is used.
     */
    public static final long DOUBLE_CLICK_TIME_DELTA = 600;//milliseconds

    /**
     * File name of the SQLite database. Changing it points the app at a new, empty file instead of
     * the existing data.
     */
    public static final String DB_NAME = "com.veltaren.android.sa.forexBasicsAndUsingM.dao.udemy_db.sqlite3";
    //cookies
    public static final String UDEMY_VISIT_COOKIE_VALUE = "__udmyvst";
    public static final String UDEMY_VISITOR_COOKIE_VALUE = "__udmyvstr";

    /**
     * Keys for values handed between screens; the values differ in form, one namespaced and two
     * short snake_case words.
     */
    public static final String UDEMY_LOGGED_USER_EMAIL = "com.veltaren.android.sa.forexBasicsAndUsingM.user.logged_in_user_email";
    public static final String COURSE_ID_TO_OPEN_DATA = "enrolled_course_id";
    public static final String SIGN_IN_CALLED_COURSE_ID = "signin_called";

    /**
     * Deep-link extra keys all share the deeplink_ prefix, which keeps them apart from the
     * notification keys above even where the two describe the same item.
     */
    public static final String DL_COURSE_ID_PARAMETER = "deeplink_course_id";
    public static final String DL_SEARCH_QUERY_PARAMETER = "deeplink_search_query";
    public static final String DL_CATEGORY_ID_PARAMETER = "deeplink_category_id";
    public static final String DL_CATEGORY_TITLE_PARAMETER = "deeplink_category_title";

    public static final String DL_NEEDS_LOGGED_IN_USER = "deeplink_needs_logged_in_user";
    public static final String DL_NEEDS_LOGGED_IN_USER_MESSAGE = "deeplink_needs_logged_in_user_message";

    public static final String DL_DISCOVER_UNIT_ID = "deeplink_discover_unit_id";

    public static final String DL_LECTURE_ID = "deeplink_lecture_id";

    public static final String DL_USER_IMAGE = "deeplink_user_image";
    public static final String DL_USER_TITLE = "deeplink_user_title";
    public static final String DL_USER_EMAIL = "deeplink_user_email";

    public static final String DL_MINI_BANNER = "deeplink_mini_banner";
    public static final String DL_MINI_LAST_LECTURE = "deeplink_mini_last_lecture";
    public static final String DL_MINI_DISCUSSION_TAB = "deeplink_mini_discussion_tab";
    public static final String DL_MINI_ANNOUNCEMENT_TAB = "deeplink_mini_announcement_tab";

    public static final String DL_DISCUSSION_ID = "deeplink_discussion_id";
    public static final String DL_ANNOUNCEMENT_ID = "deeplink_announcement_id";

    public static final String DL_UFB_DOMAIN_NAME = "deeplink_ufb_domain_name";
    public static final String DL_UFB_ORG_NAME = "deeplink_ufb_org_name";

    /**
     * The texts equal Boolean.toString(false) and Boolean.toString(true), so Boolean.parseBoolean
     * reads them back correctly.
     */
    public static final String FALSE_FLAG = "false";
    public static final String TRUE_FLAG = "true";

    /**
     * Short key for a stored counter, outside the namespaced keys below.
     */
    public static final String OPEN_COUNT = "open_count";

    /**
     * Name of a preference file; the keys that follow are entries stored under names like it, not
     * file names.
     */
    public static final String USER_INFO_PREF_STR = "UserInfo";
    /**
     * Most keys from here on share one namespaced prefix, so they cannot collide with short keys
     * such as "open_count".
     */
    public static final String BEARER_TOKEN = "com.veltaren.android.sa.forexBasicsAndUsingM.user.bearer_token";
    public static final String USER_COUNTRY_KEY = "com.veltaren.android.sa.forexBasicsAndUsingM.country";
    public static final String LOGGED_IN_USER_ID = "com.veltaren.android.sa.forexBasicsAndUsingM.user.id";
    public static final String LOGGED_IN_USER_CAN_BUY_COURSES = "com.veltaren.android.sa.forexBasicsAndUsingM.can_buy_courses";
    public static final String UDEMY_LOGGED_USER_SUBTITLE_ENABLED = "com.veltaren.android.sa.forexBasicsAndUsingM.user.logged_in_user_subtitle_enabled";
    /**
     * The stored value "submitted" pairs with the key prefix on the next line. That prefix ends in
     * an underscore so an id can be appended, giving one key per item.
     */
    public static final String UDEMY_LOGGED_USER_NPS_SUBMITTED = "submitted";
    public static final String UDEMY_LOGGED_USER_NPS_KEY = "nps_submitted_key_";
    public static final String UDEMY_LOGGED_USER_SUBTITLE_LOCALE = "com.veltaren.android.sa.forexBasicsAndUsingM.user.logged_in_user_subtitle_locale";
    public static final String UDEMY_LOGGED_USER_SUPPORT_SSO_MULTIPASS = "com.veltaren.android.sa.forexBasicsAndUsingM.user.logged_in_user_support_sso_multipass";
    public static final String UDEMY_LOGGED_USER_SUPPORT_SSO_SIGNATURE = "com.veltaren.android.sa.forexBasicsAndUsingM.user.logged_in_user_support_sso_signature";
    public static final String LECTURE_ORIENTATION = "com.veltaren.android.sa.forexBasicsAndUsingM.user.lecture_orientation";
    public static final String DB_UPGRADE_OFFLINE_READY_COURSE_IDS = "com.veltaren.android.sa.forexBasicsAndUsingM.offline_ready";
    public static final String DEVICE_TOKEN_KEY = "com.veltaren.android.sa.forexBasicsAndUsingM.device_token";
    public static final String VISITOR_TOKEN_KEY = "com.veltaren.android.sa.forexBasicsAndUsingM.visitor";
    public static final String VISIT_TOKEN_KEY = "com.veltaren.android.sa.forexBasicsAndUsingM.visit";
    public static final String VISIT_REFRESH_TOKEN_KEY = "com.veltaren.android.sa.forexBasicsAndUsingM.visit_refresh_timer";
    public static final String DISCOVER_UNIT_KEY = "com.veltaren.android.sa.forexBasicsAndUsingM.discover_unit";

    /**
     * Preference key for the id of the last lecture sent to a cast device.
     */
    public static final String CHROMECAST_LAST_LECTURE_ID = "last_chromecasted_lecture_id";

    /**
     * Same value as NOTIFICATION_ID; see the note there.
     */
    public static final int DOWNLOAD_NOTIFICATION_ID = 7021983;
    /**
     * Interval of 1, in units chosen by the code that reads it.
     */
    public static final int DOWNLOAD_NOTIFICATION_INTERVAL = 1;

    /**
     * Declared blank final, so it has to be assigned exactly once, which the static block below
     * does.
     */
    public static final Map<String, List<String>> GA_EVENTS_MAP;
    /**
     * Distinct codes for screen results; 1001 and 1002 sit next to each other, and 9001 is used
     * for logout from settings.
     */
    public static final int SETTINGS_LOGOUT_CODE = 9001;
    public static final int LOGIN_OTHER_EVENTS = 1001;
    public static final int RESULT_LOGIN_COMPLETE = 1002;
    /**
     * Splash delays in milliseconds: 1600 normally and 600 for deep links, so a deep-link launch
     * waits 1000 ms less.
     */
    public static final int SPLASH_SCREEN_TIME_OUT = 1600;
    public static final int SPLASH_SCREEN_TIME_OUT_DEEPLINK = 600;

    static {
        // A local HashMap is filled first and then wrapped once the group lists are in place.
        // Iteration order over the five keys is not the insertion order.
        Map<String, List<String>> eventsMap = new HashMap<String, List<String>>();
        // The values come from Arrays.asList, which gives fixed-size lists: add or remove throws
        // UnsupportedOperationException, but set writes into the list.
        eventsMap.put("General", Arrays.asList(MIXPANEL_INSTALL,
                MIXPANEL_OPEN_APPLICATION, MIXPANEL_SUPPORT_CLICKED));
        eventsMap.put("Login", Arrays.asList(MIXPANEL_LOGIN,
                MIXPANEL_SIGNUP, MIXPANEL_VIEW_SETTINGS_PAGE));
        // The "Course Taking" group lists 22 labels, with every label from its section except
        // MIXPANEL_UPDATE_DISCUSSION_POSTED.
        eventsMap.put("Course Taking", Arrays.asList(MIXPANEL_LECTURE_DOWNLOADED,
                MIXPANEL_LECTURE_MARKED_AS_COMPLETE, MIXPANEL_LECTURE_STARTED_TO_DOWNLOAD,
                MIXPANEL_LECTURE_COMPLETED, MIXPANEL_VIEW_COURSE_DASHBOARD,
                MIXPANEL_VIEW_LECTURE_PAGE, MIXPANEL_CLICK_CONTINUE_LECTURE_BUTTON,
                MIXPANEL_WRITE_DISCUSSION_COURSE_OPEN, MIXPANEL_WRITE_DISCUSSION_COURSE_POSTED,
                MIXPANEL_WRITE_DISCUSSION_LECTURE_OPEN, MIXPANEL_WRITE_DISCUSSION_LECTURE_POSTED,
                MIXPANEL_VIEW_DISCUSSION_DETAIL_COURSE,
                MIXPANEL_VIEW_DISCUSSION_DETAIL_LECTURE, MIXPANEL_SEND_DISCUSSION_REPLY_LECTURE,
                MIXPANEL_SEND_DISCUSSION_REPLY_COURSE, MIXPANEL_LECTURE_FAST_FORWARD,
                MIXPANEL_LECTURE_FAST_REVERSE, MIXPANEL_LECTURE_PLAY,
                MIXPANEL_LECTURE_PAUSE, MIXPANEL_LECTURE_SEEK,
                MIXPANEL_LECTURE_CHROMECAST, MIXPANEL_LECTURE_CLOSE_CAPTION));
        // The "Discover" group lists 14 labels, not in declaration order. A label added to the
        // constants above does not appear here unless it is listed.
        eventsMap.put("Discover", Arrays.asList(MIXPANEL_VIEW_COURSE_CARD,
                MIXPANEL_SHARE_COURSE, MIXPANEL_CLICK_CHECKOUT_BUTTON,
                MIXPANEL_TAKE_COURSE, MIXPANEL_CLICK_TAKE_BUTTON,
                MIXPANEL_CHECKOUT_NOT_SUCCESSFUL, MIXPANEL_VIEW_FEATURED,
                MIXPANEL_VIEW_SEARCH, MIXPANEL_VIEW_WISHLIST,
                MIXPANEL_VIEW_CATEGORY, MIXPANEL_VIEW_COURSE_CARD_WATCH_PROMO,
                MIXPANEL_VIEW_COURSE_CARD_CURRICULUM, MIXPANEL_VIEW_COURSE_CARD_REVIEW_TAB,
                MIXPANEL_VIEW_NEW_NOTEWORTHY
        ));
        // A group of one still goes through Arrays.asList, so every value in the map is a list.
        eventsMap.put("Mini apps", Arrays.asList(MIXPANEL_CLICK_MORE_COURSE_ITEM));
        // The unmodifiable wrapper makes put, remove and clear throw
        // UnsupportedOperationException. It does not lock the lists inside the map, which follow
        // the fixed-size rules above.
        GA_EVENTS_MAP = Collections.unmodifiableMap(eventsMap);
    }
}
