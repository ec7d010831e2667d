/*
 * Runs one pool-thread step of a TaskChain and then asks the chain to schedule the next step, so
 * steps never overlap. If the step throws, runNext is not reached and the rest of the chain does
 * not run.
 */
package thread;

import java.util.LinkedList;

class SubChainRunnable implements Runnable {
    final TaskChain chain;
    final TaskChain.Task task;
    final LinkedList<TaskChain.Task> tasks;

    SubChainRunnable(TaskChain chain, TaskChain.Task task, LinkedList<TaskChain.Task> tasks) {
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
