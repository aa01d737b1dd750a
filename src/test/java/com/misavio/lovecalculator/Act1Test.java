/*
 * Tests the name-test screen under Robolectric by typing two names into its fields and clicking
 * result. A valid pair must start the love meter with the score in "value", state false, and the
 * first name kept in the static Act1.firstName. An invalid pair must set an error on a field and
 * start nothing.
 */
package com.misavio.lovecalculator;

import static com.misavio.lovecalculator.Screens.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Act1Test {

	/**
	 * setup() runs the screen through create, start and resume, so its views exist before text is
	 * typed and result is clicked.
	 */
	private Act1 enter(String first, String second) {
		Act1 act = Robolectric.buildActivity(Act1.class).setup().get();
		((EditText) act.findViewById(R.id.editText1)).setText(first);
		((EditText) act.findViewById(R.id.editText2)).setText(second);
		act.findViewById(R.id.result).performClick();
		return act;
	}

	/**
	 * next returns null when no activity was started, so score only works for name pairs that pass
	 * the screen's checks.
	 */
	private int score(String first, String second) {
		return next(enter(first, second)).getIntExtra("value", -1);
	}

	@Test
	public void twoNamesOpenTheMeterWithTheirScore() {
		Intent meter = next(enter("John", "Mary"));
		assertEquals(MainActivity.class.getName(), meter.getComponent().getClassName());
		assertEquals(78, meter.getIntExtra("value", -1));
		assertFalse(meter.getBooleanExtra("state", true));
		assertEquals("John", Act1.firstName);
	}

	@Test
	public void shortOrEqualNamesSetAnErrorAndOpenNothing() {
		Act1 act = enter("Jo", "Mary");
		assertEquals("Please enter atlest 3 characters", ((EditText) act.findViewById(R.id.editText1)).getError().toString());
		assertNull(next(act));
		// The surrounding spaces of " Anna " are expected not to make it differ from "Anna".
		act = enter("Anna", " Anna ");
		assertEquals("Please enter different characters", ((EditText) act.findViewById(R.id.editText2)).getError().toString());
		assertNull(next(act));
	}

	@Test
	public void letterRules() {
		// Three letters: the last matching position wins.
		assertEquals(82, score("Ann", "Anne"));
		// No position matches, the first letter matches the other's second.
		assertEquals(75, score("Abcd", "xAyz"));
		// Nothing matches and the first letter is in no group.
		assertEquals(56, score("Zeke", "Mary"));
	}
}
