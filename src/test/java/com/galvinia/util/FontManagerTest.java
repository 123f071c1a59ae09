/*
 * Builds a MainActivity under Robolectric and checks that a FontManager made from it returns a
 * non-null typeface from each of its four getters.
 */
package com.galvinia.util;

import static org.junit.Assert.assertNotNull;

import com.philips.wecall.AppTestCase;
import com.philips.wecall.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The four fonts FontManager loads ship in the app's assets. */
public class FontManagerTest extends AppTestCase {

	@Test
	public void loadsFourTypefaces() {
		FontManager fm = new FontManager(Robolectric.buildActivity(MainActivity.class).setup().get());
		assertNotNull(fm.getFont_Xbold());
		assertNotNull(fm.getFont_bold());
		assertNotNull(fm.getFont_Light());
		assertNotNull(fm.getFont_Medium());
	}
}
