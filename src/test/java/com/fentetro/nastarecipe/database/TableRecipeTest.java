/*
 * Tests TableRecipe's storage and queries against the Robolectric database: batch and single
 * inserts, update, search by name, the mAimer favourite lists, lists newer than an id, and count
 * and last id. recipe fills every text field, so a test can null one to check that a batch is
 * rejected. store inserts with timestamp 100, and names reduces results to names so tests can
 * compare order.
 */
package com.fentetro.nastarecipe.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.fentetro.nastarecipe.api.response.ModelRecipe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TableRecipeTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * Shared with MainActivityTest. The timestamp is left at 0 because insert takes its own.
     */
    public static ModelRecipe recipe(int id, String name, int aimer) {
        ModelRecipe mRecipe = new ModelRecipe();
        mRecipe.setId(id);
        mRecipe.setName(name);
        mRecipe.setIngredients("Mehl");
        mRecipe.setPreparation("Backen");
        mRecipe.setTime("30");
        mRecipe.setCost("2");
        mRecipe.setDifficulty("1");
        mRecipe.setImage("i.jpg");
        mRecipe.setAuthor("Oma");
        mRecipe.setAimer(aimer);
        return mRecipe;
    }

    private TableRecipe table() {
        return TableRecipe.getInstance(mContext);
    }

    private void store(ModelRecipe... recipes) {
        table().insert(new ArrayList<>(Arrays.asList(recipes)), 100L);
    }

    private static List<String> names(List<ModelRecipe> recipes) {
        List<String> names = new ArrayList<>();
        for (ModelRecipe mRecipe : recipes) {
            names.add(mRecipe.getName());
        }
        return names;
    }

    @Test
    public void storedBatchIsListedByName() {
        store(recipe(2, "Strudel", 1), recipe(1, "Apfelkuchen", 0));
        List<ModelRecipe> recipes = table().getRecipeList();
        // Inserted as Strudel then Apfelkuchen but listed as Apfelkuchen then Strudel, so
        // getRecipeList is expected to sort by name, not by id or insert order.
        assertEquals(Arrays.asList("Apfelkuchen", "Strudel"), names(recipes));
        ModelRecipe strudel = recipes.get(1);
        assertEquals(2, strudel.getId());
        assertEquals("Mehl", strudel.getIngredients());
        assertEquals("Oma", strudel.getAuthor());
        assertEquals(1, strudel.getAimer());
        // 100 is the timestamp that store passed to insert, not a value set on the recipe.
        assertEquals(100L, strudel.getTimeStamp());
    }

    @Test
    public void batchWithNullFieldStoresNothing() {
        ModelRecipe broken = recipe(2, "Strudel", 0);
        broken.setPreparation(null);
        // The valid recipe comes first, yet nothing is stored, so a batch is expected to be all or
        // nothing.
        store(recipe(1, "Apfelkuchen", 0), broken);
        assertEquals(0, table().getCount());
    }

    @Test
    public void singleInsertReturnsRowIdAndSameIdReplaces() {
        assertEquals(5L, table().insert(recipe(5, "Brezel", 0), 1L));
        // The same id 5 returns row id 5 again and the later name wins, so a second insert
        // replaces the row rather than failing or adding a duplicate.
        assertEquals(5L, table().insert(recipe(5, "Laugenbrezel", 0), 2L));
        assertEquals(Arrays.asList("Laugenbrezel"), names(table().getRecipeList()));
    }

    @Test
    public void updateRefreshesStoredRecipes() {
        store(recipe(1, "Gulasch", 1));
        table().update(new ArrayList<>(Arrays.asList(recipe(1, "Rindergulasch", 0))), 200L);
        List<ModelRecipe> recipes = table().getRecipeList();
        assertEquals(Arrays.asList("Rindergulasch"), names(recipes));
        assertEquals(200L, recipes.get(0).getTimeStamp());
        // The new recipe has mAimer 0, but the stored 1 is expected to survive update.
        assertEquals("a favourite stays one", 1, recipes.get(0).getAimer());
    }

    @Test
    public void searchMatchesInsideNames() {
        store(recipe(1, "Sauerbraten", 0), recipe(2, "Bratwurst", 0), recipe(3, "Knödel", 0));
        // Lower-case "brat" matches Bratwurst at its start and Sauerbraten in its middle, so
        // search is expected to ignore case and match anywhere. Knödel drops out.
        assertEquals(Arrays.asList("Bratwurst", "Sauerbraten"), names(table().getRecipeList("brat")));
    }

    @Test
    public void favouritesWithAndWithoutSearch() {
        store(recipe(1, "Sauerbraten", 1), recipe(2, "Bratwurst", 1), recipe(3, "Brezel", 0));
        assertEquals(Arrays.asList("Bratwurst", "Sauerbraten"), names(table().getRecipeFavoriteList()));
        assertEquals(Arrays.asList("Bratwurst"), names(table().getRecipeFavoriteList("wurst")));
    }

    @Test
    public void newerThanIdWithAndWithoutSearch() {
        store(recipe(1, "Bratwurst", 0), recipe(2, "Sauerbraten", 0), recipe(3, "Brezel", 0));
        // getNewRecipeList(1) keeps ids 2 and 3, sorted by name as Brezel then Sauerbraten. Adding
        // "brat" leaves only Sauerbraten, since Bratwurst has id 1.
        assertEquals(Arrays.asList("Brezel", "Sauerbraten"), names(table().getNewRecipeList(1)));
        assertEquals(Arrays.asList("Sauerbraten"), names(table().getNewRecipeList(1, "brat")));
    }

    @Test
    public void countAndLastId() {
        assertEquals(0, table().getCount());
        // An empty table gives 0 for both the count and the last id.
        assertEquals(0, table().getLastId());
        store(recipe(3, "Brezel", 0), recipe(7, "Strudel", 0));
        assertEquals(2, table().getCount());
        // 7 is the largest id, not the row count of 2.
        assertEquals(7, table().getLastId());
    }
}
