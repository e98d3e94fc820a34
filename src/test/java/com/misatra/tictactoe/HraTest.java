/*
 * Drives the Hra activity under Robolectric the way a player would, then checks what the screen
 * and the app's private files show. Every test starts Hra through spust. spust keeps the
 * activity's controller in ovladac, so a later step can take that activity through pause, stop and
 * destroy. Cells and marks are found by resource name, for example "ko5t" for a tappable cell and
 * "kr5" for a cross mark. A round's end is reached by advancing the main looper's clock in
 * dalsiKolo, which returns the intent that Hra fired for the next round.
 */
package com.misatra.tictactoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The jobs of shared/JOBS.md, played the way a player does: Hra started through the launch intent
 * of the manifest, taps on the layout's views.
 */
@RunWith(RobolectricTestRunner.class)
public class HraTest {

	/** Starts the app as Android does, through its launch intent. */
	private Hra spust() throws Exception {
		Application aplikace = RuntimeEnvironment.getApplication();
		// The activity is found through the package manager's launch intent rather than by naming
		// Hra, so these tests depend on the manifest declaring a launchable activity.
		Intent zamer = aplikace.getPackageManager().getLaunchIntentForPackage(aplikace.getPackageName());
		return spust(zamer);
	}

	private Hra spust(Intent zamer) throws Exception {
		// The activity class is read from the intent's component, so this helper can start both
		// the launch intent and the next-round intent that Hra fires, as vyhraHrace and pocetTrva
		// do.
		Class<? extends Activity> trida = Class.forName(zamer.getComponent().getClassName()).asSubclass(Activity.class);
		// The controller replaces any earlier one in ovladac, so pocetTrva destroys only the most
		// recently started activity.
		ovladac = Robolectric.buildActivity(trida, zamer).setup();
		// Idling runs whatever the activity posted to the main looper during setup, so the tests
		// read views only after that work is done.
		shadowOf(Looper.getMainLooper()).idle();
		return (Hra) ovladac.get();
	}

	private ActivityController<? extends Activity> ovladac;

	private View pohled(Hra hra, String jmeno) {
		return hra.findViewById(hra.getResources().getIdentifier(jmeno, "id", hra.getPackageName()));
	}

	/**
	 * Taps run in the given order. The assertions that follow read the board without idling, so
	 * each tap's effects, including the computer's reply, are expected at once; for example,
	 * tukni(hra, 4, 9) has both replies on the board when it returns.
	 */
	private void tukni(Hra hra, int... policka) {
		for (int policko : policka)
			pohled(hra, "ko" + policko + "t").performClick();
	}

	/** Cells whose mark of the given kind ("ko" circle, "kr" cross) shows. */
	private List<Integer> znaky(Hra hra, String druh) {
		List<Integer> vys = new ArrayList<Integer>();
		// Cells are scanned from 1 to 9, so the list comes out sorted, for example [3, 7], and
		// compares equal to List.of or Arrays.asList.
		for (int i = 1; i <= 9; i++)
			if (pohled(hra, druh + i).getVisibility() == View.VISIBLE)
				vys.add(i);
		return vys;
	}

	private int zdroj(Drawable obrazek) {
		// Robolectric's shadow records the resource id a drawable was loaded from, so images are
		// compared by their R.drawable id rather than by pixels.
		return shadowOf(obrazek).getCreatedFromResId();
	}

	private int obrazek(Hra hra, int id) {
		return zdroj(((ImageView) hra.findViewById(id)).getDrawable());
	}

	private int pozadi(Hra hra, int policko) {
		return zdroj(pohled(hra, "ko" + policko + "t").getBackground());
	}

	private String text(Hra hra, int id) {
		return ((TextView) hra.findViewById(id)).getText().toString();
	}

	private String soubor(String jmeno) throws Exception {
		// Reads the app-private files where Hra keeps its counters and the chosen mark, with
		// contents such as "1" or "o".
		FileInputStream vstup = RuntimeEnvironment.getApplication().openFileInput(jmeno);
		String vys = new String(vstup.readAllBytes());
		vstup.close();
		return vys;
	}

	private void zapis(String jmeno, String obsah) throws Exception {
		// Mode 0 is Context.MODE_PRIVATE, which replaces any earlier contents.
		FileOutputStream vystup = RuntimeEnvironment.getApplication().openFileOutput(jmeno, 0);
		vystup.write(obsah.getBytes());
		vystup.close();
	}

	/** Runs the timer that ends a round and gives the intent that starts the next one. */
	private Intent dalsiKolo(Duration cas) {
		// Repeated calls add up: in remiza, 600 ms and then 100 ms more reach the timer at 700 ms
		// in total.
		shadowOf(Looper.getMainLooper()).idleFor(cas);
		// Returns null if no activity has been started yet, which remiza uses to show that the
		// timer has not fired.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void start() throws Exception {
		Hra hra = spust();
		assertFalse(hra.getSupportActionBar().isShowing());
		assertTrue((hra.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals("Tic Tac Toe", text(hra, R.id.napis));
		assertEquals("Wins : 0", text(hra, R.id.vyhert));
		assertEquals("Losses : 0", text(hra, R.id.prohert));
		assertEquals(List.of(), znaky(hra, "ko"));
		assertEquals(List.of(), znaky(hra, "kr"));
		for (int i = 1; i <= 9; i++) {
			View bunka = pohled(hra, "ko" + i + "t");
			Rect videt = new Rect();
			// getGlobalVisibleRect returns true only when the cell is at least partly on screen,
			// and the next check requires its visible height to equal its full height, so no cell
			// is clipped.
			assertTrue(bunka.isShown() && bunka.isClickable() && bunka.getGlobalVisibleRect(videt));
			assertTrue(videt.height() == bunka.getHeight() && bunka.getHeight() > 0 && bunka.getWidth() > 0);
		}
		assertTrue(hra.findViewById(R.id.zvolko).isShown());
		// With no stored choice, the cross chooser shows its selected image and the circle chooser
		// its plain one.
		assertEquals(R.drawable.krizekano, obrazek(hra, R.id.zvolkr));
		assertEquals(R.drawable.kolecko, obrazek(hra, R.id.zvolko));
	}

	@Test
	@Config(qualifiers = "cs")
	public void startCesky() throws Exception {
		// The counters are seeded as decimal text before launch; "12" checks that a value with
		// more than one digit is read.
		zapis("vyher", "3");
		zapis("proher", "12");
		Hra hra = spust();
		assertEquals("Piškvorky", text(hra, R.id.napis));
		assertEquals("Výher : 3", text(hra, R.id.vyhert));
		assertEquals("Proher : 12", text(hra, R.id.prohert));
	}

	@Test
	public void volbaZnaku() throws Exception {
		Hra hra = spust();
		hra.findViewById(R.id.zvolko).performClick();
		assertEquals("o", soubor("zaskrtnuty"));
		assertEquals(R.drawable.koleckoano, obrazek(hra, R.id.zvolko));
		assertEquals(R.drawable.krizek, obrazek(hra, R.id.zvolkr));

		// A second launch shows that the choice is read back from "zaskrtnuty".
		hra = spust();
		assertEquals(R.drawable.koleckoano, obrazek(hra, R.id.zvolko));
		tukni(hra, 5);
		assertEquals(List.of(5), znaky(hra, "ko"));
		// With the circle chosen, the computer answers each tap with one cross.
		assertEquals(1, znaky(hra, "kr").size());
		hra.findViewById(R.id.zvolkr).performClick();
		assertEquals("r", soubor("zaskrtnuty"));
		assertEquals(R.drawable.krizekano, obrazek(hra, R.id.zvolkr));
		// Switching the mark mid-round only rewrites the stored choice; marks already placed stay
		// where they are.
		assertEquals(List.of(5), znaky(hra, "ko"));
	}

	@Test
	public void tah() throws Exception {
		Hra hra = spust();
		TableRow start = (TableRow) hra.findViewById(R.id.Starttable);
		start.getChildAt(0).performClick();
		assertEquals(View.GONE, start.getVisibility());
		// The first child of the Starttable row hides the row and sets tictactoe's left padding to
		// 22.
		assertEquals(22, ((LinearLayout) hra.findViewById(R.id.tictactoe)).getPaddingLeft());

		tukni(hra, 5);
		assertEquals(List.of(5), znaky(hra, "kr"));
		List<Integer> pocitac = znaky(hra, "ko");
		assertEquals(1, pocitac.size());
		assertFalse(pocitac.contains(5));

		// Tapping a taken cell, whether it holds the player's mark or the computer's, places
		// nothing and draws no computer reply.
		tukni(hra, 5, pocitac.get(0));
		assertEquals(List.of(5), znaky(hra, "kr"));
		assertEquals(pocitac, znaky(hra, "ko"));
	}

	@Test
	public void vyhraHrace() throws Exception {
		Hra hra = spust();
		// earlier marks of the player, so that no random answer comes before the win
		hra.KoloHrac(0, 0);
		// KoloHrac takes row and column counted from 0, so (0, 0) and (1, 1) are cells 1 and 5.
		hra.KoloHrac(1, 1);
		tukni(hra, 9);
		// On a win, every mark is hidden and the winning cells get the krizekuhlo2 background
		// instead.
		assertEquals(List.of(), znaky(hra, "kr"));
		for (int policko : new int[] {1, 5, 9})
			assertEquals(R.drawable.krizekuhlo2, pozadi(hra, policko));
		assertEquals("Wins : 1", text(hra, R.id.vyhert));
		assertEquals(List.of(), znaky(hra, "ko"));
		// After a win, further taps place nothing.
		tukni(hra, 3);
		assertEquals(List.of(), znaky(hra, "kr"));

		// The timer for the next round has fired within one second of the win, and its intent
		// names Hra again.
		Intent nove = dalsiKolo(Duration.ofSeconds(1));
		assertEquals(Hra.class.getName(), nove.getComponent().getClassName());
		// the finished round leaves no dead board behind
		assertTrue(hra.isFinishing());
		// The loss counter is also written as "0", although no loss happened.
		assertEquals("1", soubor("vyher"));
		assertEquals("0", soubor("proher"));
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) pohled(hra, "ko9t").getBackground()).getColor());
		// Launching the fired intent shows the new count, read back from "vyher".
		assertEquals("Wins : 1", text(spust(nove), R.id.vyhert));
	}

	@Test
	public void vyhraPocitace() throws Exception {
		Hra hra = spust();
		hra.findViewById(R.id.zvolko).performClick();
		hra.KoloHrac(0, 0);
		hra.KoloHrac(0, 1);
		// The player holds circles at 1 and 2 and taps 4, then 9; the computer answers each tap
		// before the next one.
		tukni(hra, 4, 9);
		// the computer blocked 1-2 at 3 and 1-4 at 7
		assertEquals(Arrays.asList(3, 7), znaky(hra, "kr"));
		tukni(hra, 6);
		// and wins 3-5-7 in crosses
		assertEquals(List.of(), znaky(hra, "kr"));
		for (int policko : new int[] {3, 5, 7})
			assertEquals(R.drawable.krizekuhlo, pozadi(hra, policko));
		// A computer win counts as a loss and leaves the win count unchanged.
		assertEquals("Losses : 1", text(hra, R.id.prohert));
		assertEquals("Wins : 0", text(hra, R.id.vyhert));

		assertEquals(Hra.class.getName(), dalsiKolo(Duration.ofSeconds(1)).getComponent().getClassName());
		assertEquals("1", soubor("proher"));
	}

	@Test
	public void remiza() throws Exception {
		Hra hra = spust();
		// A mark placed by KoloHrac is not shown, so the cross list below starts at 3 even though
		// cell 1 is taken.
		hra.KoloHrac(0, 0);
		tukni(hra, 3, 4, 9, 8);
		assertEquals(Arrays.asList(3, 4, 8, 9), znaky(hra, "kr"));
		assertEquals(Arrays.asList(2, 5, 6, 7), znaky(hra, "ko"));
		// After a draw, the next round starts after more than 600 ms and by 700 ms, and neither
		// counter changes.
		assertEquals(null, dalsiKolo(Duration.ofMillis(600)));
		assertEquals(Hra.class.getName(), dalsiKolo(Duration.ofMillis(100)).getComponent().getClassName());
		assertEquals("0", soubor("vyher"));
		assertEquals("0", soubor("proher"));
	}

	@Test
	public void pocetTrva() throws Exception {
		Hra hra = spust();
		hra.KoloHrac(0, 0);
		hra.KoloHrac(0, 1);
		tukni(hra, 3);
		spust(dalsiKolo(Duration.ofSeconds(1)));
		// quit, then start again
		ovladac.pause().stop().destroy();
		hra = spust();
		assertEquals("Wins : 1", text(hra, R.id.vyhert));
		assertEquals("Losses : 0", text(hra, R.id.prohert));
	}
}
