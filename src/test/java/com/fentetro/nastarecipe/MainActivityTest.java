/*
 * Checks under Robolectric that the app's launch intent opens MainActivity, and that it shows
 * stored recipe names with a visible banner. It clears the ad and preference singletons, stores
 * two recipes through TableRecipe, starts the launcher and walks the view tree it built.
 */
package com.fentetro.nastarecipe;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fentetro.nastarecipe.ad.AdHelperTest;
import com.fentetro.nastarecipe.database.TableRecipe;
import com.fentetro.nastarecipe.database.TableRecipeTest;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherShowsStoredRecipesAndBanner() throws Exception {
        AdHelperTest.resetSingletons();
        Context context = RuntimeEnvironment.getApplication();
        // The recipes are inserted out of name order, so the list assertion below also checks that
        // names come back sorted.
        TableRecipe.getInstance(context).insert(new ArrayList<>(Arrays.asList(
                TableRecipeTest.recipe(2, "Strudel", 0), TableRecipeTest.recipe(1, "Apfelkuchen", 0))), 1L);

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class is taken from the manifest's launch intent rather than named
        // directly, so the test proves MainActivity is the entry point.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(MainActivity.class, launcher);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        // The content frame's first child is the LinearLayout that MainActivity set. Its children
        // are the list at 0 and the banner at 1, matching the order of addView.
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ListAdapter adapter = ((ListView) layout.getChildAt(0)).getAdapter();
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            shown.add(adapter.getItem(i));
        }
        AdView banner = (AdView) layout.getChildAt(1);
        System.out.println("Screen: " + shown + ", banner " + (banner.isShown() ? "shown" : "hidden"));
        assertEquals(Arrays.asList("Apfelkuchen", "Strudel"), shown);
        // No click is stored in this test, so AdHelper is expected to leave the banner visible.
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
