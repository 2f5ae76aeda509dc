/*
 * Tests IAPUtil under Robolectric, with a local server that records the events the SDK sends. Each
 * test starts from a fresh server and with no billing helper. One test checks that billing is set
 * up only when a key is configured. Others check that purchase events get local prices and tokens,
 * that missing tokens and repeats are renamed, and that validation answers reach the game's
 * callbacks.
 */
package com.ixdanix.spilsdk.utils.IAP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdanix.spilsdk.IAPCallbacks;
import com.ixdanix.spilsdk.SpilSdk;
import com.ixdanix.spilsdk.events.Event;
import com.ixdanix.spilsdk.utils.IAP.google.IabHelper;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class IAPUtilTest {
	/** The event server's stand-in, at the address of the example game's config. */
	private final MockWebServer server = new MockWebServer();
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				return new MockResponse().setBody("{}");
			}
		});
		// Same address as the configured event server, so the SDK's posts land here.
		server.start(InetAddress.getByName("127.0.0.1"), 38127);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The helper is static, so it is cleared to keep one test's setup from reaching the next.
		IAPUtil.mHelper = null;
	}

	@After
	public void tearDown() throws Exception {
		// Frees the fixed port for the next test's server.
		server.shutdown();
	}

	/**
	 * Waits up to 10 seconds for the next request, fails the test if none came, and parses its
	 * body as a JSON object.
	 */
	private JsonObject received() throws InterruptedException {
		RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
		assertNotNull("the event server received nothing", request);
		return JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
	}

	/** An iapPurchased event as a game sends it; a null token is left out. */
	public static Event purchase(String sku, String transactionId, String token) {
		Event event = new Event();
		event.setName("iapPurchased");
		event.addCustomData("skuId", sku);
		event.addCustomData("transactionId", transactionId);
		// A null token is left out, while "" is added as a key; the tests treat both as missing.
		if (token != null) {
			event.addCustomData("token", token);
		}
		return event;
	}

	/**
	 * Looks for a log line under the SDK's tag at this level whose message contains part.
	 */
	private static boolean logged(int level, String part) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpilSDK")) {
			if (item.type == level && item.msg.contains(part)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void initIAPMakesTheHelperOnlyWithAKey() {
		IAPUtil.initIAP(activity);
		assertNotNull(IAPUtil.mHelper);
		assertTrue(logged(Log.DEBUG, "In-app Billing is fully set up"));

		IAPUtil.mHelper = null;
		// This context's assets come from the system, so defaultGameConfig.json can't be opened
		// and no IAP key is set. Because getApplicationContext returns the wrapper itself, the
		// config singleton sees a new context and reads its config again.
		Context noConfig = new ContextWrapper(activity) {
			@Override
			public AssetManager getAssets() {
				return Resources.getSystem().getAssets();
			}

			@Override
			public Context getApplicationContext() {
				return this;
			}
		};
		IAPUtil.initIAP(noConfig);
		assertNull(IAPUtil.mHelper);
		assertTrue(logged(Log.ERROR, "fill in the googleIAPKey"));
	}

	@Test
	public void purchaseEventsGetTheLocalPriceAndAToken() throws Exception {
		IAPUtil.initIAP(activity);
		// The price text "US$ 1,234.56" is expected to arrive as localPrice "1,234.56", with "USD"
		// as the currency.
		IabHelper.addProduct("gems", "US$ 1,234.56", "USD");
		IabHelper.addProduct("coins", "€0,99", "EUR");
		IabHelper.addProduct("lives", "£2", "GBP");
		IabHelper.addOwnedPurchase("coins", "owned-token");

		IAPUtil.processIAPPurchaseEvent(activity, purchase("gems", "GPA.1", "own-token"), "gems");
		JsonObject gems = received();
		assertEquals("iapPurchased", gems.get("name").getAsString());
		JsonObject data = gems.getAsJsonObject("data");
		assertEquals("1,234.56", data.get("localPrice").getAsString());
		assertEquals("USD", data.get("localCurrency").getAsString());
		// A token the game gives is sent unchanged.
		assertEquals("own-token", data.get("token").getAsString());
		assertEquals("gems", data.get("skuId").getAsString());

		IAPUtil.processIAPPurchaseEvent(activity, purchase("coins", "GPA.2", ""), "coins");
		// An empty token is replaced by the token of the purchase the user owns for that SKU.
		assertEquals("owned-token", received().getAsJsonObject("data").get("token").getAsString());

		IAPUtil.processIAPPurchaseEvent(activity, purchase("lives", "order-3", null), "lives");
		// With no owned purchase and no token, the transaction id order-3 is sent as the token.
		assertEquals("order-3", received().getAsJsonObject("data").get("token").getAsString());

		IabHelper.addProduct("shield", "$5", "USD");
		IAPUtil.processIAPPurchaseEvent(activity, purchase("shield", "GPA.4", null), "shield");
		JsonObject shield = received();
		// A transaction id like GPA.4 is not used as a token, so the event is renamed and carries
		// no token key.
		assertEquals("iapPurchasedNoToken", shield.get("name").getAsString());
		assertFalse(shield.getAsJsonObject("data").has("token"));
	}

	@Test
	public void missingTokensAndDuplicatesAreRenamed() throws Exception {
		// No helper was set up here, so the events get no local price.
		IAPUtil.processIAPPurchaseEvent(activity, purchase("gems", "order-1", null), "gems");
		assertEquals("iapPurchasedNoToken", received().get("name").getAsString());
		IAPUtil.processIAPPurchaseEvent(activity, purchase("gems", "order-2", ""), "gems");
		assertEquals("iapPurchasedNoToken", received().get("name").getAsString());

		IAPUtil.processIAPPurchaseEvent(activity, purchase("gems", "order-3", "t3"), "gems");
		JsonObject first = received();
		assertEquals("iapPurchased", first.get("name").getAsString());
		assertFalse(first.getAsJsonObject("data").has("localPrice"));
		IAPUtil.processIAPPurchaseEvent(activity, purchase("gems", "order-3", "t4"), "gems");
		// The same transaction id with a new token is not renamed.
		assertEquals("iapPurchased", received().get("name").getAsString());
		IAPUtil.processIAPPurchaseEvent(activity, purchase("gems", "order-3", "t3"), "gems");
		// An earlier transaction id sent again with an earlier token is renamed.
		assertEquals("iapPurchasedDuplicate", received().get("name").getAsString());
	}

	@Test
	public void validationAnswersReachTheGamesCallbacks() {
		final List<String> calls = new ArrayList<String>();
		// Registered on the SDK singleton, which is where processValidateIAP is expected to find
		// the callbacks.
		SpilSdk.getInstance(activity).setIapCallbacks(new IAPCallbacks() {
			public void iapValid(String items) {
				calls.add("valid " + items);
			}

			public void iapInvalid(String reason) {
				calls.add("invalid " + reason);
			}
		});

		IAPUtil.processValidateIAP(activity, "{\"valid\":true,\"items\":[{\"id\":1}]}");
		IAPUtil.processValidateIAP(activity, "{\"valid\":false,\"reason\":\"x\"}");
		// Text that is not JSON reaches neither callback, so only two calls are recorded.
		IAPUtil.processValidateIAP(activity, "not json");

		assertEquals(2, calls.size());
		assertEquals("valid [{\"id\":1}]", calls.get(0));
		assertEquals("invalid x", calls.get(1));
	}
}
