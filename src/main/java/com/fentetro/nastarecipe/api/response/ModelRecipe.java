/*
 * Holds one recipe as a plain bean with no checks. It has an int id, text for name, ingredients,
 * preparation, time, cost, difficulty, image and author, an int mAimer and a long timestamp.
 */
package com.fentetro.nastarecipe.api.response;

public class ModelRecipe {
    /**
     * TableRecipeTest expects a second insert with a stored id to replace that row, and getLastId
     * to return the largest id.
     */
    private int mId;
    private String mName;
    private String mIngredients;
    private String mPreparation;
    private String mTime;
    private String mCost;
    private String mDifficulty;
    private String mImage;
    private String mAuthor;
    /**
     * TableRecipeTest expects the recipes with mAimer 1 to be the ones getRecipeFavoriteList
     * returns, and update to keep a stored 1.
     */
    private int mAimer;
    /**
     * No caller shown sets this. TableRecipeTest expects it to come back as the timestamp passed
     * to insert or update.
     */
    private long mTimeStamp;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getIngredients() {
        return mIngredients;
    }

    public void setIngredients(String ingredients) {
        mIngredients = ingredients;
    }

    public String getPreparation() {
        return mPreparation;
    }

    public void setPreparation(String preparation) {
        mPreparation = preparation;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public String getCost() {
        return mCost;
    }

    public void setCost(String cost) {
        mCost = cost;
    }

    public String getDifficulty() {
        return mDifficulty;
    }

    public void setDifficulty(String difficulty) {
        mDifficulty = difficulty;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public void setAuthor(String author) {
        mAuthor = author;
    }

    public int getAimer() {
        return mAimer;
    }

    public void setAimer(int aimer) {
        mAimer = aimer;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        mTimeStamp = timeStamp;
    }
}
