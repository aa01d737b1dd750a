package com.a.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Stand-in for the image loader that Home calls as r.a(context).a(url).a(imageView): it hands on
 * to Picasso 2.5.2 (Picasso.with(context).load(url).into(imageView)).
 */
public class r {

	private final Picasso picasso;
	private RequestCreator request;

	private r(Picasso picasso) {
		this.picasso = picasso;
	}

	public static r a(Context context) {
		return new r(Picasso.with(context));
	}

	public r a(String url) {
		request = picasso.load(url);
		return this;
	}

	public void a(ImageView view) {
		request.into(view);
	}
}
