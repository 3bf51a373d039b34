package com.quanolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.widget.ListView;

import com.db.DBDailyCardsInfo;
import com.sun.net.httpserver.HttpServer;
import com.torvavel.pedia.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

public class DownloadAppsInfoTest extends AppTest {

	HttpServer server;
	int requests;

	/** Serves stubs/apps-info at the address the app is set to. */
	void serve() throws Exception {
		URL list = new URL(app.getString(com.renleto.dickens.daily.R.string.apps_info_url));
		server = HttpServer.create(new InetSocketAddress(list.getHost(), list.getPort()), 0);
		server.createContext("/", exchange -> {
			requests++;
			byte[] body = Files.readAllBytes(Paths.get("stubs/apps-info", exchange.getRequestURI().getPath()));
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		if (server != null)
			server.stop(0);
	}

	/** Runs the service that the daily screen's start asked for, until it stops itself. */
	void runStartedService() throws Exception {
		DownloadAppsInfo service = Robolectric
				.buildService(DownloadAppsInfo.class, shadowOf(app).getNextStartedService()).create()
				.startCommand(0, 1).get();
		for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++)
			Thread.sleep(50);
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void storesServedAppsAndMenuListsThemLeavingThisAppOut() throws Exception {
		serve();
		DailyActivity daily = openDaily();
		runStartedService();

		SlideMenuTest.tapMenu(daily);
		ListView cards = (ListView) daily.findViewById(R.id.cardsList_view);
		assertTrue(cards.isShown());
		assertEquals(2, cards.getAdapter().getCount());
		assertEquals(Arrays.asList("Mark Twain Daily", "Leo Tolstoy Daily"), app.mCardsAppsName);
		assertEquals(Arrays.asList("com.renleto.twain.daily", "com.renleto.tolstoy.daily"), app.mCardsPackageName);
		for (Bitmap icon : app.mCardsAppsIcon)
			assertNotNull(icon);
	}

	@Test
	public void serverDownStoresNothingAndStoredAppsAreNotDownloadedAgain() throws Exception {
		DailyActivity daily = openDaily();
		runStartedService();
		assertEquals(0, DBDailyCardsInfo.getInstance(app).total_record);
		SlideMenuTest.tapMenu(daily);
		assertFalse(daily.findViewById(R.id.cardsList_view).isShown());

		serve();
		DBDailyCardsInfo.getInstance(app).addEntry("Mark Twain Daily|com.renleto.twain.daily",
				Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		daily = openDaily();
		runStartedService();
		assertEquals(0, requests);
		assertEquals(Arrays.asList("Mark Twain Daily"), app.mCardsAppsName);
	}
}
