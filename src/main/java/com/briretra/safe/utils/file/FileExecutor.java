/*
 * Wraps one shared scheduled pool of 30 core threads behind static methods for one-shot, delayed
 * and fixed-delay background tasks. Tasks given to execute(Runnable) are also recorded in a list,
 * so removeAll can ask the pool to drop each of them and then reset the list, which the next
 * execute(Runnable) call rebuilds.
 */
package com.briretra.safe.utils.file;

import com.briretra.safe.StringFog;

import java.util.ArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FileExecutor {
    private static final ScheduledThreadPoolExecutor POOL = new ScheduledThreadPoolExecutor(30);

    private static ArrayList<Runnable> arrayList = new ArrayList<>();

    /**
     * Only the static members are meant to be used, so constructing the class always throws.
     */
    private FileExecutor() {
        throw new IllegalStateException(StringFog.decrypt("" ) + FileExecutor.class.getName());
    }

    static {
        POOL.setKeepAliveTime(60, TimeUnit.SECONDS);
        // Tasks that the pool rejects are dropped without any notice to the caller.
        POOL.setRejectedExecutionHandler((r, executor) -> {

        });
    }

    public static ScheduledFuture<?> scheduleWithFixedDelay(Runnable runnable, long initialDelay, long delay, TimeUnit unit){
        return POOL.scheduleWithFixedDelay(runnable, initialDelay, delay, unit);
    }

    public static ScheduledFuture<?> execute(Runnable runnable, long delay, TimeUnit unit){

        return POOL.schedule(runnable, delay, unit);
    }

    /**
     * The task is recorded before it is submitted so that removeAll can find it later, and the
     * list is rebuilt here if removeAll has set it to null.
     */
    public static void execute(Runnable runnable) {

        if(arrayList == null){
            arrayList = new ArrayList<>();
        }

        arrayList.add(runnable);

        POOL.submit(runnable);
    }

    /**
     * Removing a task only takes it out of the pool's queue, so tasks that are already running
     * keep going.
     */
    public static void removeAll(){

        if(arrayList != null){
            if(!arrayList.isEmpty()){
                for (int i = 0; i < arrayList.size(); i++) {
                    POOL.remove(arrayList.get(i));
                }
            }

            arrayList = null;
        }
    }

    public static void remove(Runnable runnable){

        // A null task is ignored rather than passed to the pool.
        if(runnable != null){

            POOL.remove(runnable);
        }
    }

    public static boolean isTerminated(){
       return POOL.isTerminated();
    }

}
