package com.misavio.lovecalculator.json;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.misavio.lovecalculator.Home;

import java.util.ArrayList;

/**
 * The app hub: lists the apps of Home.chartList, chart by chart, and opens the store page of the
 * one tapped. Opened by Home's App Hub button (Home.fromAppHub true) and by Home's Back (false).
 */
public class MainActivity extends Activity {

	ArrayList<AppItem> apps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		apps = new ArrayList<AppItem>();
		ArrayList<String> names = new ArrayList<String>();
		for (AppChart chart : Home.chartList) {
			for (AppItem app : chart.getItems()) {
				apps.add(app);
				names.add(app.getName());
			}
		}
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String
						.format("market://details?id=%1$s", apps.get(position).getPackageName())));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});
		setContentView(list);
	}

	@Override
	public void onBackPressed() {
		// From the App Hub button Back returns to Home; from Home's own Back it closes the app.
		if (Home.fromAppHub) {
			finish();
		} else {
			finishAffinity();
		}
	}
}
