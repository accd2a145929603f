/*
 * Declares hundreds of named int style identifiers as public static final fields of one class, for
 * other code to read by name, as in StyleIds.Widget_TextView. Most fields get a literal number at
 * their declaration. Dialog, DialogNoTitle and Dialog_Progress are declared blank and get their
 * numbers in the static block at the end. Dialog_Default copies
 * com.ralreren.R.style.Dialog_Default. There are no methods and nothing is ever reassigned, so
 * callers need no setup or call order. Static initialization runs once, in textual order, the
 * first time code reads a field that is not a compile-time constant.
 */
package com.galbeto.sdk;

/**
 * Being final, the class cannot be subclassed, so no subclass can shadow these names. Every member
 * is static, so readers go through the class name and no instance is needed to get a value.
 */
public final class StyleIds {
    /**
     * A field with a literal initializer like this one is a constant variable under the Java
     * rules. javac copies its number into every class that reads it, so after changing a number
     * here, recompile every user or it keeps the old value. Such fields can also be switch case
     * labels, for example case StyleIds.Base_AlertDialog_AppCompat:, which the three fields set in
     * the static block cannot.
     */
    public static final int Base_AlertDialog_AppCompat = 2131493021;
    /**
     * No rule in the class links one value to another. Here the _Light entry holds 2131493022, one
     * above the 2131493021 on the line before, but that adjacency is a property of these two
     * literals only, and many neighbouring pairs further down are not adjacent at all.
     */
    public static final int Base_AlertDialog_AppCompat_Light = 2131493022;
    public static final int Base_Animation_AppCompat_Dialog = 2131493023;
    public static final int Base_Animation_AppCompat_DropDownUp = 2131493024;
    /**
     * Declaration order is no guide to value order. Base_DialogWindowTitleBackground_AppCompat
     * (2131493026) is declared before Base_DialogWindowTitle_AppCompat (2131493025), so code must
     * not derive one identifier from another's position or by adding an offset.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131493026;
    public static final int Base_DialogWindowTitle_AppCompat = 2131493025;
    /**
     * Related names can hold far-apart numbers. The plain Base_TextAppearance_AppCompat entry is
     * 2131492920, while its _Inverse variant further down is 2131492877 and _Button is 2131492898,
     * both lower. Treat every value as an opaque key that is looked up by its field name.
     */
    public static final int Base_TextAppearance_AppCompat = 2131492920;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2131492921;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2131492922;
    public static final int Base_TextAppearance_AppCompat_Button = 2131492898;
    public static final int Base_TextAppearance_AppCompat_Caption = 2131492923;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2131492924;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2131492925;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2131492926;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2131492927;
    public static final int Base_TextAppearance_AppCompat_Headline = 2131492928;
    /**
     * This _Inverse entry (2131492877) and the other Base_TextAppearance _Inverse entries with
     * numbers 2131492878 to 2131492882 are scattered among names whose numbers are around
     * 2131492930. A search of the file by number, not by name, is the only way to find which field
     * holds a given value.
     */
    public static final int Base_TextAppearance_AppCompat_Inverse = 2131492877;
    public static final int Base_TextAppearance_AppCompat_Large = 2131492929;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131492878;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131492930;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131492931;
    public static final int Base_TextAppearance_AppCompat_Medium = 2131492932;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131492879;
    public static final int Base_TextAppearance_AppCompat_Menu = 2131492933;
    /**
     * Base_TextAppearance_AppCompat_SearchResult holds 2131493027, yet the two names that extend
     * it on the next lines, _Subtitle and _Title, hold 2131492934 and 2131492935. A longer name
     * with the same prefix says nothing about the relative size of its number.
     */
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131493027;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131492934;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131492935;
    public static final int Base_TextAppearance_AppCompat_Small = 2131492936;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131492880;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2131492937;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131492881;
    public static final int Base_TextAppearance_AppCompat_Title = 2131492938;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131492882;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131492939;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131492940;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131492941;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131492942;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131492943;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131492944;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131492945;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131492946;
    /**
     * The _Inverse button text appearance is 2131492995, well apart from the 2131492946 of
     * Base_TextAppearance_AppCompat_Widget_Button on the line above. Changing one of these two
     * literals does not affect the other.
     */
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131492995;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131493028;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131492947;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131492948;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131492949;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131492950;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131493029;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131492951;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131492952;
    /**
     * The five Base_ThemeOverlay_AppCompat entries run 2131493038 to 2131493042, one apart in
     * declaration order. The Base_Theme_AppCompat entry that follows them drops to 2131492953, so
     * a run of consecutive values here ends without any marker in the code.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2131493038;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131493039;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131493040;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131493041;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131493042;
    /**
     * Within the Base_Theme_AppCompat family the numbers jump around: Dialog is 2131492883,
     * DialogWhenLarge 2131492870, Dialog_Alert 2131493031 and Light 2131492954. Keep each literal
     * exactly as it stands, since nothing here checks them against one another.
     */
    public static final int Base_Theme_AppCompat = 2131492953;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131493030;
    public static final int Base_Theme_AppCompat_Dialog = 2131492883;
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131492870;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2131493031;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131493032;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131493033;
    public static final int Base_Theme_AppCompat_Light = 2131492954;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131493034;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131492884;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131492871;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131493035;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131493036;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131493037;
    /**
     * The Base_V entries appear as V11, V12, V21, V22, V23 and then V7. Their place in the file
     * does not follow the number inside the name, and their values differ as well:
     * Base_V7_Theme_AppCompat is 2131493043 while Base_V21_Theme_AppCompat is 2131492955.
     */
    public static final int Base_V11_Theme_AppCompat_Dialog = 2131492885;
    public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2131492886;
    public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 2131492894;
    public static final int Base_V12_Widget_AppCompat_EditText = 2131492895;
    public static final int Base_V21_Theme_AppCompat = 2131492955;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2131492956;
    public static final int Base_V21_Theme_AppCompat_Light = 2131492957;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131492958;
    public static final int Base_V22_Theme_AppCompat = 2131492993;
    public static final int Base_V22_Theme_AppCompat_Light = 2131492994;
    public static final int Base_V23_Theme_AppCompat = 2131492996;
    public static final int Base_V23_Theme_AppCompat_Light = 2131492997;
    public static final int Base_V7_Theme_AppCompat = 2131493043;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2131493044;
    public static final int Base_V7_Theme_AppCompat_Light = 2131493045;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131493046;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131493047;
    public static final int Base_V7_Widget_AppCompat_EditText = 2131493048;
    /**
     * The Base_Widget_AppCompat_ActionBar trio ActionBar, _Solid and _TabBar holds 2131493049 to
     * 2131493051, but _TabText and _TabView right after them fall back to 2131492959 and
     * 2131492960.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 2131493049;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131493050;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131493051;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131492959;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131492960;
    public static final int Base_Widget_AppCompat_ActionButton = 2131492961;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131492962;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131492963;
    public static final int Base_Widget_AppCompat_ActionMode = 2131493052;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131493053;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131492896;
    public static final int Base_Widget_AppCompat_Button = 2131492964;
    /**
     * Base_Widget_AppCompat_ButtonBar (2131492968) is declared ahead of
     * Base_Widget_AppCompat_Button_Borderless (2131492965) and its _Colored variant (2131492966).
     * Position and value again disagree.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 2131492968;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131493055;
    public static final int Base_Widget_AppCompat_Button_Borderless = 2131492965;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131492966;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131493054;
    public static final int Base_Widget_AppCompat_Button_Colored = 2131492998;
    public static final int Base_Widget_AppCompat_Button_Small = 2131492967;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131492969;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131492970;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131493056;
    /**
     * Base_Widget_AppCompat_DrawerArrowToggle holds 2131492864, while _Common on the next line
     * holds 2131493057. A field and its suffixed variant may be hundreds apart.
     */
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131492864;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131493057;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131492971;
    public static final int Base_Widget_AppCompat_EditText = 2131492897;
    public static final int Base_Widget_AppCompat_ImageButton = 2131492972;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131493058;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131493059;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131493060;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131492973;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131492974;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131492975;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131492976;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131492977;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131492978;
    public static final int Base_Widget_AppCompat_ListView = 2131492979;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131492980;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2131492981;
    public static final int Base_Widget_AppCompat_PopupMenu = 2131492982;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131492983;
    public static final int Base_Widget_AppCompat_PopupWindow = 2131493061;
    public static final int Base_Widget_AppCompat_ProgressBar = 2131492887;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131492888;
    public static final int Base_Widget_AppCompat_RatingBar = 2131492984;
    public static final int Base_Widget_AppCompat_SearchView = 2131493062;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131493063;
    public static final int Base_Widget_AppCompat_SeekBar = 2131492985;
    public static final int Base_Widget_AppCompat_Spinner = 2131492986;
    /**
     * Base_Widget_AppCompat_Spinner_Underlined is 2131492876, lower than the 2131492986 of
     * Base_Widget_AppCompat_Spinner just above it.
     */
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131492876;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131492987;
    public static final int Base_Widget_AppCompat_Toolbar = 2131493064;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131492988;
    /**
     * Base_Widget_Design_TabLayout is 2131493065, while Widget_Design_TabLayout further down is
     * 2131492868. The Base_ and non-Base_ forms of a name are unrelated numbers.
     */
    public static final int Base_Widget_Design_TabLayout = 2131493065;
    /**
     * Dialog has no initializer, so Java requires exactly one assignment to it in a static
     * initializer of this class, and the static block at the end supplies it. Deleting that
     * assignment, or adding a second, fails to compile. Because Dialog is not a constant variable,
     * readers fetch it at run time, reading it triggers class initialization, and it cannot be a
     * switch case label.
     */
    public static final int Dialog;
    /**
     * Like Dialog, DialogNoTitle is blank here and receives 2131493135 in the static block. That
     * number sits between DialogNoAnimation (2131493134, two lines down) and Divider (2131493136).
     */
    public static final int DialogNoTitle;
    /**
     * Dialog_Progress is the third blank final. Its value, 2131492989, is set in the static block
     * and lies between Base_Widget_AppCompat_Toolbar_Button_Navigation (2131492988) and
     * Platform_ThemeOverlay_AppCompat (2131492990), far from Dialog_Progress_Base on the next
     * line.
     */
    public static final int Dialog_Progress;
    /**
     * Dialog_Progress_Base has a literal, so it is a compile-time constant even though the three
     * names above it are not. Whether a reader sees a copied value or a run-time read depends on
     * how a field is declared, not on where it sits in the file.
     */
    public static final int Dialog_Progress_Base = 2131493133;
    /**
     * Together with the four lines above, this is a group of Dialog names placed ahead of the A
     * entries that follow. The compiler accepts any order, so moving a declaration changes nothing
     * except where a reader finds it.
     */
    public static final int DialogNoAnimation = 2131493134;
    /**
     * From ActionBarProgress down to BannerLookingFor_Text_Base, the literals rise by one per
     * line, from 2131492999 to 2131493020. Adding a field in the middle does not require
     * renumbering the rest, because nothing computes a value from its neighbours.
     */
    public static final int ActionBarProgress = 2131492999;
    public static final int ActionBarProgressStyle = 2131493000;
    public static final int ActionsContainer = 2131493001;
    public static final int ActionsContainer_Wink = 2131493002;
    public static final int Activity = 2131493003;
    public static final int Activity_Icon = 2131493004;
    public static final int Activity_Icon_Base = 2131493005;
    public static final int Activity_UserRoundedPhoto = 2131493006;
    /**
     * AlertDialog_AppCompat (2131493007) and Base_AlertDialog_AppCompat (2131493021) are
     * independent numbers. Editing one leaves the other as it is.
     */
    public static final int AlertDialog_AppCompat = 2131493007;
    public static final int AlertDialog_AppCompat_Light = 2131493008;
    public static final int Animation_AppCompat_Dialog = 2131493009;
    public static final int Animation_AppCompat_DropDownUp = 2131493010;
    public static final int AskForAPhoto_Button = 2131493011;
    public static final int AskForAPhoto_Button_Base = 2131493012;
    public static final int Auth_Button = 2131493013;
    public static final int Auth_Button_Base = 2131493014;
    public static final int Auth_Button_Ripple = 2131493015;
    public static final int Auth_GenderSelector = 2131493016;
    public static final int BannerLookingFor_Button = 2131493017;
    public static final int BannerLookingFor_Button_Base = 2131493018;
    public static final int BannerLookingFor_Text = 2131493019;
    public static final int BannerLookingFor_Text_Base = 2131493020;
    /**
     * BlackList_EmptyView jumps to 2131493066, one above the 2131493065 of
     * Base_Widget_Design_TabLayout, not one above the 2131493020 on the line before.
     */
    public static final int BlackList_EmptyView = 2131493066;
    public static final int BlackList_EmptyView_Base = 2131493067;
    public static final int BnProfile_UploadPhotoButton = 2131493068;
    public static final int BnProfile_UploadPhotoButton_Fb = 2131493069;
    /**
     * BnProfile_UserInfoList drops to 2131492865 between neighbours near 2131493068. It is one of
     * several names whose number belongs to the low run that starts at 2131492864.
     */
    public static final int BnProfile_UserInfoList = 2131492865;
    public static final int Button_RemovePrivateChat = 2131493070;
    public static final int CardView = 2131493071;
    public static final int CardView_Dark = 2131493072;
    public static final int CardView_Light = 2131493073;
    /**
     * The Chat_Message entries (2131493074 to 2131493076) are declared before the ChatList entries
     * (2131493077 onward), and here declaration order and value order happen to agree.
     */
    public static final int Chat_Message = 2131493074;
    public static final int Chat_Message_BG = 2131493075;
    public static final int Chat_Message_BG_Base = 2131493076;
    public static final int ChatList_Location = 2131493077;
    public static final int ChatList_Location_Base = 2131493078;
    public static final int ChatList_Title = 2131493079;
    public static final int ChatList_UserPhoto = 2131493080;
    public static final int ChatList_UserPhoto_Counter = 2131493081;
    public static final int ChatRoom_UserList = 2131493082;
    public static final int ChatRoom_UserList_Base = 2131493083;
    public static final int Communications = 2131493084;
    public static final int Communications_ActiveChat = 2131493085;
    public static final int Communications_Button = 2131493086;
    public static final int Communications_Button_Send = 2131493087;
    public static final int Communications_Button_Send_Base = 2131493088;
    public static final int Communications_LeftMenu_Shadow = 2131493089;
    public static final int Communications_List = 2131493090;
    public static final int Communications_List_Base = 2131493091;
    public static final int Communications_List_ChatRoomName = 2131493092;
    public static final int Communications_List_ChatRoomName_Base = 2131493093;
    public static final int Communications_Message = 2131493094;
    /**
     * The Communications_MessageRoot entries hold 2131493103 to 2131493105 but are declared ahead
     * of the Communications_Message_Author and _Time entries, which hold 2131493095 to 2131493102.
     */
    public static final int Communications_MessageRoot = 2131493103;
    public static final int Communications_MessageRoot_Base = 2131493104;
    public static final int Communications_MessageRoot_Self = 2131493105;
    public static final int Communications_Message_Author = 2131493095;
    public static final int Communications_Message_Author_Base = 2131493096;
    public static final int Communications_Message_Author_Self = 2131493097;
    public static final int Communications_Message_Author_Self_Base = 2131493098;
    public static final int Communications_Message_Time = 2131493099;
    public static final int Communications_Message_Time_Base = 2131493100;
    public static final int Communications_Message_Time_Self = 2131493101;
    public static final int Communications_Message_Time_Self_Base = 2131493102;
    public static final int Communications_NewMessagesLayout = 2131493106;
    public static final int Communications_NewMessagesLayout_Base = 2131493107;
    public static final int Communications_UserList = 2131493108;
    public static final int ConfirmDialogLabel = 2131493109;
    /**
     * From Dating_CounterTabLayout_Counter to Dating_TabLayout_UsersList_Title_Base the numbers
     * climb one per line, from 2131493110 to 2131493131. The run continues with Dialog at
     * 2131493132, which is assigned in the static block rather than here.
     */
    public static final int Dating_CounterTabLayout_Counter = 2131493110;
    public static final int Dating_CounterTabLayout_Counter_Base = 2131493111;
    public static final int Dating_TabLayout = 2131493112;
    public static final int Dating_TabLayout_Base = 2131493113;
    public static final int Dating_TabLayout_Chats = 2131493114;
    public static final int Dating_TabLayout_Chats_Base = 2131493115;
    public static final int Dating_TabLayout_Chats_Title = 2131493116;
    public static final int Dating_TabLayout_Chats_Title_Base = 2131493117;
    public static final int Dating_TabLayout_Communication_UsersList = 2131493118;
    public static final int Dating_TabLayout_CommunicationsList = 2131493119;
    public static final int Dating_TabLayout_Item_Base = 2131493120;
    public static final int Dating_TabLayout_Profile = 2131493121;
    public static final int Dating_TabLayout_Profile_Base = 2131493122;
    public static final int Dating_TabLayout_Profile_Title = 2131493123;
    public static final int Dating_TabLayout_Profile_Title_Base = 2131493124;
    public static final int Dating_TabLayout_Search = 2131493125;
    public static final int Dating_TabLayout_Title = 2131493126;
    public static final int Dating_TabLayout_Title_Base = 2131493127;
    public static final int Dating_TabLayout_UsersList = 2131493128;
    public static final int Dating_TabLayout_UsersList_Base = 2131493129;
    public static final int Dating_TabLayout_UsersList_Title = 2131493130;
    public static final int Dating_TabLayout_UsersList_Title_Base = 2131493131;
    /**
     * Divider's 2131493136 follows DialogNoTitle's 2131493135 from the static block. A value set
     * far away in the file can sit numerically next to a literal declared here.
     */
    public static final int Divider = 2131493136;
    public static final int EmptyViewRoot = 2131493137;
    public static final int EmptyViewRoot_Base = 2131493138;
    public static final int FabLabel = 2131493139;
    public static final int FabUploadPhotoMenu = 2131493140;
    public static final int FabUploadPhotoMenu_Base = 2131493141;
    public static final int FavoritesGrid = 2131493142;
    public static final int FeedbackRoot = 2131493143;
    public static final int FragmentList = 2131493144;
    public static final int FragmentList_Base = 2131493145;
    public static final int FragmentList_Favorites = 2131493146;
    public static final int HHProfile_InfoBlock_PhotoCount = 2131493147;
    public static final int HHProfile_ListItem_Title = 2131493148;
    public static final int HHProfile_ListItem_Value = 2131493149;
    public static final int HHProfile_ToolbarPopup = 2131493150;
    public static final int HomepageBanner = 2131493151;
    /**
     * HomepageBannerSpace (2131493155) and its _Base (2131493156) are declared before the
     * HomepageBanner_Button entries, which hold the lower 2131493152 to 2131493154.
     */
    public static final int HomepageBannerSpace = 2131493155;
    public static final int HomepageBannerSpace_Base = 2131493156;
    public static final int HomepageBanner_Button = 2131493152;
    public static final int HomepageBanner_Button_Base = 2131493153;
    public static final int HomepageBanner_Button_Feature = 2131493154;
    public static final int ImageCrop = 2131493157;
    public static final int ImageCrop_ActionButtonText = 2131493158;
    public static final int InfoItem_ImageView = 2131493159;
    public static final int InfoItem_ImageView_Base = 2131493160;
    /**
     * LeftMenuHeader holds 2131493162 but is declared before LeftMenu_Header_Name at 2131493161.
     */
    public static final int LeftMenuHeader = 2131493162;
    public static final int LeftMenu_Header_Name = 2131493161;
    public static final int LightCircularProgressDrawable = 2131493163;
    public static final int LightCircularProgressView = 2131493164;
    public static final int LightEditText = 2131493165;
    /**
     * LikeOrNotPager_PhotosCounter is 2131492866, while its _Base on the next line is 2131493168.
     * Both are declared after the LikeOrNot_Banner pair (2131493166 and 2131493167).
     */
    public static final int LikeOrNotPager_PhotosCounter = 2131492866;
    public static final int LikeOrNotPager_PhotosCounter_Base = 2131493168;
    public static final int LikeOrNot_Banner_Button = 2131493166;
    public static final int LikeOrNot_Banner_Text = 2131493167;
    public static final int LookingFor_Remarketing_Banners_Container = 2131493169;
    public static final int Main_Button = 2131493170;
    public static final int Main_Button_EmptyView = 2131493171;
    public static final int Main_Button_EmptyView_Base = 2131493172;
    public static final int Main_Button_Ripple = 2131493173;
    public static final int Main_Button_Settings = 2131493174;
    public static final int MainContainerWithInstets = 2131493175;
    public static final int Matches = 2131493176;
    public static final int Matches_UserPhoto = 2131493177;
    public static final int Matches_UserPhoto_Base = 2131493178;
    public static final int MatchesList = 2131493179;
    /**
     * The Material entries rise from 2131493180 one per line until the NavigationDrawer names.
     * There Material_Drawable_NavigationDrawerIcon (2131493201) and its _Light (2131493202) come
     * before Material_Drawable_NavigationDrawer_Light (2131493200).
     */
    public static final int Material = 2131493180;
    public static final int Material_App = 2131493181;
    public static final int Material_App_BottomSheetDialog = 2131493182;
    public static final int Material_App_Dialog = 2131493183;
    public static final int Material_App_Dialog_DatePicker = 2131493184;
    public static final int Material_App_Dialog_DatePicker_Light = 2131493185;
    public static final int Material_App_Dialog_Light = 2131493186;
    public static final int Material_App_Dialog_Simple = 2131493187;
    public static final int Material_App_Dialog_Simple_Light = 2131493188;
    public static final int Material_App_Dialog_TimePicker = 2131493189;
    public static final int Material_App_Dialog_TimePicker_Light = 2131493190;
    public static final int Material_Drawable = 2131493191;
    public static final int Material_Drawable_CheckBox = 2131493192;
    public static final int Material_Drawable_CircularProgress = 2131493193;
    public static final int Material_Drawable_CircularProgress_Determinate = 2131493194;
    public static final int Material_Drawable_LinearProgress = 2131493195;
    public static final int Material_Drawable_LinearProgress_Buffer = 2131493196;
    public static final int Material_Drawable_LinearProgress_Determinate = 2131493197;
    public static final int Material_Drawable_LinearProgress_Query = 2131493198;
    public static final int Material_Drawable_NavigationDrawer = 2131493199;
    public static final int Material_Drawable_NavigationDrawerIcon = 2131493201;
    public static final int Material_Drawable_NavigationDrawerIcon_Light = 2131493202;
    public static final int Material_Drawable_NavigationDrawer_Light = 2131493200;
    public static final int Material_Drawable_RadioButton = 2131493203;
    public static final int Material_Drawable_Ripple = 2131493204;
    public static final int Material_Drawable_Ripple_Touch = 2131493205;
    public static final int Material_Drawable_Ripple_Touch_Light = 2131493206;
    public static final int Material_Drawable_Ripple_Touch_MatchView = 2131493207;
    public static final int Material_Drawable_Ripple_Touch_MatchView_Light = 2131493208;
    public static final int Material_Drawable_Ripple_Wave = 2131493209;
    public static final int Material_Drawable_Ripple_Wave_Light = 2131493210;
    public static final int Material_TextAppearance = 2131493211;
    public static final int Material_TextAppearance_SimpleDialog = 2131493212;
    public static final int Material_TextAppearance_SimpleDialog_Light = 2131493213;
    /**
     * From Material_Widget through Material_Widget_YearPicker_Light the values run 2131493214 to
     * 2131493247 in declaration order. MaterialDialog_Button then continues at 2131493248.
     */
    public static final int Material_Widget = 2131493214;
    public static final int Material_Widget_DatePicker = 2131493215;
    public static final int Material_Widget_DatePicker_Light = 2131493216;
    public static final int Material_Widget_EditText = 2131493217;
    public static final int Material_Widget_EditText_Light = 2131493218;
    public static final int Material_Widget_FloatingActionButton = 2131493219;
    public static final int Material_Widget_FloatingActionButton_Light = 2131493220;
    public static final int Material_Widget_FloatingActionButton_Mini = 2131493221;
    public static final int Material_Widget_FloatingActionButton_Mini_Light = 2131493222;
    public static final int Material_Widget_ProgressView = 2131493223;
    public static final int Material_Widget_ProgressView_Circular = 2131493224;
    public static final int Material_Widget_ProgressView_Circular_Determinate = 2131493225;
    public static final int Material_Widget_ProgressView_Linear = 2131493226;
    public static final int Material_Widget_ProgressView_Linear_Buffer = 2131493227;
    public static final int Material_Widget_ProgressView_Linear_Determinate = 2131493228;
    public static final int Material_Widget_ProgressView_Linear_Query = 2131493229;
    public static final int Material_Widget_Slider = 2131493230;
    public static final int Material_Widget_Slider_Discrete = 2131493231;
    public static final int Material_Widget_SnackBar = 2131493232;
    public static final int Material_Widget_SnackBar_Mobile = 2131493233;
    public static final int Material_Widget_SnackBar_Mobile_MultiLine = 2131493234;
    public static final int Material_Widget_SnackBar_Tablet = 2131493235;
    public static final int Material_Widget_SnackBar_Tablet_MultiLine = 2131493236;
    public static final int Material_Widget_Spinner = 2131493237;
    public static final int Material_Widget_Spinner_Light = 2131493238;
    public static final int Material_Widget_Switch = 2131493239;
    public static final int Material_Widget_TabPageIndicator = 2131493240;
    public static final int Material_Widget_TabPageIndicator_Fixed = 2131493241;
    public static final int Material_Widget_TabPageIndicator_Fixed_Light = 2131493242;
    public static final int Material_Widget_TabPageIndicator_Light = 2131493243;
    public static final int Material_Widget_TimePicker = 2131493244;
    public static final int Material_Widget_TimePicker_Light = 2131493245;
    public static final int Material_Widget_YearPicker = 2131493246;
    public static final int Material_Widget_YearPicker_Light = 2131493247;
    public static final int MaterialDialog_Button = 2131493248;
    public static final int MaterialDialog_Card = 2131493249;
    public static final int MaterialDialog_Container = 2131493250;
    public static final int MaterialDialog_List_ProfileProperties = 2131493251;
    public static final int MaterialDialog_Message = 2131493252;
    public static final int MaterialDialog_Title = 2131493253;
    public static final int MyLikes = 2131493254;
    public static final int MyLikes_Banner = 2131493255;
    public static final int OwnPhotosGrid = 2131493256;
    public static final int OwnPhotosGrid_Base = 2131493257;
    public static final int OwnProfilePhotos = 2131493258;
    public static final int OwnProperties_List = 2131493259;
    public static final int PhotoUpload = 2131493260;
    public static final int PhotoUpload_Base = 2131493261;
    /**
     * The Platform_ entries mix three ranges: Platform_AppCompat and _Light at 2131492889 and
     * 2131492890, the ThemeOverlay trio at 2131492990 to 2131492992, and Platform_V14 at
     * 2131492899 and 2131492900.
     */
    public static final int Platform_AppCompat = 2131492889;
    public static final int Platform_AppCompat_Light = 2131492890;
    public static final int Platform_ThemeOverlay_AppCompat = 2131492990;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131492991;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2131492992;
    public static final int Platform_V11_AppCompat = 2131492891;
    public static final int Platform_V11_AppCompat_Light = 2131492892;
    public static final int Platform_V14_AppCompat = 2131492899;
    public static final int Platform_V14_AppCompat_Light = 2131492900;
    public static final int Platform_Widget_AppCompat_Spinner = 2131492893;
    public static final int PrivatePhoto_Layer_SmallText = 2131493262;
    public static final int PrivatePhoto_Layer_Text = 2131493263;
    public static final int ReportUser = 2131493264;
    public static final int ReportUser_Container = 2131493265;
    public static final int ReportUser_Container_Base = 2131493266;
    public static final int ReportUser_Reason = 2131493267;
    public static final int ReportUser_Reason_Base = 2131493268;
    public static final int ReportedUserInfo = 2131493269;
    public static final int ReportedUserInfo_Avatar = 2131493270;
    public static final int ReportedUserInfo_Container = 2131493271;
    public static final int ReportedUserInfo_Container_Base = 2131493272;
    /**
     * The RtlOverlay entries hold 2131492906 to 2131492917. SearchView_MagIcon (2131492917) is
     * declared before the Search_DropDown entries, which hold 2131492912 to 2131492916.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131492906;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131492907;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131492908;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131492909;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131492910;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131492911;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131492917;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131492912;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131492913;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131492914;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131492915;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131492916;
    /**
     * The two RtlUnderlay entries end at 2131492919. Base_TextAppearance_AppCompat near the top of
     * the class holds the next number, 2131492920.
     */
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131492918;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131492919;
    /**
     * SafeMode_Container is 2131492869, while SafeMode_Container_Base on the next line is
     * 2131493273. The remaining SafeMode entries continue from 2131493274.
     */
    public static final int SafeMode_Container = 2131492869;
    public static final int SafeMode_Container_Base = 2131493273;
    public static final int SafeMode_Description = 2131493274;
    public static final int SafeMode_Description_Base = 2131493275;
    public static final int SafeMode_SeekBar = 2131493276;
    public static final int SafeMode_SeekBar_Base = 2131493277;
    public static final int SafeMode_Value = 2131493278;
    public static final int SafeMode_Values = 2131493279;
    public static final int SafeMode_Values_Base = 2131493280;
    /**
     * The Search entries run 2131493281 to 2131493307 one per line. SearchItem_Header_Container
     * then jumps to 2131493309, so no value on these lines is 2131493308.
     */
    public static final int Search = 2131493281;
    public static final int Search_Advanced_CheckBox = 2131493282;
    public static final int Search_Criterias = 2131493283;
    public static final int Search_Criterias_Advanced = 2131493284;
    public static final int Search_Criterias_Advanced_Base = 2131493285;
    public static final int Search_Criterias_Advanced_DistanceGroup = 2131493286;
    public static final int Search_Criterias_Advanced_Item = 2131493287;
    public static final int Search_Criterias_Advanced_ListView = 2131493288;
    public static final int Search_Criterias_Location = 2131493289;
    public static final int Search_Criterias_Location_Base = 2131493290;
    public static final int Search_Criterias_Section = 2131493291;
    public static final int Search_Criterias_Section_AgeRangeSeekBar = 2131493292;
    public static final int Search_Criterias_Section_AgeRangeSeekBar_Base = 2131493293;
    public static final int Search_Criterias_Section_Title = 2131493294;
    public static final int Search_Criterias_Section_Title_Base = 2131493295;
    public static final int Search_Criterias_Spinner = 2131493296;
    public static final int Search_Criterias_Subsection_SaveButton = 2131493297;
    public static final int Search_Criterias_Subsection_SaveButton_Base = 2131493298;
    public static final int Search_Location_City = 2131493299;
    public static final int Search_Location_City_Base = 2131493300;
    public static final int Search_Location_City_Theme = 2131493301;
    public static final int Search_Location_Country = 2131493302;
    public static final int Search_Location_Country_Base = 2131493303;
    public static final int Search_Progress = 2131493304;
    public static final int Search_Results_List_ItemBody = 2131493305;
    public static final int Search_Results_List_Root = 2131493306;
    public static final int Search_Results_List_StickyHeaders = 2131493307;
    public static final int SearchItem_Header_Container = 2131493309;
    public static final int SearchItem_Header_Location = 2131493310;
    public static final int SearchItem_Header_UserBasics = 2131493311;
    public static final int SearchItem_Header_UserBasics_Base = 2131493312;
    public static final int SearchParamsAdvancedText = 2131493313;
    public static final int SearchParamsButton = 2131493314;
    public static final int SearchParamsButton_Base = 2131493315;
    public static final int SearchResultList = 2131493316;
    public static final int SearchResultList_Base = 2131493317;
    public static final int SendFlirtBombButton = 2131493318;
    public static final int SenderSection_ActiveChat = 2131493319;
    public static final int SenderSection_Message_Input = 2131493320;
    public static final int SenderSection_Message_Input_Base = 2131493321;
    /**
     * The Settings entries run 2131493322 to 2131493333, and the SideMenuItem entries then
     * continue from 2131493334 to 2131493338.
     */
    public static final int Settings = 2131493322;
    public static final int Settings_Background = 2131493323;
    public static final int Settings_BillingHistory = 2131493324;
    public static final int Settings_BillingHistory_MembershipStatus = 2131493325;
    public static final int Settings_BillingHistory_MembershipStatus_Base = 2131493326;
    public static final int Settings_BillingHistory_Payments_Prompt = 2131493327;
    public static final int Settings_EditText = 2131493328;
    public static final int Settings_List = 2131493329;
    public static final int Settings_List_Background = 2131493330;
    public static final int Settings_List_Background_Base = 2131493331;
    public static final int Settings_Message = 2131493332;
    public static final int Settings_Title = 2131493333;
    public static final int SideMenuItem = 2131493334;
    public static final int SideMenuItem_Container = 2131493335;
    public static final int SideMenuItem_Counter = 2131493336;
    public static final int SideMenuItem_Icon = 2131493337;
    public static final int SideMenuItem_Text = 2131493338;
    public static final int StartLinks = 2131493340;
    public static final int StartLinks_Base = 2131493341;
    public static final int StartLogo = 2131493342;
    public static final int StartLogo_Base = 2131493343;
    /**
     * The TextAppearance_AppCompat entries hold 2131493344 and up, separate from their Base_
     * namesakes. For example, TextAppearance_AppCompat_Body1 is 2131493345 while
     * Base_TextAppearance_AppCompat_Body1 is 2131492921.
     */
    public static final int TextAppearance_AppCompat = 2131493344;
    public static final int TextAppearance_AppCompat_Body1 = 2131493345;
    public static final int TextAppearance_AppCompat_Body2 = 2131493346;
    public static final int TextAppearance_AppCompat_Button = 2131493347;
    public static final int TextAppearance_AppCompat_Caption = 2131493348;
    public static final int TextAppearance_AppCompat_Display1 = 2131493349;
    public static final int TextAppearance_AppCompat_Display2 = 2131493350;
    public static final int TextAppearance_AppCompat_Display3 = 2131493351;
    public static final int TextAppearance_AppCompat_Display4 = 2131493352;
    public static final int TextAppearance_AppCompat_Headline = 2131493353;
    public static final int TextAppearance_AppCompat_Inverse = 2131493354;
    public static final int TextAppearance_AppCompat_Large = 2131493355;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2131493356;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131493357;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131493358;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131493359;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131493360;
    public static final int TextAppearance_AppCompat_Medium = 2131493361;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2131493362;
    public static final int TextAppearance_AppCompat_Menu = 2131493363;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131493364;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131493365;
    public static final int TextAppearance_AppCompat_Small = 2131493366;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2131493367;
    public static final int TextAppearance_AppCompat_Subhead = 2131493368;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131493369;
    public static final int TextAppearance_AppCompat_Title = 2131493370;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2131493371;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131493372;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131493373;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131493374;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131493375;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131493376;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131493377;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131493378;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131493379;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131493380;
    public static final int TextAppearance_AppCompat_Widget_Button = 2131493381;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131493382;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131493383;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131493384;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131493385;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2131493386;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131493387;
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131493388;
    public static final int TextAppearance_Design_Counter = 2131493389;
    public static final int TextAppearance_Design_Counter_Overflow = 2131493390;
    public static final int TextAppearance_Design_Error = 2131493391;
    public static final int TextAppearance_Design_Hint = 2131493392;
    public static final int TextAppearance_Design_Snackbar_Message = 2131493393;
    public static final int TextAppearance_Design_Tab = 2131493394;
    /**
     * The TextAppearance_StatusBar entries hold 2131492901 to 2131492905, amid neighbours near
     * 2131493395. RtlOverlay_DialogWindowTitle_AppCompat picks up the next number, 2131492906.
     */
    public static final int TextAppearance_StatusBar_EventContent = 2131492901;
    public static final int TextAppearance_StatusBar_EventContent_Info = 2131492902;
    public static final int TextAppearance_StatusBar_EventContent_Line2 = 2131492903;
    public static final int TextAppearance_StatusBar_EventContent_Time = 2131492904;
    public static final int TextAppearance_StatusBar_EventContent_Title = 2131492905;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131493395;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131493396;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131493397;
    public static final int TextView = 2131493398;
    public static final int TextView_Activities = 2131493399;
    public static final int TextView_Activities_TextView = 2131493400;
    public static final int TextView_Activities_TextView_Message = 2131493401;
    public static final int TextView_Activities_TextView_Message_Base = 2131493402;
    public static final int TextView_Activities_TextView_Name = 2131493403;
    public static final int TextView_Activities_TextView_Name_Base = 2131493404;
    public static final int TextView_Activities_TextView_Time = 2131493405;
    public static final int TextView_Activities_TextView_Time_Base = 2131493406;
    /**
     * The ThemeOverlay_AppCompat entries (2131493424 to 2131493428) are declared before the Theme_
     * entries, which hold the lower 2131493407 to 2131493423. Theme_Main at 2131493423 is the
     * number just below ThemeOverlay_AppCompat.
     */
    public static final int ThemeOverlay_AppCompat = 2131493424;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131493425;
    public static final int ThemeOverlay_AppCompat_Dark = 2131493426;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131493427;
    public static final int ThemeOverlay_AppCompat_Light = 2131493428;
    public static final int Theme_AppCompat = 2131493407;
    public static final int Theme_AppCompat_CompactMenu = 2131493408;
    public static final int Theme_AppCompat_Dialog = 2131493409;
    /**
     * Theme_AppCompat_DialogWhenLarge (2131493412) is declared before Theme_AppCompat_Dialog_Alert
     * (2131493410) and _MinWidth (2131493411).
     */
    public static final int Theme_AppCompat_DialogWhenLarge = 2131493412;
    public static final int Theme_AppCompat_Dialog_Alert = 2131493410;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2131493411;
    public static final int Theme_AppCompat_Light = 2131493413;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131493414;
    public static final int Theme_AppCompat_Light_Dialog = 2131493415;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131493418;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2131493416;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131493417;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131493419;
    public static final int Theme_AppCompat_NoActionBar = 2131493420;
    public static final int Theme_Auth = 2131493421;
    public static final int Theme_Base = 2131493422;
    public static final int Theme_Main = 2131493423;
    public static final int ToolbarPopup = 2131493429;
    public static final int TransparentToolbar = 2131493430;
    public static final int TransparentToolbar_Popup = 2131493431;
    /**
     * The Tutorial entries use numbers from two ranges: 2131492867, 2131492872 and 2131492873 for
     * the first three, and 2131493432 for Tutorial_Text.
     */
    public static final int Tutorial_LikeOrNot_Titles = 2131492867;
    public static final int Tutorial_SearchCommun_Button = 2131492872;
    public static final int Tutorial_SearchCommun_Title = 2131492873;
    public static final int Tutorial_Text = 2131493432;
    public static final int UserProfileBadges = 2131493434;
    public static final int UserProfileBadges_Base = 2131493435;
    public static final int UserProfileBadges_Container = 2131493436;
    public static final int UserProfileBadges_Small = 2131493437;
    public static final int WhoLikedMe = 2131493438;
    public static final int WhoLikedMe_Banner = 2131493439;
    public static final int WhoLikedMe_Banner_Text = 2131492875;
    public static final int WhoLikedMe_Banner_Text_Base = 2131493440;
    public static final int WhoLikedMe_GridView = 2131493441;
    public static final int WhoLikedMe_Item = 2131493442;
    public static final int WhoLikedMe_Item_Base = 2131493443;
    /**
     * The Widget entries start at 2131493444 and mostly climb one per line.
     * Widget_Design_TabLayout is an exception at 2131492868.
     */
    public static final int Widget = 2131493444;
    public static final int Widget_ActionBar_Container = 2131493445;
    public static final int Widget_ActionBar_Container_Base = 2131493446;
    public static final int Widget_ActionBar_Title = 2131493447;
    public static final int Widget_ActionBar_Title_Base = 2131493448;
    public static final int Widget_ActionModeCloseButton = 2131493449;
    public static final int Widget_ActiveChat_EmptyText = 2131493450;
    public static final int Widget_AdvancedSearchParams = 2131493451;
    public static final int Widget_AdvancedSearchParams_Base = 2131493452;
    public static final int Widget_AppCompat_ActionBar = 2131493453;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131493454;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131493455;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131493456;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131493457;
    public static final int Widget_AppCompat_ActionButton = 2131493458;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131493459;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131493460;
    public static final int Widget_AppCompat_ActionMode = 2131493461;
    public static final int Widget_AppCompat_ActivityChooserView = 2131493462;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131493463;
    public static final int Widget_AppCompat_Button = 2131493464;
    /**
     * Widget_AppCompat_ButtonBar (2131493470) and its _AlertDialog (2131493471) are declared
     * before the Widget_AppCompat_Button_ variants, which hold the lower 2131493465 to 2131493469.
     */
    public static final int Widget_AppCompat_ButtonBar = 2131493470;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131493471;
    public static final int Widget_AppCompat_Button_Borderless = 2131493465;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2131493466;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131493467;
    public static final int Widget_AppCompat_Button_Colored = 2131493468;
    public static final int Widget_AppCompat_Button_Small = 2131493469;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131493472;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131493473;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2131493474;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2131493475;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131493476;
    public static final int Widget_AppCompat_EditText = 2131493477;
    public static final int Widget_AppCompat_ImageButton = 2131493478;
    public static final int Widget_AppCompat_Light_ActionBar = 2131493479;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131493480;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131493481;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131493482;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131493483;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131493484;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131493485;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131493486;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131493487;
    public static final int Widget_AppCompat_Light_ActionButton = 2131493488;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131493489;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131493490;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131493491;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131493492;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131493493;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131493494;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131493495;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131493496;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131493497;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131493498;
    public static final int Widget_AppCompat_Light_SearchView = 2131493499;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131493500;
    public static final int Widget_AppCompat_ListPopupWindow = 2131493501;
    public static final int Widget_AppCompat_ListView = 2131493502;
    public static final int Widget_AppCompat_ListView_DropDown = 2131493503;
    public static final int Widget_AppCompat_ListView_Menu = 2131493504;
    public static final int Widget_AppCompat_PopupMenu = 2131493505;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131493506;
    public static final int Widget_AppCompat_PopupWindow = 2131493507;
    public static final int Widget_AppCompat_ProgressBar = 2131493508;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131493509;
    public static final int Widget_AppCompat_RatingBar = 2131493510;
    public static final int Widget_AppCompat_SearchView = 2131493511;
    public static final int Widget_AppCompat_SearchView_ActionBar = 2131493512;
    public static final int Widget_AppCompat_SeekBar = 2131493513;
    public static final int Widget_AppCompat_Spinner = 2131493514;
    public static final int Widget_AppCompat_Spinner_DropDown = 2131493515;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131493516;
    public static final int Widget_AppCompat_Spinner_Underlined = 2131493517;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2131493518;
    public static final int Widget_AppCompat_Toolbar = 2131493519;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131493520;
    public static final int Widget_Auth_Spinner = 2131493521;
    public static final int Widget_Auth_Spinner_DropDown = 2131493522;
    public static final int Widget_Auth_Spinner_Label = 2131493523;
    public static final int Widget_AutoCompleteTextView = 2131493524;
    public static final int Widget_AutoCompleteTextView_Base = 2131493525;
    public static final int Widget_BottomMenu = 2131493526;
    public static final int Widget_BottomMenu_Button = 2131493527;
    public static final int Widget_BottomMenu_Image = 2131493528;
    public static final int Widget_BottomMenu_Image_Base = 2131493529;
    public static final int Widget_BottomMenu_Label = 2131493530;
    public static final int Widget_BottomMenu_Label_Base = 2131493531;
    public static final int Widget_BottomMenu_LikeOrNot = 2131493532;
    public static final int Widget_Button = 2131493533;
    public static final int Widget_Button_ActionsHorizontal = 2131493534;
    public static final int Widget_Button_ActionsHorizontal_Base = 2131493535;
    public static final int Widget_Button_AddPhotos = 2131493536;
    public static final int Widget_Button_Facebook = 2131493537;
    public static final int Widget_Button_Facebook_Base = 2131493538;
    public static final int Widget_Button_GPlus = 2131493539;
    public static final int Widget_Button_GPlus_Base = 2131493540;
    public static final int Widget_Button_Join = 2131493541;
    public static final int Widget_Button_NextStep = 2131493542;
    public static final int Widget_Button_Social = 2131493543;
    public static final int Widget_Button_Social_Base = 2131493544;
    public static final int Widget_CheckBox = 2131493545;
    public static final int Widget_Checkbox_CancelSubscription = 2131493546;
    public static final int Widget_Checkbox_CancelSubscription_Base = 2131493547;
    public static final int Widget_CheckedTextView = 2131493548;
    public static final int Widget_CheckedTextView_Base = 2131493549;
    /**
     * Within the Widget_Design entries the values go 2131493551 to 2131493557, then 2131492868 for
     * TabLayout, then 2131493558 for TextInputLayout. Widget_CheckedTextView_Base just above ends
     * at 2131493549.
     */
    public static final int Widget_Design_AppBarLayout = 2131493551;
    public static final int Widget_Design_CollapsingToolbar = 2131493552;
    public static final int Widget_Design_CoordinatorLayout = 2131493553;
    public static final int Widget_Design_FloatingActionButton = 2131493554;
    public static final int Widget_Design_NavigationView = 2131493555;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 2131493556;
    public static final int Widget_Design_Snackbar = 2131493557;
    public static final int Widget_Design_TabLayout = 2131492868;
    public static final int Widget_Design_TextInputLayout = 2131493558;
    public static final int Widget_EditText = 2131493559;
    public static final int Widget_EditText_Auth = 2131493560;
    public static final int Widget_EditText_Auth_Base = 2131493561;
    /**
     * Widget_EditText_Auth_Birthday is 2131493562 and Widget_EditText_Auth_Password on the next
     * line is 2131493564. Do not fill in a missing number when adding a field, since no line here
     * holds the in-between value.
     */
    public static final int Widget_EditText_Auth_Birthday = 2131493562;
    public static final int Widget_EditText_Auth_Password = 2131493564;
    public static final int Widget_EditText_Default = 2131493565;
    public static final int Widget_EditText_Default_Base = 2131493566;
    public static final int Widget_EditText_Feedback = 2131493567;
    public static final int Widget_EditText_Feedback_Base = 2131493568;
    public static final int Widget_EditText_ForgotPassword = 2131493569;
    public static final int Widget_EditText_ForgotPassword_Base = 2131493570;
    public static final int Widget_EditText_Switcher = 2131493571;
    public static final int Widget_EditText_Switcher_Base = 2131493572;
    public static final int Widget_Facebook = 2131493573;
    public static final int Widget_Facebook_Button = 2131493574;
    public static final int Widget_Facebook_Button_Registration = 2131493575;
    public static final int Widget_Facebook_Button_Registration_Base = 2131493576;
    public static final int Widget_GenderSelector = 2131493577;
    public static final int Widget_GenderSelector_Auth = 2131493578;
    public static final int Widget_GenderSelector_Auth_Base = 2131493579;
    public static final int Widget_GenderSelector_Base = 2131493580;
    public static final int Widget_Grid_EmptyView_Text = 2131493581;
    public static final int Widget_Grid_EmptyView_Text_Base = 2131493582;
    public static final int Widget_GridMenuItem = 2131493583;
    public static final int Widget_GridMenuItem_Border = 2131493584;
    public static final int Widget_GridMenuItem_Container = 2131493585;
    public static final int Widget_GridMenuItem_Counter = 2131493586;
    public static final int Widget_GridMenuItem_Label = 2131493587;
    public static final int Widget_GridMenuItem_Label_Base = 2131493588;
    public static final int Widget_ImageView = 2131493589;
    public static final int Widget_InfoBlock = 2131493590;
    public static final int Widget_InfoBlock_Base = 2131493591;
    public static final int Widget_InfoBlock_Photo = 2131493592;
    public static final int Widget_InfoBlock_Photo_Base = 2131493593;
    public static final int Widget_LikeOrNot_EmptyView = 2131493594;
    public static final int Widget_LikeOrNot_EmptyView_Text = 2131493595;
    public static final int Widget_LikeOrNot_EmptyView_Text_Base = 2131493596;
    public static final int Widget_List_Photos_Count = 2131493597;
    public static final int Widget_ListItem = 2131493598;
    public static final int Widget_ListItem_Base = 2131493599;
    public static final int Widget_ListItem_EmptyView_Text = 2131493600;
    public static final int Widget_ListItem_EmptyView_Text_Base = 2131493601;
    public static final int Widget_ListItem_Matches = 2131493602;
    public static final int Widget_ListItem_Matches_Base = 2131493603;
    public static final int Widget_ListItem_ReportReason = 2131493604;
    public static final int Widget_ListItem_ReportReason_Base = 2131493605;
    public static final int Widget_ListItem_Settings = 2131493606;
    public static final int Widget_ListItem_Settings_Base = 2131493607;
    public static final int Widget_ListItem_Settings_Notifications = 2131493608;
    public static final int Widget_ListItem_Settings_Notifications_Base = 2131493609;
    public static final int Widget_ListView = 2131493610;
    public static final int Widget_ListView_OwnProfile = 2131493611;
    public static final int Widget_ListView_OwnPropertiesV2 = 2131493612;
    public static final int Widget_ListView_OwnPropertiesV2_Base = 2131493613;
    public static final int Widget_ListView_PrivateChats = 2131493614;
    public static final int Widget_ListView_PrivateChats_Base = 2131493615;
    public static final int Widget_ListView_ReportProfile = 2131493616;
    public static final int Widget_ListView_ReportProfile_Base = 2131493617;
    public static final int Widget_ListView_SideMenu = 2131493618;
    public static final int Widget_ListView_SideMenu_Base = 2131493619;
    public static final int Widget_ListView_UserInfoBlockV2 = 2131493620;
    public static final int Widget_ListView_UserInfoBlockV2_Base = 2131493621;
    public static final int Widget_MatchesList_EmptyView_Text = 2131493622;
    public static final int Widget_MatchesList_EmptyView_Text_Base = 2131493623;
    public static final int Widget_OwnProfilePhoto = 2131493624;
    public static final int Widget_PaymentLayer = 2131493625;
    public static final int Widget_PaymentLayer_Button = 2131493626;
    public static final int Widget_PaymentLayer_Text = 2131493627;
    public static final int Widget_PaymentLayer_Text_Base = 2131493628;
    public static final int Widget_PaymentLayer_Text_Container = 2131493629;
    public static final int Widget_PaymentLayer_Text_Feature = 2131493630;
    public static final int Widget_PaymentLayer_Text_Feature_NoHighlight = 2131493631;
    public static final int Widget_PaymentLayer_Text_Title = 2131493632;
    public static final int Widget_RadioButton = 2131493633;
    public static final int Widget_RadioButton_GenderSelectionDialog = 2131493634;
    public static final int Widget_RadioButton_GenderSelectionDialog_Base = 2131493635;
    public static final int Widget_RadioButton_SearchParams = 2131493636;
    public static final int Widget_RadioButton_SearchParams_Base = 2131493637;
    public static final int Widget_ReportedUserLayer = 2131493638;
    public static final int Widget_ScrollView = 2131493639;
    public static final int Widget_Spinner = 2131493640;
    /**
     * The Widget_Spinner names are declared in an order unrelated to their values:
     * SpinnerDropDownItem 2131493643, SpinnerDropDownItemHolo 2131493646, the Feedback pair
     * 2131493644 and 2131493645, then Widget_Spinner_Base 2131493641 and _Label 2131493642.
     */
    public static final int Widget_SpinnerDropDownItem = 2131493643;
    public static final int Widget_SpinnerDropDownItemHolo = 2131493646;
    public static final int Widget_SpinnerDropDownItem_Feedback = 2131493644;
    public static final int Widget_SpinnerDropDownItem_Feedback_Base = 2131493645;
    public static final int Widget_SpinnerItemHolo = 2131493647;
    public static final int Widget_SpinnerItemHolo_Base = 2131493648;
    public static final int Widget_Spinner_Base = 2131493641;
    public static final int Widget_Spinner_Label = 2131493642;
    public static final int Widget_TabText = 2131493649;
    /**
     * The Widget_TextView entries run from 2131493650 to the Widget_WhoLikedMe_EmptyView_Text_Base
     * at 2131493707, climbing one per line in declaration order.
     */
    public static final int Widget_TextView = 2131493650;
    public static final int Widget_TextView_AddPhotosPrompt = 2131493651;
    public static final int Widget_TextView_AddPhotosPrompt_Or = 2131493652;
    public static final int Widget_TextView_CancelSubscription = 2131493653;
    public static final int Widget_TextView_CancelSubscription_Description = 2131493654;
    public static final int Widget_TextView_CancelSubscription_Description_Base = 2131493655;
    public static final int Widget_TextView_CancelSubscription_Description_Markered = 2131493656;
    public static final int Widget_TextView_CancelSubscription_Title = 2131493657;
    public static final int Widget_TextView_Chat_Message_Body = 2131493658;
    public static final int Widget_TextView_Chat_Message_Body_Base = 2131493659;
    public static final int Widget_TextView_Chat_Message_Body_Self = 2131493660;
    public static final int Widget_TextView_Chat_Message_Body_Self_Base = 2131493661;
    public static final int Widget_TextView_Chat_Message_Time = 2131493662;
    public static final int Widget_TextView_Chat_Message_Time_Base = 2131493663;
    public static final int Widget_TextView_DialogReportedProfile_Title = 2131493664;
    public static final int Widget_TextView_EmptyView = 2131493665;
    public static final int Widget_TextView_EmptyView_Base = 2131493666;
    public static final int Widget_TextView_ForgotPassword = 2131493667;
    public static final int Widget_TextView_ForgotPassword_Base = 2131493668;
    public static final int Widget_TextView_H1 = 2131493669;
    public static final int Widget_TextView_H1_SettingsTitle = 2131493670;
    public static final int Widget_TextView_H1_SettingsTitle_HighLighted = 2131493671;
    public static final int Widget_TextView_H1_SettingsTitle_HighLighted_Base = 2131493672;
    public static final int Widget_TextView_H2 = 2131493673;
    public static final int Widget_TextView_H3 = 2131493674;
    public static final int Widget_TextView_H4 = 2131493675;
    public static final int Widget_TextView_H5 = 2131493676;
    public static final int Widget_TextView_H6 = 2131493677;
    public static final int Widget_TextView_Item = 2131493678;
    public static final int Widget_TextView_Item_Base = 2131493679;
    public static final int Widget_TextView_Matches = 2131493680;
    public static final int Widget_TextView_Matches_Location = 2131493681;
    public static final int Widget_TextView_Matches_Location_Base = 2131493682;
    public static final int Widget_TextView_Matches_Name = 2131493683;
    public static final int Widget_TextView_Matches_Name_Base = 2131493684;
    public static final int Widget_TextView_Matches_Time = 2131493685;
    public static final int Widget_TextView_Matches_Time_Base = 2131493686;
    public static final int Widget_TextView_Notification = 2131493687;
    public static final int Widget_TextView_Notification_Body = 2131493688;
    public static final int Widget_TextView_Notification_Time = 2131493689;
    public static final int Widget_TextView_Notification_Title = 2131493690;
    public static final int Widget_TextView_PrivateChatList_Time = 2131493691;
    public static final int Widget_TextView_ReportedUserInfo_ScreenName = 2131493692;
    public static final int Widget_TextView_SocialSeparator = 2131493693;
    public static final int Widget_TextView_SocialSeparator_Base = 2131493694;
    public static final int Widget_TextView_Start = 2131493695;
    public static final int Widget_TextView_Start_Base = 2131493696;
    public static final int Widget_Toolbar = 2131493697;
    public static final int Widget_UserInfoBottomText = 2131493698;
    public static final int Widget_UserInfoBottomText_Base = 2131493699;
    public static final int Widget_UserPhotoSection = 2131493700;
    public static final int Widget_UserPhotoSection_Base = 2131493701;
    public static final int Widget_UserPhotoSection_Single = 2131493702;
    public static final int Widget_UserPhotoSection_Triangle = 2131493703;
    public static final int Widget_UserPhotoSection_Triangle_Base = 2131493704;
    public static final int Widget_WhoLikedMe_EmptyView_Bottom_Text = 2131493705;
    public static final int Widget_WhoLikedMe_EmptyView_Text = 2131493706;
    public static final int Widget_WhoLikedMe_EmptyView_Text_Base = 2131493707;
    /**
     * The three lowercase-named fields close the list with 2131493708, 2131493709 and 2131493710,
     * continuing from the 2131493707 on the line before. Like the other literals, they are copied
     * into readers at compile time.
     */
    public static final int com_facebook_loginview_default_style = 2131493708;
    public static final int com_facebook_loginview_silver_style = 2131493709;
    /**
     * tooltip_bubble_text is the last literal field. Dialog_Default, declared next, takes its
     * number from com.ralreren.R.style instead, so it is the one field here whose value follows
     * that class rather than a number written in this file.
     */
    public static final int tooltip_bubble_text = 2131493710;

    /**
     * Names without a number of their own: each takes the value aapt gives the resource
     * (com.ralreren.R).
     */
    public static final int Dialog_Default = com.ralreren.R.style.Dialog_Default;

    static {
        // The static block runs once during class initialization, after every field initializer
        // above it, including Dialog_Default, because Java runs static initializers in textual
        // order. The number 2131493132 lies between Dating_TabLayout_UsersList_Title_Base
        // (2131493131) and Dialog_Progress_Base (2131493133). Being a run-time assignment, a
        // change here reaches readers without recompiling them.
        Dialog = 2131493132;
        // 2131493135 for DialogNoTitle sits one above DialogNoAnimation (2131493134) and one below
        // Divider (2131493136). Assigning it a second time anywhere would not compile, since the
        // field is final.
        DialogNoTitle = 2131493135;
        // Dialog_Progress gets 2131492989, far from the 2131493133 of Dialog_Progress_Base. The
        // similar names are independent keys, and changing this line alters only the value seen by
        // code that reads Dialog_Progress.
        Dialog_Progress = 2131492989;
    }
}
