/*
 * Runs a list of runnables one after another, each either on the main thread or on the ThreadUtils
 * pool. Steps are added with addSubTask or addUiTask and started with execute, and each step calls
 * runNext when it finishes to schedule the one after it.
 */
package thread;

import java.util.LinkedList;

public class TaskChain {

    /**
     * The same list is passed to every step runnable and is emptied as steps run, so calling
     * execute again after completion does nothing.
     */
    private LinkedList<Task> tasks = new LinkedList<>();

    private TaskChain() {
    }

    public static TaskChain create() {
        return new TaskChain();
    }

    // tasks are pushed to the front, so taking the last one runs them in the order they were added
    void runNext(LinkedList<Task> remainingTasks) {
        if (remainingTasks.isEmpty()) {
            return;
        }
        // Example: addSubTask(a) then addUiTask(b) leaves [b, a]; removeLast takes a, which runs
        // on the pool, and then b, which runs on the main thread.
        Task task = remainingTasks.removeLast();
        if (ThreadType.UI.equals(task.threadType))
            ThreadUtils.runOnMain(new UiChainRunnable(this, task, remainingTasks));
        if (ThreadType.SUB.equals(task.threadType))
            ThreadUtils.execute(new SubChainRunnable(this, task, remainingTasks));
    }

    public TaskChain addSubTask(Runnable task) {
        Task chainTask = new Task(ThreadType.SUB, task);
        tasks.push(chainTask);
        return this;
    }

    public TaskChain addUiTask(Runnable task) {
        Task chainTask = new Task(ThreadType.UI, task);
        tasks.push(chainTask);
        return this;
    }

    /**
     * Returns at once; even a first UI step is posted to the main handler rather than run inline.
     */
    public void execute() {
        runNext(tasks);
    }

    private enum ThreadType {
        UI, SUB
    }

    class Task {
        final ThreadType threadType;
        final Runnable runnable;

        Task(ThreadType threadType, Runnable runnable) {
            this.threadType = threadType;
            this.runnable = runnable;
        }
    }
}
