/*
 * Holds fixed lowercase string keys, one public static array per category, with no methods; each
 * array's length bounds the indexes callers may use.
 */
package pojo;

public class Arrays {

    /**
     * Twenty entries, so indexes run 0 to 19; final fixes only the reference, so elements stay
     * writable.
     */
    public static final String[] array_animal = {"kutra", "manjar", "bail","hatti","makad","bakri","ghoda","gadhav","mhais","dukkr","giraf","mendhi"
    ,"sasa","sap","sinha","wagh","bibtya","kangaroo","kolha","panghoda"};

    /**
     * Five entries, indexes 0 to 4.
     */
    public static final String[] array_shapes = {"d_gol", "c_aayat", "chaukon","samabhuj_chaukon","trikon"};

    public static final String[] array_birds = {"chimni", "kavla", "kombda","kombadi","popat","more","kabutar","ghubad","bagla","salunki"
            ,"hans","shahamrug","sutar_pakshi","kingfisher","bhardwaj"};

    public static final String[] array_fruits = {"aamba", "safarchand", "kela","draksha","mosambi","papai","strawberry","kalingad","dalimb","santri"
            ,"peach","kiwi","shahala","anjir","rasberry"};


    public static final String[] array_color = {"lal", "hirwa", "akashi","kala","keshari","gulabi","pandhra","jambhla","soneri","chanderi"
            ,"tapkiri","rakhadi","bhagva"};



}
