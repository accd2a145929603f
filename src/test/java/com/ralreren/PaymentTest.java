/*
 * Drives the payment screens of a logged-in member of the replacement server under Robolectric:
 * the payment zone's banners, the web payment page, Play purchases, billing history, the
 * subscription-cancelling steps, remarketing banners and live cams. logIn starts each test's main
 * screen and waits for the payment zone's side-menu banner. Purchases are fed in by calling
 * MainActivity.onActivityResult reflectively with request code 99 and an intent built by
 * purchase(). The cancelling steps are fragments nested three fragment managers deep; step() finds
 * the current one, and after() and closed() poll it as the server answers. Replies and
 * ZoneRequests are listeners that the tests register to count or catch what the app sends.
 */
package com.ralreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TextView;

import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.PaymentZoneRequestedEvent;
import com.galbeto.sdk.manager.BannerType;
import com.galbeto.sdk.manager.BillingManager;
import com.galbeto.sdk.remarketing.BannerImageView;
import com.galbeto.sdk.ui.fragment.LiveCamsFragment;
import com.galbeto.sdk.ui.fragment.PaymentFragmentWeb;
import com.galbeto.sdk.ui.fragment.SettingsItem;
import com.galbeto.sdk.ui.fragment.cancelbilling.CSCancelRepeatBillingFragment;
import com.galbeto.sdk.ui.fragment.cancelbilling.CSChooseOptionFragment;
import com.galbeto.sdk.ui.fragment.cancelbilling.CSEmailCancelCodeSentFragment;
import com.galbeto.sdk.ui.fragment.cancelbilling.CSEmailCancelCompleteFragment;
import com.galbeto.sdk.ui.fragment.cancelbilling.CSEmailSecurityCheckFragment;
import com.galbeto.sdk.ui.fragment.cancelbilling.CSEnterCancelCodeFragment;
import com.galbeto.sdk.ui.fragment.cancelbilling.CSEnterPasswordFragment;
import com.galbeto.sdk.ui.fragment.cancelbilling.CSCancelByPhoneCompleteFragment;
import com.galbeto.sdk.ui.fragment.cancelbilling.CSCancelByPhoneDescriptionFragment;
import com.galbeto.sdk.ui.fragment.cancelbilling.CSCompleteHideProfileFragment;
import com.galbeto.sdk.ui.fragment.cancelbilling.CSHideProfileFragment;
import com.galbeto.sdk.ui.fragment.cancelbilling.CSShowProfileFragment;
import com.galbeto.sdk.ui.fragment.cancelbilling.CSTakeOffMailFragment;
import com.galbeto.sdk.ui.fragment.cancelbilling.CancelSubscriptionFragment;
import com.galbeto.sdk.ui.widget.banner.SideBannerCyclic;
import com.ralreren.ui.activity.MainActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tn.phoenix.api.actions.MsisdnUpdateAction;
import tn.phoenix.api.actions.inappbilling.SendPurchaseOrderAction;

/**
 * Jobs of the payments area: the payment zone, payment pages from the banners, Play billing,
 * billing history, cancelling a subscription, remarketing banners and live cams, run from the
 * main screen that a login opens, against the replacement server. The store answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = NewProcessApplication.class, shadows = PaymentTest.DeviceWebView.class)
public class PaymentTest {

	@Rule
	public final AppServer.Run appServer = new AppServer.Run();

	/** A device's web view restores nothing from a null state, as the payment page asks of it; Robolectric's throws. */
	@Implements(WebView.class)
	public static class DeviceWebView extends ShadowWebView {
		/**
		 * Returns null for a null state without calling Robolectric's shadow, and hands any other
		 * state on to it.
		 */
		@Implementation
		protected WebBackForwardList restoreState(Bundle inState) {
			return inState == null ? null : super.restoreState(inState);
		}
	}

	private DatingApplication app;

	@Before
	public void setUp() throws Exception {
		// The application class comes from @Config, so each test starts with singletons and the
		// default event bus dropped.
		app = (DatingApplication) RuntimeEnvironment.getApplication();
	}

	/** The main screen after a login, once the payment zone has answered. */
	private MainActivity logIn() throws Exception {
		// Ui.logIn gives the main screen; the side-menu banner is only there once the payment zone
		// has answered, so the wait uses it as that signal.
		MainActivity main = Ui.logIn();
		// getActiveUserManager is what this app gives as its BillingManager.
		final BillingManager billing = app.getActiveUserManager();
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return billing.hasBanner(BannerType.SIDE_MENU) ? billing : null;
			}
		});
		return main;
	}

	@Test
	public void paymentZoneGivesTheLinksAndAFreeUserStaysUnpaid() throws Exception {
		logIn();
		BillingManager billing = app.getActiveUserManager();
		assertFalse(app.getUserManager().getCurrentUser().isPaid());
		// Each banner type has its own address, with the source named in the via parameter.
		assertTrue(billing.getBannerUrl(BannerType.WHO_LIKED_ME).contains("/pay/membership?via=who_liked_me"));
		// the gates read the paid state: private chat stays closed to a free member
		assertFalse(app.getChatManager().canChatPrivately());
	}

	@Test
	public void sideMenuBannerOpensThePaymentPageAndLeavingAsksTheZoneAgain() throws Exception {
		final MainActivity main = logIn();
		// Registered after the login, so the requests made while logging in are not counted.
		ZoneRequests requests = new ZoneRequests();
		app.getEventBus().register(requests, PaymentZoneRequestedEvent.class);
		PaymentFragmentWeb page = openSideBanner(main);
		Screen.show(main, "payment-page");
		String url = loadedUrl(page);
		assertTrue(url, url.contains("/pay/membership?via=sidebar_communbanner"));

		// Leaving the payment page must send exactly one new zone request, which the count checks
		// below.
		main.onBackPressed();
		Ui.frames(main);
		assertFalse(main.getCurrentContentFragment() instanceof PaymentFragmentWeb);
		assertEquals(1, requests.count);
	}

	@Test
	public void paymentPageClosesWhenThePageSaysItIsDone() throws Exception {
		final MainActivity main = logIn();
		PaymentFragmentWeb page = openSideBanner(main);
		WebView web = (WebView) page.getView().findViewById(ViewIds.payment_web_view);
		// The client the page set on its web view, as the shadow recorded it.
		WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
		// a step of the payment pages stays; the end of the payment (#done) closes the page
		assertFalse(client.shouldOverrideUrlLoading(web, loadedUrl(page) + "&step=2"));
		Ui.frames(main);
		assertTrue(main.getCurrentContentFragment() instanceof PaymentFragmentWeb);
		// True with the #done anchor: the page takes the address over and removes itself, which
		// Ui.frames lets run.
		assertTrue(client.shouldOverrideUrlLoading(web, loadedUrl(page) + "&orderId=7#done"));
		Ui.frames(main);
		assertFalse(main.getCurrentContentFragment() instanceof PaymentFragmentWeb);
	}

	@Test
	public void paymentPageKeepsItsStepWhenTheUserComesBackToIt() throws Exception {
		final MainActivity main = logIn();
		PaymentFragmentWeb page = openSideBanner(main);
		WebView web = (WebView) page.getView().findViewById(ViewIds.payment_web_view);
		// the pages go on to the bank's check, for which the user leaves the app and comes back
		String step = loadedUrl(page) + "&step=2";
		// The step is loaded directly, so the last loaded address is the step before the pause.
		web.loadUrl(step);
		Instrumentation screen = InstrumentationRegistry.getInstrumentation();
		screen.callActivityOnPause(main);
		screen.callActivityOnResume(main);
		Ui.frames(main);
		// After pause and resume the last loaded address is still the step, so resuming did not
		// load the start address again.
		assertEquals(step, loadedUrl(page));
	}

	@Test
	public void paymentPageTurnedBeforeItLoadedStopsItsLoadTaskWhenLeft() throws Exception {
		MainActivity main = logIn();
		DrawerLayout drawer = (DrawerLayout) main.findViewById(ViewIds.activity_main_root);
		drawer.openDrawer(GravityCompat.START);
		Ui.frames(main);
		find(main.findViewById(ViewIds.left_menu_list), SideBannerCyclic.class).performClick();
		// the device is turned before the page has loaded: the page comes back without its address
		main.recreate();
		ShadowLooper.idleMainLooper();
		// recreate builds a new activity instance; the fragment mediator holds the current one.
		MainActivity turned = (MainActivity) app.getFragmentMediator().getActivity();
		Ui.frames(turned);
		PaymentFragmentWeb page = (PaymentFragmentWeb) turned.getCurrentContentFragment();
		assertNull(loadedUrl(page));
		turned.onBackPressed();
		Ui.frames(turned);
		assertFalse(turned.getCurrentContentFragment() instanceof PaymentFragmentWeb);
		// Five seconds of idling would run any delayed task the page had posted.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		// The page's private handler and alarm fields are read reflectively; the alarm must no
		// longer be queued on the handler.
		Handler handler = ReflectionHelpers.getField(page, "handler");
		assertFalse(handler.hasCallbacks((Runnable) ReflectionHelpers.getField(page, "alarm")));
	}

	/** The side menu opened and its banner tapped: the payment page, once it has loaded its address. */
	private PaymentFragmentWeb openSideBanner(MainActivity main) throws Exception {
		DrawerLayout drawer = (DrawerLayout) main.findViewById(ViewIds.activity_main_root);
		drawer.openDrawer(GravityCompat.START);
		Ui.frames(main);
		Screen.show(main, "side-menu-banner");
		// The banner is the first SideBannerCyclic found depth-first in the side menu list.
		View banner = find(main.findViewById(ViewIds.left_menu_list), SideBannerCyclic.class);
		assertNotNull(banner);
		banner.performClick();
		Ui.frames(main);
		// The click only starts the page; openedPage waits until it has loaded an address.
		return openedPage(main);
	}

	@Test
	public void playPurchaseGoesToTheServerAndTheMemberStaysUnpaid() throws Exception {
		MainActivity main = logIn();
		Replies replies = new Replies();
		app.getNetworkManager().registerServerAction(replies, SendPurchaseOrderAction.class);
		// a purchase that the store reports cancelled is not sent
		ReflectionHelpers.callInstanceMethod(main, "onActivityResult", ClassParameter.from(int.class, 99),
				ClassParameter.from(int.class, Activity.RESULT_CANCELED), ClassParameter.from(Intent.class, purchase("GPA.0")));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// The order field stays null because no SendPurchaseOrderAction reply came.
		assertNull(replies.order);

		buy(main, "GPA.1");
		// Waits for the server's reply to the order and returns the action that carries it.
		SendPurchaseOrderAction order = Ui.waitFor(replies.orderSent());
		// The server declines the order, so the action fails and the member stays unpaid.
		assertFalse(order.isSuccess());
		// The product id comes from the purchase data that purchase() builds.
		assertEquals("full_membership_1m", order.getOrder().getProductId());
		assertFalse(app.getUserManager().getCurrentUser().isPaid());
	}

	@Test
	public void billingHistoryListsTheSentOrder() throws Exception {
		MainActivity main = boughtAndLoggedIn();
		View history = openBillingHistory(main);
		Screen.show(main, "billing-history");
		TableLayout payments = (TableLayout) history.findViewById(ViewIds.history_list);
		// One payment row, marked declined, and one subscription row for the bought product, which
		// can still be cancelled.
		assertEquals(1, payments.getChildCount());
		assertNotNull(Ui.find(payments, "declined"));
		ViewGroup subscriptions = (ViewGroup) history.findViewById(ViewIds.subscriptions_root);
		assertEquals(1, subscriptions.getChildCount());
		assertNotNull(Ui.find(subscriptions, "full_membership_1m"));
		assertEquals(View.VISIBLE, subscriptions.findViewById(ViewIds.button_cancel_subscription).getVisibility());
		// The membership status stays Free because the order was declined.
		assertEquals("Free", ((TextView) history.findViewById(ViewIds.membership_status)).getText().toString());
	}

	@Test
	public void subscriptionIsCancelledWithTheMailedCode() throws Exception {
		MainActivity main = boughtAndLoggedIn();
		String email = app.getPreferencesManager().getLoginData().getEmailOrPhone();
		Fragment step = startCancelling(main);
		// The password step reads its input from a field with the change-password view id.
		type(step, ViewIds.change_password_new_password, "wrong-password");
		// A wrong password leaves the step in place and shows the server's message in a dialog.
		assertTrue(Ui.dialogText().contains("The password is wrong."));
		type(step, ViewIds.change_password_new_password, LoginTest.PASSWORD);
		step = after(main, step);
		assertTrue(step instanceof CSChooseOptionFragment);
		step.getView().findViewById(ViewIds.button_continue).performClick();
		// Continuing with no option checked shows this dialog and stays on the step.
		assertTrue(Ui.dialogText().contains("Please make a choice."));
		choose(step, ViewIds.cancel_billing);
		step = after(main, step);
		assertTrue(step instanceof CSCancelRepeatBillingFragment);
		choose(step, ViewIds.too_expensive);
		step = after(main, step);
		assertTrue(step instanceof CSEmailSecurityCheckFragment);
		// The security check starts with the login email filled in.
		assertEquals(email, ((EditText) step.getView().findViewById(ViewIds.input_email)).getText().toString());
		type(step, ViewIds.input_email, "someone.else@example.com");
		// Another address is refused by the server with a Bad Request message.
		assertTrue(Ui.dialogText().contains("Bad Request"));
		type(step, ViewIds.input_email, email);
		step = after(main, step);
		Screen.show(main, "cancel-code-sent");
		assertTrue(step instanceof CSEmailCancelCodeSentFragment);
		assertNotNull(Ui.find(step.getView(), "We sent a cancel code to " + email + ". Come back here and enter it."));
		// Continuing from the sent-code step closes the flow; the next start goes through the
		// password step again.
		step.getView().findViewById(ViewIds.button_continue).performClick();
		Ui.frames(main);

		// back with the code from the mail: the password step leads to the code
		step = startCancelling(main);
		type(step, ViewIds.change_password_new_password, LoginTest.PASSWORD);
		step = after(main, step);
		// With a code mailed, the password step now leads to entering the code instead of the
		// options.
		assertTrue(step instanceof CSEnterCancelCodeFragment);
		// A code of all zeros is wrong, and the dialog says so.
		type(step, ViewIds.cancel_code, "000000");
		assertTrue(Ui.dialogText().contains("The cancel code is wrong."));
		// The code is read from the server's outbox for this address.
		type(step, ViewIds.cancel_code, mailedCode(email));
		step = after(main, step);
		Screen.show(main, "cancel-complete");
		assertTrue(step instanceof CSEmailCancelCompleteFragment);
	}

	@Test
	public void profileIsHiddenAndShownAgainAndMailsStop() throws Exception {
		MainActivity main = boughtAndLoggedIn();
		Fragment step = chooseOptions(main);
		// The same radio button hides or shows the profile; its label says which.
		RadioButton profile = (RadioButton) step.getView().findViewById(ViewIds.hide_show_profile);
		assertEquals("Hide my profile", profile.getText().toString());
		choose(step, ViewIds.hide_show_profile);
		step = after(main, step);
		assertTrue(step instanceof CSHideProfileFragment);
		// found someone needs the second answer: where
		choose(step, ViewIds.found_someone);
		assertTrue(Ui.dialogText().contains("Please make a choice."));
		assertEquals(View.VISIBLE, step.getView().findViewById(ViewIds.found_group).getVisibility());
		choose(step, ViewIds.on_site);
		step = after(main, step);
		Screen.show(main, "hide-profile");
		assertTrue(step instanceof CSCompleteHideProfileFragment);
		step.getView().findViewById(ViewIds.button_continue).performClick();
		// Each finished step closes the whole flow; closed() waits for that before the next start.
		closed(main);

		step = chooseOptions(main);
		profile = (RadioButton) step.getView().findViewById(ViewIds.hide_show_profile);
		// Once hidden, the option's label turns to showing the profile again, and back after it is
		// shown.
		assertEquals("Show my profile again", profile.getText().toString());
		choose(step, ViewIds.hide_show_profile);
		step = after(main, step);
		assertTrue(step instanceof CSShowProfileFragment);
		step.getView().findViewById(ViewIds.button_continue).performClick();
		closed(main);

		step = chooseOptions(main);
		assertEquals("Hide my profile", ((RadioButton) step.getView().findViewById(ViewIds.hide_show_profile)).getText().toString());
		choose(step, ViewIds.take_off_mail);
		step = after(main, step);
		assertTrue(step instanceof CSTakeOffMailFragment);
		step.getView().findViewById(ViewIds.button_continue).performClick();
		closed(main);
	}

	@Test
	public void memberWithAPhoneNumberCancelsByPhone() throws Exception {
		MainActivity main = boughtAndLoggedIn();
		// A phone number is set on the account before the flow starts, which is what sends the
		// cancel to the phone steps.
		app.getNetworkManager().executeAction(new MsisdnUpdateAction("5550123", LoginTest.PASSWORD));
		Fragment step = chooseOptions(main);
		choose(step, ViewIds.cancel_billing);
		step = after(main, step);
		choose(step, ViewIds.no_enough_matches);
		step = after(main, step);
		assertTrue(step instanceof CSCancelByPhoneDescriptionFragment);
		step.getView().findViewById(ViewIds.button_continue).performClick();
		final Fragment complete = after(main, step);
		assertTrue(complete instanceof CSCancelByPhoneCompleteFragment);
		// The complete step loads the member id asynchronously, so it is polled for.
		final String memberId = "Your member id: " + app.getUserManager().getCurrentUser().getId();
		Ui.waitFor(new Callable<View>() {
			public View call() {
				return Ui.find(complete.getView(), memberId);
			}
		});
		Screen.show(main, "cancel-by-phone");
		// The phone number to call is shown on the same step.
		assertNotNull(Ui.find(complete.getView(), "1 555 0100"));
	}

	/** The cancelling flow opened from the billing history and past its password: the options. */
	private Fragment chooseOptions(MainActivity main) throws Exception {
		// Always passes the password step with the right password and expects the options.
		Fragment step = startCancelling(main);
		type(step, ViewIds.change_password_new_password, LoginTest.PASSWORD);
		step = after(main, step);
		assertTrue(step instanceof CSChooseOptionFragment);
		return step;
	}

	@Test
	public void remarketingBannerOfTheSideMenuShowsForAPaidMemberAndOpensItsLink() throws Exception {
		final MainActivity main = logIn();
		// the side menu's banner asked the server for the menu zone's banner as the screen started
		final View banner = find(main.findViewById(ViewIds.left_menu_list), SideBannerCyclic.class);
		final BannerImageView ad = (BannerImageView) find(banner, BannerImageView.class);
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return ad.getDrawable();
			}
		});
		// A free member does not see the image even once it has loaded.
		assertEquals(View.GONE, ad.getVisibility());

		// a paid member (set here by the test: the store answers unpaid) sees it once the menu has closed
		app.getUserManager().getCurrentUser().setIsPaid(true);
		// Opening, closing and reopening the menu lets the banner read the paid state again; the
		// visibility is checked after the reopen.
		DrawerLayout drawer = (DrawerLayout) main.findViewById(ViewIds.activity_main_root);
		drawer.openDrawer(GravityCompat.START);
		Ui.frames(main);
		drawer.closeDrawer(GravityCompat.START);
		Ui.frames(main);
		drawer.openDrawer(GravityCompat.START);
		Ui.frames(main);
		Screen.show(main, "remarketing-side-menu");
		assertEquals(View.VISIBLE, ad.getVisibility());
		// the device has a browser
		Ui.installLinkViewer(new ComponentName("browser", "browser.Browser"), "http");
		ad.performClick();
		// The click starts the viewer through the application, where the shadow records it.
		Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertTrue(opened.getDataString(), opened.getDataString().endsWith("/pay/membership?via=menu"));
	}

	@Test
	public void liveCamsOpenTheServersPageWithTheSessionsToken() throws Exception {
		final MainActivity main = logIn();
		LiveCamsFragment cams = Ui.openScreen(main, StringResourceIds.navigation_live_cams, LiveCamsFragment.class);
		Screen.show(main, "live-cams");
		ShadowWebView web = Shadows.shadowOf((WebView) cams.getView().findViewById(ViewIds.web_view));
		// The page loads the server's live cam address with the session's access token as a bearer
		// header.
		assertEquals(System.getProperty("ralreren.test.server") + "/livecam/", web.getLastLoadedUrl());
		assertEquals("Bearer " + app.getNetworkManager().getSession().getAccessToken(),
				web.getLastAdditionalHttpHeaders().get("Authorization"));
	}

	/** A logged-in member whose Play purchase the server has answered. */
	private MainActivity boughtAndLoggedIn() throws Exception {
		MainActivity main = logIn();
		// The purchase listener is registered before buying, so the reply cannot be missed, and
		// removed once it came.
		Replies replies = new Replies();
		app.getNetworkManager().registerServerAction(replies, SendPurchaseOrderAction.class);
		buy(main, "GPA.1");
		Ui.waitFor(replies.orderSent());
		app.getNetworkManager().unregisterAllServerActions(replies);
		return main;
	}

	/** Settings, then its billing history item, once the history is there. */
	private View openBillingHistory(final MainActivity main) throws Exception {
		// Settings opens, then its billing history item; the history is awaited until its info
		// view is visible.
		SettingsTest.openSettings(main);
		final View history = SettingsTest.openItem(main, SettingsItem.BILLING_HISTORY);
		return Ui.waitFor(new Callable<View>() {
			public View call() {
				return history.findViewById(ViewIds.info_root).getVisibility() == View.VISIBLE ? history : null;
			}
		});
	}

	/** The billing history's cancel button tapped: the password step. */
	private Fragment startCancelling(MainActivity main) throws Exception {
		View history = openBillingHistory(main);
		// The history's cancel button opens the flow at the password step.
		history.findViewById(ViewIds.button_cancel_subscription).performClick();
		Ui.frames(main);
		Fragment step = step(main);
		assertTrue(step instanceof CSEnterPasswordFragment);
		return step;
	}

	/** The cancelling step on the screen. */
	private static Fragment step(MainActivity main) {
		// The content fragment holds the history in its settings container, the history holds the
		// flow by its tag, and the flow holds the current step in its container.
		Fragment history = main.getCurrentContentFragment().getChildFragmentManager().findFragmentById(ViewIds.settings_list_container);
		Fragment flow = history.getChildFragmentManager().findFragmentByTag(CancelSubscriptionFragment.TAG);
		// Null when the flow is not added, which closed() waits for.
		return flow == null ? null : flow.getChildFragmentManager().findFragmentById(ViewIds.fragment_container);
	}

	/** Types into the step's field and taps its continue button. */
	private static void type(Fragment step, int field, String text) {
		((EditText) step.getView().findViewById(field)).setText(text);
		// Continue is tapped at once; the step's check or the server's answer shows up later.
		step.getView().findViewById(ViewIds.button_continue).performClick();
	}

	private static void choose(Fragment step, int option) {
		((RadioButton) step.getView().findViewById(option)).setChecked(true);
		// Checks the option directly, then taps continue.
		step.getView().findViewById(ViewIds.button_continue).performClick();
	}

	/** The step that follows the given one, once the server has answered. */
	private static Fragment after(final MainActivity main, final Fragment step) throws Exception {
		// A new step is a different fragment instance, so the poll compares identity with the old
		// one.
		return Ui.waitFor(new Callable<Fragment>() {
			public Fragment call() {
				Fragment now = step(main);
				return now != step ? now : null;
			}
		});
	}

	/** Waits until the cancelling flow has closed. */
	private static void closed(final MainActivity main) throws Exception {
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return step(main) == null ? main : null;
			}
		});
	}

	/** The code in the last mail that the server would have sent to the address. */
	private static String mailedCode(String email) throws Exception {
		// The outbox query takes the address URL-encoded in UTF-8.
		URL outbox = new URL(System.getProperty("ralreren.test.server") + "/outbox?to=" + URLEncoder.encode(email, "UTF-8"));
		// The \A delimiter makes the scanner's single token the whole reply.
		Scanner in = new Scanner(outbox.openStream(), "UTF-8").useDelimiter("\\A");
		Matcher code = Pattern.compile("\"code\":\"(\\d+)\"").matcher(in.next());
		in.close();
		String last = null;
		while (code.find()) last = code.group(1);
		return last;
	}

	/** The store's answer to a bought subscription, as the buy screen hands it back (request 99). */
	private static Intent purchase(String orderId) {
		Intent data = new Intent();
		// A response code of 0 with the purchase data and a signature, in the extras the buy
		// screen returns.
		data.putExtra("RESPONSE_CODE", 0);
		data.putExtra("INAPP_PURCHASE_DATA", "{\"orderId\":\"" + orderId + "\",\"packageName\":\"com.ralreren\","
				+ "\"productId\":\"full_membership_1m\",\"purchaseTime\":1765900000000,\"purchaseState\":0,\"purchaseToken\":\"t\"}");
		data.putExtra("INAPP_DATA_SIGNATURE", "signature");
		return data;
	}

	private void buy(MainActivity main, String orderId) {
		// onActivityResult is called reflectively with RESULT_OK and request code 99, as the buy
		// screen's result would arrive.
		ReflectionHelpers.callInstanceMethod(main, "onActivityResult", ClassParameter.from(int.class, 99),
				ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, purchase(orderId)));
	}

	/** The server's replies that the tests wait for. */
	public static class Replies {
		/**
		 * Null until the server answers an order; the last reply wins.
		 */
		SendPurchaseOrderAction order;

		/**
		 * The network manager calls this for each registered SendPurchaseOrderAction reply.
		 */
		public void onServerAction(SendPurchaseOrderAction action) {
			order = action;
		}

		/**
		 * The callable returns null until a reply has come, so Ui.waitFor waits for it.
		 */
		Callable<SendPurchaseOrderAction> orderSent() {
			return new Callable<SendPurchaseOrderAction>() {
				public SendPurchaseOrderAction call() {
					return order;
				}
			};
		}
	}

	/** The payment page that the screen shows, once it has loaded its address. */
	private PaymentFragmentWeb openedPage(final MainActivity main) throws Exception {
		return Ui.waitFor(new Callable<PaymentFragmentWeb>() {
			public PaymentFragmentWeb call() {
				// Null while another screen is current or the page has loaded nothing.
				if (!(main.getCurrentContentFragment() instanceof PaymentFragmentWeb)) return null;
				PaymentFragmentWeb page = (PaymentFragmentWeb) main.getCurrentContentFragment();
				return loadedUrl(page) != null ? page : null;
			}
		});
	}

	private static String loadedUrl(PaymentFragmentWeb page) {
		// The shadow keeps the last address the web view loaded; null until a load.
		return Shadows.shadowOf((WebView) page.getView().findViewById(ViewIds.payment_web_view)).getLastLoadedUrl();
	}

	/**
	 * Depth-first, children in order, the view itself first: the first view of the type wins, null
	 * if none.
	 */
	private static View find(View view, Class<?> type) {
		if (type.isInstance(view)) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Counts the payment zone requests that the app sends. */
	public static class ZoneRequests {
		int count;

		/**
		 * Counts every zone request event posted after registration.
		 */
		public void onEvent(PaymentZoneRequestedEvent event) {
			count++;
		}
	}
}
