package e.d.b.b.g;

public class a_2 {
    public a_2() {
    }

}
