/*
 * Checks that Spil stores a subdomain override in the app's preferences only when it is given a
 * context, and that its lookups pick the exact English locale and the named permission.
 */
package com.ixdanix.spilsdk.models.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpilTest {

	@Test
	public void setSubDomainKeepsTheOverrideInTheAppsStorage() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
		Spil spil = new Spil();

		// Without a context, the value is set but nothing is written to storage.
		spil.setSubDomain("other");
		assertFalse(prefs.contains("spilSubdomain"));
		assertFalse(prefs.contains("spilSubdomainOverride"));

		spil.setSubDomain(activity, "games");
		assertTrue(prefs.getBoolean("spilSubdomainOverride", false));
		// The stored subdomain gets a trailing dot: "games" becomes "games.".
		assertEquals("games.", prefs.getString("spilSubdomain", null));
		assertEquals("games.", spil.getSubDomain());

		spil.setSubDomain(activity, "");
		// An empty subdomain is stored as it is, with no dot added.
		assertEquals("", prefs.getString("spilSubdomain", null));
	}

	@Test
	public void lookUpsChooseExactlyEnglishAndTheNamedPermission() {
		// The dialog settings list en_US before en, and STORAGE lists en_GB before en. An exact
		// match therefore fails unless only "en" is chosen.
		Spil spil = new Gson().fromJson("{\"permissionDialogSettings\":["
				+ "{\"locale\":\"en_US\",\"settings\":\"us\"},{\"locale\":\"en\",\"settings\":\"en\"}],"
				+ "\"permissions\":[{\"permission\":\"CAMERA\",\"permissionRationales\":[{\"locale\":\"nl\"}]},"
				+ "{\"permission\":\"STORAGE\",\"permissionRationales\":[{\"locale\":\"en_GB\"},"
				+ "{\"locale\":\"en\",\"rationale\":\"files\"}]}]}", Spil.class);

		assertEquals("en", spil.getDefaultPermissionDialogSettings().getSettings());
		Permission storage = spil.getPermission("STORAGE");
		// Same object as the second entry of the list, not a copy.
		assertSame(spil.getPermissions().get(1), storage);
		assertEquals("files", storage.getDefaultEnglishRationale().getRationale());
		assertNull(spil.getPermission("LOCATION"));
		// CAMERA has only a Dutch rationale, so no English default is found.
		assertNull(spil.getPermission("CAMERA").getDefaultEnglishRationale());
		// A Spil with no dialog settings answers null.
		assertNull(new Spil().getDefaultPermissionDialogSettings());
	}
}
