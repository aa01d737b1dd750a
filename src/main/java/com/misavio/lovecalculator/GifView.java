/*
 * Plays an animated GIF resource as a looping animation. The resource is picked by display width,
 * decoded once into a Movie during construction, and its stream is closed right away. Each onDraw
 * sets the frame from the time elapsed since the first draw, draws it near the centre with fixed
 * offsets for the same width tier, and then invalidates the view so that drawing continues.
 */
package com.misavio.lovecalculator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class GifView extends View {

	private Movie movie;
	private InputStream movieStream;
	private int movieWidth, movieHeight;
	private long movieDuration;
	private long startTime;

	// Constructor
	public GifView(Context context) {
		super(context);
		initMovie(context);
	}

	public GifView(Context context, AttributeSet attr) {
		super(context, attr);
		initMovie(context);
	}

	public GifView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		initMovie(context);
	}
	/**
	 * Set from the display metrics in initMovie and read by both onMeasure and onDraw. The tier
	 * thresholds in initMovie and onDraw must stay identical so that each resource gets its
	 * matching offsets.
	 */
	int screenWidth,screenHeight;
	// initialize needs for the movie object
	private void initMovie(Context context) {

		setFocusable(true);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// The comparisons are strict: 600 px picks the first tier, 500 the second, 400 the third,
		// and exactly 380 falls through to the last.
		if(screenWidth > 540)
		{
			movieStream = context.getResources().openRawResource(R.drawable.lovemeterc);
		}
		else if(screenWidth > 460)
		{
			movieStream = context.getResources().openRawResource(R.drawable.lovemeterb);
		}
		else if(screenWidth > 380)
		{
			movieStream = context.getResources().openRawResource(R.drawable.lovemetera);
		}
		else
		{
			movieStream = context.getResources().openRawResource(R.drawable.lovemeter);
		}
		
		// decodeStream reads the stream, so it is closed straight after. A failed close is
		// ignored.
		movie = Movie.decodeStream(movieStream);
		try {
			movieStream.close();
		} catch (IOException e) {
		}
		movieWidth = movie.width();
		movieHeight = movie.height();
		movieDuration = movie.duration();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Takes the full display size whatever the parent offers, so the centring arithmetic in
		// onDraw works in the view's own coordinates.
		setMeasuredDimension(screenWidth, screenHeight);

	}


	public int getMovieWidth() {
		return movieWidth;
	}


	public int getMovieHeight() {
		return movieHeight;
	}


	public long getMovieDuration() {
		return movieDuration;
	}

	@Override
	protected void onDraw(Canvas canvas) {


		long now = SystemClock.uptimeMillis();

		// init first time
		if (startTime == 0) {
			startTime = now;
		}

		// play movie
		if (movie != null) {

			int duration = movie.duration();
			// A zero duration would make the modulo below divide by zero, so one second is used
			// instead.
			if (duration == 0) {
				duration = 1000;
			}

			// Wraps the elapsed time into the clip length. For example, 2500 ms elapsed with a
			// 1000 ms duration gives frame time 500.
			int relTime = (int)((now - startTime) % duration);

			movie.setTime(relTime);


			// On a 720×1280 display, the first tier draws at (360-250, 640-375) = (110, 265).
			if(screenWidth > 540)
			{
				movie.draw(canvas, screenWidth/2 - 250, screenHeight/2 - 375);
			}
			else if(screenWidth > 460)
			{
				movie.draw(canvas, screenWidth/2 - 210, screenHeight/2 - 315);
			}
			else if(screenWidth > 380)
			{
				movie.draw(canvas, screenWidth/2 - 170, screenHeight/2 - 250);
			}
			else
			{
				movie.draw(canvas, screenWidth/2 - 120, screenHeight/2 - 180);
			}
			// Schedules the next onDraw. Without it, the movie would stay on one frame.
			invalidate();

		}
	}
}
