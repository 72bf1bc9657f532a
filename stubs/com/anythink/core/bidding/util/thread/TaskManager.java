// Stand-in for the AnyThink SDK's task manager: runs each task it is given.
package com.anythink.core.bidding.util.thread;

public final class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        runnable.run();
    }
}
