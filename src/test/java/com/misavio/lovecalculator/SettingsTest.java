/*
 * Tests the date test screen by picking two birth dates and clicking result. Picked dates are
 * shown as day/month/year with the month one-based. The meter is started with the score in "value"
 * and state true. An empty date sets an error and starts nothing.
 */
package com.misavio.lovecalculator;

import static com.misavio.lovecalculator.Screens.*;
import static org.junit.Assert.*;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Clicking the field opens a DatePickerDialog. updateDate takes a zero-based month, and
	 * idle(0) lets the date listener run before the field text is read.
	 */
	private String pick(Settings act, int field, int year, int month, int day) {
		act.findViewById(field).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		return ((EditText) act.findViewById(field)).getText().toString();
	}

	/**
	 * The start date is 1990 with the given month and day, and the end date is the 1st of endMonth
	 * in 1992. This keeps the end month as the one input that changes.
	 */
	private Intent score(int startMonth, int startDay, int endMonth) {
		Settings act = Robolectric.buildActivity(Settings.class).setup().get();
		pick(act, R.id.editText1, 1990, startMonth, startDay);
		pick(act, R.id.editText2, 1992, endMonth, 1);
		act.findViewById(R.id.result).performClick();
		return next(act);
	}

	@Test
	public void pickedDatesShowAndOpenTheMeterWithTheTableScore() {
		Settings act = Robolectric.buildActivity(Settings.class).setup().get();
		// Month 4 is May, so the field shows 15/5/1990.
		assertEquals("15/5/1990", pick(act, R.id.editText1, 1990, 4, 15));
		assertEquals("1/4/1992", pick(act, R.id.editText2, 1992, 3, 1));
		act.findViewById(R.id.result).performClick();
		Intent meter = next(act);
		assertEquals(MainActivity.class.getName(), meter.getComponent().getClassName());
		// The end month decides: an April end with a start from the 11th to the 20th gives 41.
		assertEquals(41, meter.getIntExtra("value", -1));
		// true tells later screens that the date test was taken, and Act2's Back uses it to return
		// to Settings.
		assertTrue(meter.getBooleanExtra("state", false));
	}

	@Test
	public void emptyDateSetsAnErrorAndOpensNothing() {
		Settings act = Robolectric.buildActivity(Settings.class).setup().get();
		act.findViewById(R.id.result).performClick();
		assertEquals("Please Select Date of birth", ((EditText) act.findViewById(R.id.editText1)).getError().toString());
		assertNull(next(act));
	}

	@Test
	public void endMonthDecidesAndDecemberFallsBackToTheStartMonth() {
		// Start month 1, day 25, end month 8 gives 41.
		assertEquals(41, score(1, 25, 8).getIntExtra("value", -1));
		// With end month 11, December in zero-based months, the start month decides instead and
		// gives 75.
		assertEquals(75, score(1, 25, 11).getIntExtra("value", -1));
	}
}
