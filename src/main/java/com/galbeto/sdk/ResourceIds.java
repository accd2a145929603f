/*
 * Holds a flat table of named int identifiers, each a public static final field of one final
 * class, for other code to read by name. There are no methods and no mutable state. Most fields
 * get their value where they are declared. The 27 others are blank finals, each assigned once in
 * the static initializer at the end. The two kinds reach callers differently: javac copies
 * declared-inline values into every class that uses them, while blank-final values are read from
 * this class at run time, which first triggers its initialization.
 */
package com.galbeto.sdk;

/**
 * Declares no constructor, so Java supplies a public no-argument one. An instance carries no state
 * of its own, and every field is static, so callers reach the values as ResourceIds.Name. Values
 * run from 2131558400 to 2131558910. Declaration order is mostly by name and does not follow
 * numeric order, so code must never derive one field from another's position or from arithmetic on
 * a neighbour's value.
 */
public final class ResourceIds {
    /**
     * Inline initialisers like this one make the field a constant variable. A caller compiled
     * against it holds the literal 2131558401 in its own class file rather than a reference to
     * this field. If the number is changed here, every class that uses it has to be recompiled, or
     * it keeps the old value. Such fields may serve as switch case labels and annotation
     * arguments.
     */
    public static final int ActionBar_BG = 2131558401;
    public static final int ActionBar_Progress = 2131558402;
    public static final int ActionBar_Title_Text = 2131558403;
    public static final int Actions_Section_Color_Active = 2131558404;
    public static final int Actions_Section_Color_Normal = 2131558405;
    public static final int ActiveChat_EmptyText = 2131558406;
    public static final int Activities_BG = 2131558407;
    public static final int Activities_EmptyView_Text = 2131558408;
    public static final int Activities_Grid_BG = 2131558409;
    public static final int Activities_Item_IsToDelete = 2131558410;
    public static final int Activities_Item_Lines_VerticalLine = 2131558411;
    public static final int Activities_Item_Normal = 2131558412;
    /**
     * This field and the next two are blank finals assigned in the static block, with values
     * 2131558413, 2131558414 and 2131558415. Those numbers fill the run between
     * Activities_Item_Normal at 2131558412 and Activities_Item_Overlay_Text at 2131558416, so the
     * sequence stays unbroken. Because they are not constant variables, they cannot appear as
     * switch case labels. Callers always read the current value from this class instead of a copy.
     */
    public static final int Activities_Item_Overlay_BG_Checked;
    public static final int Activities_Item_Overlay_BG_Read;
    public static final int Activities_Item_Overlay_BG_Unread;
    public static final int Activities_Item_Overlay_Text = 2131558416;
    public static final int Activities_Item_Unread = 2131558417;
    public static final int Activities_TextView_Message = 2131558418;
    public static final int Activities_TextView_Name = 2131558419;
    public static final int Activities_TextView_Time = 2131558420;
    public static final int AddPhotosLayer_Bg = 2131558421;
    public static final int AddPhotosLayer_Text = 2131558422;
    /**
     * A blank final whose static-block value, 2131558423, sits between AddPhotosLayer_Text at
     * 2131558422 and AnimatedLogin_Text at 2131558424. Giving it an inline initialiser here while
     * keeping its assignment below would not compile. A final field may be assigned at most once,
     * and a blank final must be definitely assigned exactly once by the end of static
     * initialization.
     */
    public static final int AgeSeekBar_Text;
    public static final int AnimatedLogin_Text = 2131558424;
    public static final int AskFor_AskForAPhoto_TextColor = 2131558425;
    public static final int Auth_GenderSelector_BG = 2131558426;
    public static final int Auth_GenderSelector_BG_Checked = 2131558427;
    public static final int Auth_RadioButton_Stroke_Checked = 2131558428;
    public static final int Auth_RadioButton_Stroke_UnChecked = 2131558429;
    public static final int Auth_RadioButton_Text_Checked = 2131558430;
    public static final int Auth_RadioButton_Text_UnChecked = 2131558431;
    public static final int Auth_Shadow_Background = 2131558432;
    public static final int Background_Default = 2131558433;
    public static final int Banner_LookingFor_BG = 2131558434;
    public static final int Banner_LookingFor_Stroke_Normal = 2131558435;
    public static final int Banner_LookingFor_Stroke_Pressed = 2131558436;
    public static final int Banner_LookingFor_Title = 2131558437;
    public static final int Banner_Text_Color = 2131558438;
    public static final int Basics_Bg = 2131558439;
    public static final int Basics_Shadow_EndColor = 2131558440;
    public static final int Basics_Shadow_StartColor = 2131558441;
    public static final int Basics_TextColor = 2131558442;
    public static final int Bg_Side_Menu_Item_Color = 2131558443;
    public static final int BnProfile_PhotoUpload_Reveal_Bg = 2131558444;
    public static final int BnProfile_Photos_Empty_Text = 2131558445;
    public static final int BottomMenu_BG = 2131558446;
    /**
     * Values skip here: BottomMenu_BG above is 2131558446 and this field is 2131558448. Neither
     * neighbour holds 2131558447, so consecutive declarations do not imply consecutive numbers.
     */
    public static final int Button_FB_BG_Normal = 2131558448;
    public static final int Button_FB_BG_Pressed = 2131558449;
    public static final int Button_Search_Refresh_Normal = 2131558450;
    public static final int Button_Search_Refresh_Pressed = 2131558451;
    public static final int Button_Search_Refresh_Shadow_Normal = 2131558452;
    public static final int Button_Search_Refresh_Shadow_Pressed = 2131558453;
    public static final int CancelSubscriptions_Marker_Circle_Bg = 2131558454;
    public static final int CancelSubscriptions_Reason_Divider = 2131558455;
    /**
     * The ChatList_ fields, 2131558465 to 2131558472, are declared before the Chat_ fields below,
     * yet their numbers are higher. Chat_Message_Time starts at 2131558457 and
     * Chat_UnreadMessages_Text ends at 2131558464. Declaration order and numeric order therefore
     * part ways wherever an underscore follows a shared prefix.
     */
    public static final int ChatList_Item_Content = 2131558465;
    public static final int ChatList_Item_Content_Activated = 2131558466;
    public static final int ChatList_Item_New_Indicator = 2131558467;
    public static final int ChatList_Item_Normal = 2131558468;
    public static final int ChatList_Item_Selected = 2131558469;
    public static final int ChatList_Item_Title = 2131558470;
    public static final int ChatList_Item_Title_Activated = 2131558471;
    public static final int ChatList_Item_Unread = 2131558472;
    /**
     * Blank finals set in the static block to 2131558457 and 2131558458. They sit just below
     * Chat_NotActive_Background at 2131558459. Code that switches on these two must use if/else
     * comparisons, because case labels need constant expressions.
     */
    public static final int Chat_Message_Time;
    public static final int Chat_Message_Time_ForCurrentUser;
    public static final int Chat_NotActive_Background = 2131558459;
    public static final int Chat_NotActive_Background_Split = 2131558460;
    public static final int Chat_Send_Button_Background = 2131558461;
    public static final int Chat_Sender_Section_Background = 2131558462;
    public static final int Chat_Sender_Section_Stroke = 2131558463;
    public static final int Chat_UnreadMessages_Text = 2131558464;
    public static final int Communication_Chat_ReportedUser_Popup_Background = 2131558473;
    public static final int Communication_EmptyView_Text = 2131558474;
    public static final int Communication_Feature_Background = 2131558475;
    public static final int Communication_Message_Author = 2131558476;
    public static final int Communication_Message_Author_Self = 2131558477;
    public static final int Communication_Message_Body_Self = 2131558478;
    public static final int Communication_Message_Time = 2131558479;
    public static final int Communication_Message_Time_Self_Text = 2131558480;
    public static final int Communication_SenderSection_BG = 2131558482;
    public static final int Communication_SenderSection_Border = 2131558483;
    /**
     * Set in the static block to 2131558484, between Communication_SenderSection_Border at
     * 2131558483 and Communications_BG at 2131558485. Its value is fetched at run time, so
     * changing it below takes effect for every caller on its next load, without recompiling them.
     */
    public static final int Communication_Smiles_BG;
    public static final int Communications_BG = 2131558485;
    public static final int Communications_Chat_Background_Color = 2131558486;
    public static final int Communications_Feature_BG = 2131558487;
    public static final int Communications_Feature_Text_Color = 2131558488;
    public static final int Communications_Feature_Text_Color_Highlight = 2131558489;
    public static final int Communications_Item_Background_Color = 2131558490;
    public static final int Communications_Message_Text = 2131558491;
    public static final int Communications_NotActive_Text_Color = 2131558492;
    public static final int Communications_Title_Text_Color = 2131558493;
    public static final int Communications_User_List_Background_Color_Split = 2131558494;
    public static final int ContactUs_ToSend = 2131558495;
    public static final int ContactUs_WeEncourage = 2131558496;
    public static final int CounterPageIndicator_Counter_Text = 2131558497;
    public static final int CounterPageIndicator_Title_Text = 2131558498;
    public static final int CounterPageIndicator_Title_Text_Selected = 2131558499;
    public static final int DatePicker_Plank = 2131558501;
    public static final int EmptyList_Text = 2131558503;
    public static final int Fab_AddPhoto_Normal = 2131558504;
    public static final int Fab_Camera_Normal = 2131558505;
    public static final int Fab_Facebook_Normal = 2131558506;
    public static final int Fab_Gallery_Normal = 2131558507;
    public static final int Fab_Label_Bg = 2131558508;
    public static final int Fab_Label_TextColor = 2131558509;
    public static final int Fab_Overlay_Shadow = 2131558510;
    /**
     * Blank final later set to 2131558511. That sits between Fab_Overlay_Shadow at 2131558510 and
     * FirstToBeReadPromotion_Text at 2131558512.
     */
    public static final int Favorites_Background_Color;
    public static final int FirstToBeReadPromotion_Text = 2131558512;
    public static final int Flirtcast_Messsage_Bg = 2131558513;
    public static final int HHProfile_ListItem_Title = 2131558514;
    public static final int HHProfile_ListItem_Value = 2131558515;
    public static final int HHProfile_OwnPhotos_Pager_Bg = 2131558516;
    public static final int HHProfile_OwnProfile_AppBar = 2131558517;
    public static final int HHProfile_OwnProfile_Bg = 2131558518;
    public static final int HHProfile_OwnProfile_Photos_EmptyView_Bg = 2131558519;
    public static final int HHProfile_Profile_Info_Bg = 2131558520;
    public static final int HHProfile_ToolbarPopup_Bg = 2131558521;
    public static final int HHProfile_ToolbarPopup_Text = 2131558522;
    public static final int HHProfile_UploadPhoto_Ripple = 2131558523;
    public static final int HHProfile_UserProfile_Bg = 2131558524;
    public static final int HHProfile_UserProperties_Divider = 2131558525;
    public static final int ImageCrop_Label_TextColor = 2131558526;
    public static final int ImageCrop_OuterSpace = 2131558527;
    public static final int ImageCrop_Unfocused;
    public static final int InfoBlock_BG = 2131558529;
    public static final int InfoBlock_Text = 2131558530;
    public static final int Item_Matches_Location = 2131558531;
    public static final int Item_Matches_Name = 2131558532;
    public static final int Item_Matches_Time = 2131558533;
    public static final int LikeOrNot_Bg = 2131558534;
    public static final int LikeOrNot_Counter_BG = 2131558535;
    public static final int LikeOrNot_Counter_Text = 2131558536;
    public static final int LikeOrNot_EmptyView_BG = 2131558537;
    public static final int LikeOrNot_PaymentBanner_Section_BG = 2131558538;
    public static final int LikeOrNot_PaymentBanner_TextColor = 2131558539;
    public static final int LikedMe_BG = 2131558540;
    public static final int LikedMe_DateSection_BG = 2131558541;
    public static final int LikedMe_DateSection_Text = 2131558542;
    public static final int ListItem_Normal = 2131558544;
    public static final int ListItem_Pressed = 2131558545;
    public static final int ListItem_Selected = 2131558546;
    public static final int Login_Input_Background_Active = 2131558547;
    public static final int Login_Input_Background_NotActive = 2131558548;
    /**
     * The two Login_Input_TextColor fields are blank finals set to 2131558549 and 2131558550. The
     * two Background fields above them are inline at 2131558547 and 2131558548. All four are
     * numbered in declaration order even though they are initialised in two different places.
     */
    public static final int Login_Input_TextColor_Active;
    public static final int Login_Input_TextColor_NotActive;
    public static final int MainContainer_Bg = 2131558551;
    public static final int MainMenu_BG = 2131558552;
    public static final int Matches_BG = 2131558553;
    public static final int MaterialDialog_Message = 2131558554;
    public static final int MaterialDialog_Title = 2131558555;
    public static final int NavigationButton_Counter = 2131558557;
    public static final int NavigationButton_Text_Normal = 2131558558;
    public static final int NavigationButton_Text_Pressed = 2131558559;
    public static final int Notification_Background_Color = 2131558560;
    /**
     * Set to 2131558561 in the static block, between Notification_Background_Color at 2131558560
     * and Notification_Text at 2131558562.
     */
    public static final int Notification_LED;
    public static final int Notification_Text = 2131558562;
    public static final int OwnProfile_Divider = 2131558565;
    public static final int OwnProfile_Photos_EmptyView_Text = 2131558567;
    public static final int PagerUserProfile_TabTextColor = 2131558571;
    public static final int PagerUserProfile_UserInfo_BG = 2131558572;
    public static final int PaymentBanner_Text = 2131558573;
    public static final int PaymentHistory_Divider = 2131558574;
    public static final int PaymentHistory_Item_Text = 2131558575;
    public static final int PaymentHistory_Item_Text_Highlight = 2131558576;
    /**
     * Declared ahead of the two Table fields below but numbered after them. This field is
     * 2131558579, while PaymentHistory_Table_BG is 2131558577 and PaymentHistory_Table_Border is
     * 2131558578.
     */
    public static final int PaymentHistory_TableItem_BG = 2131558579;
    public static final int PaymentHistory_Table_BG = 2131558577;
    public static final int PaymentHistory_Table_Border = 2131558578;
    /**
     * Another inversion: PhotosPager_Stub_BG is 2131558582 and the next field,
     * Photos_Pager_Container_Background, is 2131558581.
     */
    public static final int PhotosPager_Stub_BG = 2131558582;
    public static final int Photos_Pager_Container_Background = 2131558581;
    public static final int PrivateChat_ReportedUser_Popup_Border = 2131558583;
    public static final int PrivateChat_ReportedUser_Popup_Message = 2131558584;
    public static final int PrivatePhoto_BG = 2131558585;
    public static final int PrivatePhoto_Background = 2131558586;
    public static final int PrivatePhoto_Layer_TextColor = 2131558587;
    public static final int ProgressImage_Loading_BG = 2131558588;
    public static final int Rectangle_Background_Photo = 2131558589;
    public static final int Rectangle_Stroke_Photo = 2131558590;
    public static final int RemoveConversation_Bg_Normal = 2131558591;
    public static final int RemoveConversation_Bg_Pressed = 2131558592;
    public static final int RemovePrivateChat_Label = 2131558593;
    public static final int ReportedUserInfo_ScreenName = 2131558594;
    public static final int SafeMode_Value_Normal = 2131558595;
    public static final int SafeMode_Value_Selected = 2131558596;
    /**
     * The SearchParams_ fields come first in the file but hold 2131558633 and 2131558634. The
     * Search_ fields that follow start lower, at 2131558597 for Search_Advanced_Item_BG.
     */
    public static final int SearchParams_Checkbox_Checked = 2131558633;
    public static final int SearchParams_Checkbox_Unchecked = 2131558634;
    public static final int Search_Advanced_Item_BG = 2131558597;
    public static final int Search_Advanced_Item_Text = 2131558598;
    public static final int Search_Advanced_Title_BG = 2131558599;
    public static final int Search_Advanced_Title_Text = 2131558600;
    /**
     * Holds 2131558400, the smallest value in the class. It is one below ActionBar_BG at
     * 2131558401 at the top, even though it is declared in the middle among the Search_ fields.
     */
    public static final int Search_Background_Color = 2131558400;
    /**
     * Blank final set to 2131558601. It fills the gap between Search_Background_Color's neighbour
     * Search_Advanced_Title_Text at 2131558600 and Search_Criterias_Advanced_BG at 2131558602.
     */
    public static final int Search_Banner_Background_Color;
    public static final int Search_Criterias_Advanced_BG = 2131558602;
    public static final int Search_Criterias_Advanced_Divider = 2131558603;
    public static final int Search_Criterias_Advanced_Location_Spinner_Label = 2131558604;
    public static final int Search_Criterias_Advanced_Location_Text = 2131558605;
    public static final int Search_Criterias_Location = 2131558606;
    public static final int Search_Criterias_Radio_Normal = 2131558607;
    public static final int Search_Criterias_Radio_Pressed = 2131558608;
    public static final int Search_Criterias_Section_Background = 2131558609;
    public static final int Search_Criterias_Subsection_Background = 2131558610;
    public static final int Search_Criterias_Subsection_Border = 2131558611;
    public static final int Search_Criterias_Subsection_Text = 2131558612;
    public static final int Search_Criterias_Title_Text = 2131558613;
    public static final int Search_EmptyView_Text = 2131558614;
    public static final int Search_Grid_Age_Text_Color = 2131558615;
    public static final int Search_Grid_Info_Section_Background = 2131558617;
    public static final int Search_Grid_Item_BG = 2131558618;
    public static final int Search_Grid_Location_Text_Color = 2131558619;
    public static final int Search_Item_PhotoSection_Text = 2131558620;
    public static final int Search_List_Action_Background_Color = 2131558621;
    public static final int Search_List_Header_Background_Color = 2131558622;
    public static final int Search_List_Item_Background_Color = 2131558623;
    public static final int Search_Map_EmptyView_BG = 2131558624;
    public static final int Search_Menu_Title = 2131558625;
    public static final int Search_Progress_Stroke = 2131558626;
    /**
     * The four Seekbar blank finals below interleave with one inline field. Search_Seekbar_Active
     * is 2131558627, then the inline Search_Seekbar_AgeRange_TextColor is 2131558628, then the
     * static-block values 2131558629, 2131558630 and 2131558631. The run is continuous across both
     * kinds of initialisation.
     */
    public static final int Search_Seekbar_Active;
    public static final int Search_Seekbar_AgeRange_TextColor = 2131558628;
    public static final int Search_Seekbar_Degree_Active;
    public static final int Search_Seekbar_Degree_NotActive;
    public static final int Search_Seekbar_NotActive;
    public static final int Search_Stub_BG = 2131558632;
    public static final int Settings_CancelSubscription_BG = 2131558636;
    public static final int Settings_EditTextColor = 2131558637;
    public static final int Settings_EditTextHintColor = 2131558638;
    public static final int Settings_EditTextHintColor_Focused = 2131558639;
    public static final int Settings_List_Bg = 2131558640;
    public static final int Settings_List_Divider = 2131558642;
    public static final int Settings_List_Text_Color = 2131558643;
    public static final int Settings_Subtitle = 2131558644;
    public static final int Settings_Text = 2131558645;
    /**
     * Blank final set to 2131558647, declared before Shadow_Light, which holds the lower
     * 2131558646.
     */
    public static final int ShadowButton_Shadow;
    public static final int Shadow_Light = 2131558646;
    /**
     * The SideMenu_ fields run from 2131558651 to 2131558660. Side_Menu_Item_Counter_TextColor,
     * declared after them, holds the lower 2131558648.
     */
    public static final int SideMenu_Divider = 2131558651;
    public static final int SideMenu_Item_Active = 2131558652;
    public static final int SideMenu_Item_Normal = 2131558654;
    public static final int SideMenu_Item_Text_Activated = 2131558655;
    public static final int SideMenu_Item_Text_Disabled = 2131558658;
    public static final int SideMenu_Item_Text_Normal = 2131558659;
    public static final int SideMenu_Item_Text_Pressed = 2131558660;
    public static final int Side_Menu_Item_Counter_TextColor = 2131558648;
    public static final int Start_BottomText = 2131558661;
    public static final int Start_Social = 2131558665;
    public static final int Start_Title = 2131558666;
    public static final int StatusBar_Overlay = 2131558667;
    public static final int Stroke_Default = 2131558668;
    public static final int TabLayout_Bg = 2131558669;
    public static final int TabLayout_Indicator = 2131558670;
    public static final int Toolbar_TextColor = 2131558672;
    /**
     * Set in the static block to 2131558673, between TabLayout_Indicator's neighbour
     * Toolbar_TextColor at 2131558672 and Tutorial_Text at 2131558674.
     */
    public static final int Tutorial_Bg;
    public static final int Tutorial_Text = 2131558674;
    public static final int UserInfo_Text = 2131558679;
    public static final int UserProfile_Bottom_BG = 2131558680;
    public static final int UserProfile_Bottom_Text = 2131558681;
    public static final int UserProfile_Empty_BG = 2131558682;
    public static final int UserProfile_InfoItem_BG = 2131558684;
    public static final int UserProfile_InfoItem_Divider = 2131558685;
    public static final int UserProfile_InfoItem_Text = 2131558686;
    public static final int UserProfile_InfoItem_Text_Description = 2131558687;
    /**
     * Declared after the InfoItem fields but numbered 2131558683, just below
     * UserProfile_InfoItem_BG at 2131558684.
     */
    public static final int UserProfile_Info_Text = 2131558683;
    public static final int UserProfile_PhotoList_Divider = 2131558688;
    public static final int ViewPager_Divider_Color = 2131558692;
    public static final int ViewPager_HH_BG = 2131558693;
    public static final int WhoLikedMe_BG = 2131558694;
    /**
     * Blank final set to 2131558695, between WhoLikedMe_BG at 2131558694 and
     * WhoLikedMe_Banner_Text at 2131558696.
     */
    public static final int WhoLikedMe_Banner_BG;
    public static final int WhoLikedMe_Banner_Text = 2131558696;
    public static final int WhoLikedMe_GridView_BG = 2131558697;
    public static final int Widget_ActivityTab_Counter_Text = 2131558700;
    public static final int Widget_Button_PhotoUpload_Shadow = 2131558701;
    public static final int Widget_GenderSelector_Text = 2131558702;
    public static final int Widget_GenderSelector_Text_Normal = 2131558703;
    public static final int Widget_LikeOrNot_Progress_Text;
    public static final int Widget_Progress_BG = 2131558705;
    public static final int Widget_Progress_Text = 2131558706;
    public static final int Widget_RadioButton_Checked = 2131558707;
    public static final int Widget_RadioButton_Unchecked = 2131558708;
    public static final int Widget_Spinner_Default_Normal = 2131558711;
    public static final int Widget_Spinner_Default_Pressed = 2131558712;
    public static final int Widget_TextView_ActionSection_Checked = 2131558713;
    public static final int Widget_TextView_ActionSection_Normal = 2131558714;
    public static final int Widget_TextView_ActionSection_Pressed = 2131558715;
    public static final int Widget_TextView_Activated = 2131558716;
    public static final int Widget_TextView_Default = 2131558720;
    public static final int Widget_TextView_Header = 2131558721;
    public static final int Widget_TextView_Highlighted = 2131558722;
    public static final int Widget_TextView_Pressed = 2131558723;
    public static final int Widget_TextView_Title = 2131558724;
    public static final int Widget_Textview_ListItem_ReportReason_Text_Normal = 2131558725;
    public static final int Widget_Textview_ListItem_ReportReason_Text_Pressed = 2131558726;
    public static final int Widget_Textview_ListItem_Text_Activated = 2131558727;
    public static final int Widget_Textview_ListItem_Text_Normal = 2131558728;
    public static final int Widget_Textview_ListItem_Text_Pressed = 2131558729;
    /**
     * Last of the capitalised blank finals. Its value, 2131558730, is one below Window_Background
     * at 2131558731.
     */
    public static final int Widget_ZoomableImageView_BG;
    public static final int Window_Background = 2131558731;
    /**
     * The lowercase-named fields use two numeric bands. Most are numbered from 2131558732 up to
     * 2131558870. A second run starts at 2131558871 with this field and climbs in name order to
     * 2131558910. For example, this field is 2131558871 while abc_input_method_navigation_guard,
     * three lines down, is 2131558732.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131558871;
    public static final int abc_background_cache_hint_selector_material_light = 2131558872;
    public static final int abc_color_highlight_material = 2131558873;
    public static final int abc_input_method_navigation_guard = 2131558732;
    public static final int abc_primary_text_disable_only_material_dark = 2131558874;
    public static final int abc_primary_text_disable_only_material_light = 2131558875;
    public static final int abc_primary_text_material_dark = 2131558876;
    public static final int abc_primary_text_material_light = 2131558877;
    public static final int abc_search_url_text = 2131558878;
    /**
     * Related names can fall in different bands. abc_search_url_text above holds 2131558878, while
     * its normal, pressed and selected fields hold 2131558733 to 2131558735.
     */
    public static final int abc_search_url_text_normal = 2131558733;
    public static final int abc_search_url_text_pressed = 2131558734;
    public static final int abc_search_url_text_selected = 2131558735;
    public static final int abc_secondary_text_material_dark = 2131558879;
    public static final int abc_secondary_text_material_light = 2131558880;
    public static final int accentColor = 2131558736;
    public static final int accent_material_dark = 2131558737;
    public static final int accent_material_light = 2131558738;
    public static final int auth_accentColor = 2131558739;
    public static final int auth_backgroundColor = 2131558740;
    /**
     * Blank final set to 2131558741, between auth_backgroundColor at 2131558740 and auth_hintColor
     * at 2131558742. auth_textColorPrimary below is likewise a blank final, at 2131558747.
     */
    public static final int auth_errorColor;
    public static final int auth_gender_selector_stroke = 2131558881;
    public static final int auth_gender_selector_text = 2131558882;
    public static final int auth_hintColor = 2131558742;
    public static final int auth_linksColor = 2131558743;
    public static final int auth_navigationBarColor = 2131558744;
    public static final int auth_primaryColor = 2131558745;
    public static final int auth_primaryDarkColor = 2131558746;
    public static final int auth_textColorPrimary;
    public static final int auth_textColorPrimaryInverse = 2131558748;
    public static final int auth_textColorSecondary = 2131558749;
    public static final int auth_textColorSecondaryInverse = 2131558750;
    public static final int backgroundColor = 2131558751;
    public static final int backgroundColorDark = 2131558752;
    public static final int backgroundColorPanel = 2131558753;
    public static final int background_floating_material_dark = 2131558754;
    public static final int background_floating_material_light = 2131558755;
    public static final int background_material_dark = 2131558756;
    public static final int background_material_light = 2131558757;
    public static final int bgActionModeColor = 2131558758;
    public static final int bgActionModeColorPressed = 2131558759;
    public static final int bright_foreground_disabled_material_dark = 2131558760;
    public static final int bright_foreground_disabled_material_light = 2131558761;
    public static final int bright_foreground_inverse_material_dark = 2131558762;
    public static final int bright_foreground_inverse_material_light = 2131558763;
    public static final int bright_foreground_material_dark = 2131558764;
    public static final int bright_foreground_material_light = 2131558765;
    public static final int button_material_dark = 2131558766;
    public static final int button_material_light = 2131558767;
    public static final int cardview_dark_background = 2131558768;
    public static final int cardview_light_background = 2131558769;
    public static final int cardview_shadow_end_color = 2131558770;
    public static final int cardview_shadow_start_color = 2131558771;
    /**
     * Blank final in the upper band, set to 2131558883. It follows auth_gender_selector_text at
     * 2131558882 and precedes color_list_item_default at 2131558884.
     */
    public static final int color_element_old_api;
    public static final int color_list_item_default = 2131558884;
    public static final int com_facebook_blue = 2131558772;
    public static final int com_facebook_likeboxcountview_border_color = 2131558773;
    public static final int com_facebook_likeboxcountview_text_color = 2131558774;
    public static final int com_facebook_likebutton_text_color = 2131558775;
    public static final int com_facebook_likeview_text_color = 2131558776;
    public static final int com_facebook_loginview_text_color = 2131558777;
    public static final int com_facebook_picker_search_bar_background = 2131558778;
    public static final int com_facebook_picker_search_bar_text = 2131558779;
    public static final int com_facebook_usersettingsfragment_connected_shadow_color = 2131558780;
    public static final int com_facebook_usersettingsfragment_connected_text_color = 2131558781;
    public static final int com_facebook_usersettingsfragment_not_connected_text_color = 2131558782;
    public static final int common_action_bar_splitter = 2131558783;
    /**
     * Here the plain name is in the upper band at 2131558885, while its default, disabled, focused
     * and pressed fields are in the lower band at 2131558784 to 2131558787. The light variant and
     * the two plus-named groups repeat the same split.
     */
    public static final int common_google_signin_btn_text_dark = 2131558885;
    public static final int common_google_signin_btn_text_dark_default = 2131558784;
    public static final int common_google_signin_btn_text_dark_disabled = 2131558785;
    public static final int common_google_signin_btn_text_dark_focused = 2131558786;
    public static final int common_google_signin_btn_text_dark_pressed = 2131558787;
    public static final int common_google_signin_btn_text_light = 2131558886;
    public static final int common_google_signin_btn_text_light_default = 2131558788;
    public static final int common_google_signin_btn_text_light_disabled = 2131558789;
    public static final int common_google_signin_btn_text_light_focused = 2131558790;
    public static final int common_google_signin_btn_text_light_pressed = 2131558791;
    public static final int common_plus_signin_btn_text_dark = 2131558887;
    public static final int common_plus_signin_btn_text_dark_default = 2131558792;
    public static final int common_plus_signin_btn_text_dark_disabled = 2131558793;
    public static final int common_plus_signin_btn_text_dark_focused = 2131558794;
    public static final int common_plus_signin_btn_text_dark_pressed = 2131558795;
    public static final int common_plus_signin_btn_text_light = 2131558888;
    public static final int common_plus_signin_btn_text_light_default = 2131558796;
    public static final int common_plus_signin_btn_text_light_disabled = 2131558797;
    public static final int common_plus_signin_btn_text_light_focused = 2131558798;
    public static final int common_plus_signin_btn_text_light_pressed = 2131558799;
    public static final int design_fab_shadow_end_color = 2131558800;
    public static final int design_fab_shadow_mid_color = 2131558801;
    public static final int design_fab_shadow_start_color = 2131558802;
    public static final int design_fab_stroke_end_inner_color = 2131558803;
    public static final int design_fab_stroke_end_outer_color = 2131558804;
    public static final int design_fab_stroke_top_inner_color = 2131558805;
    public static final int design_fab_stroke_top_outer_color = 2131558806;
    public static final int design_snackbar_background_color = 2131558807;
    public static final int design_textinput_error_color = 2131558808;
    public static final int dim_foreground_disabled_material_dark = 2131558809;
    public static final int dim_foreground_disabled_material_light = 2131558810;
    public static final int dim_foreground_material_dark = 2131558811;
    public static final int dim_foreground_material_light = 2131558812;
    public static final int dividerColor = 2131558813;
    public static final int editTextColor = 2131558814;
    public static final int editTextHintColor = 2131558815;
    public static final int foreground_material_dark = 2131558816;
    public static final int foreground_material_light = 2131558817;
    public static final int gender_text = 2131558889;
    public static final int grid_menu_button_text = 2131558890;
    public static final int highlighted_text_material_dark = 2131558818;
    public static final int highlighted_text_material_light = 2131558819;
    public static final int hintColor = 2131558820;
    public static final int hintColorInverse = 2131558821;
    public static final int hint_foreground_material_dark = 2131558822;
    public static final int hint_foreground_material_light = 2131558823;
    public static final int material_blue_grey_800 = 2131558824;
    public static final int material_blue_grey_900 = 2131558825;
    public static final int material_blue_grey_950 = 2131558826;
    public static final int material_deep_teal_200 = 2131558827;
    public static final int material_deep_teal_500 = 2131558828;
    public static final int material_grey_100 = 2131558829;
    public static final int material_grey_300 = 2131558830;
    public static final int material_grey_50 = 2131558831;
    public static final int material_grey_600 = 2131558832;
    public static final int material_grey_800 = 2131558833;
    public static final int material_grey_850 = 2131558834;
    public static final int material_grey_900 = 2131558835;
    public static final int navigationBarColor = 2131558836;
    public static final int navigation_button_text = 2131558891;
    public static final int optional_phone_text_color = 2131558837;
    public static final int pressedColor = 2131558838;
    public static final int primaryColor = 2131558839;
    public static final int primaryDarkColor = 2131558840;
    public static final int primary_dark_material_dark = 2131558841;
    public static final int primary_dark_material_light = 2131558842;
    public static final int primary_material_dark = 2131558843;
    public static final int primary_material_light = 2131558844;
    public static final int primary_text_default_material_dark = 2131558845;
    public static final int primary_text_default_material_light = 2131558846;
    public static final int primary_text_disabled_material_dark = 2131558847;
    public static final int primary_text_disabled_material_light = 2131558848;
    /**
     * Upper-band values skip numbers between neighbours. navigation_button_text is 2131558891 and
     * radiobutton is 2131558893, then search_params_checkbox is 2131558895 and spinner_default is
     * 2131558898.
     */
    public static final int radiobutton = 2131558893;
    public static final int rippleColor = 2131558849;
    public static final int ripple_material_dark = 2131558850;
    public static final int ripple_material_light = 2131558851;
    public static final int round_photo_border_color = 2131558852;
    public static final int search_params_checkbox = 2131558895;
    public static final int secondary_text_default_material_dark = 2131558853;
    public static final int secondary_text_default_material_light = 2131558854;
    public static final int secondary_text_disabled_material_dark = 2131558855;
    public static final int secondary_text_disabled_material_light = 2131558856;
    public static final int spinner_default = 2131558898;
    public static final int switch_thumb_disabled_material_dark = 2131558857;
    public static final int switch_thumb_disabled_material_light = 2131558858;
    /**
     * These two hold upper-band 2131558900 and 2131558901. The switch_thumb fields around them
     * stay in the lower band, from 2131558857 to 2131558860.
     */
    public static final int switch_thumb_material_dark = 2131558900;
    public static final int switch_thumb_material_light = 2131558901;
    public static final int switch_thumb_normal_material_dark = 2131558859;
    public static final int switch_thumb_normal_material_light = 2131558860;
    public static final int tab_text = 2131558902;
    public static final int textColorPrimary = 2131558861;
    /**
     * Blank final set to 2131558862, between textColorPrimary at 2131558861 and textColorSecondary
     * at 2131558863.
     */
    public static final int textColorPrimaryInverse;
    public static final int textColorSecondary = 2131558863;
    public static final int textColorSecondaryInverse = 2131558864;
    /**
     * From here to textview_safe_mode, the fields continue the upper band, 2131558903 through
     * 2131558910. That final value is the largest in the class and leaves 15924737 below
     * Integer.MAX_VALUE before an int literal would fail to compile.
     */
    public static final int text_view_action_section = 2131558903;
    public static final int textview_chat_list_content = 2131558904;
    public static final int textview_chat_list_title = 2131558905;
    public static final int textview_default = 2131558906;
    public static final int textview_list_item_report_reason_text = 2131558907;
    public static final int textview_list_item_side_menu_selector = 2131558908;
    public static final int textview_list_item_text = 2131558909;
    public static final int textview_safe_mode = 2131558910;
    public static final int toolbarColor = 2131558865;
    public static final int wheel_shadow_center = 2131558866;
    public static final int wheel_shadow_end = 2131558867;
    public static final int wheel_shadow_start = 2131558868;
    public static final int wheel_text = 2131558869;
    /**
     * Blank final set to 2131558870, the top of the lower band. It is one below
     * abc_background_cache_hint_selector_material_dark, which opens the upper band at 2131558871.
     */
    public static final int wheel_text_selected;

    static {
        // Runs once, when the class is first initialised. It gives each of the 27 blank finals its
        // only value, in the same order as their declarations. The assignments are independent
        // literals, so their order does not change any result. Each one must stay: deleting it
        // leaves a blank final unassigned, which javac rejects, and adding a second assignment to
        // the same field is rejected too.
        Activities_Item_Overlay_BG_Checked = 2131558413;
        Activities_Item_Overlay_BG_Read = 2131558414;
        Activities_Item_Overlay_BG_Unread = 2131558415;
        // Each value here matches the gap left by its inline neighbours. For instance, 2131558423
        // lies between 2131558422 and 2131558424, so the combined numbering reads as one sequence.
        AgeSeekBar_Text = 2131558423;
        Chat_Message_Time = 2131558457;
        Chat_Message_Time_ForCurrentUser = 2131558458;
        Communication_Smiles_BG = 2131558484;
        Favorites_Background_Color = 2131558511;
        ImageCrop_Unfocused = 2131558528;
        Login_Input_TextColor_Active = 2131558549;
        Login_Input_TextColor_NotActive = 2131558550;
        Notification_LED = 2131558561;
        // The four Search_Seekbar assignments after this one skip 2131558628. That number is held
        // inline by Search_Seekbar_AgeRange_TextColor, so the static block and the declarations
        // together cover 2131558627 to 2131558631.
        Search_Banner_Background_Color = 2131558601;
        Search_Seekbar_Active = 2131558627;
        Search_Seekbar_Degree_Active = 2131558629;
        Search_Seekbar_Degree_NotActive = 2131558630;
        Search_Seekbar_NotActive = 2131558631;
        ShadowButton_Shadow = 2131558647;
        Tutorial_Bg = 2131558673;
        WhoLikedMe_Banner_BG = 2131558695;
        Widget_LikeOrNot_Progress_Text = 2131558704;
        Widget_ZoomableImageView_BG = 2131558730;
        // The lowercase blank finals begin here. Apart from color_element_old_api at 2131558883 in
        // the upper band, all of them fall in the lower band.
        auth_errorColor = 2131558741;
        auth_textColorPrimary = 2131558747;
        color_element_old_api = 2131558883;
        textColorPrimaryInverse = 2131558862;
        // Last assignment; after this line every field of the class holds its final value. A
        // reader that triggers initialization from another class sees only these completed values.
        wheel_text_selected = 2131558870;
    }
}
