/*
 * Builds the launcher screen in code. It reads every stored recipe from TableRecipe, shows their
 * names in a list that fills the free height, and puts an AdView below it. AdHelper is then asked
 * to show that banner.
 */
package com.fentetro.nastarecipe;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fentetro.nastarecipe.ad.AdHelper;
import com.fentetro.nastarecipe.api.response.ModelRecipe;
import com.fentetro.nastarecipe.database.TableRecipe;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Lists the names of the stored recipes, with the banner ad under them.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> names = new ArrayList<>();
        // Names are added in the order getRecipeList returns them, and the list shows them in that
        // order.
        for (ModelRecipe mRecipe : TableRecipe.getInstance(this).getRecipeList()) {
            names.add(mRecipe.getName());
        }
        ListView recipeListView = new ListView(this);
        recipeListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        AdView adView = new AdView(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 gives the list all the height the banner leaves, so a long list
        // cannot push the banner off screen.
        layout.addView(recipeListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(adView);
        setContentView(layout);
        // This runs after setContentView, so the banner is already in the layout when AdHelper
        // sets it visible or gone.
        AdHelper.getInstance(this).showBannerAd(adView);
    }
}
