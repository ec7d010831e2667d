/*
 * Runs one UI step of a TaskChain on the main thread and then schedules the next step, so later
 * steps wait until this one returns. If the step throws, runNext is skipped and the chain stops.
 */
package thread;

import java.util.LinkedList;

class UiChainRunnable implements Runnable {
    final TaskChain chain;
    final TaskChain.Task task;
    final LinkedList<TaskChain.Task> tasks;

    UiChainRunnable(TaskChain chain, TaskChain.Task task, LinkedList<TaskChain.Task> tasks) {
        this.chain = chain;
        this.task = task;
        this.tasks = tasks;
    }

    @Override
    public void run() {
        task.runnable.run();
        chain.runNext(tasks);
    }
}
