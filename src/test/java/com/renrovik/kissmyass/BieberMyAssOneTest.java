/*
 * Checks the scoring tables and score feedback of one kiss screen, reached only through the
 * KissScreen interface. Each table test walks a list of band edges and probes just either side of
 * each edge, so every band's score is pinned at both of its ends.
 */
package com.renrovik.kissmyass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class BieberMyAssOneTest {
	private final KissScreen _screen = new BieberMyAssOne();

	@Test
	public void positionTableScoresEachBandUpToItsEdge() {
		// The scores list has one more entry than the edges list: scores[i] applies below edges[i]
		// and scores[i + 1] above it. For example, 0.019 gives 100 and 0.021 gives 95.
		float[] edges = {0.02f, 0.05f, 0.10f, 0.15f, 0.20f, 0.25f, 0.30f, 0.35f, 0.40f};
		float[] scores = {100, 95, 90, 80, 60, 50, 40, 20, 10, 0};
		for (int i = 0; i < edges.length; i++) {
			// A delta of 0 demands exact float equality. The edge value itself is never probed,
			// only values 0.001 either side of it.
			assertEquals("below " + edges[i], scores[i], _screen.scoreForPositionOffset(edges[i] - 0.001f), 0f);
			assertEquals("above " + edges[i], scores[i + 1], _screen.scoreForPositionOffset(edges[i] + 0.001f), 0f);
		}
	}

	@Test
	public void timeTableScoresEachBandUpToItsEdge() {
		// Unlike the position table, each edge here is probed exactly, so an edge belongs to the
		// higher band. For example, 99 ms scores 100, while 100 ms already scores 90.
		long[] edges = {100, 175, 250, 350, 500, 625, 750, 850, 1000, 1125, 1250, 1325, 1500, 1750, 2000, 2500, 2750, 3000};
		float[] scores = {100, 90, 80, 75, 68, 60, 55, 50, 48, 45, 40, 35, 30, 25, 20, 15, 10, 5, 0};
		for (int i = 0; i < edges.length; i++) {
			assertEquals("below " + edges[i], scores[i], _screen.scoreForTimeOffset(edges[i] - 1), 0f);
			assertEquals("at " + edges[i], scores[i + 1], _screen.scoreForTimeOffset(edges[i]), 0f);
		}
	}

	@Test
	public void messagesStartTheTopBandAt85AndTheFartBandAt26() {
		// The message test pairs each band edge with its neighbour: 85 against 84 for the top
		// band, and 36, 35, 26 and 25 for the fart band.
		assertEquals("Oh Yeah... (85%)", _screen.textForScore(85));
		assertEquals("That's talent kid. Real talent. (84%)", _screen.textForScore(84));
		assertEquals("Smoochie in my touuuchie! (36%)", _screen.textForScore(36));
		assertEquals("*** FART *** (35%)", _screen.textForScore(35));
		assertEquals("*** FART *** (26%)", _screen.textForScore(26));
		assertEquals("Disaster. Learn to kiss ass. (25%)", _screen.textForScore(25));
	}

	@Test
	public void vibrationAndSoundFollowTheTopAndFartBands() {
		assertEquals(300, _screen.vibrateForScore(85).intValue());
		assertEquals(R.raw.oh_yeah, _screen.soundForScore(85).intValue());
		// Scores outside the top and fart bands give zero vibration and a null sound.
		for (int score : new int[] {84, 36, 25}) {
			assertEquals(0, _screen.vibrateForScore(score).intValue());
			assertNull(_screen.soundForScore(score));
		}
		for (int score : new int[] {35, 26}) {
			assertEquals(50, _screen.vibrateForScore(score).intValue());
			assertEquals(R.raw.fart, _screen.soundForScore(score).intValue());
		}
	}
}
