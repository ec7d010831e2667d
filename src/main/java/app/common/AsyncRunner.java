package app.common;

import android.os.AsyncTask;

/**
 * 异步运行工具
 * 封装AsyncTask，用于在后台线程执行耗时操作，完成后回调到主线程
 */
public class AsyncRunner {
    
    /**
     * 启动异步任务
     * @param r 任务接口，实现后台计算和成功回调
     * @param <T> 任务返回结果类型
     */
    public static <T> void runAsync(Job<T> r) {
        // execute runs on AsyncTask's default executor, so jobs submitted through here do not run
        // in parallel with each other.
        new Worker<>(r).execute();
    }

    /**
     * 异步工作者，内部使用AsyncTask实现
     * @param <R> 工作返回结果类型
     */
    private static class Worker<R> extends AsyncTask<Void, Void, R> {

        /**
         * A null job makes the worker return null and skip onSuccess.
         */
        private Job<R> job;

        /**
         * 构造函数，接收任务接口
         * @param job 任务接口实例
         */
        Worker(Job<R> job) {
            this.job = job;
        }

        /**
         * 在后台线程执行计算
         */
        @Override
        protected R doInBackground(Void... params) {
            if (job != null)
                return job.compute();
            return null;
        }

        /**
         * 在主线程回调成功
         * @param aVoid 计算结果
         */
        @Override
        protected void onPostExecute(R aVoid) {
            super.onPostExecute(aVoid);
            if (job != null)
                job.onSuccess(aVoid);
        }
    }

    /**
     * 异步任务接口
     * @param <R> 任务返回结果类型
     */
    public interface Job<R> {
        /**
         * 在后台线程执行的计算
         * @return 计算结果
         */
        R compute();

        /**
         * 计算完成后在主线程回调
         * @param r 计算结果
         */
        void onSuccess(R r);
    }
}
