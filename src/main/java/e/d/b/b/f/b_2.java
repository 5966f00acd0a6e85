package e.d.b.b.f;

import android.graphics.drawable.Drawable;

public interface b_2 {

    float b();

    void a(Drawable drawable);

    void a(final int left, final int top, final int right, final int bottom);

    boolean a();
}
