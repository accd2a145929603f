/*
 * Inflates the base fragment layout by its LayoutIds number and checks that the root carries
 * ViewIds.rootView, that base_content_pane is still a ViewStub, and that LayoutIds.fragment_base
 * equals the app's own R.layout value.
 */
package com.galbeto.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

	@Test
	public void layoutInflatedByItsNumberCarriesTheNumberedViews() {
		View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(LayoutIds.fragment_base, null);
		assertEquals(ViewIds.rootView, root.getId());
		assertTrue(root.findViewById(ViewIds.base_content_pane) instanceof ViewStub);
		assertEquals(com.ralreren.R.layout.fragment_base, LayoutIds.fragment_base);
	}
}
