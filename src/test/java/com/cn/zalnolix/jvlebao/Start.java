package com.cn.zalnolix.jvlebao;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.zalnolix.jvlebao.act.Act_Base;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its launcher would (mvn -q test -Dtest=Start), against the stand-in server:
 * prints the texts of the screen in order and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		// Native graphics first set up on xUtils' image threads, several photos at once, could hang
		// or abort the run; one decode here on the test thread sets them up before the app starts.
		BitmapFactory.decodeFile("stubs/images/ad1.png");
		Act_Base activity = ApiStandIn.home();
		final ImageView firstPhoto = (ImageView) activity.findViewById(R.id.tuan_image_one);
		final ImageView firstAd = (ImageView) ((ViewGroup) activity.findViewById(R.id.home_view_pager)).getChildAt(0);
		// The picture is taken only after both photos have loaded, so it shows them.
		ApiStandIn.waitUntil(() -> firstPhoto.getDrawable() instanceof BitmapDrawable && firstAd.getDrawable() instanceof BitmapDrawable);

		View screen = activity.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		// The screen width is passed in, so pager pages lying beside the visible one are skipped.
		collect(screen, screen.getWidth(), texts);
		System.out.println(texts);

		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the write fails if target/ does not
		// exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: target/screen.png");
	}

	/** The texts of the page on screen, top to bottom; pages beside it are left out. */
	private static void collect(View view, int width, StringBuilder texts) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// Hidden views are cut off together with their children. A page starting left of the
		// screen or at its right edge or beyond lies off-screen.
		if (view.getVisibility() != View.VISIBLE || location[0] < 0 || location[0] >= width) {
			return;
		}
		// Empty texts are left out of the printout.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), width, texts);
			}
		}
	}

}
