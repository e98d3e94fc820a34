/*
 * Checks Hrac and Pocitac directly, without Android: which lines count as wins, which line and
 * direction are reported, and the order in which the computer picks a winning move, a block or a
 * random cell. Boards are built from cell numbers with the same row-major mapping, and a Pocitac
 * gets the player's Hrac at construction and its own board through SetPole.
 */
package com.misatra.tictactoe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rules that the rounds rest on: Hrac's and Pocitac's line checks and the computer's moves.
 * Cells are numbered 1 to 9 row by row.
 */
public class PravidlaTest {

	private static int[][] pole(int... policka) {
		int[][] vys = new int[3][3];
		for (int p : policka)
			vys[(p - 1) / 3][(p - 1) % 3] = 1;
		return vys;
	}

	private static Hrac hrac(int... policka) {
		Hrac vys = new Hrac();
		for (int p : policka)
			vys.PridatDoPole((p - 1) / 3, (p - 1) % 3);
		return vys;
	}

	private static Pocitac pocitac(Hrac hrac, int... policka) {
		Pocitac vys = new Pocitac(hrac);
		vys.SetPole(pole(policka));
		return vys;
	}

	@Test
	public void vyhraHraceLinieASmery() {
		String[][] pripady = {{"456", "vodo"}, {"369", "svis"}, {"159", "uhlo1"}, {"357", "uhlo2"}};
		for (String[] pripad : pripady) {
			// Turns the digit characters into numbers, so "456" becomes {4, 5, 6}.
			Hrac h = hrac(pripad[0].chars().map(c -> c - '0').toArray());
			assertTrue(h.Vyhra());
			assertEquals(pripad[0], h.GetKdeVyhra());
			assertEquals(pripad[1], h.GetNaklonVyhry());
		}
		// all checks run: a row and a column together leave the column
		Hrac oba = hrac(1, 2, 3, 4, 7);
		assertTrue(oba.Vyhra());
		assertEquals("svis", oba.GetNaklonVyhry());
		assertEquals("147", oba.GetKdeVyhra());

		Hrac zadna = hrac(1, 2, 6, 7);
		assertFalse(zadna.Vyhra());
		assertNull(zadna.GetKdeVyhra());
	}

	@Test
	public void vyhraPocitaceKonciPrvniShodou() {
		// This is the same layout as oba above, but Pocitac reports the row "123" rather than the
		// column.
		Pocitac p = pocitac(new Hrac(), 1, 2, 3, 4, 7);
		assertTrue(p.Vyhra());
		assertEquals("vodo", p.GetNaklonVyhry());
		assertEquals("123", p.GetKdeVyhra());
	}

	@Test
	public void krokKVyhre() {
		// 3, 4, 6 and 7 are tried and undone before 8 completes the column
		Pocitac p = pocitac(hrac(1), 2, 5);
		assertTrue(p.KrokKVyhre());
		assertArrayEquals(pole(2, 5, 8), p.GetPole());
		assertEquals("258", p.GetKdeVyhra());

		Pocitac bez = pocitac(hrac(8), 2, 5);
		assertFalse(bez.KrokKVyhre());
		// When no line can be completed, every trial mark is undone and the board is left as it
		// was.
		assertArrayEquals(pole(2, 5), bez.GetPole());
	}

	@Test
	public void pozorBlokujeRadkyPakSloupcePakUhlopricky() {
		Pocitac radek = pocitac(hrac(1, 2, 4));
		assertTrue(radek.Pozor());
		// Player marks at 1, 2 and 4 threaten both the row 1-2 and the column 1-4; rows are
		// checked first, so the block goes to 3.
		assertArrayEquals(pole(3), radek.GetPole());

		Pocitac sloupec = pocitac(hrac(1, 4, 9));
		assertTrue(sloupec.Pozor());
		// The column 1-4 is checked before the diagonal 1-9, so the block goes to 7 rather than 5.
		assertArrayEquals(pole(7), sloupec.GetPole());

		Pocitac uhlopricka = pocitac(hrac(5, 7));
		assertTrue(uhlopricka.Pozor());
		assertArrayEquals(pole(3), uhlopricka.GetPole());

		// a pair on the main diagonal, blocked already, does not hide one on the anti-diagonal
		Pocitac blokovano = pocitac(hrac(1, 5, 7), 4, 9);
		assertTrue(blokovano.Pozor());
		assertArrayEquals(pole(3, 4, 9), blokovano.GetPole());
	}

	@Test
	public void nahodneDaniBereJenVolnePole() {
		Pocitac p = pocitac(hrac(1, 2, 5, 6, 7), 3, 4, 8);
		p.NahodneDani();
		// Cell 9 is the only free cell, so the random move always lands there.
		assertArrayEquals(pole(3, 4, 8, 9), p.GetPole());
	}
}
