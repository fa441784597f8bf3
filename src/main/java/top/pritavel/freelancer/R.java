package top.pritavel.freelancer;

public final class R {

    public static final class color {
        public static final int app_background = 2131034141;
        public static final int black = 2131034146;
        public static final int bottom_nav_text_color = 2131034147;
        public static final int button_negative = 2131034160;
        public static final int button_text_color = 2131034161;
        public static final int card_bg = 2131034164;
        public static final int colorAccent = 2131034169;
        public static final int colorHighlight = 2131034170;
        public static final int colorPrimary = 2131034171;
        public static final int disabled = 2131034238;
        public static final int divider = 2131034239;
        public static final int hint = 2131034246;
        public static final int ic_launcher_background = 2131034247;
        public static final int indicator_color = 2131034248;
        public static final int purple_200 = 2131034914;
        public static final int purple_500 = 2131034915;
        public static final int purple_700 = 2131034916;
        public static final int star = 2131034923;
        public static final int sub_text = 2131034924;
        public static final int teal_200 = 2131034931;
        public static final int teal_700 = 2131034932;
        public static final int text_color = 2131034933;
        public static final int track_color = 2131034936;
        public static final int transparent = 2131034937;
        public static final int transparent_black = 2131034938;
        public static final int white = 2131034941;

        private color() {
        }
    }

    public static final class dimen {
        public static final int default_margin = 2131099760;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int activated_bg = 2131165304;
        public static final int app_logo = 2131165305;
        public static final int avatar_1 = 2131165306;
        public static final int avatar_2 = 2131165307;
        public static final int avatar_3 = 2131165308;
        public static final int avatar_4 = 2131165309;
        public static final int avatar_5 = 2131165310;
        public static final int avatar_6 = 2131165311;
        public static final int button_disabled = 2131165322;
        public static final int button_enabled = 2131165323;
        public static final int button_states = 2131165324;
        public static final int category_bg_selected = 2131165325;
        public static final int category_bg_unselected = 2131165326;
        public static final int drawer_bg = 2131165372;
        public static final int edit_text_focused = 2131165373;
        public static final int edit_text_normal = 2131165374;
        public static final int edit_text_states = 2131165375;
        public static final int ic_add = 2131165378;
        public static final int ic_arrow_forward = 2131165380;
        public static final int ic_back = 2131165381;
        public static final int ic_bid = 2131165382;
        public static final int ic_box = 2131165383;
        public static final int ic_brief_case = 2131165384;
        public static final int ic_cart = 2131165391;
        public static final int ic_category = 2131165392;
        public static final int ic_close = 2131165395;
        public static final int ic_contact_us = 2131165396;
        public static final int ic_dashboard = 2131165397;
        public static final int ic_delete = 2131165398;
        public static final int ic_edit = 2131165399;
        public static final int ic_eye = 2131165400;
        public static final int ic_facebook = 2131165401;
        public static final int ic_filter = 2131165402;
        public static final int ic_github_mark = 2131165403;
        public static final int ic_github_mark_white = 2131165404;
        public static final int ic_google = 2131165405;
        public static final int ic_hide_eye = 2131165406;
        public static final int ic_home = 2131165407;
        public static final int ic_launcher_background = 2131165409;
        public static final int ic_launcher_foreground = 2131165410;
        public static final int ic_lock = 2131165411;
        public static final int ic_logout = 2131165412;
        public static final int ic_menu = 2131165416;
        public static final int ic_menu_add = 2131165417;
        public static final int ic_message = 2131165418;
        public static final int ic_money = 2131165419;
        public static final int ic_notification = 2131165424;
        public static final int ic_privacy_policy = 2131165428;
        public static final int ic_profile = 2131165429;
        public static final int ic_refund = 2131165430;
        public static final int ic_reviews = 2131165431;
        public static final int ic_search = 2131165432;
        public static final int ic_send_message = 2131165434;
        public static final int ic_settings = 2131165435;
        public static final int ic_shopping_bag = 2131165436;
        public static final int ic_solid_arrow = 2131165437;
        public static final int ic_subscription = 2131165438;
        public static final int ic_switch = 2131165439;
        public static final int ic_terms_of_service = 2131165440;
        public static final int ic_user = 2131165441;
        public static final int ic_verified_user = 2131165442;
        public static final int ic_verify = 2131165443;
        public static final int ic_view_profile = 2131165444;
        public static final int ic_wallet = 2131165445;
        public static final int logo = 2131165448;
        public static final int nav_item_selected = 2131165507;
        public static final int notif_circle = 2131165509;
        public static final int rounded_stroke = 2131165523;
        public static final int rounded_stroke_2 = 2131165524;
        public static final int rounded_stroke_3 = 2131165525;
        public static final int splashscreen_logo = 2131165526;
        public static final int svg_air_balloon = 2131165527;
        public static final int svg_forgot_password = 2131165528;

        private drawable() {
        }
    }

    public static final class font {
        public static final int heebo_black = 2131230720;
        public static final int heebo_bold = 2131230721;
        public static final int heebo_light = 2131230722;
        public static final int heebo_medium = 2131230723;
        public static final int heebo_regular = 2131230724;
        public static final int heebo_semibold = 2131230725;
        public static final int heebo_thin = 2131230726;
        public static final int museo_bold = 2131230727;
        public static final int poppins_bold = 2131230728;
        public static final int poppins_regular = 2131230729;

        private font() {
        }
    }

    public static final class id {
        public static final int background = 2131296349;
        public static final int bottomAppBar = 2131296357;
        public static final int bottomNav = 2131296358;
        public static final int bottomNavigationView = 2131296359;
        public static final int btnAccountType = 2131296370;
        public static final int btnBidNow = 2131296371;
        public static final int btnCancel = 2131296372;
        public static final int btnClearRating = 2131296373;
        public static final int btnContinue = 2131296374;
        public static final int btnFacebook = 2131296375;
        public static final int btnFilter = 2131296376;
        public static final int btnGithub = 2131296377;
        public static final int btnGoogle = 2131296378;
        public static final int btnLogin = 2131296379;
        public static final int btnMarkAllAsRead = 2131296380;
        public static final int btnMessage = 2131296381;
        public static final int btnRegister = 2131296382;
        public static final int btnSubmit = 2131296383;
        public static final int btnViewProfile = 2131296384;
        public static final int circularProgressIndicator = 2131296404;
        public static final int cpLoadMore = 2131296435;
        public static final int cvBalance = 2131296441;
        public static final int cvMain = 2131296442;
        public static final int cvType = 2131296443;
        public static final int divider = 2131296466;
        public static final int etEmail = 2131296491;
        public static final int etFullName = 2131296492;
        public static final int etMaxPrice = 2131296493;
        public static final int etMinPrice = 2131296494;
        public static final int etPassword = 2131296495;
        public static final int etSearch = 2131296496;
        public static final int etUsername = 2131296497;
        public static final int fabPostJob = 2131296501;
        public static final int group2 = 2131296525;
        public static final int groupContent = 2131296526;
        public static final int groupTop = 2131296527;
        public static final int groupTransactions = 2131296528;
        public static final int imageView = 2131296547;
        public static final int imageView2 = 2131296548;
        public static final int ivAppLogo = 2131296560;
        public static final int ivArrow = 2131296561;
        public static final int ivAvatar = 2131296562;
        public static final int ivBack = 2131296563;
        public static final int ivCart = 2131296564;
        public static final int ivFreelancer = 2131296565;
        public static final int ivJobImage = 2131296566;
        public static final int ivMain = 2131296567;
        public static final int ivNoResult = 2131296568;
        public static final int ivNotifCircle = 2131296569;
        public static final int ivNotification = 2131296570;
        public static final int ivOpenDrawer = 2131296571;
        public static final int ivSearch = 2131296572;
        public static final int ivShowHidePassword = 2131296573;
        public static final int linearLayout2 = 2131296586;
        public static final int linearLayout3 = 2131296587;
        public static final int linearLayout4 = 2131296588;
        public static final int login_screen_parent_layout = 2131296592;
        public static final int lpLoading = 2131296593;
        public static final int lytAlreadyHaveAccount = 2131296595;
        public static final int lytConsent = 2131296596;
        public static final int lytDivider = 2131296597;
        public static final int lytDrawer = 2131296598;
        public static final int lytFilterGigs = 2131296599;
        public static final int lytInfo = 2131296600;
        public static final int lytLoggingIn = 2131296601;
        public static final int lytMain = 2131296602;
        public static final int lytPassword = 2131296603;
        public static final int lytToolbar = 2131296604;
        public static final int materialCardView = 2131296610;
        public static final int materialCardView2 = 2131296611;
        public static final int menu_account = 2131296634;
        public static final int menu_contact_us = 2131296635;
        public static final int menu_create_gig = 2131296636;
        public static final int menu_deposit = 2131296637;
        public static final int menu_freelancers = 2131296638;
        public static final int menu_gigs = 2131296639;
        public static final int menu_home = 2131296640;
        public static final int menu_message = 2131296641;
        public static final int menu_my_jobs = 2131296642;
        public static final int menu_my_orders = 2131296643;
        public static final int menu_post_jobs = 2131296644;
        public static final int menu_post_new_job = 2131296645;
        public static final int menu_privacy_policy = 2131296646;
        public static final int menu_projects = 2131296647;
        public static final int menu_refunds = 2131296648;
        public static final int menu_reviews = 2131296649;
        public static final int menu_seller_dashboard = 2131296650;
        public static final int menu_submitted_offers = 2131296651;
        public static final int menu_terms_and_conditions = 2131296652;
        public static final int menu_verification_center = 2131296653;
        public static final int navigationView = 2131296690;
        public static final int rbFilter = 2131296753;
        public static final int rbRating = 2131296754;
        public static final int rvAllFreelancers = 2131296765;
        public static final int rvAllGigs = 2131296766;
        public static final int rvAllProjects = 2131296767;
        public static final int rvCategories = 2131296768;
        public static final int rvHomeGigs = 2131296769;
        public static final int rvHomeProjects = 2131296770;
        public static final int rvHomeTopFreelancers = 2131296771;
        public static final int rvNotif = 2131296772;
        public static final int rvSkills = 2131296773;
        public static final int rvSubCategories = 2131296774;
        public static final int scrollView = 2131296783;
        public static final int sideNav = 2131296804;
        public static final int spSort = 2131296817;
        public static final int svHome = 2131296843;
        public static final int textView = 2131296865;
        public static final int textView3 = 2131296866;
        public static final int tvAccountSettings = 2131296895;
        public static final int tvAccountType = 2131296896;
        public static final int tvAllFreelancers = 2131296897;
        public static final int tvAllProjects = 2131296898;
        public static final int tvAlreadyHaveAccount = 2131296899;
        public static final int tvBalance = 2131296900;
        public static final int tvBids = 2131296901;
        public static final int tvBudget = 2131296902;
        public static final int tvCategory = 2131296903;
        public static final int tvConsent = 2131296904;
        public static final int tvContent = 2131296905;
        public static final int tvDateCreated = 2131296906;
        public static final int tvDateTime = 2131296907;
        public static final int tvEditProfile = 2131296908;
        public static final int tvEmail = 2131296909;
        public static final int tvForgotPassword = 2131296910;
        public static final int tvFreelancer = 2131296911;
        public static final int tvFullName = 2131296912;
        public static final int tvLatestGigs = 2131296913;
        public static final int tvLoadingMessage = 2131296914;
        public static final int tvLogin = 2131296915;
        public static final int tvLogout = 2131296916;
        public static final int tvMessage = 2131296917;
        public static final int tvNoResult = 2131296918;
        public static final int tvPosted = 2131296919;
        public static final int tvPrice = 2131296920;
        public static final int tvPrivacyPolicy = 2131296921;
        public static final int tvProjectType = 2131296922;
        public static final int tvProjects = 2131296923;
        public static final int tvRating = 2131296924;
        public static final int tvRegister = 2131296925;
        public static final int tvSkill = 2131296926;
        public static final int tvSubCategory = 2131296927;
        public static final int tvSubText = 2131296928;
        public static final int tvTermsOfService = 2131296929;
        public static final int tvTitle = 2131296930;
        public static final int tvTopFreelancers = 2131296931;
        public static final int tvUpdatePassword = 2131296932;
        public static final int tvUserName = 2131296933;
        public static final int tvViewProfile = 2131296934;
        public static final int tvWelcomeMessage = 2131296935;
        public static final int webView = 2131296951;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_account = 2131492892;
        public static final int activity_forgot_password = 2131492893;
        public static final int activity_login = 2131492894;
        public static final int activity_main = 2131492895;
        public static final int activity_notification = 2131492896;
        public static final int activity_register = 2131492897;
        public static final int activity_single_page = 2131492898;
        public static final int bottom_nav = 2131492899;
        public static final int dialog_filter = 2131492923;
        public static final int dialog_github = 2131492924;
        public static final int drawer_header = 2131492925;
        public static final int item_category = 2131492928;
        public static final int item_freelancer = 2131492929;
        public static final int item_gig = 2131492930;
        public static final int item_no_result = 2131492931;
        public static final int item_notif = 2131492932;
        public static final int item_project = 2131492933;
        public static final int item_skill = 2131492934;
        public static final int item_sub_category = 2131492935;
        public static final int loading_view = 2131492936;
        public static final int navigation_view = 2131492988;

        private layout() {
        }
    }

    public static final class menu {
        public static final int bottom_nav_menu = 2131623936;
        public static final int drawer_menu = 2131623937;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_foreground = 2131689473;
        public static final int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int account = 2131886107;
        public static final int account_settings = 2131886108;
        public static final int already_have_an_account = 2131886109;
        public static final int and = 2131886110;
        public static final int app_logo = 2131886114;
        public static final int app_name = 2131886115;
        public static final int balance = 2131886117;
        public static final int balance_format = 2131886118;
        public static final int become_a_seller = 2131886119;
        public static final int bid_now = 2131886120;
        public static final int budget = 2131886127;
        public static final int budget_format = 2131886128;
        public static final int cancel = 2131886136;
        public static final int cart = 2131886137;
        public static final int close = 2131886142;
        public static final int consent_msg = 2131886186;
        public static final int contact_us = 2131886187;
        public static final int continue_txt = 2131886188;
        public static final int create_a_new_gig = 2131886190;
        public static final int default_web_client_id = 2131886193;
        public static final int deposit = 2131886194;
        public static final int edit_profile = 2131886197;
        public static final int email_hint = 2131886198;
        public static final int email_sent = 2131886199;
        public static final int facebook_app_id = 2131886205;
        public static final int facebook_client_token = 2131886206;
        public static final int fb_login_protocol_scheme = 2131886210;
        public static final int filter = 2131886211;
        public static final int firebase_database_url = 2131886212;
        public static final int forgot_password = 2131886213;
        public static final int forgot_password_2 = 2131886214;
        public static final int forgot_password_image = 2131886215;
        public static final int forgot_password_message = 2131886216;
        public static final int freelancer = 2131886217;
        public static final int freelancer_list = 2131886218;
        public static final int freelancer_profile_picture = 2131886219;
        public static final int freelancers = 2131886220;
        public static final int full_name_hint = 2131886221;
        public static final int gcm_defaultSenderId = 2131886222;
        public static final int gig_list = 2131886223;
        public static final int gigs = 2131886224;
        public static final int github = 2131886225;
        public static final int github_login = 2131886226;
        public static final int google_api_key = 2131886227;
        public static final int google_app_id = 2131886228;
        public static final int google_crash_reporting_api_key = 2131886229;
        public static final int google_login = 2131886230;
        public static final int google_storage_bucket = 2131886231;
        public static final int home = 2131886233;
        public static final int job_image = 2131886238;
        public static final int latest_gigs = 2131886239;
        public static final int latest_jobs = 2131886240;
        public static final int latest_projects = 2131886241;
        public static final int loading = 2131886242;
        public static final int log_in = 2131886243;
        public static final int logging_in = 2131886244;
        public static final int login_in_with = 2131886245;
        public static final int logout = 2131886246;
        public static final int logout_msg = 2131886247;
        public static final int mark_all_as_read = 2131886320;
        public static final int maximum = 2131886343;
        public static final int member_since = 2131886344;
        public static final int message = 2131886345;
        public static final int minimum = 2131886346;
        public static final int my_jobs = 2131886409;
        public static final int my_orders = 2131886410;
        public static final int no_gig_for_category = 2131886414;
        public static final int no_job_for_category = 2131886415;
        public static final int no_result_to_show = 2131886416;
        public static final int notifications = 2131886418;
        public static final int open_side_navigation = 2131886421;
        public static final int or = 2131886422;
        public static final int password_hint = 2131886423;
        public static final int placeholder_name = 2131886429;
        public static final int post_a_new_job = 2131886430;
        public static final int post_job = 2131886431;
        public static final int posted = 2131886432;
        public static final int price = 2131886433;
        public static final int price_2 = 2131886434;
        public static final int privacy_policy = 2131886435;
        public static final int privacy_policy_2 = 2131886436;
        public static final int project_id = 2131886437;
        public static final int project_list = 2131886438;
        public static final int projects = 2131886439;
        public static final int rating = 2131886442;
        public static final int rating_2 = 2131886443;
        public static final int refunds = 2131886444;
        public static final int register = 2131886445;
        public static final int register_subtitle = 2131886446;
        public static final int register_with = 2131886447;
        public static final int reviews = 2131886448;
        public static final int search = 2131886449;
        public static final int search_freelancers = 2131886450;
        public static final int search_gigs = 2131886451;
        public static final int search_projects = 2131886453;
        public static final int selected_gigs_for_you = 2131886458;
        public static final int selected_jobs_for_you = 2131886459;
        public static final int seller_dashboard = 2131886460;
        public static final int send_instruction_password_reset_msg = 2131886461;
        public static final int show_password = 2131886462;
        public static final int sign_in_with_google = 2131886465;
        public static final int sign_up = 2131886466;
        public static final int sign_up_success = 2131886467;
        public static final int sign_up_success_msg = 2131886468;
        public static final int sort_by = 2131886469;
        public static final int starting_at = 2131886470;
        public static final int submit = 2131886472;
        public static final int submitted_offers = 2131886473;
        public static final int subscription = 2131886474;
        public static final int switch_to_buying = 2131886476;
        public static final int switch_to_selling = 2131886477;
        public static final int terms_of_service = 2131886480;
        public static final int terms_of_service_2 = 2131886481;
        public static final int top_freelancers = 2131886484;
        public static final int update_password = 2131886485;
        public static final int user_profile_image = 2131886486;
        public static final int username_hint = 2131886487;
        public static final int verification_center = 2131886488;
        public static final int vertical_line = 2131886489;
        public static final int view_all = 2131886490;
        public static final int view_profile = 2131886491;
        public static final int welcome_message = 2131886492;
        public static final int you_have_no_new_notification = 2131886493;
        public static final int you_have_reached_the_end = 2131886494;

        private string() {
        }
    }

    public static final class style {
        public static final int MyBottomNavigationView = 2131951936;
        public static final int MyBottomNavigationView_TextAppearance = 2131951937;
        public static final int NavigationView = 2131951938;
        public static final int RatingBar = 2131951953;
        public static final int TextViewStyle = 2131952158;
        public static final int Theme_Main = 2131952188;
        public static final int Theme_MySplash = 2131952266;
        public static final int fab_3_rounded = 2131952774;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;

        private xml() {
        }
    }

    private R() {
    }
}
