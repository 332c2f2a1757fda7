package com.solvavel.marathi_alphabet_doodle_paint;

/**
 * One saved quiz result: the score, the category type, the date it was saved and the number of
 * questions reached.
 */
public class Score {

    int score;
    String type;
    String date;
    public int question;

    public Score(int score, String type, String date, int question) {
        this.score = score;
        this.type = type;
        this.date = date;
        this.question = question;
    }

    public String getDate() {
        return date;
    }

    public int getScore() {
        return score;
    }
}
