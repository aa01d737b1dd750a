package com.misavio.lovecalculator.json;

import java.util.ArrayList;

/**
 * A named chart of the feed and its apps.
 */
public class AppChart {

	private String name;
	private ArrayList<AppItem> items;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<AppItem> getItems() {
		return items;
	}

	public void setItems(ArrayList<AppItem> items) {
		this.items = items;
	}
}
