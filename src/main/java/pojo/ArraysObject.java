/*
 * Bundles an int and four strings in public fields, filled by the constructor and rendered by
 * toString.
 */
package pojo;

public class ArraysObject {

    public int img;
    public String text;
    public String sounds;
    public String flurry_strings;
    public String cat_names;

    /**
     * Arguments run text, cat_names, flurry_strings, sounds, unlike the field order.
     */
    public ArraysObject(int img, String text, String cat_names, String flurry_strings, String sounds) {
        this.img = img;
        this.text = text;
        this.cat_names = cat_names;
        this.flurry_strings = flurry_strings;
        this.sounds = sounds;
    }

    @Override
    public String toString() {
        // Labels cat_names, flurry_strings and sounds as img1, img2 and img3.
        return "Data{" +
                "id=" + img +
                ", text='" + text + '\'' +
                ", img1='" + cat_names + '\'' +
                ", img2='" + flurry_strings + '\'' +
                ", img3='" + sounds + '\'' + '}';


    }
}
