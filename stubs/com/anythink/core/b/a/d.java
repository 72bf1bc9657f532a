// Stand-in for the AnyThink SDK's task runner: runs each task it is handed.
package com.anythink.core.b.a;

public final class d {
    private static final d INSTANCE = new d();

    public static d i() {
        return INSTANCE;
    }

    public void a(Runnable runnable) {
        runnable.run();
    }
}
