/*
 * Opens the Uri through the content resolver and decodes it into a Drawable, with the Uri text as
 * the source name.
 */
package com.elmetia.ball;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Turns a picked image into the ball's background.
 */
public class BallBackGround {
	private final Context context;

	public BallBackGround(Context context) {
		this.context = context;
	}

	/** Reads the image behind the Uri; null when it can't be read. */
	public Drawable SelectBackGround(Uri uri) {
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			try {
				// The finally closes the stream whether decoding succeeds or not. An IOException
				// from opening, reading or closing is printed and becomes null, and a stream that
				// doesn't decode as an image also gives null.
				return Drawable.createFromStream(in, uri.toString());
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
