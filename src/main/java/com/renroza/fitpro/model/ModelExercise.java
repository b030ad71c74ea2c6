/*
 * A plain record for one exercise, whose public fields are filled and read directly.
 */
package com.renroza.fitpro.model;

public class ModelExercise {
    public String description;
    public String difficulty;
    public String easy;
    public String id;
    public String image;
    public String medium;
    public String name;
}
