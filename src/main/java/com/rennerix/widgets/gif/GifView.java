/*
 * Plays GIFs in an ImageView. setGifImage records the source and reads its bytes on a new thread,
 * then posts them to the main thread. There show sets the first frame as a bitmap and, if Movie
 * decodes the bytes with a positive duration, keeps the Movie. onDraw then plays it by
 * invalidating itself on each frame. The source field drops an older load that finishes after a
 * newer call, and setImageBitmap from outside stops the Movie.
 */
package com.rennerix.widgets.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * ImageView that also plays GIFs. setGifImage loads the GIF (a file path, a file:// or content://
 * URI, or an http(s) URL) off the main thread, shows its first frame and then plays it. Other
 * images are set the ImageView way (the image loader displays into it).
 */
public class GifView extends ImageView {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private GifImageType imageType = GifImageType.SYNC_DECODER;
	private Movie movie;
	private long movieStart;
	/** The source being loaded; a newer setGifImage call makes an older load's result stale. */
	private String source;

	public GifView(Context context) {
		super(context);
	}

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setGifImageType(GifImageType type) {
		if (type != null) {
			imageType = type;
		}
	}

	public void setGifImage(final String path) {
		source = path;
		// The old GIF stops at once; only WAIT_FINISH also blanks the image until the new one
		// arrives.
		movie = null;
		if (imageType == GifImageType.WAIT_FINISH) {
			setImageDrawable(null);
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				byte[] data = null;
				try {
					// A failed read leaves data null, and the posted step then shows nothing.
					data = readAll(path);
				} catch (IOException e) {
				}
				final byte[] bytes = data;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// Runs on the main thread, so comparing with source sees the latest
						// setGifImage call; a result for an older path is dropped.
						if (path != null && path.equals(source) && bytes != null) {
							show(bytes);
						}
					}
				});
			}
		}).start();
	}

	private void show(byte[] bytes) {
		Bitmap cover = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		if (cover != null) {
			// The cover is set before movie is stored, because the overridden setImageBitmap
			// clears movie.
			setImageBitmap(cover);
		}
		Movie decoded = null;
		try {
			decoded = Movie.decodeByteArray(bytes, 0, bytes.length);
		} catch (Throwable t) {
			// No decoder for animation here: the first frame stays.
		}
		if (decoded != null && decoded.duration() > 0) {
			movie = decoded;
			// Zero marks the clock as not started; the first draw sets it, so play starts at frame
			// 0.
			movieStart = 0;
			invalidate();
		}
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		// Anything set from outside replaces a playing GIF.
		movie = null;
		super.setImageBitmap(bm);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Movie current = movie;
		if (current == null) {
			super.onDraw(canvas);
			return;
		}
		long now = SystemClock.uptimeMillis();
		// A start time of zero means this is the first frame drawn for this Movie.
		if (movieStart == 0) {
			movieStart = now;
		}
		// Wraps elapsed time into one loop: with a 1000 ms duration, 2500 ms after the start shows
		// the frame at 500 ms.
		current.setTime((int) ((now - movieStart) % current.duration()));
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		// Fits the whole frame, centred. A 200x100 GIF in 400x400 of content space gives scale
		// min(2, 4) = 2, so it is drawn 400x200 with a 100 px offset from the top.
		float scale = Math.min((float) width / current.width(), (float) height / current.height());
		canvas.save();
		canvas.translate(getPaddingLeft() + (width - current.width() * scale) / 2f,
				getPaddingTop() + (height - current.height() * scale) / 2f);
		canvas.scale(scale, scale);
		current.draw(canvas, 0, 0);
		canvas.restore();
		// Asks for the next draw at once, which keeps the animation running while a Movie is set.
		invalidate();
	}

	private byte[] readAll(String path) throws IOException {
		if (path == null) {
			return null;
		}
		InputStream in;
		HttpURLConnection connection = null;
		if (path.startsWith("http://") || path.startsWith("https://")) {
			connection = (HttpURLConnection) new URL(path).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			in = connection.getInputStream();
		} else if (path.startsWith("content://") || path.startsWith("file://")) {
			in = getContext().getContentResolver().openInputStream(Uri.parse(path));
		} else {
			in = new FileInputStream(path);
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			// Copies until read reports end of stream.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			// Runs on success and on failure, so the stream is closed and any connection is
			// released either way.
			in.close();
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
