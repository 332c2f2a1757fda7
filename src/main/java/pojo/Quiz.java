/*
 * Pairs a type name with an int position, exposed through getters and setters and printed by
 * toString.
 */
package pojo;

public class Quiz {
    String type_name;
    int position;

    @Override
    public String toString() {
        // Position is quoted though it is an int, so position 3 gives position='3'; a null
        // type_name prints as type=null.
        return "Quiz{" +
                "type=" + type_name +
                ", position='" + position + '\'' +
                '}';
    }
    public Quiz(String type_name, int position) {
        this.type_name = type_name;
        this.position = position;
    }

    public String getType_name() {
        return type_name;
    }

    public int getPosition() {
        return position;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
