package e.d.b.b.b;

public interface a_2 extends b_2 {}
