package com.peldario.lrjc.client.util;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;

/**
 * Test host only: Robolectric's own TabActivity shadow hands out a new empty TabHost from
 * getTabHost(), not the one of the activity's layout, so HomeActivity's tabs and its MenuDrawer
 * (which sets the TabHost as content again) fail. This shadow replaces it and lets the framework's
 * TabActivity run. Registered for every test in robolectric.properties (shadows=).
 */
@Implements(TabActivity.class)
public class TabActivityShadow extends ShadowActivityGroup {
}
