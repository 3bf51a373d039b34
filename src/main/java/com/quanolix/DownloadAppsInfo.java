package com.quanolix;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.util.Log;

import com.db.DBDailyCardsInfo;
import com.renleto.dickens.daily.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

/**
 * Reads the stored daily cards apps and, while there are none, downloads their list (one
 * "App Name|package.name|icon" a line, the icon's address relative to the list's) and stores it.
 */
public class DownloadAppsInfo extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new Thread(new Runnable() {
			public void run() {
				DBDailyCardsInfo dbDailyCardsInfo = DBDailyCardsInfo.getInstance(DownloadAppsInfo.this);
				dbDailyCardsInfo.readDataBase();
				if (dbDailyCardsInfo.total_record == 0) {
					// Everything is fetched before anything is stored, so a failed download
					// stores nothing and is tried again at the next start.
					ArrayList<String> names = new ArrayList<String>();
					ArrayList<Bitmap> icons = new ArrayList<Bitmap>();
					try {
						URL listUrl = new URL(getString(R.string.apps_info_url));
						BufferedReader reader = new BufferedReader(new InputStreamReader(
								listUrl.openStream(), "UTF-8"));
						String line;
						while ((line = reader.readLine()) != null) {
							String[] app = line.split("\\|");
							if (app.length < 3)
								continue;
							InputStream icon = new URL(listUrl, app[2].trim()).openStream();
							icons.add(BitmapFactory.decodeStream(icon));
							icon.close();
							names.add(app[0].trim() + "|" + app[1].trim());
						}
						reader.close();
						for (int i = 0; i < names.size(); i++)
							dbDailyCardsInfo.addEntry(names.get(i), icons.get(i));
						dbDailyCardsInfo.readDataBase();
					} catch (Exception e) {
						Log.e("DownloadAppsInfo", "Exception download: " + e);
					}
				}
				stopSelf();
			}
		}).start();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
