package cn.jiguang.o;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for JPush's core class, not the real one: its own work is not rebuilt; the work for a
 * name is logged with the context's package name.
 */
public class a {

    static void access$2700(a owner, Context context, String name) {
        Log.i("JCore", name + " " + context.getPackageName());
    }
}
