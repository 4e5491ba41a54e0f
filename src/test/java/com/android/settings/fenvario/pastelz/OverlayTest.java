/*
 * Checks that the package's resources, read through Robolectric's application context, resolve to
 * the expected names, colour values, drawables and theme attributes. Every test reads through the
 * one Resources object taken from that context, and no test depends on another running first.
 * Colour ordering is judged by the HSV value component through a small helper.
 */
package com.android.settings.fenvario.pastelz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Robolectric, standing in for Android's resource system, loads target/pastelz.apk. */
@RunWith(RobolectricTestRunner.class)
public class OverlayTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void hostLoadsThePackage() {
        assertEquals("com.android.settings.fenvario.pastelz", context.getPackageName());
    }

    @Test
    public void everyIdResolvesToItsResource() throws Exception {
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                // Style fields use underscores where the resource name has dots, so
                // Theme_ActionBar must resolve to Theme.ActionBar.
                String name = type.getSimpleName().equals("style") ? field.getName().replace('_', '.') : field.getName();
                // Expected form is package:type/name, for example
                // com.android.settings.fenvario.pastelz:color/red.
                assertEquals(context.getPackageName() + ":" + type.getSimpleName() + "/" + name,
                        res.getResourceName(field.getInt(null)));
            }
        }
    }

    @Test
    public void coloursResolveToTheirValues() throws Exception {
        assertEquals(Color.BLACK, res.getColor(R.color.black, null));
        assertEquals(Color.RED, res.getColor(R.color.red, null));
        assertTrue(lightness(R.color.theme_primary_dark) < lightness(R.color.theme_primary));
        for (Field dark : R.color.class.getFields()) {
            // The anchored pattern renames only a trailing _dark. An unchanged name (no suffix) or
            // a zero id (no light partner) is skipped below.
            String light = dark.getName().replaceAll("_dark$", "_light");
            int lightId = res.getIdentifier(light, "color", context.getPackageName());
            if (!light.equals(dark.getName()) && lightId != 0) {
                assertTrue(dark.getName(), lightness(dark.getInt(null)) < lightness(lightId));
            }
        }
    }

    /**
     * Returns the HSV value, from 0 to 1, so "darker" means lower brightness regardless of hue.
     */
    private float lightness(int id) {
        float[] hsv = new float[3];
        Color.colorToHSV(res.getColor(id, null), hsv);
        return hsv[2];
    }

    @Test
    public void iconsResolveToDrawables() {
        assertNotNull(res.getDrawable(R.drawable.about_terminus_logo, null));
        assertNotNull(res.getDrawable(R.drawable.nfc_payment_empty_state, null));
        // The cast fails the test with ClassCastException if the drawable is not a plain colour.
        ColorDrawable bg = (ColorDrawable) res.getDrawable(R.drawable.expanded_item_bg, null);
        assertEquals(res.getColor(R.color.exposed_expanded_item, null), bg.getColor());
    }

    @Test
    public void themesResolveThePackageColours() {
        for (int theme : new int[] {R.style.Theme_SettingsBase, R.style.Theme_ActionBar, R.style.Theme_ActionBar_SubSettings}) {
            // A theme lacking colorPrimary yields the default 0, which fails unless theme_primary
            // is itself 0.
            TypedArray a = new ContextThemeWrapper(context, theme).obtainStyledAttributes(new int[] {android.R.attr.colorPrimary});
            assertEquals(res.getColor(R.color.theme_primary, null), a.getColor(0, 0));
            // Returns the array to its pool, so it must not be read afterwards.
            a.recycle();
        }
    }
}
