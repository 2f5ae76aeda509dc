package com.ixdanix.spilsdk.config.spil;

import android.content.Context;

import com.google.gson.Gson;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * 
 * This class holds the game's configuration, read from defaultGameConfig.json in the app's
 * assets, one instance per app.
 *
 */
public class SpilConfigManager {
	private static SpilConfigManager instance;

	private final Context context;
	private GameConfig config = new GameConfig();

	private SpilConfigManager(final Context context) {
		this.context = context;
		try (Reader reader = new InputStreamReader(context.getAssets().open("defaultGameConfig.json"), StandardCharsets.UTF_8)) {
			final GameConfig read = new Gson().fromJson(reader, GameConfig.class);
			if (read != null) {
				config = read;
			}
		} catch (IOException e) {
			LoggingUtil.e("Could not read defaultGameConfig.json from the assets: " + e);
		}
	}

	public static synchronized SpilConfigManager getInstance(final Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new SpilConfigManager(context.getApplicationContext());
		}
		return instance;
	}

	public GoogleServices getGoogleServices() {
		return config.googleServices;
	}

	/**
	 * The address that events are sent to, or null when the config has none.
	 */
	public String getEventServerUrl() {
		return config.eventServerUrl;
	}

	/**
	 * The keys of defaultGameConfig.json.
	 */
	private static class GameConfig {
		private String eventServerUrl;
		private GoogleServices googleServices = new GoogleServices();
	}

	/**
	 * The Google Play settings of the game.
	 */
	public static class GoogleServices {
		private String googleIAPKey;

		public String getIAPKey() {
			return googleIAPKey;
		}
	}
}
