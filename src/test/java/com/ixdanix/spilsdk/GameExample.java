/*
 * Plays one run of a game against the SDK under Robolectric and prints what happens instead of
 * asserting it. It starts a local event server, fills the store's catalogue and registers the
 * game's IAP callbacks. It then stores a subdomain, sets up billing, sends four purchase events
 * and prints the requests the server received. Last, it feeds two validation answers to the
 * callbacks. Billing must be set up before the purchases, so that they can be given local prices.
 */
package com.ixdanix.spilsdk;

import android.app.Activity;
import android.content.Context;

import com.ixdanix.spilsdk.models.config.Spil;
import com.ixdanix.spilsdk.utils.IAP.IAPUtil;
import com.ixdanix.spilsdk.utils.IAP.google.IabHelper;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.ixdanix.spilsdk.utils.IAP.IAPUtilTest.purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example: plays a game that uses the SDK and prints what the SDK did. Run it with
 * mvn -B test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	@Test
	public void playTheGame() throws Exception {
		// The game's event server, at the address in the example game's defaultGameConfig.json.
		MockWebServer eventServer = new MockWebServer();
		eventServer.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				return new MockResponse().setBody("{\"ok\":true}");
			}
		});
		// The loopback host and this port must match the event server address the SDK reads from
		// its config, or no event arrives.
		eventServer.start(InetAddress.getByName("127.0.0.1"), 38127);

		// The store's catalogue.
		IabHelper.addProduct("gems_100", "US$ 1,234.56", "USD");
		// The catalogue is static, so these products stay for the rest of the run.
		IabHelper.addProduct("coins_500", "0,99 €", "EUR");

		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		SpilSdk sdk = SpilSdk.getInstance(game);
		sdk.setIapCallbacks(new IAPCallbacks() {
			public void iapValid(String items) {
				System.out.println("game's iapValid got: " + items);
			}

			public void iapInvalid(String reason) {
				System.out.println("game's iapInvalid got: " + reason);
			}
		});

		// With a context, the subdomain is also written to the app's storage; SpilTest expects
		// "games." there.
		new Spil().setSubDomain(game, "games");
		System.out.println("storage holds: "
				+ game.getSharedPreferences(game.getPackageName(), Context.MODE_PRIVATE).getAll());

		IAPUtil.initIAP(game);
		System.out.println("billing helper made: " + (IAPUtil.mHelper != null));

		// In IAPUtilTest a missing token is taken from a transaction id like order-3 but not from
		// one like GPA.4. The second and third calls differ only in that id.
		IAPUtil.processIAPPurchaseEvent(game, purchase("gems_100", "order-1", "token-1"), "gems_100");
		IAPUtil.processIAPPurchaseEvent(game, purchase("coins_500", "order-2", null), "coins_500");
		IAPUtil.processIAPPurchaseEvent(game, purchase("coins_500", "GPA.3", null), "coins_500");
		// Repeats the first call's transaction id and token, which IAPUtilTest expects to be
		// renamed iapPurchasedDuplicate.
		IAPUtil.processIAPPurchaseEvent(game, purchase("gems_100", "order-1", "token-1"), "gems_100");
		for (int i = 0; i < 4; i++) {
			// Waits at most 10 seconds and gets null when nothing came, so the loop prints
			// "nothing" instead of hanging.
			RecordedRequest request = eventServer.takeRequest(10, TimeUnit.SECONDS);
			System.out.println("event server received: " + (request == null ? "nothing" : request.getBody().readUtf8()));
		}

		// IAPUtilTest expects the items array's JSON text to reach iapValid and the reason to
		// reach iapInvalid.
		IAPUtil.processValidateIAP(game, "{\"valid\":true,\"items\":[{\"id\":\"gems_100\",\"amount\":100}]}");
		IAPUtil.processValidateIAP(game, "{\"valid\":false,\"reason\":\"receipt already used\"}");
		eventServer.shutdown();
	}
}
