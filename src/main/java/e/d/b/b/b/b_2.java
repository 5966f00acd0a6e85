package e.d.b.b.b;

public interface b_2 {

    boolean a();
}
