package mobi.oneway.export.task;

import java.util.LinkedList;

/**
 * One worker thread that runs the queued tasks in order. Started by OnewaySdk.init, it takes tasks only once
 * InitThread has registered the ad platforms, so an ad made right after init finds them.
 */
public class TaskPool {

    private static final TaskPool instance = new TaskPool();

    private final LinkedList<Runnable> tasks = new LinkedList<>();
    private Thread worker;
    private boolean platformsReady;

    public static TaskPool getInstance() {
        return instance;
    }

    public synchronized void start() {
        if (worker != null) {
            return;
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    Runnable task;
                    synchronized (TaskPool.this) {
                        while (!platformsReady || tasks.isEmpty()) {
                            try {
                                TaskPool.this.wait();
                            } catch (InterruptedException e) {
                                return;
                            }
                        }
                        task = tasks.removeFirst();
                    }
                    task.run();
                }
            }
        }, "OnewayTaskPool");
        worker.setDaemon(true);
        worker.start();
    }

    /** Called by InitThread once the platforms are registered. */
    synchronized void setPlatformsReady() {
        platformsReady = true;
        notifyAll();
    }

    public synchronized void execute(Runnable task) {
        tasks.add(task);
        notifyAll();
    }

    /** A task not yet taken by the worker is dropped; true when it was. */
    public synchronized boolean remove(Runnable task) {
        return tasks.remove(task);
    }

}
