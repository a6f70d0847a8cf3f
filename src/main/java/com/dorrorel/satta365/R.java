package com.dorrorel.satta365;

public final class R {

    // ---------------------- ANIM ----------------------
    public static final class anim {
        public static final int slide_in_right = 2130772010;
        public static final int slide_out_left = 2130772011;

        private anim() {}
    }

    // ---------------------- ARRAY ----------------------
    public static final class array {
        public static final int com_google_android_gms_fonts_certs = 2130903040;
        public static final int com_google_android_gms_fonts_certs_dev = 2130903041;
        public static final int com_google_android_gms_fonts_certs_prod = 2130903042;
        public static final int preloaded_fonts = 2130903043;

        private array() {}
    }

    // ---------------------- COLOR ----------------------
    public static final class color {
        public static final int Main = 2131099648;
        public static final int black = 2131099682;
        public static final int ic_launcher_background = 2131099754;
        public static final int navy = 2131100275;
        public static final int purple_200 = 2131100286;
        public static final int purple_500 = 2131100287;
        public static final int purple_700 = 2131100288;
        public static final int teal_200 = 2131100301;
        public static final int teal_700 = 2131100302;
        public static final int white = 2131100305;

        private color() {}
    }

    // ---------------------- DRAWABLE ----------------------
    public static final class drawable {
        public static final int addmoneyicon = 2131230840;
        public static final int amount_bg = 2131230841;
        public static final int backgroundroulette = 2131230844;
        public static final int baseline_1x_mobiledata_24 = 2131230845;
        public static final int baseline_account_balance_wallet_24 = 2131230846;
        public static final int baseline_add_circle_outline_24 = 2131230847;
        public static final int baseline_arrow_back_24 = 2131230848;
        public static final int baseline_arrow_right_alt_24 = 2131230849;
        public static final int baseline_back_hand_24 = 2131230850;
        public static final int baseline_bar_chart_24 = 2131230851;
        public static final int baseline_chat_24 = 2131230852;
        public static final int baseline_control_point_24 = 2131230853;
        public static final int baseline_currency_exchange_24 = 2131230854;
        public static final int baseline_edit_note_24 = 2131230855;
        public static final int baseline_emoji_events_24 = 2131230856;
        public static final int baseline_groups_24 = 2131230857;
        public static final int baseline_history_24 = 2131230858;
        public static final int baseline_info_24 = 2131230859;
        public static final int baseline_insert_drive_file_24 = 2131230860;
        public static final int baseline_language_24 = 2131230861;
        public static final int baseline_lock_24 = 2131230862;
        public static final int baseline_logout_24 = 2131230863;
        public static final int baseline_menu_24 = 2131230864;
        public static final int baseline_message_24 = 2131230865;
        public static final int baseline_notifications_24 = 2131230866;
        public static final int baseline_ondemand_video_24 = 2131230867;
        public static final int baseline_payments_24 = 2131230868;
        public static final int baseline_person_24 = 2131230869;
        public static final int baseline_person_add_alt_1_24 = 2131230870;
        public static final int baseline_privacy_tip_24 = 2131230871;
        public static final int baseline_question_mark_24 = 2131230872;
        public static final int baseline_refresh_24 = 2131230873;
        public static final int baseline_send_24 = 2131230874;
        public static final int baseline_share_24 = 2131230875;
        public static final int baseline_star_24 = 2131230876;
        public static final int baseline_star_rate_24 = 2131230877;
        public static final int baseline_support_agent_24 = 2131230878;
        public static final int baseline_system_update_24 = 2131230879;
        public static final int bgr = 2131230880;
        public static final int block_background = 2131230881;
        public static final int blue_border = 2131230882;
        public static final int btn_back_style = 2131230883;
        public static final int btn_recharge_style = 2131230892;
        public static final int btn_spin_style = 2131230893;
        public static final int chart = 2131230894;
        public static final int circle_popup_background = 2131230895;
        public static final int closedplatbutton = 2131230896;
        public static final int code_box = 2131230897;
        public static final int crossing = 2131230917;
        public static final int dashaimg1 = 2131230918;
        public static final int dashaimg2 = 2131230919;
        public static final int dashaimg3 = 2131230920;
        public static final int dashaimg4 = 2131230921;
        public static final int dashaimg5 = 2131230922;
        public static final int dashaimg6 = 2131230923;
        public static final int doublepana = 2131230929;
        public static final int eight = 2131230930;
        public static final int even = 2131230931;
        public static final int five = 2131230932;
        public static final int footer = 2131230933;
        public static final int fout = 2131230934;
        public static final int fullsangam = 2131230935;
        public static final int ganesh = 2131230936;
        public static final int goldcoin = 2131230937;
        public static final int halfsangam = 2131230940;
        public static final int haruf = 2131230941;
        public static final int ic_launcher_background = 2131230946;
        public static final int ic_launcher_foreground = 2131230947;
        public static final int iconlogo = 2131230956;
        public static final int input_box = 2131230957;
        public static final int jodi = 2131230958;
        public static final int jodidigit = 2131230959;
        public static final int laxmimata = 2131230960;
        public static final int lionlogo = 2131230961;
        public static final int logoagain = 2131230962;
        public static final int logoll = 2131230963;
        public static final int logosatta365 = 2131230964;
        public static final int matchshape = 2131230976;
        public static final int nine = 2131231025;
        public static final int odd = 2131231038;
        public static final int one = 2131231039;
        public static final int outline_home_24 = 2131231040;
        public static final int outline_info_24 = 2131231041;
        public static final int patti = 2131231042;
        public static final int paymentpartners = 2131231043;
        public static final int play = 2131231044;
        public static final int quick = 2131231045;
        public static final int redplay = 2131231046;
        public static final int rkgames = 2131231047;
        public static final int rolllogo = 2131231048;
        public static final int rouelette = 2131231049;
        public static final int roueltte = 2131231050;
        public static final int roulette = 2131231051;
        public static final int rouletteouter = 2131231052;
        public static final int sara101 = 2131231053;
        public static final int saralogo = 2131231054;
        public static final int seven = 2131231055;
        public static final int shankar = 2131231056;
        public static final int singledigit = 2131231057;
        public static final int singlepana = 2131231058;
        public static final int siz = 2131231059;
        public static final int stop = 2131231060;
        public static final int three = 2131231062;
        public static final int triplepana = 2131231065;
        public static final int two = 2131231066;
        public static final int wha = 2131231067;
        public static final int whatsaoo = 2131231068;
        public static final int whatsapp = 2131231069;
        public static final int whatsapp11 = 2131231070;
        public static final int zero = 2131231071;

        private drawable() {}
    }

    // ---------------------- FONT ----------------------
    public static final class font {
        public static final int amiko_bold = 2131296256;

        private font() {}
    }

    // ---------------------- ID ----------------------
    public static final class id {
        public static final int AddPoints = 2131361793;
        public static final int Address = 2131361794;
        public static final int Amount = 2131361795;
        public static final int Amt = 2131361796;
        public static final int BDate = 2131361797;
        public static final int BID = 2131361798;
        public static final int BankName = 2131361801;
        public static final int BidHistory = 2131361802;
        public static final int BidRV = 2131361803;
        public static final int CLOSE = 2131361804;
        public static final int Chart = 2131361806;
        public static final int CloseDigits = 2131361807;
        public static final int Confirm = 2131361808;
        public static final int Date = 2131361809;
        public static final int Day = 2131361810;
        public static final int Digits = 2131361811;
        public static final int Digits2 = 2131361812;
        public static final int Email = 2131361813;
        public static final int English = 2131361814;
        public static final int Forgotpin = 2131361816;
        public static final int FromDate = 2131361817;
        public static final int Gali = 2131361818;
        public static final int GameRates = 2131361819;
        public static final int Games = 2131361820;
        public static final int Halfsangam = 2131361821;
        public static final int Hindi = 2131361822;
        public static final int Home = 2131361823;
        public static final int HowToPlay = 2131361824;
        public static final int ID = 2131361825;
        public static final int IFSC = 2131361826;
        public static final int Language = 2131361827;
        public static final int Last = 2131361828;
        public static final int Logout = 2131361829;
        public static final int Marathi = 2131361831;
        public static final int Matches = 2131361832;
        public static final int Menu = 2131361833;
        public static final int MenuRV = 2131361834;
        public static final int Message = 2131361835;
        public static final int Money = 2131361836;
        public static final int NChart = 2131361837;
        public static final int Name = 2131361839;
        public static final int Notice = 2131361840;
        public static final int OPEN = 2131361841;
        public static final int OpenDigits = 2131361842;
        public static final int PIN = 2131361843;
        public static final int Password = 2131361844;
        public static final int Paytm = 2131361845;
        public static final int Phone = 2131361846;
        public static final int Points = 2131361847;
        public static final int Pointsaaa = 2131361848;
        public static final int Proceed = 2131361849;
        public static final int Profile = 2131361850;
        public static final int RESULT = 2131361851;
        public static final int RF = 2131361852;
        public static final int Radiogrp = 2131361853;
        public static final int RandomNumber = 2131361854;
        public static final int Rate = 2131361855;
        public static final int RateRV = 2131361856;
        public static final int Rates = 2131361857;
        public static final int Refer = 2131361858;
        public static final int ReferCode = 2131361859;
        public static final int Result1 = 2131361860;
        public static final int Result15 = 2131361861;
        public static final int Result2 = 2131361862;
        public static final int Result3 = 2131361863;
        public static final int Result4 = 2131361864;
        public static final int Result5 = 2131361865;
        public static final int Result6 = 2131361866;
        public static final int Roulette = 2131361867;
        public static final int Row1 = 2131361868;
        public static final int Row2 = 2131361869;
        public static final int Row3 = 2131361870;
        public static final int Row4 = 2131361871;
        public static final int Sessionname = 2131361877;
        public static final int ShareWithFriends = 2131361878;
        public static final int Starline = 2131361879;
        public static final int StarlineRV = 2131361880;
        public static final int Status = 2131361881;
        public static final int Support = 2131361882;
        public static final int TID = 2131361883;
        public static final int Tamil = 2131361886;
        public static final int ToDate = 2131361887;
        public static final int Transactions = 2131361888;
        public static final int UPI = 2131361889;
        public static final int WIN = 2131361890;
        public static final int WalletStatement = 2131361891;
        public static final int Whatsapp = 2131361892;
        public static final int WinHistory = 2131361893;
        public static final int WinRatesRV = 2131361894;
        public static final int WithdrawPoints = 2131361895;
        public static final int accountnumber = 2131361930;
        public static final int amountEditText = 2131361961;
        public static final int an0 = 2131361962;
        public static final int an0p = 2131361963;
        public static final int an8 = 2131361964;
        public static final int an8p = 2131361965;
        public static final int an9 = 2131361966;
        public static final int an9p = 2131361967;
        public static final int anfive = 2131361968;
        public static final int anfivep = 2131361969;
        public static final int anfour = 2131361970;
        public static final int anfourp = 2131361971;
        public static final int anone = 2131361974;
        public static final int anonep = 2131361975;
        public static final int anseven = 2131361976;
        public static final int ansevenp = 2131361977;
        public static final int ansix = 2131361978;
        public static final int ansixp = 2131361979;
        public static final int anthree = 2131361980;
        public static final int anthreep = 2131361981;
        public static final int antwo = 2131361984;
        public static final int antwop = 2131361985;
        public static final int applyBtn = 2131361986;
        public static final int balance = 2131361995;
        public static final int balanceimage = 2131361996;
        public static final int bank = 2131361997;
        public static final int bb = 2131362000;
        public static final int bbscreenshot = 2131362001;
        public static final int bell = 2131362004;
        public static final int bet = 2131362006;
        public static final int bh0 = 2131362007;
        public static final int bh0p = 2131362008;
        public static final int bh1 = 2131362009;
        public static final int bh1p = 2131362010;
        public static final int bh2 = 2131362011;
        public static final int bh2p = 2131362012;
        public static final int bh3 = 2131362013;
        public static final int bh3p = 2131362014;
        public static final int bh4 = 2131362015;
        public static final int bh4p = 2131362016;
        public static final int bh5 = 2131362017;
        public static final int bh5p = 2131362018;
        public static final int bh6 = 2131362019;
        public static final int bh6p = 2131362020;
        public static final int bh7 = 2131362021;
        public static final int bh7p = 2131362022;
        public static final int bh8 = 2131362023;
        public static final int bh8p = 2131362024;
        public static final int bh9 = 2131362025;
        public static final int bh9p = 2131362026;
        public static final int bidhistory = 2131362027;
        public static final int bottomLayout = 2131362030;
        public static final int btnAdd = 2131362035;
        public static final int btnPlay = 2131362036;
        public static final int btnRecharge = 2131362037;
        public static final int btnSave = 2131362038;
        public static final int btnSave2 = 2131362039;
        public static final int btnSpin = 2131362040;
        public static final int btnToday = 2131362041;
        public static final int btnYesterday = 2131362042;
        public static final int button = 2131362043;
        public static final int button1000 = 2131362044;
        public static final int button10000 = 2131362045;
        public static final int button2 = 2131362046;
        public static final int button2000 = 2131362047;
        public static final int button3 = 2131362048;
        public static final int button4 = 2131362049;
        public static final int button500 = 2131362050;
        public static final int button5000 = 2131362051;
        public static final int chart = 2131362065;
        public static final int charttv = 2131362066;
        public static final int click = 2131362072;
        public static final int closeTimer = 2131362076;
        public static final int closed = 2131362077;
        public static final int confirmaccountnumber = 2131362082;
        public static final int container = 2131362084;
        public static final int containerFriends = 2131362085;
        public static final int date = 2131362099;
        public static final int divider = 2131362120;
        public static final int divider2 = 2131362121;
        public static final int divider3 = 2131362122;
        public static final int doublePanna = 2131362123;
        public static final int download = 2131362124;
        public static final int drawer_layout = 2131362133;
        public static final int eight = 2131362140;
        public static final int eightAmount = 2131362141;
        public static final int emailEditText = 2131362143;
        public static final int even = 2131362149;
        public static final int evenAmount = 2131362150;
        public static final int fab2 = 2131362154;
        public static final int fab3 = 2131362155;
        public static final int five = 2131362166;
        public static final int fiveAmount = 2131362167;
        public static final int footer_image = 2131362171;
        public static final int four = 2131362173;
        public static final int fourAmount = 2131362174;
        public static final int fullSangam = 2131362177;
        public static final int gametitle = 2131362179;
        public static final int gifImageView = 2131362182;
        public static final int gpay = 2131362184;
        public static final int gridAnder = 2131362187;
        public static final int gridbhaar = 2131362188;
        public static final int headerLayout = 2131362193;
        public static final int icon_menu = 2131362202;
        public static final int imageView = 2131362208;
        public static final int imageView2 = 2131362209;
        public static final int imageView3 = 2131362210;
        public static final int imageView4 = 2131362211;
        public static final int info_icon = 2131362216;
        public static final int inputAmount = 2131362217;
        public static final int inputNumber = 2131362218;
        public static final int jodi = 2131362223;
        public static final int login = 2131362237;
        public static final int lottieAnimationView = 2131362238;
        public static final int lottieSuccess = 2131362239;
        public static final int marquee = 2131362242;
        public static final int messageText = 2131362268;
        public static final int min = 2131362270;
        public static final int mob = 2131362272;
        public static final int monthBox = 2131362273;
        public static final int msgandamt = 2131362281;
        public static final int myCode = 2131362306;
        public static final int name = 2131362307;
        public static final int navigation_view = 2131362315;
        public static final int nine = 2131362319;
        public static final int nineAmount = 2131362320;
        public static final int normalchart = 2131362325;
        public static final int odd = 2131362330;
        public static final int oddAmount = 2131362331;
        public static final int okBtn = 2131362333;
        public static final int one = 2131362336;
        public static final int oneAmount = 2131362337;
        public static final int patti = 2131362350;
        public static final int phonepe = 2131362353;
        public static final int playimage = 2131362355;
        public static final int r1 = 2131362361;
        public static final int r10 = 2131362362;
        public static final int r11 = 2131362363;
        public static final int r12 = 2131362364;
        public static final int r13 = 2131362365;
        public static final int r2 = 2131362366;
        public static final int r3 = 2131362367;
        public static final int r4 = 2131362368;
        public static final int r5 = 2131362369;
        public static final int r6 = 2131362370;
        public static final int r7 = 2131362371;
        public static final int r8 = 2131362372;
        public static final int r9 = 2131362373;
        public static final int radioButton = 2131362375;
        public static final int radioButton1 = 2131362376;
        public static final int recyclerResults = 2131362379;
        public static final int referInput = 2131362380;
        public static final int result = 2131362382;
        public static final int roulette = 2131362389;
        public static final int session = 2131362429;
        public static final int seven = 2131362430;
        public static final int sevenAmount = 2131362431;
        public static final int shareBtn = 2131362432;
        public static final int singlePanna = 2131362440;
        public static final int singledigit = 2131362441;
        public static final int six = 2131362442;
        public static final int sixAmount = 2131362443;
        public static final int starlinedate = 2131362465;
        public static final int status = 2131362472;
        public static final int submit = 2131362476;
        public static final int submitButton = 2131362477;
        public static final int textField1 = 2131362497;
        public static final int textField10 = 2131362498;
        public static final int textField11 = 2131362499;
        public static final int textField12 = 2131362500;
        public static final int textField13 = 2131362501;
        public static final int textField14 = 2131362502;
        public static final int textField15 = 2131362503;
        public static final int textField16 = 2131362504;
        public static final int textField17 = 2131362505;
        public static final int textField18 = 2131362506;
        public static final int textField19 = 2131362507;
        public static final int textField2 = 2131362508;
        public static final int textField20 = 2131362509;
        public static final int textField3 = 2131362510;
        public static final int textField4 = 2131362511;
        public static final int textField5 = 2131362512;
        public static final int textField6 = 2131362513;
        public static final int textField7 = 2131362514;
        public static final int textField8 = 2131362515;
        public static final int textField9 = 2131362516;
        public static final int textView = 2131362521;
        public static final int textView2 = 2131362522;
        public static final int textView3 = 2131362523;
        public static final int textView4 = 2131362524;
        public static final int textView5 = 2131362525;
        public static final int textView6 = 2131362526;
        public static final int textView7 = 2131362527;
        public static final int textView8 = 2131362528;
        public static final int three = 2131362538;
        public static final int threeAmount = 2131362539;
        public static final int timeLeft = 2131362541;
        public static final int titleText = 2131362544;
        public static final int title_menu = 2131362545;
        public static final int triplePanna = 2131362559;
        public static final int tvMessage = 2131362560;
        public static final int tvTitle = 2131362561;
        public static final int tvTotal = 2131362562;
        public static final int two = 2131362563;
        public static final int twoAmount = 2131362564;
        public static final int txtResult = 2131362565;
        public static final int txtRoundId = 2131362566;
        public static final int upiid = 2131362571;
        public static final int verify = 2131362573;
        public static final int viewPager = 2131362575;
        public static final int whatsapp = 2131362585;
        public static final int whatsappbtn = 2131362586;
        public static final int winhistroy = 2131362588;
        public static final int zero = 2131362597;
        public static final int zeroAmount = 2131362598;

        private id() {}
    }

    // ---------------------- LAYOUT ----------------------
    public static final class layout {
        public static final int activity_add_funds = 2131558428;
        public static final int activity_animationfile = 2131558429;
        public static final int activity_bid_history = 2131558430;
        public static final int activity_chart_roulette = 2131558431;
        public static final int activity_charts = 2131558432;
        public static final int activity_combined = 2131558433;
        public static final int activity_double_panna = 2131558434;
        public static final int activity_forgotpassword = 2131558435;
        public static final int activity_gali_disawar = 2131558436;
        public static final int activity_game = 2131558437;
        public static final int activity_game_rates = 2131558438;
        public static final int activity_haruf = 2131558439;
        public static final int activity_home_page = 2131558440;
        public static final int activity_information = 2131558441;
        public static final int activity_jodi = 2131558442;
        public static final int activity_jodi_digit = 2131558443;
        public static final int activity_login = 2131558444;
        public static final int activity_main = 2131558445;
        public static final int activity_main2 = 2131558446;
        public static final int activity_main3 = 2131558447;
        public static final int activity_matches_click = 2131558448;
        public static final int activity_menu = 2131558449;
        public static final int activity_onetonine = 2131558450;
        public static final int activity_otp = 2131558451;
        public static final int activity_panna = 2131558452;
        public static final int activity_privacy = 2131558453;
        public static final int activity_profile = 2131558454;
        public static final int activity_quick = 2131558455;
        public static final int activity_refer = 2131558456;
        public static final int activity_register = 2131558457;
        public static final int activity_sangal_half = 2131558458;
        public static final int activity_sangam = 2131558459;
        public static final int activity_screen1 = 2131558460;
        public static final int activity_security_pin = 2131558461;
        public static final int activity_single_digit = 2131558462;
        public static final int activity_starline = 2131558463;
        public static final int activity_starline_chart = 2131558464;
        public static final int activity_support = 2131558465;
        public static final int activity_triple_panna = 2131558466;
        public static final int activity_type_click = 2131558467;
        public static final int activity_wallet_statements = 2131558468;
        public static final int activity_win_history = 2131558469;
        public static final int activity_withdraw_funds = 2131558470;
        public static final int animboxload = 2131558471;
        public static final int bankdetails = 2131558472;
        public static final int bidwinlayout = 2131558473;
        public static final int dialog_friends = 2131558490;
        public static final int dialog_result = 2131558491;
        public static final int dialogtransfer = 2131558492;
        public static final int footer = 2131558493;
        public static final int header = 2131558494;
        public static final int language = 2131558495;
        public static final int laxmiday = 2131558496;
        public static final int matches = 2131558502;
        public static final int menu = 2131558517;
        public static final int normalchart = 2131558550;
        public static final int rates = 2131558557;
        public static final int roulettechartitem = 2131558558;
        public static final int starlinechart = 2131558562;
        public static final int starlineui = 2131558563;
        public static final int transaction = 2131558565;
        public static final int transactionidbox = 2131558566;
        public static final int upi = 2131558567;

        private layout() {}
    }

    // ---------------------- MENU ----------------------
    public static final class menu {
        public static final int drawer = 2131689472;
        public static final int menu = 2131689473;

        private menu() {}
    }

    // ---------------------- MIPMAP ----------------------
    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_foreground = 2131755009;
        public static final int ic_launcher_round = 2131755010;

        private mipmap() {}
    }

    // ---------------------- RAW ----------------------
    public static final class raw {
        public static final int animation = 2131886080;
        public static final int song = 2131886082;
        public static final int tick = 2131886083;
        public static final int tune = 2131886084;
        public static final int write = 2131886085;

        private raw() {}
    }

    // ---------------------- STRING ----------------------
    public static final class string {
        public static final int Privacy = 2131951616;
        public static final int Terms = 2131951617;
        public static final int app_name = 2131951646;
        public static final int gcm_defaultSenderId = 2131951682;
        public static final int google_api_key = 2131951683;
        public static final int google_app_id = 2131951684;
        public static final int google_crash_reporting_api_key = 2131951685;
        public static final int google_storage_bucket = 2131951686;
        public static final int project_id = 2131951790;

        private string() {}
    }

    // ---------------------- STYLE ----------------------
    public static final class style {
        public static final int AlertDialogTheme = 2132017154;
        public static final int RoundedDialogShape = 2132017471;
        public static final int Theme_Satta365 = 2132017764;
        public static final int TransparentDialog = 2132017876;

        private style() {}
    }

    // ---------------------- XML ----------------------
    public static final class xml {
        public static final int backup_rules = 2132148224;
        public static final int data_extraction_rules = 2132148225;

        private xml() {}
    }

    private R() {}
}
