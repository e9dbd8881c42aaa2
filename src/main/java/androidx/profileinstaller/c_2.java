package androidx.profileinstaller;


/**
 * Runnable whose run() does nothing; it only keeps the values it is given. Nothing in the app
 * creates it.
 */
public final class c_2 implements Runnable {
    public final int a;
    public final Object c;
    public final int b;
    public final Object d;

    public c_2(Object obj, int i, Object obj2, int i2) {
        this.a = i2;
        this.c = obj;
        this.b = i;
        this.d = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
    }
}
