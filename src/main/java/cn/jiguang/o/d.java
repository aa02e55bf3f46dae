/*
 * Runnable that, when run, passes its stored owner, context and name to a static method of a.
 */
package cn.jiguang.o;

import android.content.Context;

public final class d
        implements Runnable {
    final a owner;
    private Context context;
    private String name;

    d(a owner, Context context, String name) {
        this.owner = owner;
        this.context = context;
        this.name = name;
    }

    @Override
    public final void run() {
        // Catches Throwable, so an exception or error from that call is printed here and never
        // propagates out of run().
        try {
            a.access$2700(this.owner, this.context, this.name);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
