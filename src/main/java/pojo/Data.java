/*
 * The constructor sets every field, and the getters return them as stored, with no parsing or
 * checks.
 */
package pojo;

/**
 * One quiz question: the question text, four image names, the right choice as "1" to "4" and the
 * question's sound.
 */
public class Data {

    int id;
    String text;
    String img1;
    String img2;
    String img3;
    String img4;
    /**
     * Kept as text, so a caller comparing it with a chosen slot compares strings, not ints.
     */
    String answer;
    String audio;

    public Data(int id, String text, String img1, String img2, String img3, String img4, String answer, String audio) {
        this.id = id;
        this.text = text;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.img4 = img4;
        this.answer = answer;
        this.audio = audio;
    }

    public String getText() {
        return text;
    }

    public String getImg1() {
        return img1;
    }

    public String getImg2() {
        return img2;
    }

    public String getImg3() {
        return img3;
    }

    public String getImg4() {
        return img4;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAudio() {
        return audio;
    }
}
