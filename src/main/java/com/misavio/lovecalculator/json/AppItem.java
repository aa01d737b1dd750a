/*
 * Holds one app entry of the chart feed as plain fields. Every field has a setter, but only name,
 * image and packageName can be read back. MainActivity's hub list shows the name and builds its
 * store link from packageName. Fields that are never set keep Java defaults: null for the strings,
 * false for web and 0 for order.
 */
package com.misavio.lovecalculator.json;

/**
 * One app of the chart feed, as Home.parseApp reads it.
 */
public class AppItem {

	/**
	 * name is both shown in the hub list and exposed through getName; the rest of this line's
	 * strings can only be written.
	 */
	private String name, banner, category, app, desc, downloads, id, image;
	private boolean web;
	private int order;
	private String packageName, rating, trackingUrl, url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setApp(String app) {
		this.app = app;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDownloads(String downloads) {
		this.downloads = downloads;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setWeb(boolean web) {
		this.web = web;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public void setTrackingUrl(String trackingUrl) {
		this.trackingUrl = trackingUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
