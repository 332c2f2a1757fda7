/*
 * Holds one habit: an id, its text, and the names of a good and a bad image, with getters and
 * setters for everything except the id.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

public class GoodHabit {

    String imgBad;
    String imgGood;
    String habit;
    int id;

    public GoodHabit(int id, String habit, String imgGood, String imgBad){
        this.id = id;
        this.habit = habit;
        this.imgGood = imgGood;
        this.imgBad = imgBad;
    }

    /**
     * Leaves both image names null, and toString prints them as null.
     */
    public GoodHabit(int id, String habit){
        this.id = id;
        this.habit = habit;
    }

    @Override
    public String toString() {
        return "GoodHabit{" +
                "id=" + id +
                ", habit='" + habit + '\'' +
                ", imgGood='" + imgGood + '\'' +
                ", imgBad='" + imgBad + '\'' +
                '}';
    }

    public String getHabit() {
        return habit;
    }

    public void setHabit(String habit) {
        this.habit = habit;
    }

    public String getImgGood() {
        return imgGood;
    }

    public void setImgGood(String imgGood) {
        this.imgGood = imgGood;
    }

    public String getImgBad() {
        return imgBad;
    }

    public void setImgBad(String imgBad) {
        this.imgBad = imgBad;
    }

}
